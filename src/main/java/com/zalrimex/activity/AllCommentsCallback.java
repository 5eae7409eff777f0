/*
 * Parses the first page of product reviews from a JSON string, installs a fresh CommentAdapter on
 * the activity's list and plays the loading view's end animation. It shares the activity's
 * comments list, page counter and isLoading flag with CommentsPageCallback, which appends later
 * pages to that list.
 */
package com.zalrimex.activity;

import android.util.Log;

import com.zalrimex.adapter.CommentAdapter;
import com.zalrimex.bean.AllCommentsBean;
import com.zalrimex.bean.ReviewBean;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

class AllCommentsCallback extends JsonCallback {
    final AllCommentsActivity activity;

    AllCommentsCallback(AllCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleAllComments((String) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void handleAllComments(String response) {
        Log.i("TAG", "--allcomment--" + response);
        AllCommentsBean allCommentsBean = activity.gson.fromJson(response,
                AllCommentsBean.class);
        // A result of "1" is the success case. On any other result the list is left untouched, but
        // the loading flag and page counter are still updated below.
        if ("1".equals(allCommentsBean.getResult())) {
            ReviewBean item = allCommentsBean.getData().getReview();
            activity.comments = item.getList();
            activity.adapter = new CommentAdapter(activity.comments, activity, activity);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setDividerHeight(0);
            activity.adapter.notifyDataSetChanged();
            CB_Animation.startReadDate_h(activity.loadingView);
        }
        activity.isLoading = false;
        // The page advances even when the result is not "1", so the next load-more request asks
        // for the following page.
        activity.page++;
    }
}
