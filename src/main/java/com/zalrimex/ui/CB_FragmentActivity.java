/*
 * The back key closes the activity through tryFinish only when the fragment back stack is empty;
 * otherwise it goes to the default key handling. dispatchTouchEvent feeds every touch to a gesture
 * detector before normal dispatch. Click tracking writes BigData rows of type "0" under the page
 * code set with setPageCode.
 */
package com.zalrimex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.BigData;

/**
 * FragmentActivity counterpart of CB_Activity without page enter/leave statistics or Fresco. It registers with
 * the application's activity list and plays slide transitions.
 */
public class CB_FragmentActivity extends FragmentActivity {

    /**
     * Static and shared by all instances; this class sets it to true only, in onResume.
     */
    public static boolean resumed = false;
    /**
     * Static; this class only resets it to false on each onCreate.
     */
    public static boolean created = false;
    public static boolean isShoppingcartShowing = false;

    private GestureDetector gestureDetector;

    protected boolean finishEnabled = true;

    /**
     * While true, tryFinish does nothing; finishEnabled must also be true.
     */
    protected boolean finishing = false;

    int swipeThreshold = 100;

    boolean flag = false;

    /**
     * Null until setPageCode is called, so clicks tracked before that carry a null page name.
     */
    private String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ZalriMexApplication) getApplication()).addActivity(this);

        created = false;

        gestureDetector = new GestureDetector(this, new FragmentGestureListener(
                this));
    }

    protected void tryFinish() {
        if (!finishing && finishEnabled) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fragments on the back stack, the event falls through to the superclass so the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // The key is consumed even when tryFinish declines to finish, so with finishEnabled
            // false, back does nothing while the stack is empty.
            tryFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bamboy_left_in,
                R.anim.bamboy_right_out);
    }

    /**
     * Finishes without the slide when bk is false.
     */
    public void finishWithTransition(boolean bk) {
        super.finish();
        if (bk) {
            overridePendingTransition(R.anim.bamboy_left_in,
                    R.anim.bamboy_right_out);
        }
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

    public void startActivityWithAnimation(Intent intent, boolean bk) {
        super.startActivity(intent);
        if (bk) {
            overridePendingTransition(R.anim.bamboy_right_in,
                    R.anim.bamboy_n_left_out);
        }
    }

    public void setPageCode(String pageName){ this.pageName = pageName; }

    /**
     * Records the click with an empty parameter.
     */
    public void trackClick(String label){ trackEvent(label, ""); }

    public void trackEvent(String label, String param){ BigData.getInstance().addData(pageName, label, "0", param); }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ZalriMexApplication) getApplication()).removeActivity(this);
    }
}
