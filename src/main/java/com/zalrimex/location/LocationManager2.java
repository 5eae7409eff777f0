/*
 * Finds the device's city through a Baidu LocationClient and keeps shared city state: a static
 * name-to-id map, and the last chosen city in the "config" SharedPreferences. locate() wraps the
 * caller's LocationCallback in a LocationResultHandler, builds a manager, calls applyOptions and
 * then startLocation. The inner listener turns the first non-null fix into a LocationBean and
 * stops the client. It reports type 1 if a city was found, otherwise the Baidu location type.
 */
package com.zalrimex.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.tools.StringUtils;
import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 定位管理类
 */
public class LocationManager2 {
    private LocationClient locationClient;
    private LocationClientOption.LocationMode locationMode;
    private String coorType;
    /**
     * Request interval given to setScanSpan. The listener stops the client on its first non-null
     * fix, so the repeated requests end there.
     */
    private int scanSpan;
    private BaiduLocationListener locationListener;
    private LocationReceiver callback;
    /**
     * Public, static and mutable: every instance and caller shares this city-name-to-site-id map,
     * filled by addCities and seeded by getCityMap.
     */
    public static Map<String, String> cityIds = new HashMap<>();
    private final int baseCount = 0;
    /**
     * Reset to baseCount (0) whenever a result is reported. It is incremented before any check, so
     * at the failure test it is always above baseCount.
     */
    private int receiveCount = baseCount;//记录百度定位收到消息的次数

    /**
     * Only registers the listener. Nothing is requested until applyOptions and startLocation are
     * called, as locate does.
     */
    public LocationManager2(Context context, LocationReceiver callback) {
        locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
        coorType = "gcj02";
        scanSpan = 3000;

        locationClient = new LocationClient(context);
        locationListener = new BaiduLocationListener();
        locationClient.registerLocationListener(locationListener);

        this.callback = callback;
    }

    /**
     * Builds a fresh option from the three fields plus fixed flags. The address flag requests the
     * province, city and district that the listener reads.
     */
    public void applyOptions() {
        if (locationClient != null) {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(locationMode);
            option.setCoorType(coorType);
            option.setScanSpan(scanSpan);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true);
            option.setEnableSimulateGps(false);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);
        }
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Recreates the map if it was set to null, and seeds one default entry (北京 to "1") only when
     * the map is empty. Returns the live shared map, not a copy.
     */
    public static Map<String, String> getCityMap() {
        if (cityIds == null) {
            cityIds = new HashMap<>();
        }
        if (cityIds.size() == 0) {
            cityIds.put("北京", "1");
        }

        return cityIds;
    }

    /**
     * Copies the keys into a new list, so editing the list leaves the map unchanged. Order follows
     * HashMap iteration.
     */
    public static List<String> getCityNameList() {
        List<String> cityNameList = new ArrayList<>();
        Map<String, String> cities = getCityMap();
        Set<String> keys = cities.keySet();
        for (String key : keys) {
            cityNameList.add(key);
        }
        return cityNameList;
    }

    /**
     * Ignores a null list. Each name maps to its site_id, and a repeated name overwrites the
     * earlier id. An exception from one element is printed and the loop goes on. Any default entry
     * stays.
     */
    public static void addCities(List<LocationItemBean> cities) {
        if (cities == null) {
            return;
        }
        if (cityIds == null) {
            cityIds = new HashMap<>();
        }
        Iterator<LocationItemBean> iterator = cities.iterator();
        while (iterator.hasNext()) {
            LocationItemBean city = iterator.next();
            try {
                cityIds.put(city.getName(), city.getSite_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops one trailing 市 only, e.g. "上海市" becomes "上海". A null argument throws
     * NullPointerException.
     */
    static String stripCitySuffix(String city) {
        if (city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    /**
     * Returns once the request starts; the result arrives later on the listener. Each call makes a
     * new client and session.
     */
    public static synchronized void locate(Context context, LocationCallback callback) {
        LocationReceiver receiver = new LocationResultHandler(callback, context);
        LocationManager2 locationManager2 = new LocationManager2(context, receiver);
        locationManager2.applyOptions();
        locationManager2.startLocation();
    }

    /**
     * Falls back to 北京 when Utility.stringIsNull flags the value stored under "location".
     */
    public static synchronized String getSavedLocation(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String savedLocation = preferences.getString("location", "");
        if (true == Utility.stringIsNull(savedLocation)) {
            savedLocation = "北京";
        }
        return savedLocation;
    }

    public static synchronized void saveLocation(Context context, String city) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("location", city);
        editor.commit();
    }

    public class BaiduLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            ++receiveCount; //百度定位每次返回的定位消息次数统计

            // A null fix or receiver still bumps the counter but stops and reports nothing.
            if (null != bdLocation && null != callback) {
                int locType = bdLocation.getLocType();//定位类型

                LocationBean locationBean = new LocationBean();
                //给LoctionBean赋值
                int hasLocationInfo = 0;//是否获取到可用的定位数据，0为未获取到，1为获得城市信息
                // Only GPS, network and offline fixes are read. Other types keep an empty bean and
                // take the failure branch.
                if (BDLocation.TypeGpsLocation == locType || BDLocation.TypeNetWorkLocation == locType || BDLocation.TypeOffLineLocation == locType) {
                    if (!StringUtils.isEmpty(bdLocation.getProvince())) {
                        locationBean.setProvince(bdLocation.getProvince());
                    }

                    if (!StringUtils.isEmpty(bdLocation.getCity())) {
                        locationBean.setCity(bdLocation.getCity());
                        hasLocationInfo = 1;
                    }
                    if (!StringUtils.isEmpty(bdLocation.getDistrict())) {
                        locationBean.setDistrict(bdLocation.getDistrict());
                    }
                    if (!StringUtils.isEmpty(bdLocation.getCityCode())) {
                        locationBean.setCityCode(bdLocation.getCityCode());
                    }
                    if (!StringUtils.isEmptyValue(bdLocation.getLatitude())) {
                        locationBean.setLatitude(bdLocation.getLatitude());
                    }
                    if (!StringUtils.isEmptyValue(bdLocation.getLongitude())) {
                        locationBean.setLongitude(bdLocation.getLongitude());
                    }

                    if (1 == hasLocationInfo) {
                        stopLocation(); //获取到定位数据，则停止百度定位服务
                        receiveCount = baseCount;
                        callback.onLocationResult(locationBean, hasLocationInfo);
                    }
                }
                // Example: a network fix with a province but no city leaves hasLocationInfo 0 and
                // receiveCount 1. The client then stops, and the bean is reported under the Baidu
                // type code.
                if (1 != hasLocationInfo && receiveCount > baseCount) {
                    stopLocation(); //未获取到城市信息，停止百度定位服务
                    receiveCount = baseCount;
                    callback.onLocationResult(locationBean, locType);
                }
            }
        }
    }

    //定位回调
    public interface LocationCallback {
        void onCityFound(String city);

        void onLocationFailed();
    }
}
