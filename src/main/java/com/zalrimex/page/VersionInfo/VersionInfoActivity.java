/*
 * Extends the base version page with an update check and a hidden list of network environments. On
 * creation it posts the installed version to the update endpoint with a callback given this
 * activity, and it puts a touch listener given this activity on the root content view. The fields
 * are package-private, so those helpers can reach them. Tapping the update text opens the download
 * URL through a view intent once versionBean holds one, and onGestureCompleted fills a layout with
 * one button per environment.
 */
package com.zalrimex.page.VersionInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CBUtilNetwork;
import com.zalrimex.util.Utility;

/**
 * Version screen: the plain version page plus the update check and the hidden environment switch.
 */
public class VersionInfoActivity extends com.zalrimex.activity.VersionInfoActivity {
	/**
	 * Null until something sets it; onClick ignores update taps while it is null or
	 * Utility.stringIsNull flags its download URL.
	 */
	VersionInfoBean versionBean;
	TextView statusText, updateText;
	float downX, downY;
	int gestureStep;
	private LinearLayout networkLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusText = (TextView) findViewById(R.id.tv_toast);
		updateText = (TextView) findViewById(R.id.tv_update);
		networkLayout = (LinearLayout) findViewById(R.id.ll_network);
		updateText.setOnClickListener(this);
		// Listening on the whole content view lets the gesture start anywhere on the screen.
		findViewById(android.R.id.content).setOnTouchListener(new VersionInfoTouchListener(this));
		RequestParams params = new RequestParams();
		params.put("version", Utility.getVersion(this));
		// Runs once per creation, so recreating the activity, for example on rotation, sends the
		// check again.
		HttpManager.getInstance().post(ApiUrls.APP_UPDATE_URL, params, new VersionCheckCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Only the update text is handled here; every other id goes to the parent's handler.
		if (v.getId() != R.id.tv_update) {
			super.onClick(v);
		} else if (versionBean != null && !Utility.stringIsNull(versionBean.getDownUrl())) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getDownUrl())));
		}
	}

	// Shows one button per environment; each button's tag is the environment's name.
	void onGestureCompleted() {
		// Clearing first keeps repeated gestures from stacking duplicate buttons.
		networkLayout.removeAllViews();
		for (String name : CBUtilNetwork.netWorkMap.keySet()) {
			Button button = new Button(this);
			// The tag holds the map key, so a click listener can read which entry the button
			// stands for.
			button.setTag(name);
			button.setText(name + " " + CBUtilNetwork.netWorkMap.get(name));
			button.setOnClickListener(new NetworkSwitchClickListener(this));
			networkLayout.addView(button);
		}
		networkLayout.setVisibility(View.VISIBLE);
	}
}
