/*
 * Base for the app's fragments: subclasses provide initView, initData and initListener, which
 * their own onCreateView calls in an order each chooses; activity launches go through the host so
 * a slide animation applies, and create, start and pause are reported to the NBS agent.
 */
package com.zalrimex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public abstract class BaseFragment extends Fragment {

	public BaseFragment() {
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}

	protected abstract void initView();
	protected abstract void initData();
	protected abstract void initListener();

	@Override
	public void startActivity(Intent intent) {
		// When detached, getActivity() is null and the intent is dropped without error.
		if(getActivity() != null) {
			getActivity().startActivity(intent);
			// Custom animation
			getActivity().overridePendingTransition(
					R.anim.bamboy_right_in, R.anim.bamboy_n_left_out);
		}
	}

	/**
	 * Null whenever the fragment is not attached.
	 */
	public Activity getHostActivity() {
		return getActivity();
	}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    public void onPause() {
        // isVisible() tells the agent whether the fragment was on screen when its session ended.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }
}
