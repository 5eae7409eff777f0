/*
 * Shows an optional advert on the payment-result screen. The raw JSON reply is parsed with
 * fastjson. Only when its flag is "1" is the image loaded into iv_image, made visible and given an
 * AdClickListener that carries the ad url. Failures are ignored.
 */
package com.zalrimex.activity;

import android.view.View;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.net.http.JsonCallback;
import com.zalrimex.chunbomall.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class PayAdCallback extends JsonCallback {
    final PayResultActivity activity;

    PayAdCallback(PayResultActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object result) {
        showAd((String) result);
    }

    public void showAd(String adString) {
        // A null body, or any flag other than "1", leaves the image view untouched.
        if (adString != null) {
            JSONObject ad = JSON.parseObject(adString);
            if ("1".equals(ad.getString("flag"))) {
                // 存在广告
                String image = ad.getString("image");
                final String link = ad.getString("url");
                ImageView imageView = (ImageView) this.activity.findViewById(R.id.iv_image);
                ImageLoader.getInstance().displayImage(image, imageView);
                imageView.setVisibility(View.VISIBLE);
                // The listener gets this callback rather than the activity, and reaches the
                // activity through the callback's field when tapped.
                imageView.setOnClickListener(new AdClickListener(this, link));
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
    }
}
