/*
 * Click listener for a comment row's fourth thumbnail. It opens the viewer at index 3 over the
 * row's url list, which getView fills only when there are at least four urls. NBSEventTraceEngine
 * enter and exit calls wrap each click.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class CommentImageClickListener3 implements View.OnClickListener {
    final CommentAdapter commentAdapter;
    final List imageUrls;

    CommentImageClickListener3(CommentAdapter commentAdapter, List imageUrls) {
        this.commentAdapter = commentAdapter;
        this.imageUrls = imageUrls;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        commentAdapter.openImageViewer(3, imageUrls);
        NBSEventTraceEngine.onClickEventExit();
    }
}
