/*
 * Opens a cookbook screen when a home-page category image is tapped, after logging behaviour event
 * "3" keyed "C" plus the position. A category with an empty id leads to the category list screen,
 * and any other id leads to the sort screen for that class_id.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.CookBookCategoryActivity;
import com.zalrimex.activity.CookBookSortActivity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
    final CategoryPagerAdapter owner;
    final int position;

    CategoryClickListener(CategoryPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent;
        BigData.getInstance().addData("3", "C" + position); // 行为统计
        // isEmpty throws on a null id, so every category must carry at least an empty string.
        if ( owner.categories.get(position).getId().isEmpty() ) {
            intent = new Intent(owner.context, CookBookCategoryActivity.class);
            owner.context.startActivity(intent);
        } else {
            intent = new Intent(owner.context, CookBookSortActivity.class);
            intent.putExtra("class_id", owner.categories.get(position).getId());
            owner.context.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
