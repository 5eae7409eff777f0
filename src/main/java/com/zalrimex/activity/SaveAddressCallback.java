package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.net.http.RequestCallback;

class SaveAddressCallback extends RequestCallback<CommonBean> {
	final AddOrModifyAddressActivity activity;

	SaveAddressCallback(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onSuccess(CommonBean result) {
		handleSaveResult(result);
	}

	public void handleSaveResult(CommonBean result) {
		try {
			// Success closes the screen. Otherwise the server message is shown, or the shared
			// prompt when there is no result. An exception resets the form instead of showing a message.
			if (result == null) {
				PromptUtil.netFail(activity.getApplicationContext());
			} else if (!result.isSuccessful()) {
				String errMsg = result.getError_message();
				CustomToast.showStatusToast(activity, errMsg, false);
			} else {
				activity.finish();
			}
		} catch (Exception e) {
			activity.resetForm();
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		// Network failures show the shared prompt and leave the screen open.
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
