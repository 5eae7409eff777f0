/*
 * Toggles whether a text field can be edited, pairing the focus change with a 200 ms alpha fade
 * and, for the small edit-text type, its clear control. The holder class creates the single
 * instance on the first getUtil_ui call.
 */
package com.zalrimex.util;

import android.animation.ObjectAnimator;
import android.widget.EditText;

import com.zalrimex.ui.CB_EditTextSmall;

public class Util_UI
{
	
	private Util_UI(){}
	private static Util_UI util_ui;
	public static final Util_UI getUtil_ui(){
		return Util_UIHolder.UTIL_UI;
	}
	private static class Util_UIHolder{
		private static final Util_UI UTIL_UI = new Util_UI();
	}
	
	/**
	 * 输入框不可编辑
	 */
	public void editForbidden(EditText et){
		et.setFocusable(false); 
		et.setFocusableInTouchMode(false);
		if (et instanceof CB_EditTextSmall) {
			CB_EditTextSmall et_small = ((CB_EditTextSmall)et);
			et_small.disableClear();
		}
		// The fade always starts from fully opaque, so repeated calls replay it from 1.0.
		ObjectAnimator animator = ObjectAnimator.ofFloat(et,"Alpha",1.0f,0.4f);
		animator.setDuration(200);
		animator.start();
	}
	
	/**
	 * 输入框可编辑
	 */
	public void editUnmake(EditText et){
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		if (et instanceof CB_EditTextSmall) {
			CB_EditTextSmall et_small = ((CB_EditTextSmall)et);
			et_small.enableClear();
		}
		
		ObjectAnimator animator = ObjectAnimator.ofFloat(et,"Alpha",0.4f,1.0f);
		animator.setDuration(200);
		animator.start();
	}

	
}
