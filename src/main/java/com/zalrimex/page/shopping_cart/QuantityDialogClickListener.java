/*
 * Opens a dialog for typing a product quantity: it inflates the number layout, shows the dialog,
 * seeds the field from the adapter's count field, and wires the minus, plus, cancel and confirm
 * controls. The field and the shown dialog are handed to the child listeners, which edit the field
 * and dismiss the dialog.
 */
package com.zalrimex.page.shopping_cart;

import android.text.InputType;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityDialogClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    QuantityDialogClickListener(ShoppingCartAdapter paramAdapter) {
        this.adapter = paramAdapter;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        View localView = LayoutInflater.from(this.adapter.activity).inflate(
                R.layout.alert_dialog_set_number, null);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                this.adapter.activity);
        // show() both displays the dialog and returns it, and that instance is the one the cancel
        // and confirm listeners later dismiss.
        AlertDialog localAlertDialog = localBuilder.setView(localView).show();
        TextView localTextView1 = (TextView) localView
                .findViewById(R.id.alert_dialog_quxiao);
        TextView localTextView2 = (TextView) localView
                .findViewById(R.id.alert_dialog_queding);
        EditText localEditText = (EditText) localView
                .findViewById(R.id.et_commodity_numbe);
        // The numeric input type brings up a digit keyboard; the confirm listener still falls back
        // to 1 on text that doesn't parse.
        localEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        bindRemoveButton(localView, localEditText);
        bindPlusButton(localView, localEditText);
        // The field is seeded after the plus and minus buttons are bound; those buttons read the
        // field at click time, so they see this value.
        localEditText.setText(adapter.countEdit.getText());
        localTextView1.setOnClickListener(new QuantityDialogCancelListener(this,
                localAlertDialog));
        localTextView2.setOnClickListener(new QuantityDialogConfirmListener2(this,
                localEditText, localAlertDialog));
        NBSEventTraceEngine.onClickEventExit();
    }

    private void bindPlusButton(View paramView, EditText paramEditText) {
        ((ImageView) paramView.findViewById(R.id.iv_plus))
                .setOnClickListener(new QuantityPlusClickListener(this, paramEditText));
    }

    private void bindRemoveButton(View paramView, EditText paramEditText) {
        ((ImageView) paramView.findViewById(R.id.iv_remove))
                .setOnClickListener(new InlineDecrementListener(this, paramEditText));
    }
}
