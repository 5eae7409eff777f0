/*
 * Starts deletion of a message row on long press by asking MessageAdapter.confirmDelete to show
 * its confirmation dialog for the captured position and message.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;

class MessageLongClickListener implements View.OnLongClickListener{
    final MessageAdapter adapter;
    final int position;
    final OneMsgBusinessBean message;

    MessageLongClickListener(MessageAdapter adapter, int position, OneMsgBusinessBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        // references the nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.confirmDelete(position, message);

        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
