/*
 * Handles the reply to the change-quantity request sent from the set-quantity dialog. On flag "1"
 * the fragment reloads the cart. Otherwise progress is hidden and, unless the server supplied its
 * own error message, a sold-out code leads to parsing lack_product_list, an array of arrays of
 * sku_code and num entries. The first parsed num is taken as available stock. A positive value is
 * written to the dialog field and the row's count view and resent through submitQuantity; zero
 * shows a sold-out toast.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.LackProductListBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class SoldOutCallback extends JsonCallback {  //商品可卖库存不足回调
    final AlertDialog dialog;
    final EditText input;
    /**
     * Stock count taken from the first parsed lack entry; it is 0 when that entry is null.
     */
    private int lackNum;
    final QuantityDialogConfirmListener owner;
    final RequestParams params;
    /**
     * Passed back unchanged into submitQuantity when a lower count is resent.
     */
    final int position;

    SoldOutCallback(QuantityDialogConfirmListener owner, EditText input, int position, AlertDialog dialog, RequestParams params) {
        super();
        this.owner = owner;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
        this.params = params;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleSoldOutResponse((String) response);
    }

    public void handleSoldOutResponse(String response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            if ("1".equals(json.getString("flag"))) {
                owner.owner.owner.fragment.refreshCart();
            } else {
                owner.owner.owner.fragment.hideProgress();
                // When CB_Util finds and shows a server error message, handling stops and the
                // dialog stays open.
                if (CB_Util.isHaveErrorMessage(owner.owner.owner.activity, json)) {
                    return;
                }
                String erron = json.getString("erron");
                // Only a code equal to the shopping_sold_out string resource is examined further;
                // any other code ends without a message.
                if (owner.owner.owner.fragment.getString(R.string.shopping_sold_out).equals(erron)) {
                    // getJSONArray throws JSONException if lack_product_list is absent, and the
                    // catch below logs it.
                    JSONArray array = json.getJSONArray("lack_product_list");
                    if (array != null && array.length() != 0) {
                        List<LackProductListBean> bean = new ArrayList<LackProductListBean>();
                        if (CB_Util.isNull(bean)) {
                            return;
                        }
                        // Each outer entry is a group. getJSONArray(i) throws if an entry is not
                        // an array, which aborts the whole parse.
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray products = array.getJSONArray(i);
                            if (products != null && products.length() != 0) {
                                for (int j = 0; j < products.length(); j++) {
                                    // Entries are parsed one at a time, so an entry with a missing
                                    // or malformed sku_code or num is skipped silently and the
                                    // rest are kept.
                                    try {
                                        LackProductListBean item = new LackProductListBean();
                                        JSONObject product = products.getJSONObject(j);
                                        String skuCode = product.getString("sku_code");
                                        int num = product.getInt("num");
                                        item.setNum(num);
                                        item.setSku_code(skuCode);
                                        bean.add(item);
                                    } catch (Exception e) {
                                    }
                                }
                                // bean holds the entries of the first non-empty group, so get(0)
                                // is the first parsed entry of the whole list. If nothing has
                                // parsed, get(0) throws, and the catch below hides progress. This
                                // block runs only for the first non-empty group.
                                LackProductListBean stockNum = bean.get(0);
                                lackNum = stockNum == null ? 0 : stockNum.getNum();
                                // Example: [[{"sku_code":"A","num":3}]] gives lackNum 3, a toast
                                // naming 3, the field and count view set to 3, and a new request
                                // for 3.
                                if (lackNum > 0) {
                                    CustomToast.showStatusToast(owner.owner.owner.activity, owner.owner.owner.fragment.getString(R.string.home_fragmen_insufficient_only) + lackNum + owner.owner.owner.fragment.getString(R.string.home_fragmen_a_num), false);
                                    input.setText("" + lackNum);
                                    owner.owner.quantityView.setText("" + lackNum);
                                    // The resend shows progress again, and its reply comes to a
                                    // new SoldOutCallback.
                                    owner.submitQuantity(position, "" + lackNum, dialog, input);
                                } else {
                                    CustomToast.showResourceToastWithStatus(owner.owner.owner.activity, R.string.shopping_sold_out, false);
                                }
                                // The dialog closes in both branches.
                                if (dialog != null) dialog.dismiss();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            owner.owner.owner.fragment.hideProgress();
            // Malformed replies, including a missing erron or lack_product_list, are logged with
            // the endpoint, the raw text and the request parameters.
            ErrorLog.getInstance().sendMessage(ApiUrls.CART_CHANGE_SKU_NUM_URL, response, e, params, owner.owner.owner.activity);
        } catch (Exception e) {
            // Any other exception only hides progress, with no message and no log.
            owner.owner.owner.fragment.hideProgress();
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        owner.owner.owner.fragment.hideProgress();
        // A network failure hides progress and shows the network prompt.
        PromptUtil.netFail(owner.owner.owner.activity);
    }
}
