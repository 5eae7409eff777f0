/*
 * Sizes and draws the dots from the attached ViewPager's adapter count, which is read again on
 * each measure and draw. setViewPager registers the indicator as the pager's page listener and
 * copies its current item. The scroll and selection callbacks then update currentPage and
 * pageOffset, and onDraw places the filled dot from them. Radius, stroke width and orientation
 * decide both the measured size and the dot spacing.
 */
package com.zalrimex.ui.AutoViewPagers.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One ring per page of a ViewPager, the current page's ring filled. With snap the filled dot
 * jumps on page change; without it, it follows the scroll.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float radius = 3;
    private int orientation = LinearLayout.HORIZONTAL;
    private boolean snap;
    private int currentPage;
    /**
     * The fraction, from 0 up to but not including 1, that the pager has moved past currentPage;
     * onDraw ignores it in snap mode.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // setOnPageChangeListener keeps a single listener, so this replaces any listener set on
        // the pager before.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float thickness = radius * 2 + strokePaint.getStrokeWidth();
        // The dots plus a gap of one radius between each: 4 pages, radius 3 and stroke 1 give
        // thickness 7 and length 4*7+3*3 = 37.
        int length = (int) (count * thickness + Math.max(count - 1, 0) * radius);
        int along = orientation == LinearLayout.HORIZONTAL ? widthMeasureSpec : heightMeasureSpec;
        int across = orientation == LinearLayout.HORIZONTAL ? heightMeasureSpec : widthMeasureSpec;
        // resolveSize takes the spec size for EXACTLY, the smaller of the two for AT_MOST, and the
        // wanted size when UNSPECIFIED.
        int a = resolveSize(length + (orientation == LinearLayout.HORIZONTAL
                ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom()), along);
        int b = resolveSize((int) Math.ceil(thickness) + (orientation == LinearLayout.HORIZONTAL
                ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight()), across);
        // The main axis is the width when horizontal and the height when vertical.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(a, b);
        } else {
            setMeasuredDimension(b, a);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        // The distance from center to center is the diameter, the stroke and a gap of one radius,
        // so radius 3 and stroke 1 give 10.
        float step = radius * 3 + strokePaint.getStrokeWidth();
        float along = horizontal ? getWidth() : getHeight();
        // Centers the row: width 100 and 4 dots give (100-37)/2 = 31.5, plus 3.5 to reach the
        // first center at 35, then 45, 55 and 65.
        float start = (along - (count * step - radius)) / 2 + radius + strokePaint.getStrokeWidth() / 2;
        float across = (horizontal ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < count; i++) {
            float c = start + i * step;
            canvas.drawCircle(horizontal ? c : across, horizontal ? across : c, radius, strokePaint);
        }
        // The modulo keeps an index past the last dot in range. Without snap, page 1 at offset 0.5
        // puts the dot at 35+1.5*10 = 50.
        float c = start + (currentPage % count + (snap ? 0 : pageOffset)) * step;
        canvas.drawCircle(horizontal ? c : across, horizontal ? across : c, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without snap every scroll frame moves the dot; with snap only onPageSelected does.
        if (!snap) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (snap) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
