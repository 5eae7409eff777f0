/*
 * Click listener for a comment row's first thumbnail. It opens the adapter's image viewer at index
 * 0 over that row's url list. The call is wrapped in NBSEventTraceEngine enter and exit calls, so
 * the tracing engine brackets the click.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class CommentImageClickListener0 implements View.OnClickListener {
    final CommentAdapter commentAdapter;
    final List imageUrls;

    CommentImageClickListener0(CommentAdapter commentAdapter, List imageUrls) {
        this.commentAdapter = commentAdapter;
        this.imageUrls = imageUrls;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        commentAdapter.openImageViewer(0, imageUrls);
        NBSEventTraceEngine.onClickEventExit();
    }
}
