/*
 * Activity that shows a one- or two-button dialog filled from static fields. A caller builds an
 * instance with a context and calls showConfirm or showTwoButtons. That stores the title, content,
 * button texts and listeners statically, then starts this class as a new activity. That activity's
 * onCreate copies the stored values into its views and records itself in activeDialog. The static
 * showing flag blocks a second dialog until finish clears it, and dismiss fades the layout out
 * before finishing. Static helpers also build plain input Dialogs that the caller shows.
 */
package com.zalrimex.my_view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

public class CB_Dialog extends Activity {
    /**
     * Static, so the launching instance and the displayed activity share it. It is true from
     * showConfirm or showTwoButtons until finish, and while it is true both show methods return at
     * once.
     */
    private static boolean showing;

    /**
     * View references are static so that dismiss, called on any instance, can reach the views of
     * the activity that displays the dialog.
     */
    private static TextView titleView;
    private static TextView contentView;
    private static Button leftButton;
    private static Button rightButton;
    static LinearLayout dialogLayout;
    private static String title;
    private static String content;
    private static String leftText;
    private static View.OnClickListener leftListener;
    private static String rightText;
    private static View.OnClickListener rightListener;
    private Context context;
    /**
     * The dialog activity currently shown; it is set at the end of onCreate and cleared by
     * onDestroy or finish.
     */
    static Activity activeDialog;

    /**
     * Set only by the two context constructors. The displayed activity is built through the
     * no-argument constructor, which keeps the last value.
     */
    private static boolean backBlocked = false;

    public CB_Dialog() {}

    public CB_Dialog(Context context) {
        this.context = context;
        backBlocked = false;
    }

    public CB_Dialog(Context context, boolean blockBack) {
        this.context = context;
        backBlocked = blockBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_layout);

