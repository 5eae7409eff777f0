/* Stand-in for the Alipay SDK (not served by any registry): no Alipay app here, so every payment answers "user cancelled" (resultStatus 6001): unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
