/*
 * HTTP callback for the dynamic search data: a successful response is logged and handed to the
 * activity's showDynamicSearch, while a failure is only logged.
 */
package com.zalrimex.page.search.search;

import com.net.http.JsonCallback;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;

class DynamicSearchCallback extends JsonCallback {
    final ActivitySearch searchActivity;

    DynamicSearchCallback(ActivitySearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void onSuccess(Object response) {
        onDynamicDataReceived((String)response);
    }

    public void onDynamicDataReceived(String response) {
        // Any exception thrown while the data is shown is reported through CB_Util.showException
        // and does not escape the callback.
        try {
            VLog.i("搜索页动态搜索收据成功：" + response);
            this.searchActivity.showDynamicSearch(response);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    public void onFailure(int errorNo, String errorMsg) {
        VLog.i("搜索页动态搜索收据失败");
    }
}
