/*
 * Handles a tap on a message center category. It marks the category read both in the database and
 * on the in-memory item, then opens either the chat screen or the category's message list. Finally
 * it logs the tap and asks the adapter to redraw.
 */
package com.zalrimex.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalrimex.activity.MessageCategoryActivity;
import com.zalrimex.msgcenter.bean.business.CenterBean;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.DBUtil;
import com.zalrimex.util.UDeskUtli;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageCenterClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;
    final CenterBean item;
    final int position;

    MessageCenterClickListener(MessageCenterAdapter adapter, CenterBean item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // 未读改成已读
        DBUtil.getInstance().updateToReadByItemId(item.getItem_id());
        // Zeroing the in-memory count lets the redraw at the end show the read state without
        // reloading the list.
        item.setUn_read_msg_num(0);

        // 1004 打开UDesk聊天
        if (1004 == item.getItem_id()) {
            UDeskUtli.getUDeskUtli().lanuchChat(adapter.context);
        } else {
            // Any other id opens MessageCategoryActivity with the item's name under "title" and
            // its id under "id".
            Bundle bundle = new Bundle();
            bundle.putString ("title",item.getItem_name());
            // 对应的类型id
            bundle.putInt ("id",item.getItem_id());
            ActivityJump.BundleJump (adapter.context, MessageCategoryActivity.class, bundle);
        }
        adapter.trackEvent(position, item.getItem_name());

        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
