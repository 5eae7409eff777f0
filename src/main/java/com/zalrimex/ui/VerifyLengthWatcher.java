/*
 * Text watcher that, on each change in a VerifyImageDialog's input, shows the dialog's remind text
 * while the input exceeds the shared maxLength in GBK bytes. Otherwise it hides the remind line.
 */
package com.zalrimex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;

import java.io.UnsupportedEncodingException;

final class VerifyLengthWatcher implements TextWatcher {

    final VerifyImageDialog dialog;

    VerifyLengthWatcher(VerifyImageDialog dialog){
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {

            String sequence = s.toString();

            // With maxLength 6, "abcdefg" is 7 bytes and shows the remind line, while "ab" or an
            // empty box hides it.
            if (!CB_Util.isNull(sequence) && sequence.getBytes("GBK").length > VerifyImageDialog.maxLength) {
                // The text is reset from dialog.remind each time the limit is passed, so any text
                // set directly on remindView is replaced.
                dialog.remindView.setText(dialog.remind);
                dialog.remindView.setVisibility(View.VISIBLE);
            } else {
                dialog.remindView.setVisibility(View.GONE);
            }

        } catch (UnsupportedEncodingException e) {
            // If the GBK encoding is unavailable, the exception goes to CB_Util.showException and
            // the visibility stays as it was.
            CB_Util.showException(e);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
