package com.zalrimex;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Dialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import shopserver.Shop;

/** Account screens: a session on the server for the app, the shown toast and CB_Dialog texts, a real tap. */
public abstract class AccountTestBase extends ShopTestBase {

	@Before
	public void resetAccountState() throws Exception {
		Field visible = CB_Dialog.class.getDeclaredField("visible");
		visible.setAccessible(true);
		visible.set(null, false);
		AppGlobals.sessionId = server.shop.newSession().id;
		AppGlobals.isFirstLaunch = false;
		AppGlobals.memberId = "";
		AppGlobals.city = "";
		AppGlobals.searchKeyword = "";
		AppGlobals.cartCount = 0;
	}

	protected Shop.Member seedMember() {
		return server.shop.members.get("10001");
	}

	/** Logs the member in on the server and fills the app's member state as a login does. */
	protected Shop.Member loggedIn(Shop.Member m) {
		server.shop.sessions.get(AppGlobals.sessionId).member = m;
		AppGlobals.isFirstLaunch = true;
		AppGlobals.memberId = m.id();
		AppGlobals.city = Shop.str(m.data, "mobile");
		AppGlobals.searchKeyword = Shop.str(m.data, "email");
		AppGlobals.cartCount = Integer.parseInt(Shop.str(m.data, "validate_email"));
		return m;
	}

	/** A touch on the screen, then the click: screens that act only on a real tap see one. */
	protected static void tap(Activity a, int id) {
		a.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 300, 300, 0));
		a.findViewById(id).performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** All texts of the latest toast ("" when none). */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
		texts(t.getView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append('|').append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	protected static boolean toastSays(String text) throws InterruptedException {
		return waitFor(() -> toast().contains(text));
	}

	/** The text of the CB_Dialog that the screen opens next; the dialog is closed again. */
	protected static String dialogText(Activity from) throws InterruptedException {
		Intent i = nextStarted(from);
		if (i == null || !i.getComponent().getClassName().equals(CB_Dialog.class.getName())) {
			return i == null ? "" : "started " + i.getComponent().getClassName();
		}
		CB_Dialog d = Robolectric.buildActivity(CB_Dialog.class, i).setup().get();
		String s = ((TextView) d.findViewById(R.id.dialog_content)).getText().toString();
		d.finish();
		return s;
	}
}
