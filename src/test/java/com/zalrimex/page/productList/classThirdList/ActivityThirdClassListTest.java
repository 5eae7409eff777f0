package com.zalrimex.page.productList.classThirdList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.productList.productListThird.ActivityProductListThird;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityThirdClassListTest extends ShopTestBase {

	@Test
	public void listsTheSubCategoriesAndOpensTheirProducts() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityThirdClassList.class).putExtra("cid", "100102");
		ActivityThirdClassList screen = Robolectric.buildActivity(ActivityThirdClassList.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.list_prosuct);
		// Rows arrive asynchronously, so the count is awaited before row 0 is bound; until then
		// the adapter may still be empty.
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("柑橘橙柚", ((TextView) row.findViewById(R.id.tv_class_icon_l)).getText().toString());
		row.findViewById(R.id.rl_class_l).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityProductListThird.class.getName(), next.getComponent().getClassName());
		assertEquals("10010201", next.getStringExtra("cid_third"));
	}
}
