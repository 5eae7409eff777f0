/*
 * HTTP callback for the search result request: a successful body is logged and parsed by the
 * activity. Both a transport failure and a parse exception show the same server error message.
 */
package com.zalrimex.page.search.searchResult;

import com.net.http.JsonCallback;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;

class ResultCallback extends JsonCallback {
    final ActivitySearchResult resultActivity;

    ResultCallback(ActivitySearchResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onSuccess(Object response) {
        onDataReceived((String)response);
    }

    public void onDataReceived(String response) {
        try {
            VLog.i("搜索页结果页获取数据成功：" + response);
            // A parse exception is also reported through CB_Util.showException before the message
            // is shown.
            this.resultActivity.parseResult(response);
        } catch (Exception e) {
            CB_Util.showException(e);
            this.resultActivity.showError("服务器异常，请稍后再试");
        }
    }

    public void onFailure(int errorNo, String errorMsg) {
        VLog.i("搜索页结果页获取数据失败");
        this.resultActivity.showError("服务器异常，请稍后再试");
    }
}
