/*
 * Reloads CookBookSortActivity's cookbook list in place. On success, the shared list's contents
 * are replaced with the reply's list and the adapter is notified. Success and failure both reset
 * collectPosition to -1.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.CookBookCollectBean;
import com.net.http.JsonCallback;

class CookBookCollectRefreshCallback extends JsonCallback<CookBookCollectBean> {
    final CookBookSortActivity activity;

    CookBookCollectRefreshCallback(CookBookSortActivity cookBookSortActivity) {
        this.activity = cookBookSortActivity;
    }

    public void onSuccess(CookBookCollectBean object) {
        refreshCollectList(object);
    }

    public void refreshCollectList(CookBookCollectBean object) {
        this.activity.collectPosition = -1;
        // Nothing changes when the activity has no list yet or the reply carries none. Clearing
        // and refilling keeps the same list object that was given to the adapter.
        if (this.activity.cookBookList != null && object.getCookbooklist() != null) {
            this.activity.cookBookList.clear();
            this.activity.cookBookList.addAll(object.getCookbooklist());
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    public void onFailure(int code, String msg) {
        this.activity.collectPosition = -1;
    }
}
