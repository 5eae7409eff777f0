package com.zalrimex.location;

/**
 * 定位结果回调
 */
public interface LocationReceiver {
    /**
     * 定位结果回调
     *
     * @param locationBean 定位到的数据
     * @param type         定位状态
     */
    void onLocationResult(LocationBean locationBean, int type);
}
