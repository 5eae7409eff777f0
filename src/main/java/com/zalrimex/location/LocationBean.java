/*
 * Collects a place's province, city, district and city code as strings, and its latitude and
 * longitude as doubles.
 */
package com.zalrimex.location;

public class LocationBean {
    private String province;
    private String city;
    private String district;
    private String cityCode;
    /**
     * latitude and longitude are primitive doubles, so an unset position reads as 0.0, 0.0 rather
     * than null.
     */
    private double latitude;
    private double longitude;

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * city is the only field with a getter, so the other values can be stored but not read back
     * through this class.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
