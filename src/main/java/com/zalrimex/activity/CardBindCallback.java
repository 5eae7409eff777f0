/*
 * Handles the server reply to a card-bind request sent by CardSubmitClickListener, reaching the
 * activity and the dialog through that listener. A successful reply reloads the card list and
 * closes the bind dialog. A failed reply turns the error code into a message via the activity and
 * shows it as a toast.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class CardBindCallback extends JsonCallback<CommonBean> {
	final CardSubmitClickListener parent;

	CardBindCallback(CardSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(CommonBean data) {
		handleBindResult(data);
	}

	/**
	 * 卡绑定操作结果
	 * @param object 返回对象
	 */
	public void handleBindResult(CommonBean object) {
		if ((object instanceof CommonBean))
		{	CommonBean bean = object;

			if (null == bean){
				return;
						
					}	
				if (bean.isSuccessful())
			{
				CustomToast.showStatusToast(parent.activity, "", true);
				// 绑定完后刷新列表
				parent.activity.reloadCards();
				parent.dialog.dismiss();
			}
			else
			{
				// The error code is mapped to display text by the activity's errorMessage rather
				// than shown raw.
				String Erron =  bean.getErron();
				
				String message = parent.activity.errorMessage(
						Erron);
				
				CustomToast.showStatusToast(parent.activity,
						message,	false);
			}

		}
	}

	@Override
	public void onFailure(int statusCode, String reason) {
		// A transport failure only shows a prompt and leaves the dialog open.
		PromptUtil.netFail(parent.activity.getApplicationContext());
	}
}
