/*
 * Fills FragmentCollect's cookbook list from a typed CookTopicBean response. cookbookLoaded
 * decides whether existing items are cleared before the new ones are added; a non-empty list then
 * refreshes the adapter, and an empty one hides the list and shows the blank page. Any exception
 * in that work, such as a null bean or list, goes to CB_Util.showException instead of propagating.
 */
package com.zalrimex.fragment;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CookTopicBean;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;

class CookTopicCallback extends JsonCallback<CookTopicBean> {
    final FragmentCollect fragment;

    CookTopicCallback(FragmentCollect fragment) {
        super();
        this.fragment = fragment;
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(CookTopicBean result) {
        CookTopicBean cookTopicBean = result;
        handleCookTopicResponse(cookTopicBean);
    }

    public void handleCookTopicResponse(CookTopicBean cookTopicBean) {
        fragment.cookbookListView.onRefreshComplete();
        try {
            if (fragment.cookbookList != null && fragment.cookbookLoaded) {
                fragment.cookbookList.clear();
            }
            fragment.cookbookList.addAll(cookTopicBean.getList());
            if (fragment.cookbookList != null && fragment.cookbookList.size() > 0) {
                fragment.cookbookAdapter.notifyDataSetChanged();
                fragment.showMessage("D");
            } else {
                fragment.cookbookListView.setVisibility(View.GONE);
                CB_Animation.startReadDate_s(fragment.blankPage);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void onFailure(int t, String strMsg) {
        fragment.cookbookListView.onRefreshComplete();
        // On failure selectedIndex is also reset to -1, while the list is hidden only when nothing
        // has been loaded.
        fragment.selectedIndex = -1;
        if (fragment.cookbookList == null || fragment.cookbookList.isEmpty()) {
            fragment.cookbookListView.setVisibility(View.GONE);
            CB_Animation.startReadDate_s(fragment.blankPage);
        }
    }
}
