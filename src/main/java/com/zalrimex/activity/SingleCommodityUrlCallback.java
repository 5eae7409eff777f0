/*
 * Handles a reply carrying a share image URL for the single commodity screen. The body is parsed
 * with fastjson; only a flag of "1" stores the url field in shareImageUrl, and every other
 * outcome, including a network failure, calls showLoadError.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSONObject;
import com.net.http.JsonCallback;

class SingleCommodityUrlCallback extends JsonCallback {
    final SingleCommodityActivity activity;
    SingleCommodityUrlCallback(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String)t;
onUrlResponse(response);
    }

    public void onUrlResponse(String s) {
        boolean success = false;

        // fastjson returns null for an empty body, which counts as failure here; malformed text
        // throws instead.
        JSONObject jo = JSONObject.parseObject(s);
        if (jo != null) {
            String flag = jo.getString("flag");
            if (flag != null && "1".equals(flag)) {
                success = true;
                // A missing url key stores null yet still counts as success.
                activity.shareImageUrl = jo.getString("url");
            }
        }

        if (!success) {
            activity.showLoadError();
        }
    }
    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.showLoadError();
    }

}
