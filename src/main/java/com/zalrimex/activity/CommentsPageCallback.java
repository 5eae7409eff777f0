/*
 * Appends a further page of reviews to the list that AllCommentsCallback first filled, reaching
 * the activity through the CommentsLoadMoreListener that created it. An empty page turns off
 * pull-to-load and tells the user there are no more comments. Both the reply handler and onFailure
 * clear isLoading so the next load can start.
 */
package com.zalrimex.activity;

import android.util.Log;

import com.zalrimex.bean.AllCommentsBean;
import com.zalrimex.bean.DanPinCommentBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

import java.util.List;

class CommentsPageCallback extends JsonCallback {
    final CommentsLoadMoreListener parent;

    CommentsPageCallback(CommentsLoadMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        handleCommentList((String) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(parent.activity.getApplicationContext());
        Log.i("TAG", "--isUpadte---   " + "结束" + "     page:" + parent.activity.page + "  isUpadte:"
                + parent.activity.isLoading);
        parent.activity.isLoading = false;
    }

    public void handleCommentList(String response) {
        AllCommentsBean allCommentsBean = parent.activity.gson.fromJson(response,
                AllCommentsBean.class);
        if ("1".equals(allCommentsBean.getResult())) {
            List<DanPinCommentBean> item = allCommentsBean.getData().getReview().getList();

            // A null or empty page turns off further loading. A non-null page is still appended
            // below, so an empty page adds nothing but the page counter still advances.
            if (item == null || item.size() == 0) {
                CustomToast.showToast(parent.activity, "没有更多评论了");
                parent.activity.listView.setPullLoadEnable(false);
            }
            if (item != null) {
                // activity.comments is the list that AllCommentsCallback handed to the adapter,
                // and notifyDataSetChanged follows to redraw the rows.
                parent.activity.comments.addAll(item);
            }
            parent.activity.adapter.notifyDataSetChanged();
            parent.activity.page++;
        }
        parent.activity.isLoading = false;
    }
}
