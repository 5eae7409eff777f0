/*
 * Opens the set-number dialog for the adapter's shared count field. It inflates and shows the
 * layout, limits the input to numbers and copies the current count text in. Minus, plus, cancel
 * and OK go to DialogDecrementListener, DialogIncrementListener, DismissDialogListener3 and
 * ConfirmQuantityListener. These helpers reach the adapter through this instance's owner field,
 * and only OK applies a value, through the fragment's changeQuantity and only while checkAll is
 * checked.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SetNumberDialogListener implements View.OnClickListener {
    final ShoppingCartAdapter owner;

    SetNumberDialogListener(ShoppingCartAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.fragment.recordEvent("");
        View inflateView = LayoutInflater.from(owner.activity).inflate(R.layout.alert_dialog_set_number, null);
        AlertDialog dialog = new AlertDialog.Builder(owner.activity).setView(inflateView).show();
        TextView cancelBtn = (TextView) inflateView.findViewById(R.id.alert_dialog_quxiao);
        TextView okBtn = (TextView) inflateView.findViewById(R.id.alert_dialog_queding);
        final EditText input = (EditText) inflateView.findViewById(R.id.et_commodity_numbe);
        // TYPE_CLASS_NUMBER without the signed or decimal flags accepts digits only, so no minus
        // sign or point can be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        ImageView removeBtn = (ImageView) inflateView.findViewById(R.id.iv_remove);
        removeBtn.setOnClickListener(new DialogDecrementListener(this, input));
        ImageView addBtn = (ImageView) inflateView.findViewById(R.id.iv_plus);
        addBtn.setOnClickListener(new DialogIncrementListener(this, input));
        input.setText(owner.countEdit.getText());
        cancelBtn.setOnClickListener(new DismissDialogListener3(this, dialog));
        okBtn.setOnClickListener(new ConfirmQuantityListener(this, input, dialog));
        NBSEventTraceEngine.onClickEventExit();
    }
}
