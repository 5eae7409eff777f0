package com.zalrimex.util;

import android.content.Context;

import com.zalrimex.ui.CancelOrderDialog;

/**
 * Opens the cancel-order dialog (pick a reason, then cancel) for one order.
 */
public class CancelOrderUtil {

	public static void cancelOrder(Context context, String orderId, String productList, String orderStatus,
			CancelOrderDialog.OnCancelResultListener listener) {
		CancelOrderDialog dialog = new CancelOrderDialog(context, orderId, productList, orderStatus);
		dialog.setCancelListener(listener);
		dialog.show();
	}
}
