/*
 * Runs the deletion once the user confirms the dialog opened by MessageAdapter.confirmDelete,
 * passing the stored position and message on to MessageAdapter.deleteMessage.
 */
package com.zalrimex.adapter;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.msgcenter.bean.business.OneMsgBusinessBean;

class DeleteDialogListener implements DialogInterface.OnClickListener{
    final MessageAdapter adapter;
    final int position;
    final OneMsgBusinessBean message;

    DeleteDialogListener(MessageAdapter adapter, int position, OneMsgBusinessBean message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        // references the nuwa Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any Exception from the deletion is caught and discarded, so the dialog callback returns
        // normally whatever happens inside deleteMessage.
        try {
            adapter.deleteMessage(position, message);
        } catch (Exception e) {
        }
    }
}
