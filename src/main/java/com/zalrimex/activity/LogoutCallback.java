/*
 * Handles the logout reply for the setting screen. A reply with flag "1" stores the session id
 * from the reply, resets global login and cart state, updates the cart badges and home refresh
 * flag, clears the stored login in the "user" preferences, closes the screen, then updates UDesk
 * user info, sets MsgCenterSwitch.debugMode and reports the channel id. Malformed JSON is reported
 * to ErrorLog with the request params.
 */
package com.zalrimex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.msgcenter.MsgCenterSwitch;
import com.zalrimex.page.homehome.Fragment_HomeHome;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.UDeskUtli;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class LogoutCallback extends JsonCallback {
    final SettingActivity activity;
    /**
     * Kept only to include in the ErrorLog report when the reply cannot be parsed.
     */
    final RequestParams params;
    LogoutCallback(SettingActivity activity, RequestParams params) {
        this.activity = activity;
        this.params = params;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        // The untyped callback delivers the body as a String; any other type throws
        // ClassCastException here.
        String response = (String)t;
                        onLogoutResponse(response);

    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // A network failure only shows a toast; nothing is reset and the screen stays open.
        CustomToast.showStatusToast(activity, "检查网络", false);
    }
                    public void onLogoutResponse(String response)
                        {
                            VLog.i("退出成功" + response);
                            JSONObject json;
                            try {
                                json = NBSJSONObjectInstrumentation.init(response);
                                // Any other flag does nothing: no toast, no reset, and the screen
                                // stays open.
                                if (json.getString("flag").equals("1")) {
                                    CustomToast.showStatusToast(activity, "退出成功", true);
                                    // The session id in the reply replaces the current one in both
                                    // CB_Util's storage and AppGlobals.sessionId. If the key is
                                    // missing, getString throws JSONException after the success
                                    // toast has already shown, and none of the resets run.
                                    String sessionId = json.getString("session_id");
                                    CB_Util.setSessionId(activity, sessionId);
                                    AppGlobals.sessionId = sessionId;
                                    AppGlobals.isFirstLaunch = false;
                                    // Cart contents, member id, city, page count and the consignee
                                    // address are cleared, leaving only the new session id.
                                    AppGlobals.cartProducts = null;
                                    AppGlobals.memberId = "";
                                    AppGlobals.isUpdating = false;
                                    AppGlobals.city = "";

                                    // The main screen's cart badge is set to 0 and hidden, and the
                                    // shopping bag selection flag is cleared.
                                    MainActivity.cartCountView.setText("0");
                                    MainActivity.cartCountView.setVisibility(View.INVISIBLE);
                                    WriteOrderFormActivity.consigneeAddress = null;
                                    AppGlobals.pageCount = 0;
                                    FragmentHomeShoppingcart.shoppingBagSelected = false;

                                    // 更新所有首页购物车图标状态
                                    ShoppingIconUtil.update_ShouYe_ShoppingIcon();

                                    clearStoredLogin();
                                    activity.finish();
                                    // Fragment_HomeHome.refreshFlag is static, so setting it after
                                    // finish still takes effect.
                                    Fragment_HomeHome.refreshFlag = true;

                                    UDeskUtli.getUDeskUtli().setUserInfo(activity);
                                    MsgCenterSwitch.debugMode = true;
                                    BindUtil.reportChannelId();

                                }

                            } catch (JSONException e) {
                                // Only malformed JSON or a missing key is reported. Any other
                                // exception is logged, the stored login state is cleared and the
                                // screen is closed; any resets done before it stay applied.
                                ErrorLog.getInstance().sendMessage(ApiUrls.LOGOUT_URL, response, e, params, activity);
                            } catch (Exception e){
                                Log.e("LogoutCallback", "logout reset failed", e);
                                clearStoredLogin();
                                activity.finish();
                            }

                        }

    /**
     * Stores the literal texts "null" and "notnogin" rather than removing the keys. commit()
     * writes synchronously, so the values are saved before the screen finishes.
     */
    private void clearStoredLogin() {
        SharedPreferences mSharedPreferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("username", "null");
        editor.putString("session_id", "null");
        editor.putString("state", "notnogin");
        editor.putString("login_token", "null");
        editor.commit();
    }

}
