/*
 * Drives the cookbook filter screen, whose web page hands the chosen filter to the app through a
 * script bridge named CBNativeAPI. Each test opens the screen, calls the bridge's send with a JSON
 * message as the page would, and follows the started intent back to MainActivity. The chosen
 * filter is checked in HomeCookBookFragment.screeningParams, a static that one test also carries
 * into the discover list. A load error fed to the web view client is checked through its toast,
 * the back key and the close button.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.HomeCookBookFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class ActivityCookBookSearchTest extends AccountTestBase {

	/**
	 * The static filter outlives each activity, so it is cleared first; the later checks for null
	 * and for an empty map depend on that.
	 */
	private ActivityCookBookSearch open() {
		HomeCookBookFragment.screeningParams = null;
		return Robolectric.buildActivity(ActivityCookBookSearch.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityCookBookSearch.class)).setup().get();
	}

	/** What the filter page's script calls: CBNativeAPI.send(json). */
	private static void send(ActivityCookBookSearch a, String json) {
		((ActivityCookBookSearch.NativeApiBridge) shadowOf(a.webView).getJavascriptInterface("CBNativeAPI")).send(json);
	}

	@Test
	public void theChosenFilterIsKeptAndTheAppGoesBackToTheMainScreen() throws Exception {
		ActivityCookBookSearch a = open();
		assertEquals("http://www.freshmall.example/cookbook/cookbookFilter", shadowOf(a.webView).getLastLoadedUrl());
		// The params value is itself a JSON string holding an array of one-key objects, which end
		// up merged into one map: level=1 and chef_name here.
		send(a, "{\"method\":\"appScreeningClick\",\"params\":\"[{\\\"level\\\":\\\"1\\\"},{\\\"chef_name\\\":\\\"王师傅\\\"}]\"}");
		Intent next = nextStarted(a);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals(Map.of("level", "1", "chef_name", "王师傅"), HomeCookBookFragment.screeningParams);

		// Built without open, so screeningParams still holds the first map; an empty params string
		// must replace it with an empty map.
		ActivityCookBookSearch b = Robolectric.buildActivity(ActivityCookBookSearch.class).setup().get();
		send(b, "{\"method\":\"appScreeningClick\",\"params\":\"\"}");
		assertEquals(MainActivity.class.getName(), nextStarted(b).getComponent().getClassName());
		assertTrue(HomeCookBookFragment.screeningParams.isEmpty());
	}

	@Test
	public void theChosenFilterNarrowsTheDiscoverList() throws Exception {
		ActivityCookBookSearch a = open();
		send(a, "{\"method\":\"appScreeningClick\",\"params\":\"[{\\\"class_id\\\":\\\"41\\\"}]\"}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(a)).setup().get();
		main.findViewById(R.id.home_main_find).performClick();
		ListView[] list = new ListView[1];
		// The list view exists only once the discover tab is shown and gets its adapter once the
		// answer is in, so both are waited for; the lambda keeps the view for the loop below.
		assertTrue(waitFor(() -> (list[0] = main.findViewById(R.id.lv_cookbook)) != null && list[0].getAdapter() != null));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
			names.append(((TextView) list[0].getAdapter().getView(i, null, list[0]).findViewById(R.id.tv_display)).getText()).append('|');
		}
		assertEquals("番茄炒蛋|鸡蛋饼|奇异果酸奶杯|车厘子燕麦粥|", names.toString());
	}

	@Test
	public void aFailedLoadSaysSoBackReturnsToTheMainScreenAndCloseCloses() throws Exception {
		ActivityCookBookSearch a = open();
		WebView web = a.webView;
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, a failed lookup of the filter page's host.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED",
				"http://www.freshmall.example/cookbook/cookbookFilter");
		assertTrue(toastSays("加载失败，请稍后重试"));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertEquals(null, HomeCookBookFragment.screeningParams);
		a.findViewById(R.id.view_close).performClick();
		assertTrue(a.isFinishing());
	}
}
