/*
 * Handles the city-list response. A payload whose flag is "1" is cached in preferences and shown.
 * Anything else shows a toast and falls back to the last cached payload. A network failure takes
 * the same fallback after its own toast, so a list saved earlier can still be shown.
 */
package com.zalrimex.page.location;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.google.gson.Gson;

class CityListCallback extends JsonCallback
{
    final ChooseLoactionActivity activity;

    CityListCallback(ChooseLoactionActivity chooselocationactivity)
    {
        super();
        activity = chooselocationactivity;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onSuccess(Object obj)
    {
        // Expects the callback to deliver the raw response body as a String.
        handleCityList((String)obj);
    }

    @Override
    public void onFailure(int i, String s)
    {
        CustomToast.showToast(activity, new CharSequence[] {
            "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5"
        });
        // fall back to the cached city list
        String s1 = LocationManager2.getInstance().loadJson(activity);
        // Gson returns null for an empty string, so when nothing is cached the null check skips
        // showing a list.
        CityListBean citylistbean = (new Gson()).fromJson(s1, CityListBean.class);
        boolean flag;
        if(citylistbean != null && "1".equals(citylistbean.getFlag()))
            flag = true;
        else
            flag = false;
        if(flag)
            activity.showCityList(citylistbean);
    }

    public void handleCityList(String s)
    {
        VLog.i((new StringBuilder()).append("city ").append(s).toString());
        try
        {
            Gson gson = new Gson();
            CityListBean citylistbean = gson.fromJson(s, CityListBean.class);
            String s2;
            if(citylistbean != null)
                s2 = citylistbean.getFlag();
            else
                s2 = "";
            // Saving before showing keeps the cache equal to the last good payload.
            if("1".equals(s2))
            {
                LocationManager2.getInstance().saveJson(activity, s);
                activity.showCityList(citylistbean);
            } else
            {
                // The server's message is preferred. A null bean or a blank message falls back to
                // a fixed text.
                String s1 = citylistbean != null ? citylistbean.getError_message() : null;
                if(Utility.stringIsNull(s1))
                    CustomToast.showToast(activity, new CharSequence[] {
                        "\u83B7\u53D6\u670D\u52A1\u5668\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5"
                    });
                else
                    CustomToast.showToast(activity, new CharSequence[] {
                        s1
                    });
                // fall back to the cached city list
                s1 = LocationManager2.getInstance().loadJson(activity);
                CityListBean cachedbean = gson.fromJson(s1, CityListBean.class);
                if(cachedbean != null && "1".equals(cachedbean.getFlag()))
                    activity.showCityList(cachedbean);
            }
        }
        catch(Exception e)
        {
            // Parse errors are only logged, and the screen is left unchanged.
            e.printStackTrace();
        }
    }
}
