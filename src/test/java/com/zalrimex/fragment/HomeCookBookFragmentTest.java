/*
 * Robolectric tests for the discover tab of MainActivity, run against the inherited server routes.
 * Each test builds a fresh MainActivity, taps the tab button, and waits through waitFor for the
 * cookbook list to get its adapter. The helpers then read section titles, tap pages of the banner,
 * category and chef pagers, and collect the screen each tap starts with nextStarted. The scroll
 * test sends raw touch events to the pull-to-refresh view and checks that the list grows. The
 * failure test makes the index route throw and checks that no adapter is ever set.
 */
package com.zalrimex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalrimex.AccountTestBase;
import com.zalrimex.activity.CookBookCategoryActivity;
import com.zalrimex.activity.CookBookSortActivity;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeCookBookFragmentTest extends AccountTestBase {
	private MainActivity main;

	/** The discover tab, after a tap on it, once its first page of cookbooks is shown. */
	private ListView openTab(int rows) throws Exception {
		// Assigned to the field so that title and tapPage, called later in the same test, read
		// views of this same activity.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_main_find).performClick();
		// A one-element array, because the lambda can only capture effectively final locals; it
		// hands the found list back out of the lambda.
		ListView[] list = new ListView[1];
		// Waits until the list view exists, has an adapter, and that adapter holds exactly the
		// expected number of rows. openTab(10) fails if the first page has any other size.
		assertTrue(waitFor(() -> (list[0] = main.findViewById(R.id.lv_cookbook)) != null && list[0].getAdapter() != null
				&& list[0].getAdapter().getCount() == rows));
		// Drops the screens started while the tab loaded, so the next nextStarted call sees only
		// the screen that the test's own tap opened.
		shadowOf(main).clearNextStartedActivities();
		return list[0];
	}

	/**
	 * Finds the section container by id and then its tv_title child; the cast fails if that child
	 * is not a TextView.
	 */
	private String title(int section) {
		return ((TextView) main.findViewById(section).findViewById(R.id.tv_title)).getText().toString();
	}

	/** A tap on the given view of the pager's page (pages are added in order, the first shown), and the screen it starts. */
	private Intent tapPage(int pager, int page, int view) throws Exception {
		ViewPager vp = main.findViewById(pager);
		// A limit of 3 keeps up to three pages on each side of the current page attached, so pages
		// after the first become child views the test can click.
		vp.setOffscreenPageLimit(3);
		// The wait result is not asserted, so a pager that never attaches all pages still
		// proceeds, and getChildAt returns null for an index past its children.
		waitFor(() -> vp.getChildCount() == vp.getAdapter().getCount());
		// Relies on pages being attached as children in adapter order, so the child index equals
		// the page index.
		View v = vp.getChildAt(page);
		(view == View.NO_ID ? v : v.findViewById(view)).performClick();
		return nextStarted(main);
	}

	@Test
	public void tabShowsItsSectionsAndPullingUpAddsTheNextPage() throws Exception {
		ListView list = openTab(10);
		assertEquals("食谱分类", title(R.id.ll_category));
		assertEquals("名厨推荐", title(R.id.ll_chef));
		assertEquals("本周精选", title(R.id.ll_topic));
		// These page counts for the two pagers and the child count of ll_vp pin down how much of
		// the index data the tab laid out.
		assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_category)).getAdapter().getCount());
		assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_chef)).getAdapter().getCount());
		assertEquals(2, ((android.view.ViewGroup) main.findViewById(R.id.ll_vp)).getChildCount());
		// Builds row 0 through the adapter directly, with no convertView, to read its tv_display
		// text.
		assertEquals("番茄炒蛋", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_display)).getText());

		PullToRefreshScrollView scroll = main.findViewById(R.id.content_scroll_view);
		// Scrolls the inner ScrollView by the full height of its content, so it rests at the
		// bottom before the upward drag.
		ScrollView sv = scroll.getRefreshableView();
		sv.scrollTo(0, sv.getChildAt(0).getHeight());
		// An ACTION_DOWN at y 400 and, 100 ms later, an ACTION_UP at y 0 make the upward drag. The
		// list then grows from 10 rows to 12, so the next page adds two.
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 12));
	}

	@Test
	public void bannersCategoriesChefsAndCookbooksOpenTheirScreens() throws Exception {
		ListView list = openTab(10);
		// Both subject pages are tapped on the page view itself (View.NO_ID). Page 0 opens the
		// product screen with product_id 107; page 1 opens SpecialActivity with a topic link path.
		Intent product = tapPage(R.id.vp_subject, 0, View.NO_ID);
		assertEquals(SingleCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("107", product.getStringExtra("product_id"));
		Intent topic = tapPage(R.id.vp_subject, 1, View.NO_ID);
		assertEquals(SpecialActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("/Topic/topinbyid/id/61", topic.getStringExtra("link"));

		// Category pages are tapped on their iv_image. The first opens the sort screen with
		// class_id 31, and the third opens the full category screen.
		Intent sort = tapPage(R.id.vp_category, 0, R.id.iv_image);
		assertEquals(CookBookSortActivity.class.getName(), sort.getComponent().getClassName());
		assertEquals("31", sort.getStringExtra("class_id"));
		Intent all = tapPage(R.id.vp_category, 2, R.id.iv_image);
		assertEquals(CookBookCategoryActivity.class.getName(), all.getComponent().getClassName());

		// The chef page is tapped on its iv_chef view, not on the page root, and opens the chef's
		// link.
		Intent chef = tapPage(R.id.vp_chef, 0, R.id.iv_chef);
		assertEquals(SpecialActivity.class.getName(), chef.getComponent().getClassName());
		assertEquals("/Chef/detail/id/1", chef.getStringExtra("link"));

		// The row view built by getView is clicked directly, so the click handler must sit on the
		// row view itself rather than on the list's item-click listener.
		list.getAdapter().getView(1, null, list).performClick();
		Intent cookbook = nextStarted(main);
		assertEquals(SpecialActivity.class.getName(), cookbook.getComponent().getClassName());
		assertEquals("/Cookbook/detail/cookbook_id/502", cookbook.getStringExtra("link"));
	}

	@Test
	public void aFailedIndexSaysTheServerDidNotAnswerAndLoadsNoCookbooks() throws Exception {
		// Every request to the index path now throws on the server side, so the tab's load fails.
		server.route("/CookbookHome/getCookbookIndex", r -> {
			throw new IllegalStateException("down");
		});
		// openTab is not used here, because it waits for an adapter that this test expects never
		// to be set.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_main_find).performClick();
		assertTrue(toastSays(main.getString(R.string.sever_without_response)));
		// A null adapter shows that no cookbook page was put into the list after the failure.
		assertEquals(null, ((ListView) main.findViewById(R.id.lv_cookbook)).getAdapter());
	}
}
