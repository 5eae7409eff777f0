/*
 * Base activity for the app's screens. onCreate registers the activity with the application's
 * list, initializes Fresco and builds a gesture detector that dispatchTouchEvent feeds every
 * touch; onDestroy unregisters it. onResume and onPause report to MobclickAgent and record page
 * enter (type "1") and leave (type "2") rows in BigData under pageName, while the tracking helpers
 * record type "0" rows. finish and startActivity add slide transitions, and finish also refreshes
 * the home page cart icon. The static flags resumed and finishing are shared by every instance.
 */
package com.zalrimex.ui;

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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class CB_Activity extends Activity {

    /**
     * Static, so shared by all instances; this class only ever sets it to true, in onResume.
     */
    public static boolean resumed = true;
    /**
     * Static and shared; this class only resets it to false, in onCreate.
     */
    public static boolean finishing = false;
    public static View.OnTouchListener touchListener = new TouchScrollListener();
    private GestureDetector gestureDetector;
    public Gson gson;
    /**
     * Stays null until setPageName or one of its aliases is called, so rows recorded before that
     * carry a null page name.
     */
    private String pageName = null;
    /**
     * Starts true; tryFinish clears it just before finishing.
     */
    protected boolean canFinish = true;
    /**
     * When false, tryFinish does nothing.
     */
    protected boolean finishEnabled = true;
    protected boolean touchEnabled = true;
    int swipeThreshold = 100;

    boolean keyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 登记到Application维护的activity列表
        ((ZalriMexApplication) getApplication()).addActivity(this);

        //初始化Fresco
        Fresco.initialize(getApplicationContext());

        finishing = false;

        // The listener receives this activity. The detector must exist before the first touch
        // because dispatchTouchEvent uses it unconditionally.
        gestureDetector = new GestureDetector(this,
                new ActivityGestureListener(this));
    }

    protected void tryFinish() {
        if (finishEnabled) {
            canFinish = false;
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the view hierarchy; its return value is ignored, so
        // normal dispatch always continues.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The exit slide is set right after super.finish so it replaces the default close
        // animation.
        super.finish();
        overridePendingTransition(R.anim.bamboy_left_in,
                R.anim.bamboy_right_out);
        // 更新首页购物车图标
        ShoppingIconUtil.update_ShouYe_ShoppingIcon();
    }

    /**
     * resumed is set before super.onResume. The enter row uses pageName as it is at this moment,
     * so the page name must be set earlier, for example in a subclass's onCreate, for the row to
     * carry it.
     */
    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();

        //页面统计
        MobclickAgent.onResume(this);

        //记录进入页面
        BigData.getInstance().addData(pageName, "", "1","");

    }

    /**
     * Records the leave row under the same pageName as the matching enter row, unless the name was
     * changed in between.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //页面统计
        MobclickAgent.onPause(this);
        //记录离开页面
        BigData.getInstance().addData(pageName, "", "2","");
    }

    /**
     * Unlike finish, this skips the cart icon refresh and plays the slide only when bk is true.
     */
    public void finishWithTransition(boolean bk) {
        super.finish();
        if (bk) {
            overridePendingTransition(R.anim.bamboy_left_in,
                    R.anim.bamboy_right_out);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.bamboy_right_in,
                R.anim.bamboy_n_left_out);
    }

    /**
     * Same as startActivity, except that the slide is played only when bk is true.
     */
    public void startActivityWithAnimation(Intent intent, boolean bk) {
        super.startActivity(intent);
        if (bk) {
            overridePendingTransition(R.anim.bamboy_right_in,
                    R.anim.bamboy_n_left_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ZalriMexApplication) getApplication()).removeActivity(this);
    }

    /**
     * 获取当前页面名称
     * 供统计使用
     *
     * @return 当前页面
     */
    public String getPageName(){
        return pageName;
    }

    /**
     * 设置当前页面名称
     * 供统计使用
     * @param pageName 当前页面
     */
    public void setPageName(String pageName){
        this.pageName = pageName;
    }

    /**
     * 记录点击事件
     * @param label 事件标签
     */
    public void trackEvent(String label){
        BigData.getInstance().addData(pageName, label,"0","");
    }

    public void trackEvent(String label, String param){
        BigData.getInstance().addData(pageName, label,"0",param);
    }

    /**
     * setPageCode, setPageId and the click and record aliases below only forward to setPageName,
     * trackEvent or trackIndex; each records with the same pageName and type "0".
     */
    public void setPageCode(String pageName){ setPageName(pageName); }

    public void setPageId(String pageName){ setPageName(pageName); }

    public void trackClick(String label){ trackEvent(label); }

    public void recordClick(String label){ trackEvent(label); }

    public void recordEvent(String label){ trackEvent(label); }

    public void addBigData(String label){ trackEvent(label); }

    public void recordClick(int index){ trackIndex(index); }

    /**
     * The index becomes the label as a decimal string, e.g. 3 is recorded as "3".
     */
    public void trackIndex(int index){
        BigData.getInstance().addData(pageName, ""+index,"0","");
    }

    /**
     * The type is passed through unchanged, so callers can write rows with any type code,
     * including the "1" and "2" used for enter and leave.
     */
    public void trackEvent(String key, String type, String param){
        BigData.getInstance().addData(pageName, key,type,param);
    }
}
