/*
 * Receives a MsgBean reply and, when its flag is "1", asks MainActivity to show the image at the
 * bean's image URL; other flags and network failures show nothing.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.MsgBean;

class AdImageCallback extends JsonCallback<MsgBean> {
    final MainActivity activity;

    AdImageCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(MsgBean response) {
        showAd(response);
    }

    public void showAd(MsgBean msg) {
        try {
            // A null bean or null flag throws here; the catch below only prints the stack trace,
            // so no image is shown.
            if (msg.getFlag().equals("1")) {
                this.activity.showMessageImage(msg.getImage_url());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
    }
}
