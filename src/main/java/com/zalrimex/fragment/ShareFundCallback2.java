/*
 * Shows the earned share-fund records. The raw response is parsed with the fragment's gson into a
 * ShareFundBean, and its list is stored on the fragment. Then either the hosting activity's empty
 * message is shown, or a new EarnedRecordAdapter is set on the list view. A failure only shows the
 * network prompt.
 */
package com.zalrimex.fragment;

import com.zalrimex.adapter.EarnedRecordAdapter;
import com.zalrimex.bean.ShareFundBean;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

//查询已赚收益记录
class ShareFundCallback2 extends JsonCallback {
    final HaveEarnedFragment fragment;

    ShareFundCallback2(HaveEarnedFragment haveEarnedFragment) {
        this.fragment = haveEarnedFragment;
    }

    @Override
    public void onSuccess(Object response) {
        String strResponse = (String) response;
        handleResponse(strResponse);
    }

    /**
     * 处理返回的响应
     */
    public void handleResponse(String responseString) {
        ShareFundBean response = fragment.gson.fromJson(responseString,
                ShareFundBean.class);
        fragment.shareFundDetails = response.getList();
        // A null list and an empty list are treated alike. Each non-empty success builds a fresh
        // adapter rather than updating the previous one.
        if ((fragment.shareFundDetails == null)
                || (fragment.shareFundDetails.size() == 0)) {
            // 服务端数据为空 显示白页
            fragment.activity.setNullMessage(true,
                    "您还未赚取分享基金\n关注示例商城公众号参加活动赚取吧");
        } else {
            fragment.activity.setNullMessage(false, null);
            fragment.adapter = new EarnedRecordAdapter(fragment.shareFundDetails,
                    fragment.getActivity());
            fragment.listView.setAdapter(fragment.adapter);
        }

    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
    }

}
