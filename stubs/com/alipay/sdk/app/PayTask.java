/* Stand-in for the Alipay SDK (not served by any registry): no Alipay app here, so every payment answers "user cancelled" (resultStatus 6001): unpaid; no account is found and the SDK version is "0". */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "0";
    }
}
