/*
 * Delivers the DanPinBean reply to the single commodity screen's loadDanPin. A null bean and a
 * network failure both call openRegionPicker with the sever_response_null message.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.DanPinBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

class DanPinCallback extends JsonCallback<DanPinBean> {
    final SingleCommodityActivity activity;
    DanPinCallback(SingleCommodityActivity activity_) {
        this.activity = activity_;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(DanPinBean response) {
                showDanPin(response);
    }


    public void showDanPin(DanPinBean response) {
        if (response == null) {
            activity.openRegionPicker(R.string.sever_response_null,false);
        } else {
            // Exceptions thrown while the activity loads the data are caught and shown with
            // CB_Util.showException instead of reaching the HTTP layer.
            try {

                activity. loadDanPin(response);
            } catch (Exception e) {
                CB_Util.showException(e);
            }

        }
    }
    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.openRegionPicker(R.string.sever_response_null,false);
    }

}
