/*
 * Sends the push service's broadcasts through the application so that the manifest-declared
 * receiver handles them, then checks what the server recorded and which screens started. Arrive
 * and click events are reported with the push id and the current session id, and a bind stores and
 * reports the channel id. A coupon push's target depends on whether member 10001 is logged in. Its
 * checksum is the MD5 of the member id, formatted as 32 zero-padded hex digits.
 */
package com.zalrimex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.zalrimex.AccountTestBase;
import com.zalrimex.activity.CouponsActivity;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.SharePrefUtil;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;

/** The broadcasts the push service sends, handed to the app's receiver as declared in the manifest. */
public class PushMessageReceiverTest extends AccountTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private void deliver(String action, String customContent) {
		// Every push carries its JSON payload in the custom_content extra, along with a title.
		Intent i = new Intent(action).putExtra("custom_content", customContent).putExtra("title", "t");
		app.sendBroadcast(i);
	}

	private Intent next() throws InterruptedException {
		Intent[] n = new Intent[1];
		// The first intent found is kept; if none comes before the wait ends, null is returned.
		waitFor(() -> n[0] != null || (n[0] = shadowOf(app).getNextStartedActivity()) != null);
		return n[0];
	}

	@Test
	public void anArrivedPushIsReportedAndABindStoresAndReportsTheChannelOnce() throws Exception {
		deliver("com.baidu.android.pushservice.action.notification.ARRIVE", "{\"push_id\":9,\"redirect_type\":1}");
		assertTrue(waitFor(() -> server.shop.pushEvents.contains("arrive 9 " + AppGlobals.sessionId)));
		// The stored and in-memory channel ids are cleared so that the bind below counts as the
		// first.
		SharePrefUtil.savePushChannelId("", app);
		BindUtil.ChannelId = "";
		app.sendBroadcast(new Intent(com.baidu.android.pushservice.PushMessageReceiver.ACTION_BIND).putExtra("channel_id", "ch1"));
		assertTrue(waitFor(() -> server.shop.pushEvents.contains("bind ch1")));
		assertEquals("ch1", SharePrefUtil.getPushChannelId(app));
		// Calling the receiver directly with a second channel id leaves the first in place, so the
		// id is bound only once.
		new PushMessageReceiver().onReceive(app, new Intent("com.baidu.android.pushservice.action.BIND").putExtra("channel_id", "ch2"));
		assertEquals("ch1", BindUtil.ChannelId);
	}

	@Test
	public void aClickedProductPushOpensTheMainScreenThenTheProduct() throws Exception {
		deliver("com.baidu.android.pushservice.action.notification.CLICK",
				"{\"push_id\":7,\"redirect_type\":1,\"redirect_params\":{\"product_id\":\"101\",\"site_id\":\"1\"}}");
		Intent product = next(), main = next(); // Robolectric hands back the latest start first
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(SingleCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("101", product.getStringExtra("product_id"));
		assertTrue(waitFor(() -> server.shop.pushEvents.contains("click 7 " + AppGlobals.sessionId)));
	}

	@Test
	public void aCouponPushOpensTheLoginLoggedOutAndTheCouponsForItsMember() throws Exception {
		String push = "{\"push_id\":8,\"redirect_type\":4,\"checksum\":\"%032x\"}";
		String checksum = String.format(push, new BigInteger(1, MessageDigest.getInstance("MD5").digest("10001".getBytes("UTF-8"))));
		deliver("com.baidu.android.pushservice.action.notification.CLICK", checksum);
		assertEquals(ActivityLogin.class.getName(), next().getComponent().getClassName());
		// Cleared so that the next check cannot pick up the login screen started by the first
		// delivery.
		shadowOf(app).clearNextStartedActivities();
		loggedIn(seedMember());
		deliver("com.baidu.android.pushservice.action.notification.CLICK", checksum);
		assertEquals(CouponsActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void aCouponPushTappedLoggedOutOpensTheCouponsOnceTheLoginSucceeds() throws Exception {
		String push = "{\"push_id\":8,\"redirect_type\":4,\"checksum\":\"%032x\"}";
		deliver("com.baidu.android.pushservice.action.notification.CLICK",
				String.format(push, new BigInteger(1, MessageDigest.getInstance("MD5").digest("10001".getBytes("UTF-8")))));
		// The login screen is built from the intent the push started, as the push opened it.
		View pass = Robolectric.buildActivity(ActivityLogin.class, next()).setup().get().findViewById(R.id.fl_login_pass);
		shadowOf(app).clearNextStartedActivities();
		((TextView) pass.findViewById(R.id.et_username)).setText("13800000000");
		((TextView) pass.findViewById(R.id.et_pass)).setText("123456");
		// Logging in with the seed member's credentials must then open the coupons the push was
		// aimed at.
		pass.findViewById(R.id.btn_login).performClick();
		assertEquals(CouponsActivity.class.getName(), next().getComponent().getClassName());
	}
}
