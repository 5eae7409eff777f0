/*
 * Shows the message center's category rows. Each row has an icon, a name, an unread indicator, the
 * latest message's content and relative time, and a dividing line below every row except the last.
 * getView inflates a row or reuses one through the view holder and sets the divider. bindView then
 * fills the row from one CenterBean and attaches a MessageCenterClickListener carrying that bean
 * and the position. trackEvent logs through the hosting MessageCenterActivity under a key built
 * from keyPrefix and the position.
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

import com.zalrimex.activity.MessageCenterActivity;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.bean.business.CenterBean;
import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;
import com.zalrimex.util.ImageUtil;
import com.common.tools.StringUtils;

import java.util.Date;
import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
    /**
     * Prefixed to the position to build the analytics key, so position 0 logs under "A0".
     */
    private final static String keyPrefix = "A";

    private List<CenterBean> centers;
    Context context;
    /**
     * Reference date against which message times are formatted, fixed at construction.
     */
    private Date date;

    public MessageCenterAdapter(Context context, List<CenterBean> centers, Date date) {
        this.context = context;
        this.centers = centers;
        this.date = date;
        // references the nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return centers != null ? centers.size() : 0;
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

        // Exceptions while inflating or binding are printed and not rethrown, and the view reached
        // so far is returned.
        try {
            MessageCenterViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_message_center, null);
                viewHolder = new MessageCenterViewHolder();

                viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.bigRedDot = (ImageView) view.findViewById(R.id.iv_big_red_dot);
                viewHolder.smallRedDot = (ImageView) view.findViewById(R.id.iv_small_red_dot);
                viewHolder.total = (TextView) view.findViewById(R.id.tv_total);
                viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.description = (TextView) view.findViewById(R.id.tv_description);
                viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
                viewHolder.dividingLine = view.findViewById(R.id.v_dividing_line);

                view.setTag(viewHolder);
            } else {
                viewHolder = (MessageCenterViewHolder) view.getTag();
            }
            // the last row has no dividing line; set on every bind since rows are recycled
            if (position == (centers.size()-1)) {
                viewHolder.dividingLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.dividingLine.setVisibility(View.VISIBLE);
            }
            view = bindView(centers.get(position), view, viewHolder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private View bindView(final CenterBean center, View view,
                          MessageCenterViewHolder viewHolder, final int position) {
        ImageUtil.displayImage(center.getItem_image(), viewHolder.icon);

        viewHolder.name.setText(center.getItem_name());

        // No unread messages hides all three indicators. Level 1 shows the big dot with a count,
        // and level 2 shows only the small dot without a count.
        if (center.getUn_read_msg_num() == 0) {
            viewHolder.bigRedDot.setVisibility(View.GONE);
            viewHolder.smallRedDot.setVisibility(View.GONE);
            viewHolder.total.setVisibility(View.GONE);
        } else if (center.getLevel() == 1) {
            viewHolder.bigRedDot.setVisibility(View.VISIBLE);
            viewHolder.smallRedDot.setVisibility(View.GONE);
            viewHolder.total.setVisibility(View.VISIBLE);
            int total = center.getUn_read_msg_num();
            String totalStr;
            // Counts above 99 collapse for display, so 42 shows "42" while 150 shows "99+".
            if (total > 99) {
                totalStr = "99+";
            } else {
                totalStr = total + "";
            }
            viewHolder.total.setText(totalStr);
        } else if (center.getLevel() == 2) {
            viewHolder.bigRedDot.setVisibility(View.GONE);
            viewHolder.smallRedDot.setVisibility(View.VISIBLE);
            viewHolder.total.setVisibility(View.GONE);
        }

        OneMsgBusinessBean message = center.getOneMsgBusinessBean();
        // A center with no latest message collapses both the preview and the time lines, so no
        // stale text from a recycled row shows.
        if(message == null) {
            viewHolder.description.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
        } else {
            if(StringUtils.isEmpty(message.getContent())) {
                viewHolder.description.setVisibility(View.GONE);
            } else {
                viewHolder.description.setVisibility(View.VISIBLE);
                viewHolder.description.setText(message.getContent());
            }

            // Times are formatted relative to the reference date, and a null result hides the time
            // line.
            String time = StringUtils.formatTime(date, message.getCreate_time());
            if(time == null) {
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.time.setVisibility(View.VISIBLE);
                viewHolder.time.setText(time);
            }
        }

        // A new listener is attached on every bind, so a click always refers to the bean and
        // position currently shown in this row.
        view.setOnClickListener(new MessageCenterClickListener(this, center, position));

        return view;
    }

    final void trackEvent(int position, String eventName) {
        // If the context is not a MessageCenterActivity the cast fails, and the event is then
        // dropped without an error.
        try {
            ((MessageCenterActivity) context).logEvent(keyPrefix + position, eventName);
        } catch (Exception e) {
        }
    }

    static class MessageCenterViewHolder {
        private ImageView icon;
        private ImageView bigRedDot;
        private ImageView smallRedDot;
        private TextView total;
        private TextView name;
        private TextView description;
        private TextView time;
        private View dividingLine;

        MessageCenterViewHolder() {
            // references the nuwa Hack class
            Class<Hack> hackClass = Hack.class;
        }
    }
}
