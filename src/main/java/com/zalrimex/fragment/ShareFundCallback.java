/*
 * Handles the share-fund response for EarningFragment. The raw response string is parsed with the
 * fragment's Gson into a ShareFundBean, whose list is stored on the fragment. A null or empty list
 * shows the empty message through the fragment's activity; otherwise the message is cleared and a
 * new EarnedRecordAdapter built from the list is set on the list view. Failure only shows the
 * network prompt.
 */
package com.zalrimex.fragment;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.EarnedRecordAdapter;
import com.zalrimex.bean.ShareFundBean;
import com.zalrimex.util.PromptUtil;

class ShareFundCallback extends JsonCallback {
    final EarningFragment fragment;

    ShareFundCallback(EarningFragment fragment) {
        super();
        this.fragment = fragment;
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        String ret = (String) t;
        showEarnings(ret);
    }

    public void showEarnings(String response) {
        // fragment.gson must already be non-null here, because this callback, unlike
        // CollectCallback, does not create one.
        ShareFundBean result = fragment.gson.fromJson(response, ShareFundBean.class);
        fragment.shareFundDetails = result.getList();
        if (fragment.shareFundDetails == null || fragment.shareFundDetails.size() == 0) {
            fragment.activity.setNullMessage(true, "您目前没有赚取中的分享基金\n关注示例公众号参加活动赚取吧");
            return;
        }
        fragment.activity.setNullMessage(false, null);
        // Each successful response replaces the previous adapter with a fresh one rather than
        // updating it.
        fragment.adapter = new EarnedRecordAdapter(fragment.shareFundDetails, fragment.getActivity());
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public void onFailure(int t, String strMsg) {
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
    }
}
