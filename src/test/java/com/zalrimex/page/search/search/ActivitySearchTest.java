package com.zalrimex.page.search.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.searchResult.ActivitySearchResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivitySearchTest extends ShopTestBase {

	/** Opened as the search bars open it (ActivityJump.NormalJump: no extras). */
	private static ActivitySearch open() {
		return Robolectric.buildActivity(ActivitySearch.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivitySearch.class)).setup().get();
	}

	private static ListView list(ActivitySearch a) {
		return a.findViewById(R.id.lv_search);
	}

	private static View row(ActivitySearch a, int i) {
		// Binds row i afresh with a null convertView on every call.
		return list(a).getAdapter().getView(i, null, list(a));
	}

	private static String texts(View v) {
		StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/**
	 * Concatenates the flattened text of every row; on the default list that is the hot-word row
	 * and then the topic row, each starting with its heading.
	 */
	private static String rows(ActivitySearch a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
			sb.append(texts(row(a, i)));
		}
		return sb.toString();
	}

	private static Intent search(ActivitySearch a, String text) {
		((EditText) a.findViewById(R.id.et_saerch)).setText(text);
		// Clearing first makes a refused search return null rather than an intent started earlier.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.bt_more).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void showsHotWordsSearchesAndKeepsAHistoryThatCanBeCleared() throws Exception {
		ActivitySearch a = open();
		assertTrue(waitFor(() -> rows(a).equals("热门搜索|车厘子|土鸡蛋|有机蔬菜|热门专题|#鲜果季#|#新人专享#|")));
		Intent next = search(a, "奇异果");
		assertEquals(ActivitySearchResult.class.getName(), next.getComponent().getClassName());
		assertEquals("奇异果", next.getStringExtra("key"));
		// Searches from this page carry flag "7", the value ActivitySearchResultTest uses when
		// opening the result screen.
		assertEquals("7", next.getStringExtra("flag"));

		ActivitySearch again = open();
		// A second instance reads the history, so it outlives the first activity, and the recent
		// row comes first.
		assertTrue(waitFor(() -> rows(again).startsWith("最近搜索|奇异果|热门搜索|")));
		// Deleting from the history row removes the whole recent-search row.
		row(again, 0).findViewById(R.id.img_delete).performClick();
		assertFalse(rows(again).contains("最近搜索"));
	}

	@Test
	public void anEmptySearchIsRefused() throws Exception {
		ActivitySearch a = open();
		// Whitespace-only text starts nothing and shows the empty-input toast.
		assertNull(search(a, "  "));
		assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("请输入搜索内容"));
	}

	@Test
	public void typingSuggestsKeywordsThatSearch() throws Exception {
		ActivitySearch a = open();
		((EditText) a.findViewById(R.id.et_saerch)).setText("胡");
		// Typing swaps the list to SearchInputAdapter with the matching suggestions; clearing the
		// text swaps it back to SearchHintAdapter.
		assertTrue(waitFor(() -> list(a).getAdapter() instanceof SearchInputAdapter && rows(a).equals("胡萝卜|有机胡萝卜|")));
		row(a, 1).findViewById(R.id.tv_input_search).performClick();
		assertEquals("有机胡萝卜", shadowOf(a).getNextStartedActivity().getStringExtra("key"));
		((EditText) a.findViewById(R.id.et_saerch)).setText("");
		assertTrue(list(a).getAdapter() instanceof SearchHintAdapter);
	}

	@Test
	public void hotWordsRankBySearchesAndTopicsOpenTheirPage() throws Exception {
		// Two recorded searches move this word to the front of the hot words, so the ranking
		// follows the search counts.
		server.shop.searches.put("土鸡蛋", 2);
		ActivitySearch a = open();
		assertTrue(waitFor(() -> rows(a).startsWith("热门搜索|土鸡蛋|车厘子|")));
		ViewGroup words = row(a, 0).findViewById(R.id.alf_btn_list);
		words.getChildAt(0).performClick();
		assertEquals("土鸡蛋", shadowOf(a).getNextStartedActivity().getStringExtra("key"));
		ViewGroup topics = row(a, 1).findViewById(R.id.alf_btn_list);
		// The second topic opens SpecialActivity with its link and a name without the # marks
		// shown in the list.
		topics.getChildAt(1).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SpecialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("/act/9", next.getStringExtra("link"));
		assertEquals("新人专享", next.getStringExtra("name"));
	}
}
