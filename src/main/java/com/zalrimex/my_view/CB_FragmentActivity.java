/*
 * Base FragmentActivity that gives fragment-hosting pages the same lifecycle work as the plain
 * base activity, without the analytics calls. Each instance registers with ZalriMexApplication in
 * onCreate and unregisters in onDestroy. It feeds every touch to a GestureDetector driven by
 * FragmentSwipeListener and applies slide animations in its overridden startActivity and finish.
 * The static flags resumed and finishFlag are shared by all subclasses, and finishFlag is reset on
 * every create.
 */
package com.zalrimex.my_view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;

public class CB_FragmentActivity extends FragmentActivity {
    /**
     * Starts false and is set true by the onResume of any subclass; nothing here resets it.
     */
    public static boolean resumed = false;
    public static boolean finishFlag = false;
    protected boolean swipeEnabled = true;

    int swipeThreshold = 100;
    boolean swipeHandled = false;
    private GestureDetector gestureDetector;
    /**
     * While true, onBackPressedFinish does nothing, just as when swipeEnabled is false.
     */
    protected boolean busy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZalriMexApplication mZalriMexApplication = (ZalriMexApplication) getApplication();
        mZalriMexApplication.addActivity(this);
        finishFlag = false;
        gestureDetector = new GestureDetector(this, new FragmentSwipeListener(
                this));

    }

    protected void onBackPressedFinish() {
        if (busy || !swipeEnabled)
            return;
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector result is ignored, so normal dispatch always runs.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the page and the key still reaches the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bamboy_left_in,
                R.anim.bamboy_right_out);
    }

    /**
     * Goes straight to the superclass finish, which makes the slide-back animation optional.
     */
    public void finishWithAnimation(boolean hasAnimation) {
        super.finish();
        if (hasAnimation)
            overridePendingTransition(R.anim.bamboy_left_in,
                    R.anim.bamboy_right_out);
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.bamboy_right_in,
                R.anim.bamboy_n_left_out);
    }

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
}
