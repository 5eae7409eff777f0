/*
 * When the result page's search field gains focus, its trimmed text is passed to showSearchInput;
 * losing focus does nothing.
 */
package com.zalrimex.page.search.searchResult;

import android.view.View;

import com.zalrimex.util.CB_Util;

class SearchFocusListener implements View.OnFocusChangeListener {
    final ActivitySearchResult resultActivity;

    SearchFocusListener(ActivitySearchResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String keyword = this.resultActivity.searchEdit.getText().toString().trim();
            // If CB_Util.isNull reports the trimmed text, an empty string is passed instead.
            if (CB_Util.isNull(keyword)) {
                this.resultActivity.showSearchInput("");
            } else {
                this.resultActivity.showSearchInput(keyword);
            }
        }
    }
}
