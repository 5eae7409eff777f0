package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.MsgConfigStore;
import com.zalrimex.util.DBUtil;
import com.zalrimex.page.login_new.ActivityLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

/** M2: nothing in the program starts this screen; it is started from its Intent. */
public class MessageCenterActivityTest extends AccountTestBase {

	/** The member's store and fetch offset as on a first start (both outlive a test in this JVM). */
	static void freshStore() {
		DBUtil.getInstance().clearMsgAbout();
		MsgConfigStore.getInstance().putInt(0, "max_msg_id" + AppGlobals.memberId);
	}

	static ListView open(MessageCenterActivity a) throws Exception {
		ListView list = a.findViewById(R.id.lv_message_center);
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
		return list;
	}

	/** A row as the list shows it. */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void showsTheCategoriesWithUnreadCountsAndOpensOne() throws Exception {
		loggedIn(seedMember());
		freshStore();
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		ListView list = open(a);
		assertEquals("订单消息", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.tv_total)).getText().toString());
		assertEquals("您的订单已签收", ((TextView) row(list, 0).findViewById(R.id.tv_description)).getText().toString());
		row(list, 1).performClick();
		Intent next = nextStarted(a);
		assertEquals(MessageCategoryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1002, next.getIntExtra("id", 0));
		assertEquals("优惠促销", next.getStringExtra("title"));
	}

	@Test
	public void loggedOutItAsksForLogin() throws Exception {
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}
