/*
 * Two callbacks that each receive the same page string: one to load that page, one when loading it
 * failed.
 */
package com.zalrimex.listener;

public interface PageLoadListener {

    void loadNextPage(String nextPage);

    void onLoadFailed(String nextPage);

}
