/*
 * Opens the set-quantity dialog for a cart row when its count view is clicked. onClick inflates
 * the dialog layout, shows it, fills the number field with the item's current quantity and wires
 * four listeners. Minus and plus change the field, cancel closes the dialog, and confirm sends the
 * count through QuantityDialogConfirmListener. Those listeners reach the row position, the count
 * view and the adapter through this object.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QuantityDialogListener implements View.OnClickListener {
    final BeanSC_shoppingbag item;
    final int position;
    /**
     * The row's count view; SoldOutCallback writes the reduced stock number into it.
     */
    final TextView quantityView;
    final ShoppingCartAdapter owner;

    QuantityDialogListener(ShoppingCartAdapter owner, BeanSC_shoppingbag item, int position, TextView quantityView) {
        super();
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.quantityView = quantityView;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        View view = LayoutInflater.from(owner.activity).inflate(R.layout.alert_dialog_set_number, null);
        // The dialog is shown before its views are looked up and wired, so listeners attach to a
        // dialog already on screen. Each click builds a new dialog.
        AlertDialog dialog = new AlertDialog.Builder(owner.activity).setView(view).show();
        TextView cancelButton = (TextView) view.findViewById(R.id.alert_dialog_quxiao);
        TextView confirmButton = (TextView) view.findViewById(R.id.alert_dialog_queding);
        EditText dialogQuantityEditText = (EditText) view.findViewById(R.id.et_commodity_numbe);
        // String concatenation turns the item's quantity into field text; for example, 3 becomes
        // "3".
        String quantityText = "" + item.getQuantity();
        ImageView minus = (ImageView) view.findViewById(R.id.iv_remove);
        ImageView plus = (ImageView) view.findViewById(R.id.iv_plus);
        minus.setOnClickListener(new QuantityMinusListener(this, dialogQuantityEditText));
        plus.setOnClickListener(new QuantityPlusListener(this, dialogQuantityEditText));
        dialogQuantityEditText.setText(quantityText);
        cancelButton.setOnClickListener(new DismissDialogListener2(this, dialog));
        confirmButton.setOnClickListener(new QuantityDialogConfirmListener(this, dialogQuantityEditText, dialog));
        NBSEventTraceEngine.onClickEventExit();
    }
}
