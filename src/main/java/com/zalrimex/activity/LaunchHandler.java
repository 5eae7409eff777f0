/*
 * Handles the launch message (what == 1) for LaunchActivity. When the "edition" stored in the
 * config preferences differs from the app version, it saves the new version, opens ActivityWelcome
 * and clears the share directory. Otherwise it opens MainActivity unless WelcomeActivity.launched
 * is set, and closes the launch screen.
 */
package com.zalrimex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.welcome.WelcomeActivity;
import com.zalrimex.util.Utility;

class LaunchHandler extends Handler {
	final LaunchActivity activity;

	LaunchHandler(LaunchActivity launchActivity) {
		this.activity = launchActivity;
		// Nuwa hotfix marker
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			Intent intent = new Intent();
			this.activity.configPreferences = this.activity.getSharedPreferences("config", Context.MODE_PRIVATE);
			if (!(this.activity.configPreferences.getString("edition", "").equals(Utility.getVersion(this.activity)))) {
				SharedPreferences.Editor editor = this.activity.configPreferences.edit();
				editor.putString("edition", Utility.getVersion(this.activity));
				// commit writes synchronously, so the version is saved before the welcome screen
				// starts and this branch is not taken again for the same version.
				editor.commit();
				intent.setClass(this.activity, ActivityWelcome.class);
				this.activity.startActivity(intent);
				this.activity.finish();
				Utility.deleteFiles(AppGlobals.SHARE_DIR_PATH);
				return;
			}
			if (!WelcomeActivity.launched) {
				intent.setClass(this.activity, MainActivity.class);
				this.activity.startActivity(intent);
			}
			// The launch screen is finished whether or not MainActivity was started, with a custom
			// exit transition only on this path.
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.anim_shade, R.anim.bamboy_left_out);
		}
	}
}
