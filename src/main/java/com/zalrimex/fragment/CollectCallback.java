/*
 * Processes the favourites response for FragmentCollect. The raw string is parsed into a
 * CollectBean; when its flag is "1", its items go into the fragment's productList, and then list
 * visibility, the blank-page animation, totalPages and the adapter are updated. productLoaded, set
 * by CollectRefreshListener, decides whether old items are cleared first (pull-down) or kept so
 * the new page is appended (pull-up). Whatever the outcome, an empty list ends with the list view
 * hidden and the blank page shown.
 */
package com.zalrimex.fragment;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CollectBean;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.PromptUtil;
import com.google.gson.Gson;

class CollectCallback extends JsonCallback {
    final FragmentCollect fragment;

    CollectCallback(FragmentCollect fragment) {
        super();
        this.fragment = fragment;
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object result) {
        String strResult = (String) result;
        handleCollectResponse(strResult);
    }

    public void handleCollectResponse(String response) {
        // The pull-to-refresh indicator is stopped before parsing, so it closes even if the
        // parsing below throws.
        fragment.productListView.onRefreshComplete();
        if (fragment.productList != null && fragment.productLoaded) {
            fragment.productList.clear();
        }
        fragment.gson = new Gson();
        CollectBean collectBean = fragment.gson.fromJson(response, CollectBean.class);
        String flag = collectBean.getFlag();
        if (flag != null && flag.equals("1")) {
            fragment.productList.addAll(collectBean.getList());
            if (fragment.productList != null && fragment.productList.size() > 0) {
                fragment.productListView.setVisibility(View.VISIBLE);
                CB_Animation.startReadDate_h(fragment.blankPage);
                // totalPages receives the item count, not a page count: 25 items give 25.
                fragment.totalPages = fragment.productList.size();
                fragment.productAdapter.notifyDataSetChanged();
                fragment.showMessage("C");
            } else {
                fragment.productListView.setVisibility(View.GONE);
                CB_Animation.startReadDate_s(fragment.blankPage);
                fragment.totalPages = 0;
            }
        }
        // This check also covers a flag other than "1", which adds nothing, so an empty list still
        // ends up hidden.
        if (fragment.productList == null || fragment.productList.isEmpty()) {
            fragment.productListView.setVisibility(View.GONE);
            CB_Animation.startReadDate_s(fragment.blankPage);
        }
    }

    @Override
    public void onFailure(int t, String strMsg) {
        fragment.productListView.onRefreshComplete();
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
        // The list is hidden on failure only when no items have been loaded.
        if (fragment.productList == null || fragment.productList.isEmpty()) {
            fragment.productListView.setVisibility(View.GONE);
            CB_Animation.startReadDate_s(fragment.blankPage);
        }
    }
}
