/*
 * Configures the push notification style, reports push events to the server, and turns a tapped
 * push's JSON payload into navigation. pushCallBack parses the payload and makes sure a session id
 * exists, trying AppGlobals, then CB_Util.getSessionId, then an anonymous-session request. It then
 * posts push_id, channel and event. responsePush parses the payload into mRecdPushBean and
 * dispatches on redirect_type through doJump, while the get* variants make the same decision
 * without opening any screen. setContext must be called first, because notification setup and
 * every navigation use mContext; when AppGlobals.isFirstLaunch is false, order and account pushes
 * open login and set a flag that autoJump later replays.
 */
package com.zalrimex.util;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.zalrimex.activity.CouponsActivity;
import com.zalrimex.activity.MyIntegralActivity;
import com.zalrimex.activity.MyResidueMoney;
import com.zalrimex.activity.UseZalriMexCardActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.CommonBeanForNewInterface;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.bean.response.PushBean;
import com.zalrimex.msgcenter.bean.response.PushParamBean;
import com.zalrimex.page.login_new.ActivityLogin;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 百度推送工具类
 *
 */
public class PushUtil {

    /**
     * The JVM creates INSTANCE once, when PushHolder is first loaded, which happens on the first
     * getInstace call rather than when PushUtil itself loads.
     */
    private static class PushHolder {
        private static final PushUtil INSTANCE = new PushUtil();

        private PushHolder() {
        }
    }

    /**
     * Callers that go through this accessor share one mContext, mRecdPushBean and auto-jump flag.
     */
    public static final PushUtil getInstace() {
        return PushHolder.INSTANCE;
    }

    public PushUtil() {
    }

    /**
     * Null until setContext is called; customePushNotify does nothing while it is null, and the
     * jump helpers pass it straight to PushJumpUtil.
     */
    private Context mContext;
    /**
     * Style id under which the custom builder is registered with PushManager.
     */
    private final int CUTOME_NOTIFY_STYLE = 1;//自定义通信样式
    /**
     * Last payload parsed by doJump(String); autoJump and jump read it later, so it must be set
     * before either is useful.
     */
    private PushBean mRecdPushBean;
    /**
     * Set true by the order and account helpers when AppGlobals.isFirstLaunch is false, and
     * cleared at the start of each doJump(String).
     */
    private boolean mNeedAutoJumpPersonalInfoActivity = false;//需要自动跳转的，要么是首次进入跳转,要么是拉起跳转

    public void setContext(Context ctx) {
        mContext = ctx;
    }


