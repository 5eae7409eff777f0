/*
 * Opens a quantity dialog for one cart product when its count is tapped. It records the product's
 * analytics tag with the suffix "_5", inflates and shows the set-number layout, and fills the
 * input with the product's stored quantity. Minus, plus, cancel and OK go to
 * EditDecrementListener, EditIncrementListener, DismissDialogListener and
 * CartQuantityConfirmListener. Each of these receives this instance, which is why its fields are
 * package-visible rather than private.
 */
package com.zalrimex.page.shopping_cart;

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
class EditQuantityListener implements View.OnClickListener {
    final ShoppingCartAdapter owner;
    final BeanSC_product product;
    final int position;
    final ShoppingCartAdapter.ProductHolder listener;

    EditQuantityListener(ShoppingCartAdapter owner, BeanSC_product product, int position, ShoppingCartAdapter.ProductHolder listener) {
        this.owner = owner;
        this.product = product;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        owner.fragment.recordEvent(product.getBigData() + "_5");
        View inflateView = LayoutInflater.from(owner.activity).inflate(R.layout.alert_dialog_set_number, null);
        // show() runs before the views are looked up, so the listeners attach to a dialog that is
        // already visible. The same dialog reference is passed to the cancel and OK handlers.
        AlertDialog dialog = new AlertDialog.Builder(owner.activity).setView(inflateView).show();
        TextView cancelBtn = (TextView) inflateView.findViewById(R.id.alert_dialog_quxiao);
        TextView okBtn = (TextView) inflateView.findViewById(R.id.alert_dialog_queding);
        final EditText input = (EditText) inflateView.findViewById(R.id.et_commodity_numbe);
        // The stored quantity is turned into text before the field is filled, so a quantity of 3
        // shows as "3".
        String quantity = product.getQuantity() + "";
        ImageView removeBtn = (ImageView) inflateView.findViewById(R.id.iv_remove);
        removeBtn.setOnClickListener(new EditDecrementListener(this, input));
        ImageView addBtn = (ImageView) inflateView.findViewById(R.id.iv_plus);
        addBtn.setOnClickListener(new EditIncrementListener(this, input));
        input.setText(quantity);
        cancelBtn.setOnClickListener(new DismissDialogListener(this, dialog));
        okBtn.setOnClickListener(new CartQuantityConfirmListener(this, dialog, input));
        NBSEventTraceEngine.onClickEventExit();
    }


}
