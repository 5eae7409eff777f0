/*
 * Base Activity that gives every subclass shared lifecycle work. Each instance adds itself to the
 * ZalriMexApplication list in onCreate and removes itself in onDestroy. It routes every touch
 * through a GestureDetector driven by CBSwipeListener, and slides pages in and out through its
 * overridden startActivity and finish. onResume and onPause report the page to MobclickAgent and
 * log enter ("1") and leave ("2") events to BigData under pageName. The static flags resumed and
 * clickEnabled are shared by all subclass instances.
 */
package com.zalrimex.my_view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ShoppingIconUtil;

public class CB_Activity extends Activity {
    /**
     * Static, so it reflects whichever subclass instance resumed last; nothing in this class sets
     * it back to false.
     */
    public static boolean resumed = true;

    protected com.google.gson.Gson gson;

    /**
     * Reset to false whenever any subclass instance is created.
     */
    public static boolean clickEnabled = false;

    private String pageName = null;

    protected boolean active = true;
    protected boolean finishable = true;
    protected boolean swipeEnabled = true;

    int swipeThreshold = 100;
    boolean swipeHandled = false;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZalriMexApplication mZalriMexApplication = (ZalriMexApplication) getApplication();
        mZalriMexApplication.addActivity(this);
        clickEnabled = false;
        gestureDetector = new GestureDetector(this, new CBSwipeListener(this));
    }

    public static View.OnTouchListener touchListener = new TouchBlocker();

    /**
     * Does nothing when finishable is false. Otherwise it clears active and then finishes through
     * finish(), with its slide animation and icon refresh.
     */
    protected void onBackPressedFinish() {
        if (!finishable)
            return;
        active = false;
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first and its result is ignored, so child views still
        // receive every touch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the page here, and the key is then still passed to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-back animation is set right after super.finish() so that it replaces the
        // default transition.
        overridePendingTransition(R.anim.bamboy_left_in,
                R.anim.bamboy_right_out);
        // 整个Application的Icon更新
        ShoppingIconUtil.update_ShouYe_ShoppingIcon();
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // pageName is null until setPageName is called, and in that case a null page is passed to
        // the log.
        BigData.getInstance().addData(pageName, "", "1", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        BigData.getInstance().addData(pageName, "", "2", "");
    }

    /**
     * Calls the superclass finish directly, so unlike finish() the shopping icon is not refreshed,
     * and the slide animation is applied only when hasAnimation is true.
     */
    public void finishWithAnimation(boolean hasAnimation) {
        super.finish();
        if (hasAnimation)
            overridePendingTransition(R.anim.bamboy_left_in,
                    R.anim.bamboy_right_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.bamboy_right_in,
                R.anim.bamboy_n_left_out);
    }

    /**
     * Bypasses the overridden startActivity, so the slide-in animation is optional.
     */
    public void startActivityWithAnimation(Intent intent, boolean hasAnimation) {
        super.startActivity(intent);
        if (hasAnimation)
            overridePendingTransition(R.anim.bamboy_right_in,
                    R.anim.bamboy_n_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZalriMexApplication mZalriMexApplication = (ZalriMexApplication) getApplication();
        mZalriMexApplication.removeActivity(this);
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String page) {
        pageName = page;
    }

    public void trackAction(String action) {
        BigData.getInstance().addData(pageName, action, "0", "");
    }

    /**
     * Sends the number as text under pageName, so 5 becomes "5", with "0" as the third argument.
     */
    public void trackValue(int val) {
        BigData.getInstance().addData(pageName, val + "", "0", "");
    }

    public void trackEvent(String param1, String param2, String param3) {
        BigData.getInstance().addData(pageName, param1,param2,param3);
    }
}
