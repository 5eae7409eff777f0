/*
 * Handles the response for one page of the product list. It dismisses the loading dialog, sets
 * loadState to 1 and refreshes the footer, then parses the body into the activity and advances
 * pageIndex. An empty body, a parse exception or a network failure sets loadState to 4 instead,
 * which is the value RetryClickListener checks before loading again.
 */
package com.zalrimex.page.productList.productList;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;

import org.json.JSONException;

class CategoryPageCallback extends JsonCallback {
    final ActivityProductList activity;

    CategoryPageCallback(ActivityProductList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleCategoryPage((String)response);
    }

    public void handleCategoryPage(String response) {
            activity.loadingDialog.dismiss();
            // Set to 1 before the body is inspected; each error branch below overwrites it with 4.
            activity.loadState = 1;
            activity.updateFooterState();
            VLog.i("List页获取分类页数据：" + response);
            if (true == CB_Util.isNull(response)) { // 返回为空
                activity.loadingDialog.dismiss();
                CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
                activity.loadState = 4;
                activity.updateFooterState();
            } else {
                try {
                    activity.parseProductList(response);
                    // pageIndex moves on only after parseProductList returns without throwing, so
                    // a page that fails keeps its index.
                    activity.pageIndex++;
                } catch (JSONException e) {
                    activity.loadingDialog.dismiss();
                    CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
                    CB_Util.showException(e);
                    activity.loadState = 4;
                    activity.updateFooterState();
                } catch (Exception e) {
                    activity.loadingDialog.dismiss();
                    CustomToast.showStatusToast(activity, "服务器数据异常\n请稍后再试", false);
                    CB_Util.showException(e);
                    activity.loadState = 4;
                    activity.updateFooterState();
                }
            }
    }

    @Override
    public void onFailure(int errno, String strMsg) {
        activity.loadingDialog.dismiss();
        PromptUtil.netFail(activity.getApplicationContext());
        activity.loadState = 4;
        activity.updateFooterState();
    }
}
