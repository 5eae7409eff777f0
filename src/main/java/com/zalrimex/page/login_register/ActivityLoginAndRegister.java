/*
 * Hosts the login and register fragments in one container and switches between them with a fade.
 * It reports page open and close events to BigData. The "flag" extra chooses the first page.
 * initListeners either reuses the fragments restored after recreation or adds both and hides one.
 * switchToRegister and fadeToLogin swap the visible fragment at the low point of a 500 ms alpha
 * animation. onResume and onPause send "1" and "2" for currentPageId. switchPageId moves that id
 * between child pages and keeps lastPageId so the flow can return from login.
 */
package com.zalrimex.page.login_register;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zalrimex.activity.BaseActivity;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;

import java.util.List;

public class ActivityLoginAndRegister extends BaseActivity implements View.OnClickListener {
	
    private RelativeLayout rootLayout;

    //两个Fragment
    FragmentLogin loginFragment;
    FragmentRegister registerFragment;
    // 注册页要求返回后显示的页面
    static int CURRENT_SHOWING_PAGE;
    static final int LOGIN_PAGE = 1;

    //Android自带的Fragment管理器
    FragmentManager fragmentManager;
    //登录/注册的切换动画
    private ObjectAnimator toRegisterAnimator;
    private ObjectAnimator toLoginAnimator;
    //现在显示的是登录还是注册
    boolean loginShown = true;
    // 页面ID：登录 37
    private String currentPageId = "37";
    // 上次的页面 ID
	private String lastPageId = "35";

    /**
     * Not assigned anywhere in this class.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_register);
        String type=getIntent().getStringExtra("flag");
        // Type=1显示注册界面，Type ！=1 显示登录界面
        if(!CB_Util.isNull(type)&&true==type.equals("1")){
        	loginShown = false;
        	currentPageId = "35";
        }else{
        	loginShown = true;
        	currentPageId = "37";
        }

        initViews();
        initListeners();
     
    }

    @Override
    protected void onResume() {

    	// Marks currentPageId as opened ("1") each time the activity resumes. onPause sends the
    	// matching "2" for the same id.
    	BigData.getInstance().addData(currentPageId, "", "1", "");

        super.onResume();
    }

    @Override
    protected void onPause() {

    	BigData.getInstance().addData(currentPageId, "", "2", "");

        super.onPause();
    }

    @Override
    protected void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.ll_login_register);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // This runs the fragment setup, so it must come after initViews because both fragments are
        // added into the container found there.
        fragmentManager = getSupportFragmentManager();
        // 重建时沿用系统恢复的Fragment
        loginFragment = (FragmentLogin) fragmentManager.findFragmentByTag("login");
        registerFragment = (FragmentRegister) fragmentManager.findFragmentByTag("register");
        // After recreation, both tagged fragments are restored by the system, so nothing new is
        // added. If either is missing, both are created and added again.
        if (loginFragment != null && registerFragment != null) {
            return;
        }
        loginFragment = new FragmentLogin(this);
        registerFragment = new FragmentRegister(this);
        FragmentTransaction ft = fragmentManager.beginTransaction()
                .add(R.id.ll_login_register, loginFragment, "login")
                .add(R.id.ll_login_register, registerFragment, "register");

        // 隐藏当前不显示的Fragment
        ft.hide(loginShown?registerFragment:loginFragment);
        
        // commitAllowingStateLoss lets the commit proceed even if the state has already been
        // saved, at the cost of losing this change if that happens.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏登录和注册两个Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
        if (registerFragment != null) {
        	transaction.hide(registerFragment);
        }
    }

    //重写Button的OnClick方法

    @Override
    public void onClick(View view) {
    }

    public void switchToRegister() {
        loginShown = false;
        if (toRegisterAnimator == null) {
            // Alpha goes 1 → 0 → 1 over 500 ms, so the fragment swap done in the listener happens
            // while the screen is nearly transparent. The animator and its listener are built once
            // and reused on later calls.
            toRegisterAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha",
                    new float[]{1f, .0f, 1f}).setDuration(500);

            // 动画过程中的监听
            toRegisterAnimator
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            Float value = (Float) valueAnimator.getAnimatedValue();
                            // Runs on every animation frame whose alpha is under 0.2, near the 250
                            // ms midpoint. onSwitchedIn can therefore be called on several frames
                            // in one switch.
                            if (value < 0.2f) {
                                hideFragments(ActivityLoginAndRegister.this.fragmentManager.beginTransaction());
                                registerFragment.onSwitchedIn();
                            }
                        }
                    });
        }
        toRegisterAnimator.start();
    }

    public void switchToLogin() {
        loginShown = true;
        fadeToLogin(null);
    }

    public void fadeToLogin(final String username) {
        loginShown = true;

        // Created once. The listener keeps the username from the first call that built it, and
        // later calls only restart the same animator.
        if (toLoginAnimator == null) {
            toLoginAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha",
                    new float[]{1f, 0f, 1f}).setDuration(500);

            toLoginAnimator
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(
                                ValueAnimator valueAnimator) {
                            Float value = (Float) valueAnimator.getAnimatedValue();
                            // On each frame below 0.2 alpha, both fragments are hidden and login
                            // is shown in one committed transaction. The pending login then runs
                            // in that same frame when a username was captured.
                            if (value < 0.2f) {
                                FragmentTransaction transaction = ActivityLoginAndRegister.this.fragmentManager.beginTransaction();
                                hideFragments(transaction);
                                transaction.show(loginFragment).commitAllowingStateLoss();
                            }
                            if(value < 0.2f && username != null){
                                loginFragment.executePandingLogin( username);
                            }
                        }
                    });
        }
        if (toLoginAnimator != null) {
            toLoginAnimator.start();
        }
    }

    @Override
    public void finish() {
    	// Finishes through the base class without its own transition, then applies a slide-down
    	// exit animation.
    	super.finishWithTransition(false);
        overridePendingTransition(
                R.anim.anim_not,
                R.anim.bamboy_down_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the login fragment's panel when one is open, and is consumed there.
        // Otherwise the default handling runs and the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && loginFragment != null && loginFragment.hideLoginPanelIfVisible()){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void switchPageId(String childPageId) {
    	// A null, empty or repeated id changes nothing, so no duplicate close/open pair is sent.
    	if ( true == CB_Util.isNull(childPageId)||
    			childPageId.equals(currentPageId) == true ){
    		return;
    	}

    	// 关闭上一个页面
    	BigData.getInstance().addData( currentPageId, "", "2", "");

    	// 当前是登录页时切回上次页面，否则把非登录页记为上次页面
    	if ( "37".equals(currentPageId) ){
    		childPageId = lastPageId;
    	}else if ( !"37".equals(childPageId) ){
    		lastPageId = childPageId;
    	}

		// 开启当前页面
    	currentPageId = childPageId;
    	BigData.getInstance().addData( currentPageId, "", "1", "");

    }
}
