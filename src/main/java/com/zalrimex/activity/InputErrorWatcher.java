/*
 * Hides the activity's mailPrompt on every change to the watched text, so the invalid-email hint
 * that EmailSubmitListener reveals disappears once the text changes. It uses INVISIBLE rather than
 * GONE, so the hint keeps its space in the layout.
 */
package com.zalrimex.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputErrorWatcher implements TextWatcher {

  final OrderFormDetailBaseAcitity activity;

  InputErrorWatcher(OrderFormDetailBaseAcitity orderformdetailbaseacitity) {
    activity = orderformdetailbaseacitity;
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.mailPrompt.setVisibility(View.INVISIBLE);
  }

}
