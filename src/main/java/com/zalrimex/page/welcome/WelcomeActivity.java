/*
 * Shows the splash image whose file under SHARE_DIRECTORY is named by the bean's md5, then starts
 * two clocks. A Timer ticks every second from now and hands each tick to the UI thread through
 * SkipCountdownTask. A handler message 0, due after skipCountdown seconds, goes to
 * WelcomeHandlerCallback. goToMain stops both clocks and finishes, opening MainActivity unless
 * EXIT is "only".
 */
package com.zalrimex.page.welcome;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.activity.MainActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash advertisement: shows the cached image with a "N 跳过" countdown, then goes to the main screen.
 */
public class WelcomeActivity extends CB_Activity {
    /**
     * Static, so it stays true for the rest of the process once any instance is created.
     */
    public static boolean launched = false;
    WelcomePostBean.WelcomeDataBean welcomeBean;
    String exitFlag;
    boolean jumped = false;
    TextView skipText;
    /**
     * Read once in onCreate for the message delay: 3 gives 3000 ms.
     */
    int skipCountdown = 3;
    private final Handler handler = new Handler(new WelcomeHandlerCallback(this));
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launched = true;
        setContentView(R.layout.activity_splash_welcome);
        welcomeBean = (WelcomePostBean.WelcomeDataBean) getIntent().getSerializableExtra("WELCOME");
        // A missing EXIT extra becomes the empty string, which goToMain treats like any value
        // other than "only".
        exitFlag = getIntent().getStringExtra("EXIT") == null ? "" : getIntent().getStringExtra("EXIT");
        ImageView image = (ImageView) findViewById(R.id.welcome_image);
        image.setImageBitmap(BitmapFactory.decodeFile(AppGlobals.SHARE_DIRECTORY + welcomeBean.getMd5()));
        image.setOnClickListener(new JumpClickListener(this));
        skipText = (TextView) findViewById(R.id.welcome_skip);
        skipText.setOnClickListener(new SkipClickListener(this));
        timer.schedule(new SkipCountdown(this), 0, 1000);
        handler.sendEmptyMessageDelayed(0, skipCountdown * 1000L);
    }

    void goToMain() {
        timer.cancel();
        handler.removeMessages(0);
        // The first call finishes the activity, so any later call returns here and MainActivity
        // starts at most once.
        if (isFinishing()) {
            return;
        }
        if (!"only".equals(exitFlag)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops both clocks on every exit path, including ones that never reach goToMain.
        timer.cancel();
        handler.removeMessages(0);
        super.onDestroy();
    }

    static class SkipCountdown extends TimerTask {
        final WelcomeActivity activity;

        SkipCountdown(WelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new SkipCountdownTask(this));
        }
    }
}
