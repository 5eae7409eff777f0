/*
 * Shows every item of a ListAdapter side by side in one row and scrolls it sideways with a drag.
 * populate rebuilds all children from the adapter whenever the adapter is set or reports a change;
 * onMeasure and onLayout place them left to right at their natural widths. onInterceptTouchEvent
 * takes the gesture from the children only once the finger has moved sideways past the touch slop.
 * Shorter touches stay with the child, whose click listener forwards to performItemClick.
 */
package com.zalrimex.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays out all of its adapter's views in one row and scrolls horizontally by drag.
 * A tap on a row reaches the OnItemClickListener.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Rebuilds the row on every data change reported by the current adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private final int touchSlop;
    private float lastX;
    private boolean dragging;

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter first, so changes in that adapter no longer rebuild
        // this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        populate();
    }

    private void populate() {
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            // Each item view is created fresh with no convertView, so all items exist at once and
            // none are recycled.
            final View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // Children without layout params get WRAP_CONTENT in both directions.
            addViewInLayout(child, -1, params != null ? params
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(child, position, adapter.getItemId(position));
                }
            });
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Children are added in adapter order, so the child index equals the adapter position.
        View child = getChildAt(position);
        if (child != null) {
            scrollTo(clampScroll(child.getLeft()), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            // Width is UNSPECIFIED, so each child takes its natural width; the height spec comes
            // from this view's spec and the child's own height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row's height is that of its tallest child, resolved against the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Re-clamps the scroll after a layout, because the content may have shrunk.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int clampScroll(int x) {
        // The content width is the right edge of the last child, because children are laid out
        // edge to edge from 0.
        int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        // The scroll range is [0, contentWidth - width]. With 1000 px of content in a 400 px view,
        // 700 clamps to 600; when the content is narrower than the view, the result is 0.
        return Math.max(0, Math.min(x, contentWidth - getWidth()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving 30 px left increases the scroll by 30, dragging the content along
            // with it.
            scrollTo(clampScroll(getScrollX() + (int) (lastX - ev.getX())), 0);
            lastX = ev.getX();
        }
        // Consumes every event, so a gesture that starts on empty space still reaches this view.
        return true;
    }
}
