/*
 * Decides what to show once the welcome request returns. A code of "10000" opens the welcome page
 * when the cached banner is still usable and the main screen otherwise. The reply is then cached
 * as JSON, and the image is downloaded if the local copy does not match. Any other code, an
 * exception, or a network failure opens the main screen instead.
 */
package com.zalrimex.page.welcome;

import android.content.Context;
import android.content.Intent;

import com.net.http.JsonCallback;
import com.zalrimex.activity.MainActivity;
import com.google.gson.Gson;

final class WelcomeFetchCallback extends JsonCallback<WelcomePostBean>{
    final long timeMillis;
    final Context context;
    final String exitFlag;

    WelcomeFetchCallback(long time, Context context_, String exitFlag_){
        this.timeMillis = time;
        this.context =context_;
        this.exitFlag = exitFlag_;
    }

    @Override
    public void onSuccess(WelcomePostBean postBean) {
        handleWelcomeData(postBean);
    }

    public void handleWelcomeData(WelcomePostBean postBean) {
        try {
            if ("10000".equals(postBean.getCode())) {
                //成功后更新欢迎页
                if (WelcomeManager.isCacheValid(postBean, timeMillis)) {
                    WelcomeManager.startWelcomeActivity(context, postBean.getData(), exitFlag);
                } else {
                    // 启动主页
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
                Gson gson = new Gson();
                String json = gson.toJson(postBean);
                WelcomeManager.saveWelcomeJson(context, json);

                // The download starts at attempt 1; WelcomeDownloadCallback tries again while the
                // hash differs, until the counter exceeds 5.
                if(WelcomeManager.isMd5Mismatch(postBean)){
                    WelcomeManager.downloadWelcome(postBean, 1);
                }
            } else {
                // 启动主页
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 启动主页
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
