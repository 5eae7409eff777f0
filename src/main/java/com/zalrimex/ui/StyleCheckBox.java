package com.zalrimex.ui;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A check box used as a product style option button.
 */
public class StyleCheckBox extends CheckBox {
	public StyleCheckBox(Context context) {
		super(context);
	}
}