    /**
     * Resolves the layout and view ids by name at runtime with getIdentifier, so these resources
     * must exist in the app package under those names.
     */
    public void customePushNotify() {

        if (mContext != null) {
            Resources resource = mContext.getResources();
            String pkgName = mContext.getPackageName();


            CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                    resource.getIdentifier("push_notification_custom_builder", "layout", pkgName),
                    resource.getIdentifier("notification_icon", "", pkgName),
                    resource.getIdentifier("notification_title", "", pkgName),
                    resource.getIdentifier("notification_text", "", pkgName));
            // FLAG_AUTO_CANCEL removes the notification as soon as the user taps it.
            cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
            cBuilder.setStatusbarIcon(R.drawable.push_notify_logo);
            cBuilder.setLayoutDrawable(R.drawable.app_icon);
            // Vibration pattern: wait 0 ms, then vibrate for 500 ms.
            cBuilder.setNotificationVibrate(new long[]{0, 500});
            // Registers the builder under style id 1 so pushes using that style get this layout.
            PushManager.setNotificationBuilder(mContext, CUTOME_NOTIFY_STYLE, cBuilder);

        }


    }

    /**
     * Sends a receipt for a received push with the given event; an empty or unparsable payload
     * sends nothing.
     */
    public void pushCallBack(String pushString, final String event) {

        if (!StringUtils.isEmpty(pushString)) {

            PushBean pushBean = parse(pushString);

            if (pushBean != null) {
                // Reloads the session id into memory from CB_Util's stored copy, which avoids a
                // network request when one was saved earlier.
                if (CB_Util.isNull(AppGlobals.sessionId)) {
                    AppGlobals.sessionId = CB_Util.getSessionId(ZalriMexApplication.getInstance().getApplicationContext());
                }

                // Still no session, so the receipt is sent only after an anonymous session has
                // been fetched.
                if (CB_Util.isNull(AppGlobals.sessionId)) {
                    //需要去获取sessionID
                    pushCallBackAfterGetSessionId(pushBean.getPush_id(), BindUtil.ChannelId, event);
                } else {
                    doPushCallBack(pushBean.getPush_id(), BindUtil.ChannelId, event);
                }

            }
        }
    }

    /**
     * Nothing is sent when event is empty. push_id goes as a string and channel_id only when it is
     * non-empty; both callbacks ignore the server's answer.
     */
    final void doPushCallBack(int push_id, String channel_id, final String event) {

        if (!StringUtils.isEmpty(event)) {
            RequestParams params = new RequestParams();
            // Concatenation turns the int into text, for example 42 becomes "42".
            params.put("push_id", "" + push_id);

            if (!StringUtils.isEmpty(channel_id)) {
                params.put("channel_id", channel_id);
            }

            params.put("event", event);

            HttpManager.getInstance().post(ApiUrls.PUSH_CALLBACK_URL, params, new JsonCallback<CommonBeanForNewInterface>() {
                @Override
                public void onSuccess(CommonBeanForNewInterface cm) {
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                }
            });
        }

    }

    /**
     * Fetches an anonymous session, stores it both in AppGlobals and through CB_Util, and then
     * sends the receipt. If the request fails, flag is not "1", or parsing throws, the receipt is
     * dropped.
     */
    private void pushCallBackAfterGetSessionId(final int push_id, final String channel_id, final String event) {

        RequestParams pms = new RequestParams();

        HttpManager.getInstance().get(ApiUrls.ANON_SESSION_URL, pms, new JsonCallback<String>() {
            @Override
            public void onSuccess(String rs) {

                try {
                    JSONObject jo = NBSJSONObjectInstrumentation.init(rs);

                    // getString throws JSONException when flag is absent, which lands in the catch
                    // below.
                    if (jo.getString("flag").equals("1")) {

                        String sessionId = jo.getString("session_id");
                        AppGlobals.sessionId = sessionId;
                        CB_Util.setSessionId(ZalriMexApplication.getInstance().getApplicationContext(), sessionId);

                        //拿到sessionId之后再发送回执
                        doPushCallBack(push_id, channel_id, event);
                    }

                } catch (JSONException e) {

                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /***
     * 消息推送内容(Json)解析成PushBean
     */

    public PushBean parse(String pushStr) {
        // Returns null for empty input or any fastjson exception, so every caller must null-check
        // the result.
        if (!StringUtils.isEmpty(pushStr)) {
            try {
                return JSON.parseObject(pushStr, PushBean.class);
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Entry point for a tapped push; the boolean from doJump is discarded here.
     */
    public void responsePush(String pushStr) {
        doJump(pushStr);
    }

    /**
     * Replays the stored push once the flag is set; when that replay still chooses the default,
     * the main screen is opened.
     */
    public void autoJump() {
        if (mNeedAutoJumpPersonalInfoActivity) {
            if (doJump(mRecdPushBean)) {
                PushJumpUtil.jumpToMain(mContext);
            }
        }
    }

    /**
     * Dry run that answers whether the stored push would fall back to the default screen, without
     * starting anything; with no stored push it returns false.
     */
    public boolean jump() {
        if (mRecdPushBean != null) {
            return getJumpToDefaultActivity(mRecdPushBean);
        }

        return false;
    }

    /**
     * 是否跳转默认Activity(MainActivity)
     */
    private boolean getJumpToDefaultActivity(PushBean recdPushBean) {
        // Starts at true (default screen); only a recognised redirect_type with usable data turns
        // it false.
        boolean isJumpToDefault = true;
        if (recdPushBean != null) {
            int bizType = recdPushBean.getRedirect_type();
            PushParamBean paramStr = recdPushBean.getRedirect_params();

            // Same case split as doJump(PushBean): 1 is a single product, 2, 8 and 9 are special
            // URL pages, 3 is an order, 4–7 are account screens, and any other type keeps the
            // default.
            switch (bizType) {

                case 1:
                    if (paramStr != null) {
                        if (!StringUtils.isAnyEmpty(new Object[]{})) {
                            isJumpToDefault = false;
                        }
                    }
                    break;
                case 2:
                case 8:
                case 9:
                    if (paramStr != null) {
                        if (!StringUtils.isAnyEmpty(new Object[]{})) {
                            isJumpToDefault = false;
                        }
                    }
                    break;
                case 3:
                    if (paramStr != null) {
                        if (!StringUtils.isEmpty(paramStr.getOrder_id())) {
                            // An order push needs a non-empty order_id before the member check
                            // runs; otherwise the default stays.
                            isJumpToDefault = getOrderDetail(recdPushBean);
                        }
                    }
                    break;
                case 4:

                    isJumpToDefault = getPersonalInfoJump(recdPushBean, CouponsActivity.class);//优惠券
                    break;
                case 5:
                    isJumpToDefault = getPersonalInfoJump(recdPushBean, UseZalriMexCardActivity.class);//春播卡
                    break;
                case 6:
                    isJumpToDefault = getPersonalInfoJump(recdPushBean, MyIntegralActivity.class);//我的积分

                    break;
                case 7:
                    isJumpToDefault = getPersonalInfoJump(recdPushBean, MyResidueMoney.class);//我的余额
                    break;

                default:
                    break;
            }
        }
        return isJumpToDefault;
    }

    /**
     * @return true：打开默认activity false为打开其他的
     */
    private boolean doJump(PushBean recdPushBean) {

        // Same decision as getJumpToDefaultActivity, but each non-default branch also starts the
        // target screen through PushJumpUtil.
        boolean isJumpToDefault = true;
        if (recdPushBean != null) {
            int bizType = recdPushBean.getRedirect_type();
            PushParamBean paramStr = recdPushBean.getRedirect_params();

            switch (bizType) {

                case 1:
                    if (paramStr != null) {
                        if (!StringUtils.isAnyEmpty(new Object[]{})) {
                            // Opens the product page with the product id, site id and site name
                            // from the redirect params.
                            PushJumpUtil.jumpToSingle(mContext, paramStr.getProduct_id(), paramStr.getSite_id(), paramStr.getSite_Name());
                            isJumpToDefault = false;
                        }
                    }
                    break;
                case 2:
                case 8:
                case 9:
                    if (paramStr != null) {
                        if (!StringUtils.isAnyEmpty(new Object[]{})) {
                            // Opens the page at the payload's url with the same site id and name.
                            PushJumpUtil.jumpToSpecial(mContext, paramStr.getUrl(), paramStr.getSite_id(), paramStr.getSite_Name());
                            isJumpToDefault = false;
                        }
                    }
                    break;
                case 3:
                    if (paramStr != null) {
                        if (!StringUtils.isEmpty(paramStr.getOrder_id())) {
                            // The order branch delegates both the screen start and the return
                            // value to doOrderDetail.
                            isJumpToDefault = doOrderDetail(recdPushBean);
                        }
                    }
                    break;
                case 4:
                    // Types 4–7 differ only in the target activity passed to doPersonalInfo.
                    isJumpToDefault = doPersonalInfo(recdPushBean, CouponsActivity.class);//优惠券
                    break;
                case 5:
                    isJumpToDefault = doPersonalInfo(recdPushBean, UseZalriMexCardActivity.class);//春播卡
                    break;
                case 6:
                    isJumpToDefault = doPersonalInfo(recdPushBean, MyIntegralActivity.class);//我的积分
                    break;
                case 7:
                    isJumpToDefault = doPersonalInfo(recdPushBean, MyResidueMoney.class);//我的余额
                    break;

                default:
                    break;
            }
        }
        return isJumpToDefault;
    }

    /***
     * 解析成Json处理跳转参数
     * @return true：打开默认activity false为打开其他的
     */
    private boolean doJump(String str) {

        // Clears any pending auto-jump from an earlier push before the new payload replaces
        // mRecdPushBean.
        mNeedAutoJumpPersonalInfoActivity = false;
        mRecdPushBean = parse(str);

        // An unparsable payload opens the main screen and reports the default.
        if (mRecdPushBean == null) {
            PushJumpUtil.jumpToMain(mContext);
            return true;
        }

        return doJump(mRecdPushBean);
    }

    /**
     * 是否跳转到默认Activity(MainActivity)
     */
    private boolean getOrderDetail(PushBean recdPushBean) {
        if (recdPushBean != null) {
            // When AppGlobals.isFirstLaunch is false, the jump is deferred: the flag is set and
            // false returned, so autoJump can replay it.
            if (!AppGlobals.isFirstLaunch) {

                mNeedAutoJumpPersonalInfoActivity = true;
                return false;
            } else {
                // The checksum is compared case-insensitively with the MD5 of AppGlobals.memberId,
                // so upper- or lower-case hex both match. A missing checksum or a different member
                // falls through to true.
                if (!StringUtils.isEmpty(recdPushBean.getChecksum())) {
                    PushParamBean paramStr = recdPushBean.getRedirect_params();

                    final String memberId = MD5Util.getMD5String(AppGlobals.memberId);

                    if (!StringUtils.isEmpty(memberId) && memberId.equalsIgnoreCase(recdPushBean.getChecksum())) {//如果是要跳转到当前用户页面才跳转

                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Mirrors getOrderDetail but starts screens: login on the deferred path, and the order detail
     * on a member match.
     */
    private boolean doOrderDetail(PushBean recdPushBean) {

        if (recdPushBean != null) {
            if (!AppGlobals.isFirstLaunch) {

                mNeedAutoJumpPersonalInfoActivity = true;
                // Login is opened while the flag stays set, so a later autoJump call can reopen
                // this order push.
                PushJumpUtil.jump(mContext, ActivityLogin.class);
                return false;
            } else {
                if (!StringUtils.isEmpty(recdPushBean.getChecksum())) {
                    PushParamBean paramStr = recdPushBean.getRedirect_params();

                    final String memberId = MD5Util.getMD5String(AppGlobals.memberId);

                    if (!StringUtils.isEmpty(memberId) && memberId.equalsIgnoreCase(recdPushBean.getChecksum())) {//如果是要跳转到当前用户页面才跳转
                        // Passes order_id and is_parent_order from the redirect params to the
                        // order screen.
                        PushJumpUtil.jumpToOrderDetail(mContext, paramStr.getOrder_id(), paramStr.getIs_parent_order());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * @param cls          为打开哪个act
     * @return ture为进入默认的，false为进到相应的界面
     */
    private boolean getPersonalInfoJump(PushBean recdPushBean, Class<?> cls) {
        // Same decision as getOrderDetail except that the member hash is only checked for null,
        // not for emptiness.
        if (recdPushBean != null) {
            if (!AppGlobals.isFirstLaunch) {
                mNeedAutoJumpPersonalInfoActivity = true;
                return false;
            } else {
                if (!StringUtils.isEmpty(recdPushBean.getChecksum())) {
                    final String memberId = MD5Util.getMD5String(AppGlobals.memberId);

                    if (memberId != null && memberId.equalsIgnoreCase(recdPushBean.getChecksum())) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Starts the requested activity cls only when the checksum matches the current member;
     * otherwise login on the deferred path, or the default.
     */
    private boolean doPersonalInfo(PushBean recdPushBean, Class<?> cls) {
        if (recdPushBean != null) {
            if (!AppGlobals.isFirstLaunch) {
                mNeedAutoJumpPersonalInfoActivity = true;
                PushJumpUtil.jump(mContext, ActivityLogin.class);
                return false;
            } else {
                if (!StringUtils.isEmpty(recdPushBean.getChecksum())) {
                    final String memberId = MD5Util.getMD5String(AppGlobals.memberId);

                    if (memberId != null && memberId.equalsIgnoreCase(recdPushBean.getChecksum())) {
                        // cls is the account screen chosen by the caller's redirect_type, for
                        // example CouponsActivity for type 4.
                        PushJumpUtil.jump(mContext, cls);
                        return false;
                    }
                }
            }
        }

        return true;
    }


}
