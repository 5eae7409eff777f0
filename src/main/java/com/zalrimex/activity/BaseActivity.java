/*
 * Gives fragment-based screens a shared base on CB_FragmentActivity. onCreate hides the title bar,
 * and the protected helpers wrap toasts, logging, starting activities by class or by intent
 * action, and building AlertDialogs and a ProgressDialog. Each helper uses this activity as its
 * Context and keeps no state. Every subclass must implement the three abstract init hooks, but
 * nothing in this class calls them, so the subclass decides when and in what order they run.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.zalrimex.ui.CB_FragmentActivity;
import com.zalrimex.ui.CustomToast;

public abstract class BaseActivity extends CB_FragmentActivity {
    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is added, so a subclass has to call
        // setContentView only after super.onCreate returns; a later request makes Android throw
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题栏
    }

    // 显示Toast
    protected void showToast(int stringId) {
        // CustomToast.showToast takes an array of CharSequence, so the resolved string is wrapped
        // in a one-element array.
        CustomToast.showToast(this, new CharSequence[]{getString(stringId)});
    }

    protected void showToast(String text) {
        CustomToast.showToast(this, new CharSequence[]{text});
    }

    protected void showLongToast(int stringId) {
        CustomToast.showToastWithDuration(this, getString(stringId),
                Toast.LENGTH_LONG);
    }

    protected void showLongToast(String text) {
        CustomToast.showToastWithDuration(this, text, Toast.LENGTH_LONG);
    }

    protected void logDebug(String tag, String info) {
        Log.d(tag, info);
    }

    protected void logError(String tag, String info) {
        Log.e(tag, info);
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // Null extras are allowed and skipped, which is how the one-argument overload works.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void openAction(String action) {
        openAction(action, (Bundle) null);
    }

    protected void openAction(String action, Bundle extras) {
        Intent intent = new Intent();
        // Only an action is set, so Android picks the target; startActivity throws
        // ActivityNotFoundException when nothing handles it, and this helper does not catch it.
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected AlertDialog showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // show() both creates and displays the dialog; the returned instance lets the caller
        // dismiss it later.
        return builder.setTitle(title).setMessage(message).show();
    }

    protected AlertDialog showConfirmDialog(String title, String message,
                                            String positiveText,
                                            DialogInterface.OnClickListener positiveClick,
                                            String negativeText,
                                            DialogInterface.OnClickListener negativeClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        return builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveClick)
                .setNegativeButton(negativeText, negativeClick).show();
    }

    protected AlertDialog showIconConfirmDialog(String title, String message,
                                                int iconId, String positiveText,
                                                DialogInterface.OnClickListener positiveClick,
                                                String negativeText,
                                                DialogInterface.OnClickListener negativeClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        return builder.setTitle(title).setMessage(message).setIcon(iconId)
                .setPositiveButton(positiveText, positiveClick)
                .setNegativeButton(negativeText, negativeClick).show();
    }

    /**
     * The dialog is not shown here.
     */
    protected ProgressDialog createProgressDialog(String title, String message,
                                                  boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // One flag drives both cancel paths: with cancelable false, neither the back key nor a
        // touch outside closes the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
