/*
 * Drives the cookbook category screen under Robolectric against the test shop that AccountTestBase
 * provides. It waits for the category groups to load and checks their headers and list sizes. It
 * then clicks one row to check which screen opens next and which category id it receives.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CookBookCategoryActivityTest extends AccountTestBase {

	@Test
	public void listsTheCategoriesByGroupAndOpensTheCookbooksOfOne() throws Exception {
		CookBookCategoryActivity a = Robolectric.buildActivity(CookBookCategoryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CookBookCategoryActivity.class)).setup().get();
		ViewGroup groups = a.findViewById(R.id.ll_category);
		// Four children make two groups, each a header TextView followed by its ListView, so even
		// indexes hold headers and odd indexes hold lists.
		assertTrue(waitFor(() -> groups.getChildCount() == 4));
		assertEquals("食谱分类", text(a, R.id.tv_order_header_xiangqing));
		assertEquals("按菜系", ((TextView) groups.getChildAt(0)).getText());
		assertEquals("按场景", ((TextView) groups.getChildAt(2)).getText());
		ListView first = (ListView) groups.getChildAt(1);
		assertEquals(2, first.getAdapter().getCount());
		assertEquals(1, ((ListView) groups.getChildAt(3)).getAdapter().getCount());

		// getView builds a fresh row for position 1 of the first group, and clicking it must start
		// the sort screen with that row's class_id, 32.
		first.getAdapter().getView(1, null, first).performClick();
		Intent next = nextStarted(a);
		assertEquals(CookBookSortActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("32", next.getStringExtra("class_id"));
	}
}
