/*
 * Reports the push channel id to the message-binding endpoint, allowing only one request in flight
 * at a time.
 */
package com.zalrimex.util;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.msgcenter.bean.response.CommonBean;

public class BindUtil {
    /**
     * False while a report is in flight. Both callbacks set it back, so the next call can retry
     * after a failure.
     */
    static boolean mIsRequestFinish = true;
    public static String ChannelId = "";

    /**
     * 上传channelId
     */
    public static void reportChannelId() {
        // Skipped when no channel id is set or a report is still pending.
        if (!StringUtils.isEmpty(ChannelId) && mIsRequestFinish) {
            mIsRequestFinish = !mIsRequestFinish;
            RequestParams params = new RequestParams();
            params.add("channel_id", ChannelId);
            HttpManager.getInstance().post(ApiUrls.MESSAGE_BIND_CHANNEL_URL, params, new JsonCallback<CommonBean>() {
                @Override
                public void onSuccess(CommonBean content) {
                    mIsRequestFinish = true;
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    mIsRequestFinish = true;
                }
            });
        }
    }
}
