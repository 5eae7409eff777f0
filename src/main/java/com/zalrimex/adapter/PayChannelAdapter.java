/*
 * Lists payment channels, one row per bean, each with name, check box, description or unavailable
 * note, and an icon picked by channel name. A row is checked when is_chosen is "1". A row with
 * is_available "0" gets the front mask and the activity description as its unavailable text, and
 * its check box is hidden. Every bind attaches a fresh PayChannelClickListener, carrying the
 * position and holder, to both the row container and the check box.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.bean.PayChannelNetBean.PayChannelBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.Utility;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter {
	private Context context;
	List<PayChannelBean> channels;
    PayChannelAdapter self;
	// 支付方式
	private final String paymentType = "19";
	// 微信支付通道
    private final String weixinChannel = "WEIXIN_M";

	// 支付宝支付通道
    private final String alipayChannel = "ALIPAY_M";

    // 招行钱包支付通道
    private final String cmbWalletChannel = "CMB_WALLET";

	public PayChannelAdapter(List<PayChannelBean> channels ,
			Context context) {
		super();
		this.channels = channels;
		this.context = context;
        this.self = this;
	}

	@Override
	public int getCount() {
		// channels must be non-null here; unlike ChildOrderAdapter, there is no null check.
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		PayChannelViewHolder holder = null;

        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_pay, null);

			holder = new PayChannelViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_desc);
            holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_choose);
            holder.unavailableView = (TextView) convertView
					.findViewById(R.id.tv_unuse);

            holder.frontMask = convertView.findViewById(R.id.view_front);

			holder.containerView = (RelativeLayout) convertView
					.findViewById(R.id.rl_Pay);

			convertView.setTag(holder);
		} else {
			holder = (PayChannelViewHolder) convertView.getTag();
		}

		PayChannelBean item = channels.get(position);

		holder.nameView.setText(item.getChannel_alias_name());

        // Both branches are written so that a recycled row never keeps the previous channel's
        // check state.
        if ("1".equals(item.getIs_chosen())) {
			holder.checkBox.setChecked(true);
        } else {
			holder.checkBox.setChecked(false);
		}

        // A fresh listener is built on each bind so that it carries this row's current position
        // and holder.
        PayChannelClickListener listener = new PayChannelClickListener(this, position,
                holder);
		holder.containerView.setOnClickListener(listener);
		holder.checkBox.setOnClickListener(listener);

        // Only "0" marks a channel unavailable. Any other value, including null, shows the
        // description when Utility.stringIsNull rejects it and shows the check box.
        if ("0".equals(item.getIs_available())) {
            // 不可用
            holder.frontMask.setVisibility(View.VISIBLE);
            holder.descView.setVisibility(View.GONE);
            holder.unavailableView.setVisibility(View.VISIBLE);
            holder.unavailableView.setText(item.getActivity_desc());
			holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.frontMask.setVisibility(View.GONE);
            holder.unavailableView.setVisibility(View.GONE);

            if (!Utility.stringIsNull(item.getActivity_desc())) {
				holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(item.getActivity_desc());
			} else {
				holder.descView.setVisibility(View.GONE);
			}

            holder.checkBox.setVisibility(View.VISIBLE);
		}

        // Switching on a String throws NullPointerException when channel_name is null. The case
        // labels work because the three fields are final and initialised with literals, making
        // them constants. A name matching no case leaves the icon as the recycled row last set it.
        switch (item.getChannel_name()) {
			case alipayChannel:
				holder.iconView.setImageResource(R.drawable.icon_pay_zfb);
				break;
			case weixinChannel:
				holder.iconView.setImageResource(R.drawable.icon_pay_wx);
				break;

            case cmbWalletChannel:
                holder.iconView.setImageResource(R.drawable.ywt_pay);
                break;

        }
        return convertView;
    }

    class PayChannelViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView descView;
        CheckBox checkBox;
        // 不可用提示
        TextView unavailableView;
        //不可用遮罩层
        View frontMask;
        RelativeLayout containerView;
    }

}
