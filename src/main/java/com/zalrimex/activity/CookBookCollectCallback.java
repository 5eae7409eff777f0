/*
 * Appends one page of cookbook results to CookBookSortActivity. The first page creates the shared
 * cookBookList, sets the title, and builds a CookBookAdapter with the activity as its item-select
 * and login listener; later pages reuse the list and adapter. The pull-to-refresh indicator is
 * stopped on both success and failure.
 */
package com.zalrimex.activity;

import android.util.Log;

import com.zalrimex.adapter.CookBookAdapter;
import com.zalrimex.bean.CookBookCollectBean;
import com.net.http.JsonCallback;

import java.util.ArrayList;

class CookBookCollectCallback extends JsonCallback<CookBookCollectBean> {
    final CookBookSortActivity activity;

    CookBookCollectCallback(CookBookSortActivity cookBookSortActivity) {
        this.activity = cookBookSortActivity;
    }

    public void onSuccess(CookBookCollectBean t) {
        handleCollectPage(t);
    }

    /**
     * The list and adapter are created lazily, so the title comes only from the first page. page
     * is advanced only after the append and notify steps are reached; an exception before that
     * leaves page unchanged, so the next pull asks for the same page.
     */
    public void handleCollectPage(CookBookCollectBean object) {
        try {
            if (this.activity.cookBookList == null) {
                this.activity.cookBookList = new ArrayList();
                this.activity.titleView.setText(object.getTitle());
            }
            this.activity.cookBookList.addAll((object.getCookbooklist()));
            if (this.activity.adapter == null) {
                this.activity.adapter = new CookBookAdapter(this.activity, this.activity.cookBookList);
                this.activity.adapter.setShowWish(true);
                this.activity.adapter.setItemSelectListener(this.activity);
                this.activity.adapter.setLoginListener(this.activity);
                this.activity.refreshListView.setAdapter(this.activity.adapter);
            }
            this.activity.page++;
            this.activity.adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            Log.i("CookBookSortActivity", new StringBuilder().append("obj: ").append(object.getCookbooklist() != null ? false : true).toString());
        }
        // Stops the pull-up loading indicator after the page is handled, as onFailure also does,
        // so the list is not left in its loading state.
        this.activity.refreshListView.onRefreshComplete();
    }

    public void onFailure(int code, String msg) {
        this.activity.refreshListView.onRefreshComplete();
    }
}
