/*
 * Shows the app's toast layout with a main line, an optional second line and an optional success
 * or failure icon. Each public show method first calls initToast, which cancels the previous toast
 * and builds a new CustomToast and its views into the static fields. The caller then sets icon
 * visibility and duration before calling show. Because the views live in shared static fields,
 * only the most recent toast can be reached or cancelled.
 */
package com.zalrimex.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

public class CustomToast extends Toast {
    /**
     * Holds the latest toast built by initToast; cancelToast acts on this one only.
     */
    private static CustomToast toast;
    private static LayoutInflater inflater;
    private static View view;
    private static TextView messageView;
    private static TextView subMessageView;
    private static ImageView iconView;

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息。
     */
    public static void showResourceToast(Context context, int resId) {
        // A missing resource id, or any other error here, is passed to CB_Util.showException
        // instead of propagating.
        try {
            showToast(context, context.getString(resId));
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * 用于显示只需要一条或两条消息给用户看的轻值提示消息。
     *
     * @param messages 显示到toast上的内容
     */
    public static void showToast(Context context, CharSequence... messages) {
        // No duration is set, so the newly created toast keeps the platform Toast default.
        initToast(context, messages);
        iconView.setVisibility(View.GONE);
        toast.show();
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息，带着状态的。
     * 状态指的是操作或请求成功、失败。
     *
     * @param status  true:成功 false:失败
     */
    public static void showResourceToastWithStatus(Context context, int resId, boolean status) {
        try {
            showStatusToast(context, context.getString(resId), status);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息，带着状态的。
     * 状态指的是操作或请求成功、失败。
     *
     * @param message 显示到toast上的内容
     * @param status  true:成功 false:失败
     */
    public static void showStatusToast(Context context, CharSequence message, boolean status) {
        initToast(context, message);
        if (iconView != null) {
            if (status) {
                iconView.setBackgroundResource(R.drawable.toast_y);
            } else {
                iconView.setBackgroundResource(R.drawable.toast_n);
            }
            iconView.setVisibility(View.VISIBLE);
            // The icon turns about its vertical axis from 30 to 180 degrees and back to 0 over
            // 1000 ms, so it ends face-on.
            ObjectAnimator.ofFloat(iconView, "rotationY", 30, 180, 0).setDuration(1000).start();
        }
        toast.show();
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息，带着状态的。
     * 状态指的是操作或请求成功、失败。
     *
     * @param message 显示到toast上的主要内容
     * @param title   显示到toast上的副内容
     * @param status  true:成功 false:失败
     */
    public static void showTitledStatusToast(Context context, CharSequence message, CharSequence title,
                                             boolean status) {
        // The title becomes the second line; a null or empty title hides that line.
        initToast(context, message, title);
        if (iconView != null) {
            if (status) {
                iconView.setBackgroundResource(R.drawable.toast_y);
            } else {
                iconView.setBackgroundResource(R.drawable.toast_n);
            }
            iconView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iconView, "rotationY", 30, 180, 0).setDuration(1000).start();
        }
        toast.show();
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息。
     * 可以通过设置显示时长来控制消息显示时间。
     *
     * @param time    显示时间 1:持续时间长 0:持续时间短
     */
    public static void showResourceToastWithDuration(Context context, int resId, int time) {
        try {
            showToastWithDuration(context, context.getString(resId), time);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息。
     * 可以通过设置显示时长来控制消息显示时间。
     *
     * @param message 显示到toast上的内容
     * @param time    显示时间 1:持续时间长 0:持续时间短
     */
    public static void showToastWithDuration(Context context, CharSequence message, int time) {
        initToast(context, message);
        iconView.setVisibility(View.GONE);
        // Only 1 selects LENGTH_LONG; 0 and any other value, such as 2 or -1, give LENGTH_SHORT.
        if (time == 1) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息。
     * 可以通过设置显示时长来控制消息显示时间。
     *
     * @param message 显示到toast上的主要内容
     * @param title   显示到toast上的副内容
     * @param time    显示时间 1:持续时间长 0:持续时间短
     */
    public static void showTitledToastWithDuration(Context context, CharSequence message,
                                                   CharSequence title, int time) {
        initToast(context, message, title);
        iconView.setVisibility(View.GONE);
        if (time == 1) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息，带着状态的。
     * 状态指的是操作或请求成功、失败。
     * 可以通过设置显示时长来控制消息显示时间。
     *
     * @param time    显示时间 1:持续时间长 0:持续时间短
     * @param status  true:成功 false:失败
     */
    public static void showResourceToastWithDurationAndStatus(Context context, int resId, int time,
                                                              boolean status) {
        try {
            showToastWithDurationAndStatus(context, context.getString(resId), time, status);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息，带着状态的。
     * 状态指的是操作或请求成功、失败。
     * 可以通过设置显示时长来控制消息显示时间。
     *
     * @param message 显示到状态toast上的内容
     * @param time    显示时间 1:持续时间长 0:持续时间短
     * @param status  true:成功 false:失败
     */
    public static void showToastWithDurationAndStatus(Context context, CharSequence message,
                                                      int time, boolean status) {
        initToast(context, message);
        if (status) {
            iconView.setBackgroundResource(R.drawable.toast_y);
        } else {
            iconView.setBackgroundResource(R.drawable.toast_n);
        }
        iconView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(iconView, "rotationY", 30, 180, 0).setDuration(1000).start();
        if (time == 1) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 用于显示只需要一条消息给用户看的轻值提示消息，带着状态的。
     * 状态指的是操作或请求成功、失败。
     * 可以通过设置显示时长来控制消息显示时间。
     *
     * @param message 显示到toast上的主要内容
     * @param title   显示到toast上的副内容
     * @param time    显示时间 1:持续时间长 0:持续时间短
     * @param status  true:成功 false:失败
     */
    public static void showTitledToastWithDurationAndStatus(Context context, CharSequence message,
                                                            CharSequence title, int time, boolean status) {
        initToast(context, message, title);
        if (status) {
            iconView.setBackgroundResource(R.drawable.toast_y);
        } else {
            iconView.setBackgroundResource(R.drawable.toast_n);
        }
        iconView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(iconView, "rotationY", 30, 180, 0).setDuration(1000).start();
        if (time == 1) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // toast初始处理
    private static void initToast(Context context, CharSequence... messages) {
        try {
            // Cancelling first removes a toast still on screen, so rapid calls replace it instead
            // of waiting behind it.
            cancelToast();
            toast = new CustomToast(context);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; setView attaches it to the toast further down.
            view = inflater.inflate(R.layout.toast_layout, null);
            iconView = (ImageView) view.findViewById(R.id.toast_img);
            messageView = (TextView) view.findViewById(R.id.toast_text);
            // messages needs at least one entry; an empty array throws here and the outer catch
            // reports it.
            messageView.setText(messages[0]);
            try {
                subMessageView = (TextView) view.findViewById(R.id.toast_sub);
                // The second line shows only for a non-empty second entry: ("Saved") and ("Saved",
                // "") both hide it, while ("Saved", "2 items") shows it.
                if (messages.length < 2 || messages[1] == null || "".equals(messages[1].toString())) {
                    subMessageView.setVisibility(View.GONE);
                } else {
                    subMessageView.setText(messages[1]);
                    subMessageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A failure on the second line is reported here, so setView and setGravity below
                // still run.
                CB_Util.showException(e);
            }
            toast.setView(view);
            // Centred on screen, then shifted 70 pixels down by the y offset.
            toast.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * 隐藏轻提示消息
     */
    public static void cancelToast() {
        // Does nothing before the first toast has been built.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Exceptions from the platform cancel are reported through CB_Util.showException and not
     * rethrown; show below does the same.
     */
    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }
}
