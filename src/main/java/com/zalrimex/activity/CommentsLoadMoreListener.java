/*
 * Requests the next page of reviews when the list reaches its end, sending the product id, the
 * current page and a page size of 15. The reply is handled by a new CommentsPageCallback.
 */
package com.zalrimex.activity;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.views.DragListViewListener;
import com.net.http.HttpManager;

class CommentsLoadMoreListener implements DragListViewListener {
    final AllCommentsActivity activity;
    final String productId;

    CommentsLoadMoreListener(AllCommentsActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // isLoading stops overlapping requests. CommentsPageCallback clears it when a reply or a
        // failure arrives.
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.listView.stopLoadMore();
            activity.params.put("product_id", productId);
            // Only the callbacks advance page, so this sends whatever value the last reply left.
            activity.params.put("page", activity.page + "");
            activity.params.put("page_size", "15");
            HttpManager.getInstance().request(ApiUrls.MORE_REVIEW_URL, activity.params,
                    new CommentsPageCallback(this));
            activity.listView.setRefreshTime("刚刚");
            activity.listView.stopRefresh();
        }
    }
}
