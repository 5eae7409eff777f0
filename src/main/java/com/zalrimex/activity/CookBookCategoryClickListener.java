/*
 * Opens CookBookSortActivity for one category item of CookBookCategoryActivity.CategoryAdapter,
 * passing that category's class_id as the "class_id" extra.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CookBookCategoryClickListener implements View.OnClickListener {
    final CookBookCategoryActivity.CategoryAdapter adapter;
    final int position;

    CookBookCategoryClickListener(CookBookCategoryActivity.CategoryAdapter categoryAdapter, int i) {
        this.adapter = categoryAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(this.adapter.context, CookBookSortActivity.class);
        intent.putExtra("class_id", this.adapter.categoryList.get(this.position).getClass_id());
        // The event name joins the adapter's groupIndex and this position, so group 2, position 5
        // records "A2_5". The category is looked up in categoryList at click time, so the stored
        // position must still be in range.
        this.adapter.activity.recordEvent("A" + this.adapter.groupIndex + "_" + this.position);
        this.adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
