/*
 * HTTP callback for the hot search data: a successful response string is logged and passed to the
 * activity's showHotSearch. A failure is logged and makes no call into the activity.
 */
package com.zalrimex.page.search.search;

import com.net.http.JsonCallback;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;

class HotSearchCallback extends JsonCallback {
    final ActivitySearch searchActivity;

    HotSearchCallback(ActivitySearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void onSuccess(Object response) {
        onHotDataReceived((String)response);
    }

    public void onHotDataReceived(String response) {
        try {
            VLog.i("搜索页热门搜索收据成功：" + response);
            this.searchActivity.showHotSearch(response);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * The error code and message are ignored; only a fixed log line is written.
     */
    public void onFailure(int errorNo, String errorMsg) {
        VLog.i("搜索页热门搜索收据失败");
    }
}
