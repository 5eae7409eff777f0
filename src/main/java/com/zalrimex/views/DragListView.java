/*
 * Adds a pull-down refresh header and a load-more footer to a ListView and reports both through
 * one DragListViewListener. onTouchEvent turns downward drags at the top of the list into header
 * height, and on release either starts a refresh or collapses the header. The refreshing and
 * loading flags block repeat callbacks until stopRefresh or stopLoadMore clears them, so the
 * listener must call those when its work ends.
 */
package com.zalrimex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header and a load-more footer. Pulling the header down
 * past REFRESH_PULL and releasing calls onRefresh; clicking the footer, or stopping a scroll
 * at the last row, calls onLoadMore. stopRefresh/stopLoadMore return them to the idle state.
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Header height in pixels beyond which a release starts a refresh; the header is also held at
     * this height while refreshing.
     */
    private static final int REFRESH_PULL = 120;
    private final TextView header;
    private final TextView footer;
    private DragListViewListener listener;
    private OnScrollListener scrollListener;
    /**
     * pullRefresh and pullLoad are the enable switches; refreshing and loading are set when a
     * callback fires and are cleared only by stopRefresh and stopLoadMore.
     */
    private boolean pullRefresh, pullLoad, refreshing, loading;
    private String refreshTime = "";
    /**
     * Raw Y where the current gesture started, or -1 when none is recorded.
     */
    private float downY = -1;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // The header starts at height 0, so it stays invisible until a pull; it is added as a
        // non-selectable row.
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Registers on the superclass directly, because the override below only stores an outside
        // listener; calling it here would leave this view unregistered.
        super.setOnScrollListener(this);
    }

    public void setDragListViewListener(DragListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        // The footer is added or removed only when the state changes, so repeated calls never add
        // it twice.
        if (enable && !pullLoad) {
            addFooterView(footer);
        } else if (!enable && pullLoad) {
            removeFooterView(footer);
        }
        pullLoad = enable;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights clamp to 0, so an upward drag can't give the header a negative size.
        header.getLayoutParams().height = Math.max(height, 0);
        header.requestLayout();
    }

    private void startLoadMore() {
        if (pullLoad && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no DOWN was recorded, the first MOVE becomes the starting point.
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                // The pull is half the finger travel: a 300 px drag gives 150, which is past
                // REFRESH_PULL, so the text switches to the release prompt.
                int pull = (int) (ev.getRawY() - downY) / 2;
                if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && pull > 0) {
                    header.setText((pull > REFRESH_PULL ? "松开刷新" : "下拉刷新")
                            + (refreshTime.length() > 0 ? "\n最后更新: " + refreshTime : ""));
                    setHeaderHeight(pull);
                }
                break;
            default:
                downY = -1;
                // Every action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture. A
                // header pulled past REFRESH_PULL starts one refresh, a shorter pull collapses,
                // and a header that is already refreshing keeps its height.
                if (pullRefresh && !refreshing && header.getLayoutParams().height > REFRESH_PULL) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    setHeaderHeight(REFRESH_PULL);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header row and, when shown, the footer row, so this fires when a
        // scroll comes to rest with the final row in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
