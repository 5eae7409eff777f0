/*
 * Shows a message dialog as its own activity, and builds plain Dialog objects with an input box. A
 * CB_Dialog made with a caller's context acts as a launcher. show or showWithButtons copies the
 * title, text, button labels and listeners into static fields, marks the dialog visible and starts
 * a second CB_Dialog activity, whose onCreate reads those statics into its views and records
 * itself in dialogActivity. close and finish on the launcher reach that activity through the
 * statics, and the visible flag keeps a second dialog from opening until finish clears it.
 */
package com.zalrimex.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.Utility;

/**
 * <p> 对话框Activity，通过show或showWithButtons弹出，调用close手动关闭Dialog </p>
 */
public class CB_Dialog extends Activity {


	/**
	 * The running dialog activity, set at the end of onCreate and cleared in finish; the launcher
	 * object uses it to close the dialog.
	 */
	static Activity dialogActivity;

	/**
	 * These statics carry the caller's arguments from show or showWithButtons to the new
	 * activity's onCreate, because the launcher and the started activity are different objects.
	 */
	private static String title;
	private static String content;
	private static String leftText;
	private static View.OnClickListener leftListener;
	private static String rightText;
	private static View.OnClickListener rightListener;

	/**
	 * Shared by every instance: true from show until finish, and while it is true any further show
	 * call returns without doing anything.
	 */
	private static boolean visible;
	private Context context;
	private static TextView title_tv;

	private static TextView content_tv;
	private static Button left_button;
	private static Button right_button;
	static LinearLayout lin;
	/* 为true时返回键可用，为false时返回键被屏蔽 */
	private static boolean voidBack = false;

	/**
	 * 构造方法
	 * 需要弹出Dialog的Activity实现该类的时候用这个构造方法
	 */
	public CB_Dialog(Context context) {
		this.context = context;
		// voidBack is static, so the most recently constructed launcher decides whether back
		// closes the shown dialog; this constructor blocks it.
		voidBack = false;
	}

	/**
	 * 初始化时决定返回键是否可用
	 * @param context		当前的Activity
	 * @param void_Back		返回键是否可用（true可用，false屏蔽）
	 */
	public CB_Dialog(Context context, boolean void_Back) {
		this.context = context;
		voidBack = void_Back;
	}

