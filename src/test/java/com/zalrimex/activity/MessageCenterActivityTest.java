/*
 * Tests the message centre and the category screen it opens, on the test server's messages.
 * freshStore clears the local message table and resets the stored fetch offset. It must run after
 * login, because the offset key ends in the member id. open waits for the centre's three rows, and
 * row builds a row fresh from the adapter so it reflects current data. The last test pages a
 * category, deletes a message there, and checks that the centre shows the change after it resumes.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.MsgConfigStore;
import com.zalrimex.util.DBUtil;
import com.zalrimex.page.login_new.ActivityLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Nothing in the program starts this screen; it is started from its Intent. */
public class MessageCenterActivityTest extends AccountTestBase {

	/** The member's store and fetch offset as on a first start (both outlive a test in this JVM). */
	static void freshStore() {
		// Without this, messages stored by an earlier test would change the unread counts and row
		// counts.
		DBUtil.getInstance().clearMsgAbout();
		// Sets the offset to 0 under "max_msg_id" plus the current member id. Called before login,
		// this would reset the key of an empty member id instead.
		MsgConfigStore.getInstance().putInt(0, "max_msg_id" + AppGlobals.memberId);
	}

	static ListView open(MessageCenterActivity a) throws Exception {
		ListView list = a.findViewById(R.id.lv_message_center);
		// The centre has two categories and a service row, so 3 rows means the load finished.
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
		return list;
	}

	/** A row as the list shows it. */
	static View row(ListView list, int i) {
		// Passing no convertView makes the adapter inflate a new row, so the row shows the data as
		// it is now.
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void showsTheCategoriesWithUnreadCountsAndOpensOne() throws Exception {
		loggedIn(seedMember());
		freshStore();
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		ListView list = open(a);
		assertEquals("订单消息", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
		// The test expects the order category, first row, to show 2 unread messages and its newest
		// text.
		assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.tv_total)).getText().toString());
		assertEquals("您的订单已签收", ((TextView) row(list, 0).findViewById(R.id.tv_description)).getText().toString());
		row(list, 1).performClick();
		Intent next = nextStarted(a);
		assertEquals(MessageCategoryActivity.class.getName(), next.getComponent().getClassName());
		// The second row opens MessageCategoryActivity with the category id 1002 and its title.
		assertEquals(1002, next.getIntExtra("id", 0));
		assertEquals("优惠促销", next.getStringExtra("title"));
	}

	@Test
	public void theServiceRowGoesToTheChatNotToACategory() throws Exception {
		loggedIn(seedMember());
		freshStore();
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		ListView list = open(a);
		assertEquals("在线客服", ((TextView) row(list, 2).findViewById(R.id.tv_name)).getText().toString());
		row(list, 2).performClick();
		// The service row, third and last, starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void loggedOutItAsksForLogin() throws Exception {
		// Without login the centre finishes at once and starts the login screen.
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void aCategoryPagesItsMessagesAndWhatIsReadOrDeletedThereShowsInTheCentre() throws Exception {
		loggedIn(seedMember());
		freshStore();
		ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class).setup();
		ListView list = open(centre.get());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_small_red_dot).getVisibility());
		row(list, 1).performClick();
		MessageCategoryActivity category = Robolectric.buildActivity(MessageCategoryActivity.class, nextStarted(centre.get())).setup().get();
		PullToRefreshListView pull = category.findViewById(R.id.lv_message);
		ListView messages = pull.getRefreshableView();
		// The first page holds 10 messages, newest first ("促销12" on top).
		assertEquals(10, messages.getAdapter().getCount());
		assertEquals("促销12", ((TextView) row(messages, 0).findViewById(R.id.tv_title)).getText().toString());
		// Moving to the last row, then idling the main looper, settles the list at its end so the
		// gesture counts as a pull up.
		messages.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// A down at y=400 and an up at y=0, 100 ms later, form an upward swipe. The test expects
		// it to load the next page, adding the 2 remaining messages for 12 in all.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
		assertEquals(12, messages.getAdapter().getCount());
		// A long click on the top message and a confirm delete it. Both the list and the local
		// table for item 1002 drop to 11.
		row(messages, 0).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(11, messages.getAdapter().getCount());
		assertEquals(11, DBUtil.getInstance().queryMsgByItemId(1002, 0, 20).size());
		// Pausing and resuming the centre makes it reread the store. The red dot is gone, and the
		// description shows the newest remaining message.
		centre.pause().resume();
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_small_red_dot).getVisibility());
		assertEquals("限时特价第11期", ((TextView) row(list, 1).findViewById(R.id.tv_description)).getText().toString());
	}
}
