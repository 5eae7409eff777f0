/*
 * TextView that counts up to a number, showing values above 99 as "99+".
 */
package com.zalrimex.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**动画脉动显示数字的一个TextView*/
public class CB_ThrobTextView extends TextView {

	float number;

	public CB_ThrobTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The animator drives setNumber from 0 to the target. The duration reads targets above 99 as
	 * 100 and 0 as 1, e.g. 50 gives 200 + 250 = 450 ms and 500 gives 1200 ms.
	 */
	public void animateNumber(int finalNumber) {
		ObjectAnimator energyAnimator = ObjectAnimator.ofInt(this, "number",
				0, finalNumber);
		if (finalNumber > 99) {
			finalNumber = 100;
		}
		if (finalNumber == 0) {
			finalNumber = 1;
		}

		long duration = 200 + (long) (0.1 * finalNumber * finalNumber);
		energyAnimator.setDuration(duration);
		energyAnimator.start();
	}

	public float getNumber() {
		return number;
	}

	/**
	 * 改变number变量同时也更改textview显示的文本
	 * 
	 * @param number
	 */
	public void setNumber(int number) {

		this.number = number;
		if (number > 99) {
			setText("99+");
		} else {
			setText("" + number);
		}
	}
}
