/*
 * Receives the parsed cookbook home-page data. On success it stores the bean on the fragment, lets
 * the fragment bind it, and then gives the banner pager focus. On failure it shows the network
 * prompt and ends the pull-to-refresh.
 */
package com.zalrimex.fragment;

import com.zalrimex.bean.CookBookIndexBean;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

// 获取首页
class CookBookIndexCallback extends JsonCallback<CookBookIndexBean> {

    final HomeCookBookFragment fragment;
    CookBookIndexCallback(HomeCookBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CookBookIndexBean bean) {
        showIndex(bean);

    }

    public void showIndex(CookBookIndexBean cookBookIndexBean) {
        // The data is replaced as a whole, so banner click listeners read the new data from their
        // next click on.
        fragment.indexData = cookBookIndexBean;

        fragment.bindIndexData();

        fragment.focusPager.setFocusable(true);
        fragment.focusPager.setFocusableInTouchMode(true);
        fragment.focusPager.requestFocus();
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
        fragment.scrollView.onRefreshComplete();
    }
}