        showing = true;

        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_content);
        leftButton = (Button) findViewById(R.id.leftButton);
        rightButton = (Button) findViewById(R.id.rightButton);
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog_lin);

        // Values come from the static fields filled by showConfirm or showTwoButtons before this
        // activity started; an empty title hides the title row.
        if (CB_Util.isNull(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        contentView.setText(content);

        // A button is shown only when both its text and its listener are present, so showConfirm,
        // which clears the right-hand pair, gives a single-button dialog.
        if (CB_Util.isNull(leftText) || leftListener == null) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(leftText);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(leftListener);
        }

        if (CB_Util.isNull(rightText) || rightListener == null) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(rightListener);
        }

        activeDialog = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only if they are still this activity's own, so destroying an
        // older dialog late does not wipe the views of a newer one.
        if (dialogLayout != null && findViewById(R.id.ll_dialog_lin) == dialogLayout) {
            titleView = null;
            contentView = null;
            leftButton = null;
            rightButton = null;
            dialogLayout = null;
        }
        if (activeDialog == this) {
            activeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Looks the layout up again if another instance's onDestroy cleared it, so dismiss can
        // still fade it.
        if(dialogLayout == null) {
            dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog_lin);
        }
        showing = true;
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored when backBlocked is false. When it is true the key goes to
        // the superclass, which by default closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && !backBlocked)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    public void showConfirm(String title, String content, String leftText,
            View.OnClickListener listener) {
        // Returns at once, leaving the static fields untouched, while a dialog is showing or when
        // the content, left text or listener is missing.
        if (showing)
            return;

        if (CB_Util.isNull(content) || CB_Util.isNull(leftText)
                || listener == null)
            return;

        // An empty title is stored as null. The right-hand text and listener are cleared so that
        // the second button of an earlier two-button dialog does not reappear.
        CB_Dialog.title = title = CB_Util.isNull(title) ? null : title;
        CB_Dialog.content = content;
        CB_Dialog.leftText = leftText;
        CB_Dialog.leftListener = listener;

        CB_Dialog.rightText = null;
        CB_Dialog.rightListener = null;

        // Without a context the values stay stored but nothing opens; the context must be an
        // Activity because of the cast below.
        if (context == null)
            return;
        context.startActivity(new Intent(context, CB_Dialog.class));
        // 设置Activity的弹出,消失动画
        ((Activity) (context)).overridePendingTransition(R.anim.anim_shade_s,
                R.anim.anim_not);
        // Set right after starting, so a second call made before the new activity's onCreate runs
        // is ignored.
        showing = true;
    }

    public void showTwoButtons(String title, String content, String leftText,
            View.OnClickListener leftListener, String rightText,
            View.OnClickListener rightListener) {
        if (showing)
            return;

        // The content, both texts and both listeners are all required; the title may be empty.
        if (CB_Util.isNull(content) || CB_Util.isNull(leftText)
                || leftListener == null || CB_Util.isNull(rightText)
                || rightListener == null)
            return;

        CB_Dialog.title = title = CB_Util.isNull(title) ? null : title;
        CB_Dialog.content = content;
        CB_Dialog.leftText = leftText;
        CB_Dialog.leftListener = leftListener;
        CB_Dialog.rightText = rightText;
        CB_Dialog.rightListener = rightListener;

        if (context == null)
            return;
        context.startActivity(new Intent(context, CB_Dialog.class));
        // 设置Activity的弹出,消失动画
        ((Activity) (context)).overridePendingTransition(R.anim.anim_shade_s,
                R.anim.anim_not);
        showing = true;
    }

    public void dismiss() {
        if (showing){
            // Fades the dialog layout from alpha 1 to 0 over 300 ms. The update listener copies
            // each animated value into the alpha and calls finish once the elapsed fraction
            // reaches 1.
            if (dialogLayout != null) {
                dialogLayout.setAlpha(1.0f);
                ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(dialogLayout, "bamboy", 1f, 0f).setDuration(300);
                mObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 对于属性值的变化
                        float fraction = animation.getAnimatedFraction();// 该方法计算时间的流逝百分比，0-1。
                        Float val = (Float) animation.getAnimatedValue();
                        dialogLayout.setAlpha(val.floatValue());
                        if (fraction == 1.0f) {
                            finish();
                        }
                    }
                });
                mObjectAnimator.start();
            } 
            else if (activeDialog != null) {
                // With no layout but a dialog on screen, that activity is finished directly with
                // the fade-out transition.
                Activity dialog = activeDialog;
                dialog.finish();
                dialog.overridePendingTransition(R.anim.anim_shade_h, R.anim.anim_not);
            }
        }
        else
            finish();
    }

    @Override
    public void finish() {
        // Clearing showing first lets the next showConfirm or showTwoButtons call open a new
        // dialog.
        showing = false;
        super.finish();
        if (activeDialog != null) {
            // Finishes the dialog on screen, applies the fade-out transition and drops the
            // reference so later dismiss calls do not reach a closed activity.
            Activity dialog = activeDialog;
            activeDialog = null;
            if (dialog != this) {
                dialog.finish();
            }
            dialog.overridePendingTransition(R.anim.anim_shade_h,
                    R.anim.anim_not);
        }
    }

    /**
     * 
     * @param context 上下文
     * @param content 弹出框内容
     * @param EditTextHits 输入框提示
     * @param callBack 回调
     */
    public static Dialog createDialog(Context context, String content, String EditTextHits, DialogCallback callBack) {
        // Input dialog with no title, with 取消 and 确定 as the left and right buttons; the caller
        // must show the returned Dialog.
        return buildDialog(context, content, null, "取消", "确定", EditTextHits, callBack);
    }
    /**
     * 
     * @param context 上下文
     * @param content 弹出框内容
     * @param EditTextHits 输入框提示
     * @param callBack 回调
     * @param ContactClickListener 通讯录按钮点击监听
     */
    public static Dialog createDialogWithListener(Context context, String content, String EditTextHits, String contactString, DialogCallback callBack, View.OnClickListener ContactClickListener) {
        // Same pattern as createDialog, plus a contact button and an optional prefilled input.
        return buildContactDialog(context, content, null, contactString, "取消", "确定", EditTextHits, callBack, ContactClickListener);
    }

    public static Dialog buildDialog(Context context, String content, String title, String leftStr, String rightStr, String hitText, final DialogCallback callBack) {
        // Not cancelable, so the back key and outside touches do not close it;
        // requestWindowFeature must come before setContentView.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        
        final TextView mContentTextView = (TextView) dialog.findViewById(R.id.dialog_content);
        final TextView mTitleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button mLeftButton = (Button) dialog.findViewById(R.id.leftButton);
        final Button mRightButton = (Button) dialog.findViewById(R.id.rightButton);
        final EditText mInfoEditText = (EditText) dialog.findViewById(R.id.et_info);
        
        mInfoEditText.setHint(hitText);
        mLeftButton.setText(leftStr);
        mRightButton.setText(rightStr);
        mContentTextView.setText(content);
        // The title row changes only for a non-null title; otherwise it stays as the layout
        // defines it.
        if (title != null) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(title);
        }
        

        mLeftButton.setOnClickListener(new DialogLeftListener(callBack, dialog));
        mRightButton.setOnClickListener(new DialogRightListener(dialog, callBack));

        return dialog;
    }
    public static Dialog buildContactDialog(Context context, String content, String title, String contactString, String leftStr, String rightStr, String hitText, final DialogCallback callBack, View.OnClickListener ContactClickListener) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_money_contact);
        final TextView mContentTextView = (TextView) dialog.findViewById(R.id.dialog_content);
        final TextView mTitleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button mLeftButton = (Button) dialog.findViewById(R.id.leftButton);
        final Button mRightButton = (Button) dialog.findViewById(R.id.rightButton);
        final Button mContactButton = (Button) dialog.findViewById(R.id.btn_contact);
        final EditText mInfoEditText = (EditText) dialog.findViewById(R.id.et_info);
        
        // Prefills the input with contactString when Utility.stringIsNull reports it as non-empty;
        // the hint then appears only after the text is cleared.
        if (!Utility.stringIsNull(contactString)) {
            mInfoEditText.setText(contactString);
        }
        mInfoEditText.setHint(hitText);
        mLeftButton.setText(leftStr);
        mRightButton.setText(rightStr);
        mContentTextView.setText(content);
        if (title != null) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(title);
        }
        

        // The contact button gets the caller's listener wrapped together with the dialog.
        mContactButton.setOnClickListener(new DialogContactListener(ContactClickListener, dialog));
        mLeftButton.setOnClickListener(new DialogLeftClickListener(callBack, dialog));
        mRightButton.setOnClickListener(new DialogRightClickListener(dialog, callBack));

        return dialog;
    }

    /**
     * Implemented by callers and passed, with the dialog, to the button listeners created in
     * buildDialog and buildContactDialog.
     */
    public interface DialogCallback {
        public boolean onConfirm();

        public boolean onConfirmWithInput(String data);
    }
}
