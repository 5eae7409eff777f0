/*
 * Vertical index bar that draws the LETTERS array in equal slots from top to bottom and maps
 * touches to a letter. dispatchTouchEvent turns the touch's y position into a slot index. Only
 * when that index changes does it notify the listener and update the optional overlay TextView.
 * Lifting or cancelling the gesture clears the selection. onDraw uses the same equal-height slots,
 * so a letter is hit where it is drawn.
 */
package com.zalrimex.page.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

/**
 * 通常作为一个AlphabeticalIndex展示
 */
public class SideBar extends View {
	/**
	 * 触摸事件
	 */
	private OnLetterChangedListener listener;
	/**
	 * 显示的字母
	 */
	public static String[] LETTERS = { "#","A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };

    /**
     * Index of the touched letter, or -1 when no touch is active. dispatchTouchEvent compares
     * against it to avoid repeated callbacks.
     */
    private int selectedIndex = -1;
	private Paint paint = new Paint();
	private TextView textView;
	/**
	 * Text size in pixels, passed to Paint.setTextSize for each letter.
	 */
	private int textSize = 40;

	public SideBar(Context context) {
		super(context);
		// keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	/**
	 * 给SideBar设置显示字母的TextView
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slot, and integer division drops the remainder. For example, a
		// 1000 px view with 27 letters gives 37 px slots and 1 px unused at the bottom.
		int singleHeight = height / LETTERS.length;

		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.parseColor("#999999"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);

			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#999999"));
				paint.setFakeBoldText(true);
			}

			// Centres the text horizontally and puts its baseline at the bottom of slot i, so slot
			// 0's text ends at singleHeight.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// The reset clears colour, size and bold flags so the selected letter's settings don't
			// carry over; the loop sets them again on each pass.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = selectedIndex;
		final OnLetterChangedListener listener = SideBar.this.listener;
		// Maps y to a slot. In a 540 px view with 27 letters, y = 100 gives (100/540)*27 = 5,
		// which is "E". The cast truncates toward zero, so a touch just above the top still maps
		// to 0. Values past either end are ignored below.
		final int c =  (int) (y / getHeight() * LETTERS.length);

		switch (action){
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Lifting or cancelling clears the background, the selection and the overlay; the
			// listener is not told.
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			selectedIndex = -1;
			invalidate();
			if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
			break;

		default:
			// Only a change of slot fires the listener, so dragging within one letter calls it
			// once.
			if (oldChoose != c) {
                if (c >= 0 && c < LETTERS.length) {
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[c]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[c]);
                        textView.setVisibility(View.VISIBLE);
                    }

                    selectedIndex = c;
                    invalidate();
                }
            }

            break;
		}

		// Returning true consumes every event, so the bar keeps receiving the whole gesture.
		return true;
	}

	/**
	 * 向外公开的方法
	 */
	public void setOnTouchingLetterChangedListener(
			OnLetterChangedListener onTouchingLetterChangedListener) {
		this.listener = onTouchingLetterChangedListener;
	}



	/**
	 * 设置当前SideBar使用的字母表
	 * 
	 * @param letters
	 *            传入需要使用的字母表
	 */
	public void setLetter(String[] letters) {
		// LETTERS is static, so this alphabet replaces the one used by every SideBar. onDraw and
		// the touch mapping both take its length.
		LETTERS = letters;
	}

	/**
	 * 接口
	 * 
	 */
	public interface OnLetterChangedListener {
		/**
		 * 触摸的字母改变时会回调这个方法
		 */
		public void onLetterChanged(String letter);
	}

	/**
	 * Start offset that would centre a column of letters spaced two text sizes apart. With
	 * textSize 40 and 27 letters the column is 2160 px, so a 2400 px view gives 120.
	 */
	private int getYStartPos() {
		// 根据字体大小得到初始位置
		int totalHeight = textSize * 2 * LETTERS.length;
		return (getHeight() - totalHeight) / 2;
	}

	/**
	 * 获得总长度
	 * 
	 * @return 总长度
	 */
	private int getTotalLenth() {
		// The same column height getYStartPos uses: textSize × 2 × letter count.
		int totalLenth = textSize * 2 * LETTERS.length;
		return totalLenth;
	}
}
