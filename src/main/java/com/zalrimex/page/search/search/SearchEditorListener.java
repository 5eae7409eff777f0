/*
 * Passes every editor action from the search field to the activity's onSearchAction and always
 * returns true, so the action counts as handled whatever its id.
 */
package com.zalrimex.page.search.search;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final ActivitySearch searchActivity;

    SearchEditorListener(ActivitySearch searchActivity) {
        this.searchActivity = searchActivity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.searchActivity.onSearchAction(actionId);
        return true;
    }
}
