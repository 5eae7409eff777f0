/*
 * Shows a list of messages in which each row has a title, content, an optional relative time and
 * an optional promotion image with an ended marker. A row becomes clickable when its redirect type
 * is nonzero and its promotion has not ended. A tap goes through MessageClickListener to
 * handleRedirect, which opens the matching screen and logs an event. A long press goes through
 * MessageLongClickListener to confirmDelete, whose dialog calls deleteMessage through
 * DeleteDialogListener. All times and end dates are compared against the date given at
 * construction.
 */
package com.zalrimex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.CouponsActivity;
import com.zalrimex.activity.MessageCenterActivity;
import com.zalrimex.activity.MyIntegralActivity;
import com.zalrimex.activity.MyResidueMoney;
import com.zalrimex.activity.OrderFormDetailActivity;
import com.zalrimex.activity.ParentOrderFormDetailActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.activity.UseZalriMexCardActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;
import com.zalrimex.msgcenter.bean.response.PushParamBean;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.DBUtil;
import com.common.tools.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Prefixed to the row position to form the analytics key, e.g. "A2" for position 2.
     */
    private final static String keyPrefix = "A";
    private List<OneMsgBusinessBean> messages;
    private Context context;
    private FrameLayout.LayoutParams promotionParams;
    private Date date;

    public MessageAdapter(Context context, List<OneMsgBusinessBean> messages, Date date) {
        this.context = context;
        this.messages = messages;
        this.date = date;
        // Full width, with height screenWidth / 2.466 computed once; a width of 1080 gives 437
        // pixels.
        promotionParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (AppGlobals.screenWidth / 2.466));
        // references the nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Any exception while inflating or binding is printed and not rethrown, and whatever view
        // was reached is returned.
        try {
            MessageViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
                viewHolder = new MessageViewHolder();

                viewHolder.promotionLayout = (FrameLayout) view.findViewById(R.id.fl_promotion);
                viewHolder.promotionImage = (ImageView) view.findViewById(R.id.iv_promotion);
                viewHolder.promotionEnd = (TextView) view.findViewById(R.id.tv_promotion_end);
                viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
                viewHolder.description = (TextView) view.findViewById(R.id.tv_description);
                viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.detailLayout = (RelativeLayout) view.findViewById(R.id.rl_open_detail);

                view.setTag(viewHolder);
            } else {
                viewHolder = (MessageViewHolder) view.getTag();
            }
            // Binding runs on every call, for new and recycled rows alike, so each piece of view
            // state below is set explicitly in every branch.
            view = bindView(messages.get(position), view, viewHolder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private View bindView(final OneMsgBusinessBean message, View view,
                          MessageViewHolder viewHolder, final int position) {
        // A null result from formatTime hides the time line instead of leaving text from a
        // recycled row.
        String time = StringUtils.formatTime(date, message.getCreate_time());
        if (time != null) {
            viewHolder.time.setText(time);
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }
        viewHolder.title.setText(message.getTitle());
        viewHolder.description.setText(message.getContent());

        boolean isEnded = false;
        if (!StringUtils.isEmpty(message.getImage())) {
            viewHolder.promotionImage.setLayoutParams(promotionParams);
            ImageLoader.getInstance().displayImage(message.getImage(), viewHolder.promotionImage, CB_Util.getLoadImage());
            viewHolder.promotionLayout.setVisibility(View.VISIBLE);
            // The ended marker starts hidden for every image row. It is shown only when an end
            // time is present and compareDate against the reference date returns -1.
            viewHolder.promotionEnd.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(message.getEnd_time())) {
                if (StringUtils.compareDate(date, message.getEnd_time()) == -1) {
                    isEnded = true;
                    viewHolder.promotionEnd.setVisibility(View.VISIBLE);
                } else {
                    isEnded = false;
                    viewHolder.promotionEnd.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.promotionLayout.setVisibility(View.GONE);
        }

        // Only rows with a nonzero redirect type that were not marked ended get the detail arrow
        // and both listeners, and those listeners capture the position as bound now.
        if (message.getRedirect_type() != 0 && !isEnded) {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            view.setClickable(true);
            view.setOnClickListener(new MessageClickListener(this, position,message));
            view.setOnLongClickListener(new MessageLongClickListener(this, position,message));
        } else {
            viewHolder.detailLayout.setVisibility(View.GONE);
            // The long-click handler is removed explicitly so a recycled row cannot keep the
            // delete action from an earlier clickable message.
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setClickable(false);
        }

        return view;
    }

    void deleteMessage(int position, OneMsgBusinessBean message) {
        // A null message or list, or a position outside the list, makes this a no-op.
        if (message != null && messages != null) {
            if (position >= 0 && position < messages.size()) {
                int id = message.getId();
                // The stored row is deleted by id before the in-memory entry is removed by
                // position. notifyDataSetChanged then rebinds the rows, so their listeners capture
                // the shifted positions.
                DBUtil.getInstance().deleteMsgById(id);
                messages.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    final void confirmDelete(final int position, final OneMsgBusinessBean message) {
        DeleteDialogListener deleteDialogListener = new DeleteDialogListener(this, position, message);
        // Only the positive button triggers deletion; the negative button has no listener, so
        // cancelling just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定", deleteDialogListener)
                .setNegativeButton("取消", null)
                .show();
    }

    final void handleRedirect(int position, OneMsgBusinessBean message) {
        if (message != null) {
            PushParamBean params = message.getRedirect_params();

            // Types 1, 2, 3, 8 and 9 need redirect params and skip navigation when the params are
            // missing. Types 4 to 7 open fixed screens. Any other type opens nothing but is still
            // tracked below.
            switch (message.getRedirect_type()) {
                case 1:
                    if (params != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id",
                                params.getProduct_id());
                        bundle.putString("site_id",
                                params.getSite_id());
                        ActivityJump.BundleJump(context, SingleCommodityActivity.class, bundle);
                    }

                    break;
                case 2:
                // Types 2, 8 and 9 share one path: the url is passed as "link" to SpecialActivity,
                // together with the site id.
                case 8:
                case 9:
                    if (params != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("link",
                                params.getUrl());
                        bundle.putString("site_id",
                                params.getSite_id());
                        ActivityJump.BundleJump(context, SpecialActivity.class, bundle);
                    }

                    break;
                case 3:
                    if (params != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id",
                                params.getOrder_id());
                        bundle.putInt("is_parent_order",
                                params.getIs_parent_order());

                        Class activity = OrderFormDetailActivity.class;

                        // An is_parent_order value of 1 switches to the parent order screen, and
                        // any other value uses the single order screen. The flag is passed along
                        // in both cases.
                        if (1 == params.getIs_parent_order()) {
                            activity = ParentOrderFormDetailActivity.class;
                        }

                        ActivityJump.BundleJump(context, activity, bundle);
                    }
                    break;
                case 4:
                    ActivityJump.NormalJump(context, CouponsActivity.class);

                    break;
                case 5:
                    ActivityJump.NormalJump(context, UseZalriMexCardActivity.class);

                    break;
                case 6:
                    ActivityJump.NormalJump(context, MyIntegralActivity.class);

                    break;
                case 7:
                    ActivityJump.NormalJump(context, MyResidueMoney.class);

                    break;
            }

            // The redirect type becomes the event name, so a tap on position 2 with type 3 logs
            // key "A2" with event "3".
            trackEvent(position, message.getRedirect_type() + "");
        }
    }

    private void trackEvent(int position, String eventName) {
        // The context is cast to MessageCenterActivity. When it is some other kind of context the
        // cast fails and the event is silently dropped.
        try {
            ((MessageCenterActivity) context).logEvent(keyPrefix + position, eventName);
        } catch (Exception e) {
        }
    }

    static class MessageViewHolder {
        private FrameLayout promotionLayout;
        private ImageView promotionImage;
        private TextView promotionEnd;
        private TextView title;
        private TextView description;
        private TextView time;
        private RelativeLayout detailLayout;

        MessageViewHolder() {
            // references the nuwa Hack class
            Class<Hack> hackClass = Hack.class;
        }
    }
}
