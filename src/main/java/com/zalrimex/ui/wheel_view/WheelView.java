/*
 * Draws a vertical list of adapter items centred on the selected index and turns touch input into
 * selection changes. The selection is an index clamped into the adapter's range, and offset is a
 * temporary pixel shift applied while a finger drags; onDraw places every item relative to both.
 * On release, onTouchEvent converts either the drag distance or the tap position into whole rows
 * and passes the result to setSelection, which clamps it, redraws and notifies the listener.
 * setAdapter resets both selection and offset to zero.
 */
package com.zalrimex.ui.wheel_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker showing the selected item in the middle with two neighbours on each side.
 * Dragging or tapping moves the selection by whole rows and reports it to the listener.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private ArrayWheelAdapter adapter;
	private OnItemSelectedListener listener;
	private int selection;
	private float downY, offset;

	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(16 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		// Row height in pixels is 40 scaled pixels, e.g. 120 px at density 3. Measuring, drawing
		// and touch rounding all divide by it.
		itemHeight = (int) (40 * density);
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		selection = 0;
		offset = 0;
		invalidate();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setSelection(int position) {
		setSelectionOnly(position);
		if (listener != null && adapter != null && adapter.getCount() > 0) {
			listener.onItemSelected(selection);
		}
	}

	public void setSelectionOnly(int position) {
		int count = adapter == null ? 0 : adapter.getCount();
		// Clamps into 0..count-1. With no items, count-1 is -1, so the max with 0 leaves selection
		// at 0.
		selection = Math.max(0, Math.min(position, count - 1));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Preferred height is five rows, e.g. 600 px at 120 px per row, unless the parent's spec
		// forces another size.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Item i sits (i - selection) rows from the centre, shifted by the live drag offset.
			// For example, selection 3, item 5, 120 px rows and offset 0 give centre + 240.
			float y = center + (i - selection) * itemHeight + offset;
			// Skips items lying more than one row outside the view.
			if (y > -itemHeight && y < getHeight() + itemHeight) {
				// Only the selected item is black, and only while no drag is in progress.
				paint.setColor(i == selection && offset == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(String.valueOf(adapter.getItem(i)), getWidth() / 2f,
						y - (paint.descent() + paint.ascent()) / 2, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				offset = event.getY() - downY;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// A drag moves by the rows dragged; a tap selects the tapped row.
				float rows = Math.abs(offset) > itemHeight / 4f ? -offset
						: event.getY() - getHeight() / 2f;
				// Offset is cleared before setSelection so the redraw it triggers shows the new
				// selection without the drag shift.
				offset = 0;
				// A drag uses -offset, so dragging up moves to later items: offset -250 with 120
				// px rows rounds to +2. A move of a quarter row or less counts as a tap: a tap 130
				// px below centre gives +1.
				setSelection(selection + Math.round(rows / itemHeight));
				break;
			case MotionEvent.ACTION_CANCEL:
				offset = 0;
				invalidate();
				break;
		}
		// Returns true for every action so the view keeps receiving the MOVE and UP events that
		// follow a DOWN.
		return true;
	}
}
