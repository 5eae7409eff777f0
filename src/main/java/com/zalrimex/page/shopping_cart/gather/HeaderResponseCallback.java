/*
 * Handles the header request's result. On success it closes the loading dialog, logs the body and
 * hands it to the activity's parser. A parse exception or a network failure shows the same
 * server-error message instead.
 */
package com.zalrimex.page.shopping_cart.gather;

import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;

/**
 * 获取头部数据接口回调
 *
 */
class HeaderResponseCallback extends JsonCallback {
	final ActivityGather gather;
	
	HeaderResponseCallback(ActivityGather gather) {
		this.gather = gather;
	}

	@Override
	public void onSuccess(Object result) {
		handleHeaderResponse((String) result);
	}

	public void handleHeaderResponse(String result) {
		// The dialog is dismissed before parsing, so it closes even when parseHeader throws.
		gather.loadingDialog.dismiss();
		try {
			VLog.i("凑单页获取头部数据成功：" + result);
			gather.parseHeader(result);
		} catch (Exception e) {
			CB_Util.showException(e);
			gather.showHeaderError("服务器异常，请稍后再试");
			gather.loadingDialog.dismiss();
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		VLog.i("凑单页获取头部数据失败");
		gather.showHeaderError("服务器异常，请稍后再试");
		gather.loadingDialog.dismiss();
	}
}
