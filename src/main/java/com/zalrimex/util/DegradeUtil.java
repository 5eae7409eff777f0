package com.zalrimex.util;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.bean.DegradeBean;
import com.zalrimex.cache.ApiUrls;

/**
 * Degraded-login setting from the server: when on, login opens the web page it names instead of the login screen.
 * Asked for once, when first used.
 */
public class DegradeUtil {
    private static DegradeUtil instance;
    private DegradeBean degradeBean;

    private DegradeUtil() {
        HttpManager.getInstance().post(ApiUrls.DEGRADE_LOGIN_URL, new RequestParams(), new JsonCallback<DegradeBean>() {
            @Override
            public void onSuccess(DegradeBean bean) {
                degradeBean = bean;
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public static synchronized DegradeUtil getInstance() {
        if (instance == null) {
            instance = new DegradeUtil();
        }
        return instance;
    }

    public DegradeBean getDegradeBean() {
        return degradeBean;
    }

    public boolean isIsDegradeLogin() {
        return degradeBean != null && degradeBean.isSuccessful();
    }
}
