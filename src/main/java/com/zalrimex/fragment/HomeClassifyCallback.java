/*
 * Passes the raw classification-page response string to the fragment after logging it. On failure
 * it hides the category list, shows the refresh layout, dismisses any progress dialog and falls
 * back to the fragment's cached data.
 */
package com.zalrimex.fragment;

import android.view.View;

import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;

// 获取分类页内容
class HomeClassifyCallback extends JsonCallback {
    final HomeClassifyNewFragment fragment;

    HomeClassifyCallback(HomeClassifyNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object paramObject) {
        // The untyped callback delivers the body as an Object; anything other than a String would
        // throw ClassCastException here.
        String str = (String) paramObject;
        showCategoryResult(str);
    }

    public void showCategoryResult(String showCategoryResult) {
        VLog.i("分类页：" + showCategoryResult);
        fragment.showClassifyData(showCategoryResult);
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        fragment.classifyListView.setVisibility(View.GONE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        fragment.loadCachedData();
    }
}
