/*
 * Stores the cookbook list from a category reply on CookBookCategoryActivity and asks the activity
 * to show it. This happens only when the reply is non-null and its flag equals "1"; any other
 * flag, and a network failure, leave the screen unchanged.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.CookBookListBean;
import com.net.http.JsonCallback;

class CookBookListCallback extends JsonCallback<CookBookListBean> {
    final CookBookCategoryActivity activity;

    CookBookListCallback(CookBookCategoryActivity cookBookCategoryActivity) {
        this.activity = cookBookCategoryActivity;
    }

    public void onSuccess(CookBookListBean t) {
        handleCookBookList(t);
    }

    public void handleCookBookList(CookBookListBean object) {
        if (object != null && "1".equals(object.getFlag())) {
            this.activity.cookBookList = object.getList();
            this.activity.showCookBookList();
        }
    }

    public void onFailure(int code, String msg) {
    }
}
