/*
 * Binds a list of share-fund records to item_have_earned rows for a list view. getCount reports
 * the list size, or zero when the list is null. getView reuses recycled rows through a holder kept
 * in the view's tag. Each row shows an avatar, an optional mobile line, an amount with a yuan
 * sign, a name, and a status label chosen by the record's is_enable value. getItem and getItemId
 * return null and 0 for every position.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.ShareFundDetailBean;
import com.zalrimex.chunbomall.R;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class EarnedRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * One loader is created per adapter and reused for every row's avatar.
     */
    private KJBitmap imageLoader = KJBitmap.create();
    private List<ShareFundDetailBean> records;

    public EarnedRecordAdapter(List<ShareFundDetailBean> records2, Context context2) {
        this.records = records2;
        this.context = context2;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return this.records != null ? this.records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    class EarnedRecordViewHolder {
        private ImageView avatarView;
        private TextView mobileView;
        private TextView moneyView;
        private TextView nameView;
        private TextView statusView;

        EarnedRecordViewHolder() {
            Class<Hack> hackClass = Hack.class;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EarnedRecordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_have_earned, null);
            holder = new EarnedRecordViewHolder();
            holder.moneyView = convertView.findViewById(R.id.tv_money);
            holder.nameView = convertView.findViewById(R.id.iv_name);
            holder.mobileView = convertView.findViewById(R.id.tv_mobile);
            holder.avatarView = convertView.findViewById(R.id.iv_image);
            holder.statusView = convertView.findViewById(R.id.tv_norms_listitem_shoppingcart);
            convertView.setTag(holder);
        } else {
            holder = (EarnedRecordViewHolder) convertView.getTag();
        }
        // The record is fetched again for each field. getReg_mobile, not getMobile, feeds the
        // mobile line, while getMobile is only used as a name in the last branch below.
        String name = this.records.get(position).getNickname();
        String email = this.records.get(position).getEmail();
        String reg_mobile = this.records.get(position).getMobile();
        String avatarUrl = this.records.get(position).getAvatar_url();
        String true_mobile = this.records.get(position).getReg_mobile();
        this.imageLoader.display(holder.avatarView, avatarUrl, R.drawable.moren_circle);
        // A null or empty registered mobile hides the mobile line. A recycled row may have had it
        // hidden, so the else branch sets it VISIBLE again before writing the text.
        if (true_mobile == null || true_mobile.equals("")) {
            holder.mobileView.setVisibility(View.GONE);
        } else {
            holder.mobileView.setVisibility(View.VISIBLE);
            holder.mobileView.setText(true_mobile);
        }
        // is_enable "1" and "2" both show the amount and the nickname, falling back to the email
        // when the nickname is the empty string. Only the fixed status label differs between them.
        if (this.records.get(position).getIs_enable().equals("1")) {
            holder.moneyView.setText("￥" + this.records.get(position).getLog_amount());
            if (name.equals("")) {
                holder.nameView.setText(email);
            } else {
                holder.nameView.setText(name);
            }
            holder.statusView.setText("已经购物并交易成功");
        } else if (this.records.get(position).getIs_enable().equals("2")) {
            holder.moneyView.setText("￥" + this.records.get(position).getLog_amount());
            if (name.equals("")) {
                holder.nameView.setText(email);
            } else {
                holder.nameView.setText(name);
            }
            holder.statusView.setText("注册未购物");
        } else {
            // For any other is_enable value the name comes from source: "1" uses the getMobile
            // value, "2" the email, and any other value a fixed label.
            String source = this.records.get(position).getSource();
            holder.moneyView.setText("￥" + this.records.get(position).getLog_amount());
            if (source.equals("1")) {
                holder.nameView.setText(reg_mobile);
            } else if (source.equals("2")) {
                holder.nameView.setText(email);
            } else {
                holder.nameView.setText("微信邀请");
            }
            holder.statusView.setText("邀请未注册");
        }
        return convertView;
    }
}
