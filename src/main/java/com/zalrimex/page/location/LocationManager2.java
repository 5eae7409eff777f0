/*
 * Holds the current city and the parsed city list in one process-wide instance. Both are backed by
 * a private preferences file that stores the raw city-list JSON and the site id, name and city id
 * of the chosen city. init must supply a Context before any method that reads preferences through
 * the static context. The list and the current city are loaded on first use. Choosing a different
 * city saves it, clears the stored address and bumps the main screen's fragment version. Override
 * values can replace the site id and name returned to callers.
 */
package com.zalrimex.page.location;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.MainActivity;
import com.zalrimex.util.AddressManger;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.Utility;
import com.common.tools.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationManager2
{

    private static LocationManager2 instance;
    /**
     * Static and set only by init. getCityList, getCurrentLocation and a real change in
     * setCurrentLocation all depend on it.
     */
    private static Context context;
    /**
     * An override value wins over the current city while it is non-empty. setCurrentLocation
     * resets both overrides to empty.
     */
    private String overrideSiteId;
    private String overrideName;
    private LocationItemBean currentLocation;
    private List<LocationItemBean> cityList;
    /**
     * File and key names set in the constructor. The JSON and location reads and writes all use
     * this same file.
     */
    private String prefsName;
    private String jsonKey;
    private String siteKey;
    private String nameKey;
    private String cityKey;

    public LocationManager2()
    {
        prefsName = "LOCATION_DB";
        jsonKey = "LOCATION_JSON";
        siteKey = "SITE";
        nameKey = "NAME";
        cityKey = "CITY";
        Class<Hack> hack = Hack.class;
    }

    public static LocationManager2 getInstance()
    {
        // Created on the first call and reused afterwards.
        if(instance == null)
        {
            LocationManager2 locationmanager2 = new LocationManager2();
            instance = locationmanager2;
            return locationmanager2;
        } else
        {
            return instance;
        }
    }

    public void init(Context context1)
    {
        context = context1;
    }

    public List<LocationItemBean> getCityList()
    {
        // cityList is assigned before parsing. So an empty cache or a parse error leaves an empty
        // or partial list, which later calls return without retrying until setCityList replaces
        // it.
        if(cityList == null)
        {
            cityList = new ArrayList<>();
            try
            {
                Gson gson = new Gson();
                String s = loadJson(context);
                if(Utility.stringIsNull(s))
                    return cityList;
                // Flattens the grouped payload. setAllIndex is called on each group, then its
                // items are appended in group order. A group with a null item list adds nothing.
                List<CityListBean.CityBean> list = gson.fromJson(s, CityListBean.class).getList();
                for(int j = 0; j < list.size(); j++)
                {
                    list.get(j).setAllIndex();
                    List<LocationItemBean> list1 = list.get(j).getList();
                    if(list1 != null)
                        cityList.addAll(list1);
                }

            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return cityList;
        } else
        {
            return cityList;
        }
    }

    public void setCityList(List<LocationItemBean> list)
    {
        cityList = list;
    }

    public LocationItemBean getCurrentLocation()
    {
        if(currentLocation == null)
            currentLocation = loadLocation(context);
        return currentLocation;
    }

    public void setCurrentLocation(LocationItemBean locationitembean)
    {
        overrideSiteId = "";
        overrideName = "";
        // A change is found by comparing toString output. A null or equal city only clears the
        // overrides and saves nothing.
        if(locationitembean != null && !currentLocation.toString().equals(locationitembean.toString()))
        {
            currentLocation = locationitembean;
            saveLocation(context, locationitembean);
            notifyAddressChanged();
            AddressManger.getInstance().setCity(context, locationitembean.getName());
            BindUtil.reportChannelId();
        }
    }

    public void setOverrideSiteId(String s)
    {
        overrideSiteId = s;
    }

    public void setOverrideName(String s)
    {
        overrideName = s;
    }

    public String getSiteId()
    {
        // For example, an override of "7" is returned even when the current city has another site
        // id. An empty override falls through to the stored city.
        if(!StringUtils.isEmpty(overrideSiteId))
            return overrideSiteId;
        else
            return getCurrentLocation().getSite_id();
    }

    public String getCityName()
    {
        return getCurrentLocation().getName();
    }

    public String getOverrideName()
    {
        if(!StringUtils.isEmpty(overrideName))
            return overrideName;
        else
            return getCurrentLocation().getName();
    }

    public String getCityId()
    {
        return getCurrentLocation().getCity_id();
    }

    public void saveJson(Context context1, String s)
    {
        // commit writes synchronously.
        SharedPreferences.Editor editor = context1.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(jsonKey, s);
        editor.commit();
    }

    public String loadJson(Context context1)
    {
        SharedPreferences sharedpreferences = context1.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String s = "";
        if(sharedpreferences != null)
            s = sharedpreferences.getString(jsonKey, "");
        return s;
    }

    private void saveLocation(Context context1, LocationItemBean locationitembean)
    {
        if(locationitembean != null)
        {
            SharedPreferences.Editor editor = context1.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putString(siteKey, locationitembean.getSite_id());
            editor.putString(nameKey, locationitembean.getName());
            editor.putString(cityKey, locationitembean.getCity_id());
            editor.commit();
        }
    }

    public LocationItemBean loadLocation(Context context1)
    {
        SharedPreferences sharedpreferences;
        try
        {
            // If the file cannot be opened, the error is reported and the store is treated as
            // empty, which leads to the default city.
            sharedpreferences = context1.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        catch(Exception exception)
        {
            CB_Util.showException(exception);
            sharedpreferences = null;
        }
        String siteId;
        if(sharedpreferences == null)
            siteId = "";
        else
            siteId = sharedpreferences.getString(siteKey, "");
        String name;
        if(sharedpreferences == null)
            name = "";
        else
            name = sharedpreferences.getString(nameKey, "");
        String cityId;
        if(sharedpreferences == null)
            cityId = "";
        else
            cityId = sharedpreferences.getString(cityKey, "");
        // nothing saved yet: use the default city
        if(siteId.equals(""))
        {
            // Only the site id decides whether anything was saved. The stored name and city id are
            // replaced along with it.
            siteId = "1";
            name = "\u5317\u4EAC";
            cityId = "110100";
        }
        return new LocationItemBean(name, siteId, cityId);
    }

    private void notifyAddressChanged()
    {
        // Runs only when the city really changes. It clears the saved address, then increments
        // MainActivity.currentFragmentVersion.
        AddressManger.getInstance().clearAddress();
        MainActivity.currentFragmentVersion++;
    }

    public LocationItemBean findByName(String s)
    {
        if(cityList == null)
            getCityList();
        // Returns the first city whose name matches exactly, or null. The list is built first if
        // it has not been built yet.
        for(Iterator<LocationItemBean> iterator = cityList.iterator(); iterator.hasNext();)
        {
            LocationItemBean locationitembean = iterator.next();
            if(locationitembean.getName().equals(s))
                return locationitembean;
        }

        return null;
    }

    public LocationItemBean findBySiteId(String s)
    {
        if(cityList == null)
            getCityList();
        for(Iterator<LocationItemBean> iterator = cityList.iterator(); iterator.hasNext();)
        {
            LocationItemBean locationitembean = iterator.next();
            // The same first-match search, by site id.
            if(locationitembean.getSite_id().equals(s))
                return locationitembean;
        }

        return null;
    }

    public LocationItemBean findByCityId(String s)
    {
        if(cityList == null)
            getCityList();
        for(Iterator<LocationItemBean> iterator = cityList.iterator(); iterator.hasNext();)
        {
            LocationItemBean locationitembean = iterator.next();
            // The same first-match search, by city id.
            if(locationitembean.getCity_id().equals(s))
                return locationitembean;
        }

        return null;
    }

}
