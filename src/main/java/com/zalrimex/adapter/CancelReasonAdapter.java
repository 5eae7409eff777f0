/*
 * Shows the cancel-order reasons as a list, one row per CancelOrderBean, each with a checkbox. The
 * checkbox mirrors the bean's checked flag. Every bind attaches a fresh CancelReasonClickListener.
 * That listener changes the flags in the shared reasons list, redraws through
 * notifyDataSetChanged, and reports the chosen reason's code to the callback registered with
 * setReasonClickListener. The list is held by reference, so changes to the beans show on the next
 * redraw.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.bean.CancelOrderBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

import java.util.List;

/* 取消订单的理由的数据适配器 */
public class CancelReasonAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and, through CancelReasonClickListener, for click tracking.
     */
    Context context;
    /*取消订单里面默认的取消理由*/
    List<CancelOrderBean> reasons = null;
    /**
     * May stay null; CancelReasonClickListener checks it before calling, so the selection still
     * changes without a callback.
     */
    OnReasonClickListener listener;

    public CancelReasonAdapter(Context context, List<CancelOrderBean> reasons) {
        super();
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Rows are not exposed through getItem or getItemId; code that needs a reason reads the
        // reasons list directly.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    //分别为具体item的控件
    static class ReasonViewHolder {
        public TextView reasonText;
        public RelativeLayout reasonLine;
        public CheckBox reasonCheckBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder viewHolder;
        //首先加载外框
        try {
            if (convertView == null) {
                // The row is inflated without a parent, so root layout params from the XML are not
                // applied to the row.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_cancel_order, null);
                viewHolder = new ReasonViewHolder();
                //控件初始化赋值
                viewHolder.reasonLine = (RelativeLayout) convertView.findViewById(R.id.rl_reason_line);
                viewHolder.reasonText = (TextView) convertView.findViewById(R.id.tv_cancel_reason);
                viewHolder.reasonCheckBox = (CheckBox) convertView.findViewById(R.id.cb_defined);
                //控件绑定数据
                convertView.setTag(viewHolder);
            } else {
                // A recycled row brings back the holder stored in its tag, so findViewById runs
                // only once per inflated row.
                viewHolder = (ReasonViewHolder) convertView.getTag();
            }
            // Binding runs for new and recycled rows alike, because a recycled row still shows the
            // text and check state of whatever reason it held before.
            bindReason(position, viewHolder);
        } catch (Exception e) {
            // Exceptions are reported and swallowed, and the view is returned as it stands.
            CB_Util.showException(e);
        }
        return convertView;
    }

    /**
     * 绑定取消的理由
     */
    private void bindReason(int position, ReasonViewHolder viewHolder) {
        // Outside the range of the list, the row keeps its old text and check state, but it still
        // gets a click listener below.
        if (reasons != null && reasons.size() > 0 && position < reasons.size() && position >= 0) {
            CancelOrderBean cancelOrderBean = reasons.get(position);
            if (cancelOrderBean != null) {
                // 取消的理由
                viewHolder.reasonText.setText(cancelOrderBean.getReason());
                // Both branches set the checkbox explicitly, since a recycled checkbox may still
                // be checked from another reason.
                if (cancelOrderBean.isChecked()) {   // 被选中
                    viewHolder.reasonCheckBox.setChecked(true);
                } else {
                    viewHolder.reasonCheckBox.setChecked(false);
                    ;
                }
            }
        }
        // A new listener is made on each bind so that it carries the row's current position and
        // not the position the view was first created for.
        viewHolder.reasonCheckBox.setOnClickListener(new CancelReasonClickListener(this, position));
    }

    public void setReasonClickListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    /**
     * 选中取消理由时的回调，通过setReasonClickListener注册。
     */
    public interface OnReasonClickListener {

        /**
         * On click.
         *
         * @param code 选中理由的代码
         */
        void onClick(int code);
    }
}
