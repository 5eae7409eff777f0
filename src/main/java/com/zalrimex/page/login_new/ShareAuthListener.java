/*
 * Receives the result of a UMeng social authorization for ActivityLogin. Null data counts as a
 * failure. Otherwise the data is saved and then passed to requestUserInfo with the media.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {

    final ActivityLogin activity;

    ShareAuthListener(final ActivityLogin activity) {
        this.activity = activity;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int arg1, Map<String, String> data) {
        if (data == null) {
            activity.onAuthFailed();
        } else {
            activity.saveAuthData(data, media);
            // Saving comes first, then the media and data are handed to requestUserInfo.
            activity.requestUserInfo(media, data);

        }

    }

    @Override
    public void onError(SHARE_MEDIA media, int arg1, Throwable t) {
        // An error only closes the progress dialog, and only when one is showing; cancellation
        // does nothing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA media, int arg1) {

    }

}
