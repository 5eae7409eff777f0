/*
 * Watches an AbsListView and asks its OnLoadMoreListener for more data when scrolling comes to
 * rest with the adapter's last item on screen. It remembers the last bottom position and that
 * item's on-screen y so that an idle at the same spot right after a load does not load again;
 * onScroll does nothing.
 */
package com.zalrimex.listener;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

public class BottomReachListener implements AbsListView.OnScrollListener {

    public BottomReachListener(OnLoadMoreListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    private OnLoadMoreListener pageLoadListener;
    private int lastVisiblePosition = 0;
    private int lastTopOffset = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                View lastVisibleView;
                lastVisibleView = view.getChildAt(view.getChildCount() - 1);
                int[] location = new int[2];
                // With no child view the array keeps its initial 0,0, so y becomes 0.
                if (lastVisibleView != null) {
                    lastVisibleView.getLocationOnScreen(location);
                }
                int x = location[0];         //view 的绝对左上角横坐标
                int y = location[1];         //view 的绝对左上角纵坐标
                Log.e("x" + x, "y" + y);
                //判定滑动到底部
                if (view.getLastVisiblePosition() != lastVisiblePosition && lastTopOffset != y) {
                    // The argument is always the literal "1"; no page number is computed here.
                    pageLoadListener.onLoadMore("1");
                    lastVisiblePosition = view.getLastVisiblePosition();
                    lastTopOffset = y;
                    return;
                } else if (view.getLastVisiblePosition() == lastVisiblePosition && lastTopOffset == y) {
                    ;
                }
            }
            // No new load was triggered: forget the remembered bottom position
            lastVisiblePosition = 0;
            lastTopOffset = 0;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int
            visibleItemCount, int totalItemCount)
    {
    }

    public interface OnLoadMoreListener {

        void onLoadMore(String nextPage);
    }
}
