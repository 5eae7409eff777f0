/*
 * When the dialog's confirm button is pressed, sends the delete request for the address being
 * edited. ModifyAddressDeleteCallback handles the answer, and the dialog is not dismissed here.
 */
package com.zalrimex.activity;

import android.content.DialogInterface;

import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;

/**
 * "确定" in the delete dialog of the address editor: deletes the address on the server.
 */
class DeleteAddressConfirmListener implements DialogInterface.OnClickListener {
	final ModifyAddressActivity activity;

	DeleteAddressConfirmListener(ModifyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		params.putString("session_id", UserSession.sessionId);
		// The address id is turned into a string by concatenation, because putString takes
		// strings.
		params.putString("address_id", activity.ConsigneeAddressDetailBean.getAddress_id() + "");
		HttpClient.getInstance().request(ApiUrls.ADDRESS_DELETE_URL, params, activity.getApplicationContext(), new ModifyAddressDeleteCallback(activity));
	}
}
