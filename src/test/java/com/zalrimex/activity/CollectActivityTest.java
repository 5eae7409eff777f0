package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Shop;

public class CollectActivityTest extends AccountTestBase {

	@Test
	public void wishListShowsTheFavouritesAndALongPressRemovesOne() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		m.favorites.put("101", "501");
		m.favorites.put("103", "502");
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		assertTrue(waitFor(() -> a.list != null && a.list.size() == 2));
		ListView lv = a.collectListView;
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> a.list.size() == 1));
		assertFalse(m.favorites.containsKey("101"));
		assertEquals("103", a.list.get(0).getProduct_id());
	}

	@Test
	public void oftenBoughtTabListsWhatTheMemberOrdered() throws Exception {
		loggedIn(seedMember());
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		a.findViewById(R.id.rb_offen_buy).performClick();
		assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_collect) instanceof com.zalrimex.fragment.FragmentOftenBuy));
		com.zalrimex.fragment.FragmentOftenBuy f = (com.zalrimex.fragment.FragmentOftenBuy) a.getSupportFragmentManager().findFragmentById(R.id.fl_collect);
		java.lang.reflect.Field products = f.getClass().getDeclaredField("productList");
		products.setAccessible(true);
		assertTrue(waitFor(() -> {
			try {
				return ((java.util.List<?>) products.get(f)).size() == 7;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}));
	}

	@Test
	public void anEmptyWishListShowsTheBlankPageAndGoesShopping() throws Exception {
		loggedIn(seedMember());
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		assertTrue(waitFor(() -> a.list != null));
		assertEquals(View.VISIBLE, a.blankPage.getVisibility());
		a.blankPage.findViewById(R.id.btn_blank_page_go_shopping).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}
