/*
 * Wraps the Udesk customer-service SDK. initApiKey registers the domain and secret key from string
 * resources, setUserInfo gives the SDK a token and a user map built from AppGlobals,
 * getUnreadMessages reads the unread count, and lanuchChat opens the chat screen. When
 * AppGlobals.isFirstLaunch is true, the token is AppGlobals.memberId and setUserInfo also runs
 * commitSelffield, which fetches the account's custom fields and resubmits the user info with its
 * text fields filled. Otherwise the token comes from AppGlobals.deviceId. One instance is created
 * on the first request and reused after that.
 */
package com.zalrimex.util;

import android.content.Context;

import cn.udesk.UdeskSDKManager;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.UdeskCallBack;
import udesk.core.UdeskHttpFacade;

/**
 * Udesk在线客服 接口封装
 */
public class UDeskUtli {

    private static UDeskUtli uDeskUtli;
    private Map<String, String> mUserInfo;
    private String mSdktoken;

    private UDeskUtli() {
    }

    public static UDeskUtli getUDeskUtli() {
        if (uDeskUtli == null) {
            uDeskUtli = new UDeskUtli();
        }
        return uDeskUtli;
    }

    public void initApiKey(Context context) {
        UdeskSDKManager.getInstance().isShowLog(false);
        UdeskSDKManager.getInstance().initApiKey(context,
                context.getString(R.string.UDESK_DOMAIN),
                context.getString(R.string.UDESK_SECRETKEY));
    }

    public void setUserInfo(Context context) {
        if (AppGlobals.isFirstLaunch) {
            mSdktoken = AppGlobals.memberId;
        } else {
            if (!CB_Util.isNull(AppGlobals.deviceId)) {
                // Keeps the part of deviceId before its first '=', so "abc=xyz" gives "abc".
                // deviceId must contain '=', because indexOf returns -1 otherwise and substring(0,
                // -1) throws. If CB_Util.isNull flags deviceId, mSdktoken keeps its previous
                // value.
                mSdktoken = AppGlobals.deviceId.substring(0, AppGlobals.deviceId.indexOf("="));
            }
        }
        UdeskSDKManager.getInstance().setUserInfo(context, mSdktoken, getmUserInfo());

        if (AppGlobals.isFirstLaunch) {
            commitSelffield(context);
        }
    }

    /**
     * 在线客服未读消息数量
     */
    public int getUnreadMessages() {
        int unreadMessages = 0;
        try {
            unreadMessages = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount();

            // Negative counts become 0, and an exception leaves the initial 0, so callers always
            // get a non-negative number.
            if (0 > unreadMessages) {
                unreadMessages = 0;
            }
        } catch (Exception e) {
            VLog.i("获取UDesk在线客服未读数量失败");
        }
        return unreadMessages;
    }

    /**
     * Builds a fresh map on each call and stores it in mUserInfo. On the isFirstLaunch branch, a
     * key is added only when CB_Util.isNull does not flag its AppGlobals value. Otherwise the map
     * holds only a fixed nick_name.
     */
    final Map<String, String> getmUserInfo() {
        mUserInfo = new HashMap<String, String>();
        if (AppGlobals.isFirstLaunch) {
            if (!CB_Util.isNull(AppGlobals.memberId)) {
                mUserInfo.put("merber_id", AppGlobals.memberId);
            }
            if (!CB_Util.isNull(AppGlobals.authToken)) {
                mUserInfo.put("nick_name", AppGlobals.authToken);
            }
            if (!CB_Util.isNull(AppGlobals.searchKeyword)) {
                mUserInfo.put("email", AppGlobals.searchKeyword);
            }
            if (!CB_Util.isNull(AppGlobals.city)) {
                mUserInfo.put("cellphone", AppGlobals.city);
            }
        } else {
            mUserInfo.put("nick_name", "匿名用户");
        }
        return mUserInfo;
    }

    private void commitSelffield(final Context context) {
        final HashMap<String, String> extraInfoTextField = new HashMap<String, String>();
        final HashMap<String, String> extraInfoDropList = new HashMap<String, String>();

        // 获取自定义字段，文本类型的字段填入会员ID后提交
        UdeskHttpFacade.getInstance().getUserFields
                (context.getString(R.string.UDESK_DOMAIN), context.getString(R.string.UDESK_SECRETKEY),
                        new UdeskCallBack() {
                            @Override
                            public void onSuccess(String s) {

                                try {
                                    JSONObject json = NBSJSONObjectInstrumentation.init(s);
                                    int status = json.optInt("status");
                                    // With a non-zero status no fields are filled, but the user
                                    // info below is still submitted with empty extra maps. A
                                    // JSONException skips the submit.
                                    if (status == 0) {
                                        JSONArray json1 = json.getJSONArray("user_fields");
                                        for (int i = 0; i < json1.length(); i++) {
                                            JSONObject obj = (JSONObject) json1.get(i);
                                            if (obj.has("content_type"))
                                                if (obj.getString("content_type").equals("text")) {
                                                    // Each text-type field is keyed by its field_name
                                                    // and given the member id from a newly built user
                                                    // map. That id is null when CB_Util.isNull flagged
                                                    // AppGlobals.memberId. The drop-list map stays
                                                    // empty.
                                                    extraInfoTextField.put(obj.getString("field_name"), getmUserInfo().get("merber_id"));
                                                }
                                        }
                                    }
                                    // Passes AppGlobals.memberId, which is the value setUserInfo
                                    // used as the token on the branch that runs this method.
                                    UdeskSDKManager.getInstance().setUserInfo(context, AppGlobals.memberId, getmUserInfo(), extraInfoTextField, extraInfoDropList);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String s) {
                                VLog.i("UDesk提交用户信息及自定义参数失败");
                            }
                        });
    }

    public void lanuchChat(Context context) {
        UdeskSDKManager.getInstance().toLanuchChatAcitvity(context);
    }
}
