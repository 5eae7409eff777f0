/*
 * Drives the patch check against the app seed on the test server, which before each test gets a
 * priority 1 restart patch named fix-2.jar. The singleton is cleared by reflection and the cached
 * jar deleted, so each test starts with no patch on disk. Whether the jar is already in the cache
 * directory picks the path: if it is absent, it is downloaded and a restart is requested; if it is
 * present, it is used with no download and no restart.
 */
package com.zalrimex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.LaunchActivity;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.chunbomall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;

public class PatchUtilTest extends ShopTestBase {
	/**
	 * Same name as the last segment of the patch URL, which is how an existing download is
	 * recognised.
	 */
	private final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fix-2.jar");

	@Before
	public void freshPatchUtilAndARestartPatch() throws Exception {
		Field instance = PatchUtil.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		file.delete();
		JsonObject patch = new JsonObject();
		patch.addProperty("url", "http://patch.example/AppAnPatch/file/name/fix-2.jar");
		patch.addProperty("priority", 1);
		server.shop.seed.getAsJsonObject("app").add("patch", patch);
	}

	@Test
	public void aNewRestartPatchIsDownloadedAndAsksForARestart() throws Exception {
		PatchUtil.getInstance().getPatch();
		assertTrue(waitFor(() -> PatchUtil.getInstance().getIsRestart()));
		// A non-empty file proves a download, since the empty file in the next test stays at
		// length 0 when none happens.
		assertTrue(file.length() > 0);
		assertEquals("数据已更新,需要重新启动", PatchUtil.getInstance().getRestartPrompt());
	}

	@Test
	public void aPatchAlreadyHereIsLoadedWithoutDownloadOrRestart() throws Exception {
		assertTrue(file.createNewFile());
		PatchUtil patches = PatchUtil.getInstance();
		patches.getPatch();
		assertTrue(waitFor(() -> patches.mPatchPriority == 1));
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		assertFalse(patches.getIsRestart());
		assertEquals(0, file.length());
	}

	@Test
	public void theRestartPromptShowsOnTheMainScreenAndItsButtonRestartsTheApp() throws Exception {
		PatchUtil.getInstance().getPatch();
		assertTrue(waitFor(() -> PatchUtil.getInstance().getIsRestart()));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_content) != null
				&& "数据已更新,需要重新启动".equals(((TextView) d.findViewById(R.id.dialog_content)).getText().toString())).findFirst().get();
		prompt.findViewById(R.id.rightButton).performClick();
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// The restart button schedules an alarm whose pending intent opens LaunchActivity, then
		// kills the process.
		assertEquals(LaunchActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
