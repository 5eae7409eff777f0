/*
 * Builds platform Dialogs from app layouts, filling in title, message and button texts and
 * attaching the caller's click listeners. Each builder uses the dialog style, removes the title
 * bar and calls setCancelable(false), so the back key does not close the dialog. None of them
 * calls show; the caller does that. The synchronized builders lock on the DialogFactory class, so
 * two threads never build at once. createLoadFailedDialog is not synchronized but only delegates
 * to a builder that is.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;

public class DialogFactory {
    /**
     * 仅显示一条信息的消息提示框。
     */
    public static synchronized Dialog createMessageDialog(Context activity, String message) {
        // Reuses the toast layout as the dialog content, with its icon hidden.
        Dialog t = new Dialog(activity, R.style.dialog);
        t.setCancelable(false);
        // requestWindowFeature has to run before setContentView, or the platform throws because
        // content was already added.
        t.requestWindowFeature(Window.FEATURE_NO_TITLE);
        t.setContentView(R.layout.toast_layout);
        ImageView img = (ImageView) t.findViewById(R.id.toast_img);
        img.setVisibility(View.GONE);
        TextView text = (TextView) t.findViewById(R.id.toast_text);
        text.setText(message);
        return t;
    }

    /**
     * 两个按钮的对话框
     */
    public static synchronized Dialog createTwoButtonDialog(Context context, String title,
                                                            String contentHint, String leftButtontext,
                                                            View.OnClickListener leftListener,
                                                            String rightButtontext,
                                                            View.OnClickListener rightListener) {

        // 初始化对话框
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_white_two_button);

        //init views
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.dialog_content);
        Button leftButton = (Button) dialog.findViewById(R.id.leftButton);
        Button rightButton = (Button) dialog.findViewById(R.id.rightButton);
        //init content
        if (title == null || true == title.equals("")) {
            // A null or empty title hides the title view, so null and "" give the same dialog; the
            // content line below follows the same rule.
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        if (contentHint == null || true == contentHint.equals("")) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(contentHint);
            tv_content.setVisibility(View.VISIBLE);
        }
        // Texts and listeners are used as given; a null listener leaves the button with no click
        // action.
        leftButton.setText(leftButtontext);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(leftListener);
        rightButton.setText(rightButtontext);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(rightListener);
        return dialog;
    }

    /**
     * 单个按钮的对话框
     */
    public static synchronized Dialog createOneButtonDialog(Context context, String title,
                                                            String contentHint, String buttonText,
                                                            View.OnClickListener rightListener) {

        // 初始化对话框
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_white_one_button);

        //init views
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.dialog_content);
        Button leftButton = (Button) dialog.findViewById(R.id.leftButton);
        Button rightButton = (Button) dialog.findViewById(R.id.rightButton);
        //init content
        if (title == null || true == title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        // Unlike the two-button dialog, the content is set even when null or empty, so its
        // visibility stays as the layout defines it.
        tv_content.setText(contentHint);
        // The single action goes on rightButton.
        rightButton.setText(buttonText);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(rightListener);
        return dialog;
    }

    /**
     * H5拉起App时候的确认对话框
     */
    public static synchronized Dialog createLaunchAppDialog(Context context, String title,
                                                            String contentHint, String leftButtontext,
                                                            View.OnClickListener leftListener,
                                                            String rightButtontext,
                                                            View.OnClickListener rightListener) {

        // 初始化对话框
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Same steps as createTwoButtonDialog but with its own layout, and the content line is
        // always set, never hidden.
        dialog.setContentView(R.layout.dialog_h5_launch_app);

        //init views
        TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.dialog_content);
        Button leftButton = (Button) dialog.findViewById(R.id.leftButton);
        Button rightButton = (Button) dialog.findViewById(R.id.rightButton);
        //init content
        if (title == null || true == title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }
        tv_content.setText(contentHint);
        leftButton.setText(leftButtontext);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(leftListener);
        rightButton.setText(rightButtontext);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(rightListener);


        return dialog;
    }


    // 加载失败的对话框
    public static Dialog createLoadFailedDialog(Context context) {
        // Passing "" as the title hides the title view. The left and right buttons get
        // BackClickListener and RefreshClickListener.
        return DialogFactory.createTwoButtonDialog(context, "", "数据加载失败，请重新获取", "返回", new BackClickListener(), "刷新", new RefreshClickListener());
    }
}
