/*
 * Handles the reply to the modify-address request. A successful CommonBean finishes the screen, an
 * unsuccessful one shows the server's error text, and a transport failure shows the shared
 * net-fail prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.net.http.RequestCallback;

class ModifyAddressCallback extends RequestCallback<CommonBean> {
	final AddOrModifyAddressActivity activity;

	ModifyAddressCallback(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onSuccess(CommonBean result) {
		handleModifyResult(result);
	}

	public void handleModifyResult(CommonBean result) {
		try {
			// With a null result, getError_message throws, so the catch shows the generic
			// modify-failed toast instead.
			if (result == null || !result.isSuccessful()) {
				String errMsg = result.getError_message();
				CustomToast.showStatusToast(activity, errMsg, false);
			} else {
				activity.finish();
			}
		} catch (Exception e) {
			CustomToast.showStatusToast(activity, "修改失败", false);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
