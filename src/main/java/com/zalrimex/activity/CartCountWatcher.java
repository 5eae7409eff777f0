/*
 * Hides MainActivity's static cart badge whenever its text changes to zero or to anything that is
 * not an integer; it never makes the badge visible again.
 */
package com.zalrimex.activity;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import cn.jiajixin.nuwa.Hack;

class CartCountWatcher implements TextWatcher {
    final MainActivity activity;

    CartCountWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (Integer.parseInt(MainActivity.cartCountView.getText().toString()) == 0) {
                MainActivity.cartCountView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // A NumberFormatException, for example on "5+", also hides the badge.
            MainActivity.cartCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
