/*
 * Text watcher that shows the owning NumberInputDialog's remind line while the input is longer
 * than the shared maxLength, and hides it otherwise. Only onTextChanged does any work.
 */
package com.zalrimex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;

import java.io.UnsupportedEncodingException;

final class NumberLengthWatcher implements TextWatcher {

    final NumberInputDialog dialog;

    NumberLengthWatcher(NumberInputDialog dialog){
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            // Length is measured in GBK bytes. With maxLength 6, "1234567" is 7 bytes and shows
            // the line, while three Chinese characters are 6 bytes and keep it hidden. Text that
            // CB_Util.isNull flags also hides it.
            if (!CB_Util.isNull(s.toString()) && s.toString().getBytes("GBK").length > NumberInputDialog.maxLength) {
                dialog.remindView.setVisibility(View.VISIBLE);
            } else {
                dialog.remindView.setVisibility(View.GONE);
            }

        } catch (UnsupportedEncodingException e) {
            // If the GBK encoding is unavailable, the stack trace is printed and the visibility
            // stays as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
