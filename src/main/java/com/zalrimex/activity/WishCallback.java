/*
 * Passes the WishBean reply to the single commodity screen's showCollectState. A null bean is
 * ignored without a message, while a network failure shows the common network prompt on the
 * application context.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.WishBean;
import com.zalrimex.util.PromptUtil;

class WishCallback extends JsonCallback<WishBean> {
    final SingleCommodityActivity activity;
    WishCallback(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(WishBean response) {
                                                onWishLoaded(response);

    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
                                            public void onWishLoaded(WishBean response){
                                                // Only a non-null bean reaches the activity, so
                                                // showCollectState never receives null from here.
                                                if (response != null) {
                                                    activity. showCollectState(response);
                                                }
                                            }
}
