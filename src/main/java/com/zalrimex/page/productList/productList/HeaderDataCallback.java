/*
 * Handles the response for the product list header by passing a non-empty body to the activity's
 * parseHeaderData. Unlike the page callback, it never changes loadState, pageIndex or the footer,
 * so a header failure neither blocks nor triggers paging. On an empty body, a parse exception or a
 * network failure, it only dismisses the loading dialog and shows an error toast.
 */
package com.zalrimex.page.productList.productList;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;

import org.json.JSONException;

class HeaderDataCallback extends JsonCallback {
    final ActivityProductList activity;

    HeaderDataCallback(ActivityProductList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleHeaderData((String)response);
    }

    public void handleHeaderData(String response) {
            VLog.i("List页获取头部数据：" + response);
            if (true == CB_Util.isNull(response)) { // 返回为空
                activity.loadingDialog.dismiss();
                CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
            } else {
                try {
                    activity.parseHeaderData(response);
                } catch (JSONException e) {
                    activity.loadingDialog.dismiss();
                    CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
                    CB_Util.showException(e);
                } catch (Exception e2) {
                    activity.loadingDialog.dismiss();
                    CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
                    CB_Util.showException(e2);
                }
            }
    }

    @Override
    public void onFailure(int errno, String strMsg) {
      activity.loadingDialog.dismiss();
      CustomToast.showStatusToast(activity, "数据获取失败，请稍后再试", false);
    }
}
