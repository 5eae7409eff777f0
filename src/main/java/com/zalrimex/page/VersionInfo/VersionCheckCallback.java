/*
 * Handles the JSON reply of a version check for the version-info screen. A successful reply goes
 * to showVersion, which sets the activity's status and update texts from the bean's flag. A
 * failure shows a network-error message instead.
 */
package com.zalrimex.page.VersionInfo;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.Utility;

class VersionCheckCallback extends JsonCallback<VersionInfoBean> {
    final VersionInfoActivity activity;

    VersionCheckCallback(VersionInfoActivity activity) {
        this.activity = activity;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onSuccess(VersionInfoBean bean) {

        showVersion(bean);
    }

    /**
     * Any exception, such as a null bean or a null flag, is caught and printed, and the views stay
     * as they were. Flags other than "1" and "2" change nothing.
     */
    public void showVersion(VersionInfoBean bean) {
        try {
            String flag = bean.getFlag();
            if (flag.equals("1")) {
                // 获取新版本信息
                activity.versionBean = bean;
                // The bean is stored even without a download URL, but the views change only when
                // the URL is non-empty.
                if (!Utility.stringIsNull(activity.versionBean.getDownUrl())) {
                    activity.statusText.setVisibility(View.GONE);
                    // Shows "update to the latest version" followed by the version string from the
                    // reply.
                    activity.updateText.setText("更新到最新版本 Version "
                            + activity.versionBean.getVersion());
                }

            } else if (flag.equals("2")) {
                // Tells the user they already have the latest version and hides the update prompt.
                activity.statusText.setText("您已更新到最新版本");
                activity.statusText.setVisibility(View.VISIBLE);
                activity.updateText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        // Shows "network error, please try again later" and hides the update prompt.
        activity.statusText.setText("当前网络异常，请稍后再试");
        activity.statusText.setVisibility(View.VISIBLE);
        activity.updateText.setVisibility(View.GONE);
    }
}
