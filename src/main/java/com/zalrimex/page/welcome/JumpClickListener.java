/*
 * Routes a tap on the welcome image by the banner's jump type. Type "1" opens a product detail
 * that uses the jump link as the product id, and type "2" opens a special page with the link. Each
 * logs an event whose payload prefix, "0=" or "1=", marks the kind of target. Every path ends by
 * marking the activity as jumped and finishing it.
 */
package com.zalrimex.page.welcome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;

// 启动页点击事件
class JumpClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    JumpClickListener(WelcomeActivity activity_){
        this.activity = activity_;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (activity.welcomeBean.getJump_type()) {
            case "1": {
                activity.trackEvent("1", "0", "0=" + activity.welcomeBean.getJump_link());
                // Name, subtitle and price are sent empty because the banner carries only the
                // product id.
                intent.setClass(activity, SingleCommodityActivity.class);
                intent.putExtra("product_id", activity.welcomeBean.getJump_link());
                intent.putExtra("name", "");
                intent.putExtra("subName", "");
                intent.putExtra("price", "");
                // Unless the exit flag is "only", MainActivity is started first so it lies beneath
                // the target screen in the back stack; with "only", just the target opens.
                if (!activity.exitFlag.equals("only")) {
                    Intent intent1 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent1);
                }
                activity.startActivity(intent);
                break;
            }
            case "2": {
                activity.trackEvent("1", "0", "1=" + activity.welcomeBean.getJump_link());
                intent.setClass(activity, SpecialActivity.class);
                intent.putExtra("link", activity.welcomeBean.getJump_link());
                if (!activity.exitFlag.equals("only")) {
                    Intent intent1 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent1);
                }
                activity.startActivity(intent);
                break;
            }
        }
        // Reached for any jump type, including values other than "1" and "2"; in that case no
        // screen is started and the welcome page still closes.
        activity.jumped = true;
        activity.finish();
    }
}
