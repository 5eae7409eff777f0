/*
 * Appends one page of cookbook topics to the fragment's list and shows it. The first successful
 * page, found while cookbookList is still null, creates the list and sets the section title; later
 * pages only append. The adapter is created once over that same list. Each page then calls
 * notifyDataSetChanged, advances pageNo and ends the pull-to-refresh. A failure before any list
 * exists hides the topic section and list view.
 */
package com.zalrimex.fragment;

import android.view.View;

import com.zalrimex.adapter.CookBookAdapter;
import com.zalrimex.bean.CookTopicBean;
import com.net.http.JsonCallback;

import java.util.ArrayList;

//更新话题列表
class CookTopicCallback2 extends JsonCallback<CookTopicBean> {

    final HomeCookBookFragment fragment;

    CookTopicCallback2(HomeCookBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CookTopicBean bean) {
        showTopics(bean);
    }

    public void showTopics(CookTopicBean cookTopicBean) {
        if (null == cookTopicBean) {
            fragment.scrollView.onRefreshComplete();
            return;
        }
        // A null cookbookList marks the first load. Once created it stays non-null, so a later
        // page with no list only ends the refresh.
        if (fragment.cookbookList == null) {
            fragment.cookbookList = new ArrayList<>();
            if ((null != cookTopicBean)
                    && (cookTopicBean.getList() != null)) {
                fragment.setSectionTitle(fragment.topicLayout,
                        cookTopicBean.getTitle(),
                        cookTopicBean.getSubtitle());
            } else {
                // 不显示数据
                fragment.scrollView.onRefreshComplete();
                return;
            }
        }
        if (cookTopicBean.getList() == null) {
            fragment.scrollView.onRefreshComplete();
            return;
        }
        fragment.cookbookList.addAll(cookTopicBean.getList());

        if (fragment.cookbookAdapter == null) {
            fragment.cookbookAdapter = new CookBookAdapter(
                    fragment.context, fragment.cookbookList);
            fragment.cookbookListView.setAdapter(fragment.cookbookAdapter);
        }
        fragment.cookbookAdapter.notifyDataSetChanged();
        fragment.topicLayout.setVisibility(View.VISIBLE);
        // 更新当前页码
        fragment.pageNo = (fragment.pageNo + 1);
        fragment.scrollView.onRefreshComplete();

    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (fragment.cookbookList == null) {
            fragment.topicLayout.setVisibility(View.GONE);
            fragment.cookbookListView.setVisibility(View.GONE);
        }
        fragment.scrollView.onRefreshComplete();
    }

}
