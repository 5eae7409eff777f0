package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Payment result: success and failure texts, the rating prompt. */
public class PayResultActivityTest extends AccountTestBase {

	/**
	 * The flag is the only extra set; the screen needs no logged-in member for these checks.
	 */
	private PayResultActivity open(String flag) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("flag", flag);
		return Robolectric.buildActivity(PayResultActivity.class, i).setup().get();
	}

	@Test
	public void showsSuccessOrFailure() {
		PayResultActivity ok = open("0");
		assertEquals("您的订单已成功支付!", text(ok, R.id.tv_result));
		assertEquals("查看订单", text(ok, R.id.bt_ckdd));
		PayResultActivity failed = open("1");
		assertEquals("您的订单支付失败，请稍后再试", text(failed, R.id.tv_result));
		assertEquals("再次支付", text(failed, R.id.bt_ckdd));
	}

	@Test
	public void withAStoreAppTheRatingIsAskedOnceAndCommentOpensFeedback() throws Exception {
		// A store activity entry built by hand: only the package and class names are filled in,
		// which is enough for the shadow package manager to return it.
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.qihoo.appstore";
		store.activityInfo.name = "Details";
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalrimex.chunbomall"));
		// Registers that entry for the market details intent of this app's package, the condition
		// under which a paid result is expected to ask for a rating.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
		PayResultActivity paid = open("0");
		Dialog rating = ShadowDialog.getLatestDialog();
		assertTrue(rating instanceof ScoreDialog && rating.isShowing());
		rating.findViewById(R.id.tv_comment).performClick();
		// Tapping tv_comment both starts the feedback screen and dismisses the rating dialog.
		assertEquals(FeedbackActivity.class.getName(), nextStarted(paid).getComponent().getClassName());
		assertFalse(rating.isShowing());
		open("0");
		// The latest dialog is still the first one, so the second paid result created no rating
		// dialog of its own.
		assertSame(rating, ShadowDialog.getLatestDialog());
	}
}
