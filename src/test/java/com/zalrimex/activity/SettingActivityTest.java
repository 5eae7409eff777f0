/*
 * Tests of SettingActivity. The cache test rebuilds the image loader for the current application
 * and writes a file under ZalriMexApplication.CACHE_PATH. It then follows the size line from 1.0MB
 * to 0.0MB through the confirm dialog. The other two tests tap rows and read the next started
 * activity. Logged in, the logout row is visible and each row opens its own screen, the help
 * center with link and name extras. Logged out, logout is invisible and the account rows open
 * login instead.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrimex.AccountTestBase;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_register.ActivityLoginAndRegister;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

public class SettingActivityTest extends AccountTestBase {

	private SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/**
	 * Taps a row and returns the class name of the activity it started.
	 */
	private static String opened(SettingActivity s, int row) throws InterruptedException {
		tap(s, row);
		Intent next = nextStarted(s);
		return next.getComponent().getClassName();
	}

	@Test
	public void showsTheCacheSizeAndClearsTheCacheAfterConfirming() throws Exception {
		// ImageLoader is a static kept from an earlier test's application: set it up again for this one's cache dir
		ImageLoader.getInstance().destroy();
		// initImageLoader is private, so it is reached by reflection. It runs on this test's
		// application after destroy() dropped the configuration left behind.
		Method init = ZalriMexApplication.class.getDeclaredMethod("initImageLoader");
		init.setAccessible(true);
		init.invoke(RuntimeEnvironment.getApplication());
		File cached = new File(ZalriMexApplication.CACHE_PATH, "img.bin");
		cached.getParentFile().mkdirs();
		// Exactly 1024 × 1024 zero bytes, which the size line shows with one decimal as 1.0MB.
		Files.write(cached.toPath(), new byte[1024 * 1024]);
		SettingActivity s = settings();
		assertTrue(waitFor(() -> text(s, R.id.tv_cache_clear_size).equals("缓存大小（1.0MB）")));
		tap(s, R.id.rl_cache_clear);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要清理缓存吗？", shadowOf(confirm).getMessage().toString());
		// Only the positive button clears; after it the size reads 0.0MB and the file is gone from
		// disk.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> text(s, R.id.tv_cache_clear_size).equals("缓存大小（0.0MB）")));
		assertFalse(cached.exists());
	}

	@Test
	public void loggedInTheRowsOpenTheirScreens() throws Exception {
		loggedIn(seedMember());
		SettingActivity s = settings();
		assertEquals(View.VISIBLE, s.findViewById(R.id.rl_out_activity_setting).getVisibility());
		assertEquals(PersonInfoActivity.class.getName(), opened(s, R.id.rl_personinfo_activity_setting));
		assertEquals(AddressManagerActivity.class.getName(), opened(s, R.id.rl_add_activity_setting));
		assertEquals(FeedbackActivity.class.getName(), opened(s, R.id.rl_feedback_activity_setting));
		// The version row opens an activity from a different package than the other rows.
		assertEquals(com.zalrimex.page.VersionInfo.VersionInfoActivity.class.getName(), opened(s, R.id.rl_versioninfo_activity_setting));
		tap(s, R.id.rl_helpcenter_activity_setting);
		Intent help = nextStarted(s);
		assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
		// Both extras are joined with "|", so one assertion checks the relative help-center link
		// and the title together.
		assertEquals("/HelpCenter/index_m/|帮助中心", help.getStringExtra("link") + "|" + help.getStringExtra("name"));
	}

	@Test
	public void loggedOutTheAccountRowsAskForLoginAndLogoutIsHidden() throws Exception {
		SettingActivity s = settings();
		// Logged out, the logout row keeps its space but is hidden (INVISIBLE, not GONE).
		assertEquals(View.INVISIBLE, s.findViewById(R.id.rl_out_activity_setting).getVisibility());
		assertEquals(ActivityLoginAndRegister.class.getName(), opened(s, R.id.rl_personinfo_activity_setting));
		assertEquals(ActivityLoginAndRegister.class.getName(), opened(s, R.id.rl_add_activity_setting));
	}
}
