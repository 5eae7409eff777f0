/*
 * Shows a dialog that asks for a coupon card number and binds it to the current session through
 * the coupon-activation endpoint. It reuses the dialog_share_fund layout with its second input
 * hidden. Cancel simply dismisses. Confirm validates the number, posts it with
 * AppGlobals.sessionId, and closes the dialog only when the server reports success. A null context
 * shows nothing.
 */
package com.zalrimex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;

public class BindTicketDialogUtil {
    /**
     * 绑定优惠券输入弹层
     */
    public static void showDialog(final Context context) {
        if (null != context) {
            /*************************************************** 绑定优惠劵输入框 **************************************/
            final View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_share_fund, null);
            final AlertDialog dialog = new AlertDialog.Builder(context).setView(viewDialog).show();
            final EditText cardEdit = (EditText) viewDialog.findViewById(R.id.et_card);
            final EditText nameEdit = (EditText) viewDialog.findViewById(R.id.et_name);
            // The name field is never sent, so it is hidden and its hint cleared.
            nameEdit.setVisibility(View.GONE);
            nameEdit.setHint("");

            TextView quxiaoButton = (TextView) viewDialog.findViewById(R.id.alert_dialog_quxiao);
            TextView renzhengButton = (TextView) viewDialog.findViewById(R.id.alert_dialog_queding);
            quxiaoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            renzhengButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestParams params = new RequestParams();
                    String coupon = cardEdit.getText().toString();
                    // An empty number keeps the dialog open and sends nothing.
                    if (StringUtils.isEmpty(coupon)) {
                        CustomToast.showStatusToast(context, "卡号不能为空！", false);
                        return;
                    }
                    params.put("coupons_number", coupon);
                    params.put("session_id", AppGlobals.sessionId);
                    HttpManager.getInstance().post(ApiUrls.COUPON_ACTIVE_URL, params, new JsonCallback<CommonBean>() {
                        @Override
                        public void onSuccess(CommonBean content) {
                            // Only a successful result dismisses the dialog. A server error
                            // message is shown as a toast and the dialog stays open for another
                            // try.
                            if (null != content && content.isSuccessful()) {
                                CustomToast.showStatusToast(context, "", true);
                                dialog.dismiss();
                            } else if (null != content && !StringUtils.isEmpty(content.getError_message())) {
                                CustomToast.showStatusToast(context, content.getError_message(), true);
                            } else {
                                CustomToast.showStatusToast(context, "", true);
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            // Network failures leave the dialog open and hand the prompt to
                            // PromptUtil with the application context.
                            PromptUtil.netFail(context.getApplicationContext());
                        }
                    });
                }
            });
        }
    }
}
