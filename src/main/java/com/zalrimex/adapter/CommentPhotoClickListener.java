package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Passes the reply images to the adapter's listener. replyUrls is read at click time; the tapped
 * row sets it to its own reply images just before.
 */
@NBSInstrumented
class CommentPhotoClickListener implements View.OnClickListener {
    final CommentAdapter commentAdapter;

    CommentPhotoClickListener(CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is passed on unless both the listener and the reply urls are set. The trace exit
        // call still runs either way.
        if (commentAdapter.clickListener != null) {
            if (commentAdapter.replyUrls != null) {
                commentAdapter.clickListener.onClick(commentAdapter.replyUrls);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
