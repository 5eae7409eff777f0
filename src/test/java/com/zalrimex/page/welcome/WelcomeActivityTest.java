/*
 * Sets up a launch that is not the first for this version, with a splash image cached under its
 * MD5 and a matching splash answer both cached and served. It then follows the app from
 * LaunchActivity into WelcomeActivity, and a tap on the ad into the product screen. The static
 * launched flag is cleared after each test.
 */
package com.zalrimex.page.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.LaunchActivity;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.Utility;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WelcomeActivityTest extends ShopTestBase {

	@After
	public void notLaunched() {
		WelcomeActivity.launched = false;
	}

	@Test
	public void aLaterLaunchShowsTheCachedSplashAndItsTapOpensTheProductOverTheMainScreen() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Storing the app's current version as the edition marks this launch as a later one.
		app.getSharedPreferences("config", 0).edit().putString("edition", Utility.getVersion(app)).commit();
		File image = new File(AppGlobals.SHARE_DIRECTORY, "splash");
		image.getParentFile().mkdirs();
		Files.write(image.toPath(), "splash image".getBytes(StandardCharsets.UTF_8));
		// The cached file is named by its own MD5, the same value that the served and stored
		// splash answers carry.
		String md5 = MD5Util.getFileMD5String(image.getPath());
		assertTrue(image.renameTo(new File(AppGlobals.SHARE_DIRECTORY, md5)));
		JsonObject splash = server.shop.site("1").getAsJsonObject("splash");
		splash.addProperty("is_show", "1");
		splash.addProperty("md5", md5);
		app.getSharedPreferences("welcome", 0).edit()
				.putString("json1", "{\"code\":\"10000\",\"data\":{\"id\":\"1\",\"is_show\":\"1\",\"md5\":\"" + md5 + "\"}}").commit();

		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// The answer may come after the splash delay has opened the main screen: the ad then opens over it.
		Intent[] next = new Intent[1];
		assertTrue(waitFor(() -> {
			// Looks for starts on both the launch activity and the application, keeping one that
			// names WelcomeActivity and ignoring the rest.
			for (Intent i : new Intent[] {shadowOf(launch).getNextStartedActivity(), shadowOf(app).getNextStartedActivity()}) {
				next[0] = i != null && i.getComponent().getClassName().equals(WelcomeActivity.class.getName()) ? i : next[0];
			}
			return next[0] != null;
		}));

		// Robolectric does not launch started intents, so the welcome screen is built from the
		// captured one.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
		waitFor(() -> ((TextView) welcome.findViewById(R.id.welcome_skip)).getText().length() > 0);
		// The skip button's countdown starts at 3.
		assertEquals("3 跳过", ((TextView) welcome.findViewById(R.id.welcome_skip)).getText().toString());
		welcome.findViewById(R.id.welcome_image).performClick();
		// The later start is handed back first: the product opens last, above the main screen
		// started before it.
		Intent product = shadowOf(welcome).getNextStartedActivity();
		assertEquals(SingleCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("101", product.getStringExtra("product_id"));
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