	/**
	 * No-argument constructor, used when the system creates the dialog activity from the intent;
	 * context stays null here.
	 */
	public CB_Dialog() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);

		visible = true;

		title_tv = (TextView) findViewById(R.id.dialog_title);
		content_tv= (TextView) findViewById(R.id.dialog_content);

		left_button = (Button) findViewById(R.id.leftButton);
		right_button = (Button) findViewById(R.id.rightButton);

		lin = (LinearLayout) findViewById(R.id.ll_dialog_lin);

		// show stores null for an empty title, so this check hides the title row whenever no title
		// was passed.
		if(!CB_Util.isNull(title)) {
			title_tv.setText(title);
			title_tv.setVisibility(View.VISIBLE);
		}else {
			title_tv.setVisibility(View.GONE);
		}
		content_tv.setText(content);

		// Each button appears only when both its label and its listener are set; show clears the
		// right pair, so only the left button appears.
		if(!CB_Util.isNull(leftText) && leftListener != null) {
			left_button.setText(leftText);
			left_button.setVisibility(View.VISIBLE);
			left_button.setOnClickListener(leftListener);
		}else {
			left_button.setVisibility(View.GONE);
		}

		if(!CB_Util.isNull(rightText) && rightListener != null) {
			right_button.setText(rightText);
			right_button.setVisibility(View.VISIBLE);
			right_button.setOnClickListener(rightListener);
		}else {
			right_button.setVisibility(View.GONE);
		}

		// Recorded last, after the views are bound, so that close and finish on the launcher can
		// finish this activity.
		dialogActivity = CB_Dialog.this;
	}

	@Override
	protected void onResume() {

		// lin may have been cleared by onDestroy of an earlier dialog instance, so it is looked up
		// again before the dialog resumes.
		if(lin == null) {
			lin = (LinearLayout) findViewById(R.id.ll_dialog_lin);
		}
		visible = true;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Once no dialog is up, the static views and listeners are dropped so they can be freed.
		if(!visible) {
			title_tv = null;
			content_tv = null;
			left_button = null;
			right_button = null;
			lin = null;
			leftListener = null;
			rightListener = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so with voidBack false pressing back leaves the dialog
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 屏蔽返回键，不做任何处理
			if(!voidBack) {
				return true;
			}else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * <p>
	 *   弹出只有左侧按钮的Dialog
	 * </p>
	 * @param title			标题
	 * @param content		内容
	 * @param leftText		左侧按钮内容
	 * @param leftListener	左侧按钮响应事件
	 */
	public void show(String title, String content, String leftText, View.OnClickListener leftListener) {

		// 正在显示或者缺少参数则取消操作
		if(visible || CB_Util.isNull(content) || CB_Util.isNull(leftText) || leftListener == null) return;

		// Empty titles are stored as null, and the right button fields are cleared so values from
		// an earlier two-button call do not reappear.
		CB_Dialog.title = CB_Util.isNull(title) ? null : title;
		CB_Dialog.content = content;
		CB_Dialog.leftText = leftText;
		CB_Dialog.leftListener = leftListener;
		CB_Dialog.rightText = null;
		CB_Dialog.rightListener = null;

		// Without a context nothing is launched and visible stays false, so a later call can try
		// again; the context is cast to Activity for the transition, so it has to be an Activity.
		if(this.context != null) {
			Intent intent = new Intent(context, CB_Dialog.class);
			context.startActivity(intent);
			// 设置跳转动画
			((Activity)this.context).overridePendingTransition(R.anim.anim_shade_s, R.anim.anim_not);
			visible = true;
		}
	}

	/**
	 * <p>
	 *   弹出带左右两个按钮的Dialog
	 * </p>
	 * @param title			标题
	 * @param content		内容
	 * @param leftText		左侧按钮内容
	 * @param leftListener	左侧按钮响应事件
	 * @param rightText		右侧按钮内容
	 * @param rightListener	右侧按钮响应事件
	 */
	public void showWithButtons(String title, String content, String leftText, View.OnClickListener leftListener
			, String rightText, View.OnClickListener rightListener) {

		// 正在显示或者缺少参数则取消操作
		if(visible || CB_Util.isNull(content) || CB_Util.isNull(leftText) || leftListener == null || CB_Util.isNull(rightText) || rightListener == null) return;

		// Same flow as show, except that all six values are required and both buttons are stored.
		CB_Dialog.title = CB_Util.isNull(title) ? null : title;
		CB_Dialog.content = content;
		CB_Dialog.leftText = leftText;
		CB_Dialog.leftListener = leftListener;
		CB_Dialog.rightText = rightText;
		CB_Dialog.rightListener = rightListener;

		if(this.context != null) {
			Intent intent = new Intent(context, CB_Dialog.class);
			context.startActivity(intent);
			// 设置跳转动画
			((Activity)this.context).overridePendingTransition(R.anim.anim_shade_s, R.anim.anim_not);
			visible = true;
		}
	}

	/**
	 * 手动关闭Dialog
	 */
	public void close() {
		// While a dialog is up and lin is bound, lin's alpha is reset to 1 and an ObjectAnimator
		// runs a value from 1 to 0 over 300 ms, passing each update to DialogFadeListener; without
		// lin the activity is finished at once with the hide transition.
		if(visible) {
			// 设置Dialog关闭效果
			if(lin != null) {
				lin.setAlpha(1.0f);
				ObjectAnimator anim = ObjectAnimator.ofFloat(lin , "bamboy", 1.0f, 0f
						).setDuration(300);

				anim.addUpdateListener(new DialogFadeListener(this));

				anim.start();
			}else if(dialogActivity != null) {
				dialogActivity.finish();
				dialogActivity.overridePendingTransition(R.anim.anim_shade_h, R.anim.anim_not);
			}
		}else {
			// When no dialog is up, close falls through to finish, which still clears visible and
			// any leftover dialogActivity.
			finish();
		}
	}

	@Override
	public void finish() {
		// Cleared first, so a new show call is allowed as soon as closing starts.
		visible = false;
		super.finish();
		Activity shown = dialogActivity;
		if(shown != null) {
			// The reference is dropped so later calls do not reach a finished activity. The shown
			// activity is finished when this is the caller's object, and the exit animation is set
			// right after finish(), as overridePendingTransition requires.
			dialogActivity = null;
			if(shown != this) {
				shown.finish();
			}
			shown.overridePendingTransition(R.anim.anim_shade_h, R.anim.anim_not);
		}
	}

	/**
	 * 创建一个带输入框的确认Dialog
	 * @param context activity的Context
	 * @param Msg Dialog的信息
	 * @param hint 输入框的提示文字
	 * @return 当前Dialog
	 */
	public static Dialog createConfirmDialog(final Context context, final String Msg, final String hint, final DialogCallback confirmListener) {
		// Confirmation variant: no title, left button 取消, right button 确定, and the same callback
		// passed to both buttons' listeners.
		return createDialog(context, Msg, null, "取消", "确定", hint, confirmListener);
	}

	/**
	 * 显示一个用户可以与我联系的Dialog
	 * @param context activity的Context
	 * @param Msg Dialog的信息
	 * @param hint 输入框的提示文字
	 * @param initContent 初始显示的联系方式
	 * @return 当前Dialog
	 */
	public static Dialog createContactDialog(final Context context,  final String Msg, final String hint,
			final String initContent, final DialogCallback confirmListener, View.OnClickListener contactListener) {
		// Forwards with no title and the same 取消/确定 labels, adding the contact listener and the
		// prefilled text.
		return createShareMoneyContactDialog(context, Msg, null, initContent, "取消", "确定", hint, confirmListener, contactListener);
	}

	public static Dialog createDialog(final Context context, final String content, final String title, final String leftButtonTxt,
			final String rightButtonTxt, final String hint, final DialogCallback rightButtonListener){
		// Unlike show, these builders use a plain Dialog with the dialog style, so nothing passes
		// through the static fields and several can exist at once.
		final Dialog dialog = new Dialog(context,R.style.dialog);
		// Not cancelable, so back presses and outside touches leave it open.
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		TextView content_tv= (TextView) dialog.findViewById(R.id.dialog_content);
		TextView title_tv = (TextView) dialog.findViewById(R.id.dialog_title);
		EditText infoEditText = (EditText) dialog.findViewById(R.id.et_info);

		Button left_button = (Button) dialog.findViewById(R.id.leftButton);
		Button right_button = (Button) dialog.findViewById(R.id.rightButton);
		infoEditText.setHint(hint);

		left_button.setText(leftButtonTxt);
		right_button.setText(rightButtonTxt);
		content_tv.setText(content);

		// The title view keeps its layout visibility when title is null; only a non-null title
		// turns it on.
		if(title != null) {
			title_tv.setVisibility(View.VISIBLE);
			title_tv.setText(title);
		}

		// Both listeners receive the same callback and the dialog; the returned Dialog is not
		// shown yet, so the caller must call show().
		left_button.setOnClickListener(new OptionalDismissListener(rightButtonListener, dialog));
		right_button.setOnClickListener(new InputConfirmListener(dialog, rightButtonListener));
		return dialog;
	}

	/**
	 * 显示一个赚钱与我联系的Dialog
	 * @param context activity的Context
	 * @param Msg Dialog的信息
	 * @param title 标题
	 * @param initContent 初始显示的联系方式
	 * @return 当前Dialog
	 */
	public static Dialog createShareMoneyContactDialog(final Context context,  final String Msg, final String title,
			final String initContent, final String leftButtonTxt, final String rightButtonTxt, final String hint, final DialogCallback rightButtonListener, View.OnClickListener contactListener){
		final Dialog dialog = new Dialog(context,R.style.dialog);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share_money_contact);
		TextView content_tv= (TextView) dialog.findViewById(R.id.dialog_content);
		TextView title_tv = (TextView) dialog.findViewById(R.id.dialog_title);
		Button left_button = (Button) dialog.findViewById(R.id.leftButton);
		Button right_button = (Button) dialog.findViewById(R.id.rightButton);
		Button contact_button = (Button) dialog.findViewById(R.id.btn_contact);
		EditText infoEditText = (EditText) dialog.findViewById(R.id.et_info);
		// The input is prefilled only when Utility.stringIsNull reports initContent as set; the
		// hint is applied either way.
		if(!Utility.stringIsNull(initContent)) {
			infoEditText.setText(initContent);
		}
		infoEditText.setHint(hint);
		left_button.setText(leftButtonTxt);
		right_button.setText(rightButtonTxt);
		content_tv.setText(Msg);

		if(title != null) {
			title_tv.setVisibility(View.VISIBLE);
			title_tv.setText(title);
		}
		// The contact button gets its own listener wrapped with the dialog, separate from the
		// callback used by the two main buttons.
		contact_button.setOnClickListener(new DismissingClickListener(contactListener, dialog));
		left_button.setOnClickListener(new ValidatedDismissListener(rightButtonListener, dialog));
		right_button.setOnClickListener(new InputSubmitListener(dialog, rightButtonListener));
		return dialog;
	}


	/*
	 * Dialog回调接口
	 */
	public interface DialogCallback {
		/**
		 * 带输入框内容的回调
		 * @param str 输入的内容
		 */
		boolean onConfirmWithInput(String str);
		/**
		 * 不带输入内容的回调
		 */
		boolean onConfirm();
	}
}
