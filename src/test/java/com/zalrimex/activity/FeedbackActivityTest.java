/*
 * Drives the feedback form: picking a picture for one of three slots, its upload to the shop,
 * deleting a slot, and sending the text. The addresses of the uploaded pictures go out joined in
 * the link field. pick walks through the whole album-then-crop sequence for one slot. uploaded
 * waits for the shop to hold a picture not yet returned and records it in seen. settle idles the
 * main looper for half a second when nothing visible changes.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Shop;

public class FeedbackActivityTest extends AccountTestBase {

	@Test
	public void aCroppedPictureIsUploadedAndSentWithTheText() throws Exception {
		loggedIn(seedMember());
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		pick(a, R.id.image2);
		// The delete button shows right after the pick, before the upload's answer arrives.
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_delete2).getVisibility());
		assertTrue(waitFor(() -> server.shop.images.size() == 1));
		// Lets the upload's answer reach the page, so the page knows the picture's address before
		// the text is sent.
		settle();

		type(a, R.id.et_feedback_activity_feedback, "配送很快");
		tap(a, R.id.tv_submit_activity_feedback);
		assertTrue(toastSays("反馈请求成功"));
		JsonObject opinion = server.shop.opinions.get(0);
		// Member id and content are joined so one assertion checks both.
		assertEquals("10001|配送很快", Shop.str(opinion, "member_id") + "|" + Shop.str(opinion, "content"));
		assertEquals(server.shop.images.keySet().iterator().next(), Shop.str(opinion, "link"));
	}

	@Test
	public void anUploadLandsInTheSlotItWasPickedForAndNotInOneDeletedSince() throws Exception {
		loggedIn(seedMember());
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		pick(a, R.id.image3);
		String third = uploaded();
		pick(a, R.id.image2);
		// Slot 2 is deleted before its upload is taken in, so that upload's answer must not refill
		// it.
		tap(a, R.id.iv_delete2);
		uploaded();
		pick(a, R.id.image1);
		// Tapping the filled slot 3 here must not disturb its picture or slot 1's pending upload.
		tap(a, R.id.image3);
		String first = uploaded();

		type(a, R.id.et_feedback_activity_feedback, "图片不对");
		tap(a, R.id.tv_submit_activity_feedback);
		assertTrue(toastSays("反馈请求成功"));
		// The link lists slot 1 before slot 3 and leaves out the deleted slot 2, although slot 3's
		// picture was uploaded first.
		assertEquals(first + "," + third, Shop.str(server.shop.opinions.get(0), "link"));
	}

	@Test
	public void aCropThatGivesNoPictureBackUploadsNothing() throws Exception {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// A crop result with only an output URI and no data bitmap must start no upload.
		a.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("output", "content://media/external/images/media/8"));
		settle();
		assertTrue(server.shop.images.isEmpty());
	}

	@Test
	public void anEmptyTextIsNotSent() throws Exception {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		type(a, R.id.et_feedback_activity_feedback, "   ");
		tap(a, R.id.tv_submit_activity_feedback);
		assertTrue(toastSays("请输入评价内容"));
		settle();
		assertTrue(server.shop.opinions.isEmpty());
	}

	/** A cropped picture from the album for the given slot: its upload starts, and its answer waits for the main looper. */
	private static void pick(FeedbackActivity a, int slot) throws Exception {
		tap(a, slot);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent gallery = nextStarted(a);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(a).getNextStartedActivity();
		// The crop result carries the bitmap in the data extra.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap picture = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
	}

	/**
	 * Picture addresses already returned by uploaded, so each call yields only the newer ones.
	 */
	private final Set<String> seen = new HashSet<>();

	/** The address of the picture that the shop took next, once the page had its answer. */
	private String uploaded() throws Exception {
		// Waits until the shop holds more pictures than were seen, then returns one from the
		// difference; if two uploads landed together, either one may come back.
		assertTrue(waitFor(() -> server.shop.images.size() > seen.size()));
		settle();
		Set<String> now = new HashSet<>(server.shop.images.keySet());
		now.removeAll(seen);
		seen.addAll(now);
		return now.iterator().next();
	}

	/** Half a second of the main looper: for answers that change nothing visible. */
	private static void settle() throws InterruptedException {
		// The condition only turns true when time is up, so waitFor just idles the looper until
		// then.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
