/*
 * Tests of the PersonInfoActivity profile screen for the seed member. The screen is opened with
 * the member's nickname as an extra and counts as ready once the server's birthday shows. One test
 * picks an avatar through an ACTION_PICK result, waits for the upload to reach the server's
 * images, saves a new nickname, and checks that the member data and AppGlobals.loginState hold the
 * uploaded URL. The others check two things: the birthday dialog can be opened again after its
 * positive button closed it, and a blank nickname is refused while the stored one is kept.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import shopserver.Shop;

public class PersonInfoActivityTest extends AccountTestBase {

	/** The screen as the "my account" tab opens it, filled from the server. */
	private PersonInfoActivity open() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		Intent i = new Intent().putExtra("nickname", Shop.str(m.data, "nickname"));
		PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class, i).setup().get();
		// Waiting for the birthday text shows that the server's member answer has reached the
		// views; the seed member's birthday is 1990-05-17.
		assertTrue(waitFor(() -> text(a, R.id.tv_birthday).equals("1990-05-17")));
		return a;
	}

	@Test
	public void showsTheMemberAndSavesANewNicknameWithAnUploadedAvatar() throws Exception {
		// Cleared first, so the last assertion proves that the save wrote the uploaded avatar URL
		// into it.
		AppGlobals.loginState = "";
		PersonInfoActivity a = open();
		assertEquals("男|测试用户", text(a, R.id.tv_gender) + "|" + text(a, R.id.et_nickname));
		a.findViewById(R.id.iv_avatar).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = File.createTempFile("avatar", ".jpg");
		Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
		// Answers the pick request with a file URI to a temp image, as a gallery would.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The upload runs in the background, and uploadedAvatarUrl stays empty until the server
		// has answered with the image's URL.
		assertTrue(waitFor(() -> !a.uploadedAvatarUrl.isEmpty()));
		assertTrue(server.shop.images.containsKey(a.uploadedAvatarUrl));

		type(a, R.id.et_nickname, "新昵称");
		a.findViewById(R.id.btn_save_person_info).performClick();
		assertTrue(toastSays("修改成功"));
		assertTrue(a.isFinishing());
		// Read through seedMember() after the save, so these check what the save request changed
		// on the server.
		assertEquals("新昵称", Shop.str(seedMember().data, "nickname"));
		assertEquals(a.uploadedAvatarUrl, Shop.str(seedMember().data, "avatar_url"));
		assertEquals(a.uploadedAvatarUrl, AppGlobals.loginState);
	}

	@Test
	public void theBirthdayPickerOpensAgainAfterItWasClosed() throws Exception {
		PersonInfoActivity a = open();
		a.findViewById(R.id.rl_birthday).performClick();
		AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		a.findViewById(R.id.rl_birthday).performClick();
		// Each tap builds a new picker dialog rather than reusing the one the positive button
		// closed.
		assertNotSame(first, ShadowAlertDialog.getLatestDialog());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anEmptyNicknameIsRefused() throws Exception {
		PersonInfoActivity a = open();
		// Two spaces only: whitespace counts as empty, so the save is refused and the stored
		// nickname stays.
		type(a, R.id.et_nickname, "  ");
		a.findViewById(R.id.btn_save_person_info).performClick();
		assertTrue(toastSays("修改失败"));
		assertEquals("测试用户", Shop.str(seedMember().data, "nickname"));
	}
}
