/*
 * Handles a tap on a product's arrival reminder. After checking the activity, the product id, a
 * login flag and a stored phone value, it posts the id to the arrival-notice URL and shows a toast
 * for the reply. If the login check fails, the login screen is already open and the id waits in
 * loginIngProductId for checkStockRemindSuccess. If the phone check fails, a two-button dialog
 * cached in the dialog field is shown. The single instance comes from a holder class, so every
 * caller shares the pending id and the dialog.
 */
package com.zalrimex.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.activity.BindTelActivity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.DialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

/**
 * 商品到货提醒 工具类
 *
 */
public class StockRemindUtil {

    private static StockRemindUtil stockRemindUtil = null;

    private StockRemindUtil() {
    }

    public static final StockRemindUtil getStockRemindUtil() {
        // The instance lives in the nested holder class, so the JVM creates it once, on the first
        // call here.
        return StockRemindUtilHolder.INSTANCE;
    }

    /**
     * 加入到货提醒
     * <p>
     * 检查是否登录
     * 检查是否绑定手机号码
     */
    public void stockRemindClick(Activity activity, String productId) {
        if (activity.isFinishing()) {
            return;
        }

        // 数据校验
        if (true == CB_Util.isNull(productId)) {
            CustomToast.showStatusToast(activity, "数据异常\n请刷新重试", false);
            return;
        }

        // 判断是否登录
        if (false == isLogin(activity)) {
            // isLogin has already opened the login screen. The id waits here for
            // checkStockRemindSuccess, and a later tap overwrites it.
            this.loginIngProductId = productId;
            return;
        }

        // 判断是否绑定手机号码
        if (true == isBindPhone(activity)) {
            // A false result from isBindPhone means its dialog is showing, so this tap sends
            // nothing.
            addStockRemind(activity, productId);
            return;
        }
    }

    /**
     * A true AppGlobals.isFirstLaunch counts as logged in. Otherwise this opens ActivityLogin
     * itself, so a false result means navigation has already started. A finishing activity answers
     * true so that no screen is launched from it.
     */
    private boolean isLogin(Activity activity) {
        if (activity.isFinishing()) {
            return true;
        }
        if (true == AppGlobals.isFirstLaunch) {
            return true;
        } else {
            ActivityJump.NormalJump(activity, ActivityLogin.class);
            return false;
        }
    }

    /**
     * Returns false after showing the two-button dialog. The one dialog is reused on the screen that built it.
     * Both buttons dismiss it and set it to null, so the next failed check builds it again.
     */
    private boolean isBindPhone(final Activity activity) {
        if (activity.isFinishing()) {
            return true;
        }

        if (false == CB_Util.isNull(AppGlobals.city)) {
            return true;
        } else {
            // A cached dialog is reused only for the same activity, because a Dialog is bound to
            // the context it was built with. The setOwnerActivity call below records that activity
            // for this comparison.
            if (dialog == null || dialog.getOwnerActivity() != activity) {
                dialog = DialogFactory.createTwoButtonDialog(activity
                        , "绑定手机号"
                        , "为了能及时接收到货信息，请绑定手机号，到货后将以手机短信的形式通知您。"
                        , "暂时不"
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Declining drops the pending product, so a later
                                // checkStockRemindSuccess sends nothing.
                                loginIngProductId = "";
                                CustomToast.showStatusToast(activity
                                        , "还未绑定手机号，\n暂时不能接收到货提醒"
                                        , false);
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                        , "去绑定"
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pending id is left in place, so a later
                                // checkStockRemindSuccess with a stored phone value can still send
                                // it.
                                ActivityJump.NormalJump(activity, BindTelActivity.class);
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                );
                dialog.setOwnerActivity(activity);

            }
            dialog.show();
            return false;
        }
    }

    /**
     * Posts product_id to ApiUrls.ARRIVAL_NOTICE_URL. An id flagged by CB_Util.isNull sends
     * nothing and shows no toast.
     */
    private void addStockRemind(final Activity activity, String productId) {
        if (activity.isFinishing()) {
            return;
        }

        if (false == CB_Util.isNull(productId)) {
            RequestParams params = new RequestParams();
            params.put("product_id", productId);
            HttpManager.getInstance().request(ApiUrls.ARRIVAL_NOTICE_URL,
                    params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                VLog.i("搜索页结果页 加入到货提醒 成功：" + response);
                                addStockRemindSuccess(activity, response);
                            } catch (Exception e) {
                                CB_Util.showException(e);
                                // Parsing errors land here too and go down the generic failure
                                // path with an empty response, which carries no server message.
                                addStockRemindFailure(activity, "");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            VLog.i("搜索页结果页 加入到货提醒 失败");
                            CustomToast.showStatusToast(activity, "加入到货提醒失败，\n请稍后再试", false);
                        }
                    });
        }
    }

    /**
     * Reads the integer field code, and only 10000 counts as success. For example, {"code":10000}
     * shows the SMS toast, while {"code":20001} passes the whole body to addStockRemindFailure. A
     * body that is not JSON or has no code throws JSONException to the caller.
     */
    final void addStockRemindSuccess(Activity activity, String response) throws JSONException {
        if (NBSJSONObjectInstrumentation.init(response).getInt("code") == 10000) {
            CustomToast.showStatusToast(activity, "当商品到货时，\n会通过手机短信通知您", true);
        } else {
            addStockRemindFailure(activity, response);
        }
    }

    final void addStockRemindFailure(Activity activity, String response) {
        if (!CB_Util.isHaveErrorMessage(activity, response)) {
            CustomToast.showStatusToast(activity, "服务器异常，\n请稍后再试", false);
        }
    }

    /**
     * 登录之后 检查是否绑定手机号码
     */
    public void checkStockRemindSuccess(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }

        // Acts only while an id is pending and the login flag is now true. If the phone check
        // fails, the id stays pending. After sending, the id is cleared so a repeat call does not
        // send twice.
        if (true != CB_Util.isNull(loginIngProductId)) {
            if (true == AppGlobals.isFirstLaunch) {
                if (true == isBindPhone(activity)) {
                    addStockRemind(activity, loginIngProductId);
                    loginIngProductId = "";
                }
            }
        }
    }

    /**
     * Product id waiting for login to finish. An empty string means nothing is pending.
     */
    String loginIngProductId = "";
    Dialog dialog;

    private static class StockRemindUtilHolder {
        private static final StockRemindUtil INSTANCE = new StockRemindUtil();
    }
}
