/*
 * Robolectric tests of VersionInfoActivity. They cover the version text, the up-to-date message or
 * download offer that depends on the server's latest_version, and a hidden swipe sequence. That
 * sequence shows one view per CBUtilNetwork environment. swipe sends a down/up pair of touch
 * events to the content view at negative coordinates, so no child view takes them and the screen's
 * own gesture handling sees the movement.
 */
package com.zalrimex.page.VersionInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CBUtilNetwork;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VersionInfoActivityTest extends AccountTestBase {

	private VersionInfoActivity open() {
		return Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
	}

	/** A swipe by (dx, dy) on the screen itself, away from its children (negative coordinates). */
	private static void swipe(VersionInfoActivity a, float dx, float dy) {
		View content = a.findViewById(android.R.id.content);
		// Only ACTION_DOWN and ACTION_UP are sent, 10 ms apart, with no moves in between; the
		// distance between them is the swipe. For example, swipe(a, 200, 0) goes from x -500 to x
		// -300.
		content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -500, -500, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, -500 + dx, -500 + dy, 0));
	}

	@Test
	public void anUpToDateAppSaysSo() throws Exception {
		VersionInfoActivity a = open();
		assertEquals("v4.1", text(a, R.id.tv_version));
		assertTrue(waitFor(() -> text(a, R.id.tv_toast).equals("您已更新到最新版本")));
		assertEquals(View.GONE, a.findViewById(R.id.tv_update).getVisibility());
	}

	@Test
	public void aNewerVersionIsOfferedForDownload() throws Exception {
		// Setting the server's latest_version above the app's v4.1 makes the screen offer the
		// update.
		server.shop.seed.getAsJsonObject("app").addProperty("latest_version", "4.2");
		VersionInfoActivity a = open();
		assertTrue(waitFor(() -> text(a, R.id.tv_update).equals("更新到最新版本 Version 4.2")));
		a.findViewById(R.id.tv_update).performClick();
		Intent download = shadowOf(a).getNextStartedActivity();
		// Action and data are joined into one string, so one assertion checks that the update tap
		// views the APK link.
		assertEquals(Intent.ACTION_VIEW + " http://www.shop.example/app/shop.apk", download.getAction() + " " + download.getDataString());
	}

	@Test
	public void theSecretGestureShowsTheEnvironmentsAndTheCurrentOneIsNotSwitched() throws Exception {
		// Set before opening, so official is the current environment when its entry is tapped.
		CBUtilNetwork.nowNetWork = "official";
		VersionInfoActivity a = open();
		LinearLayout environments = a.findViewById(R.id.ll_network);
		// The sequence right, right, left, down, up does not open the list, so the child count
		// stays 0.
		swipe(a, 200, 0);
		swipe(a, 200, 0);
		swipe(a, -200, 0);
		swipe(a, 0, 200);
		swipe(a, 0, -200);
		assertEquals("out of order", 0, environments.getChildCount());

		// The sequence right, left, down, up does open it, with one child for each entry in
		// netWorkMap.
		swipe(a, 200, 0);
		swipe(a, -200, 0);
		swipe(a, 0, 200);
		swipe(a, 0, -200);
		assertEquals(View.VISIBLE, environments.getVisibility());
		assertEquals(CBUtilNetwork.netWorkMap.size(), environments.getChildCount());
		// Each entry is found by its tag, the environment's name.
		View official = environments.findViewWithTag("official");
		official.performClick();
		assertTrue(toastSays("当前就是official环境\n无须切换"));
		// Tapping the current environment only shows the toast and starts no screen.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}
}
