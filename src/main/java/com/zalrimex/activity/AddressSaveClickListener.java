/*
 * Validates the name typed into the activity's name dialog, then applies it as the consignee. It
 * sets type "3", marks the name as edited and the address and region as not edited, re-renders the
 * address and region, and closes the dialog. Each early return calls the trace exit hook itself
 * because it skips the exit call at the end.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;

@NBSInstrumented
class AddressSaveClickListener implements OnClickListener {
	final AddOrModifyAddressActivity activity;

	AddressSaveClickListener(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String name = activity.nameDialog.getText();
		// An empty name only shows a toast and leaves every field on the activity unchanged.
		if (name.equals("")) {
			CustomToast.showToast(activity, new CharSequence[]{"不能为空"});
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		try {
			// Length is counted in GBK bytes, where a Chinese character takes two bytes and an
			// ASCII character one, so the limit of 10 allows five Chinese or ten Latin characters.
			if (name.getBytes("GBK").length > 10) {
				CustomToast.showStatusToast(activity, "最多输入5个汉字或10个英文字符", false);
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		activity.consigneeType = "3";
		activity.consigneeName = name;
		activity.nameEdited = true;
		activity.addressEdited = false;
		activity.regionEdited = false;
		activity.setConsignee(name);
		activity.renderAddress();
		activity.updateRegionView();
		if (activity.nameDialog != null && activity.nameDialog.isShowing()) {
			activity.nameDialog.dismiss();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
