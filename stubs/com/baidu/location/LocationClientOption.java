/* Stand-in for the Baidu location SDK (not served by any registry): the options of a location request, which the stand-in does not use. */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean value) {
    }

    public void setOpenGps(boolean value) {
    }

    public void setLocationNotify(boolean value) {
    }

    public void setIgnoreKillProcess(boolean value) {
    }

    public void setEnableSimulateGps(boolean value) {
    }

    public void setIsNeedLocationDescribe(boolean value) {
    }

    public void setIsNeedLocationPoiList(boolean value) {
    }
}
