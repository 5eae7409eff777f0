/*
 * Drives a three-level region picker: the first wheel shows cityNames/cityCodes, the second
 * countryNames/countryIds and the third fourthNames/fourthIds. Each level is read first from the
 * AddressManger cache, keyed by parent region id, through loadChildAddresses. On a cache hit that
 * method fills the level, refreshes its wheel and cascades into the next level's fetch. On a miss,
 * fetchChildRegions, fetchDelivery, loadProvinces or locateCity sends a request to the address API
 * with a callback object. showAddressList caches the province list under a synthetic root id
 * "0086"; the select methods update the labels and, when persistSelection is set, the stored
 * selection.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalrimex.bean.AddressBean;
import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.wheel_view.ArrayWheelAdapter;
import com.zalrimex.ui.wheel_view.WheelView;
import com.zalrimex.util.AddressItem;
import com.zalrimex.util.AddressManger;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AddrBaseActivity extends CB_Activity{
    
    // 省、区县、四级地址的名称与编码（读取缓存时 cityCodes、countryIds 中存放的是 region_id）
    protected String[] cityNames, countryNames, cityCodes, countryIds,fourthNames,fourthIds;
    /**
     * Selected position in each wheel. fetchChildRegions and fetchDelivery only act while their
     * index arguments still equal these, so a fetch started for a position the user has scrolled
     * away from does nothing.
     */
    protected int cityIndex = 0, countryIndex, fourthIndex = 0;

    protected View pickerView;  
    protected WheelView cityWheel, countryWheel,fourthWheel;  
    protected TextView countryLabel,cityLabel,fourthLabel;
    // 为 true 时将选中的地址保存到 AddressManger
    private boolean persistSelection = false;
    
    public boolean isPersistSelection() {
        return persistSelection;
    }
    public void setPersistSelection(boolean persistSelection) {
        this.persistSelection = persistSelection;
    }
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Assigns the gson field that this class inherits, since it is not declared here.
        gson=new com.google.gson.Gson();
    } 

    private static final String TAG="AddrBaseActivity";
    
    /*
     * 解析 AddressBean，填充省份数据
     */
    protected void showAddressList(AddressBean bean) {
        // Only a bean whose flag is "1" and whose list is non-null is used; any other bean leaves
        // the arrays and wheels as they were.
        if(bean!=null&&"1".equals(bean.getFlag())&&bean.getList()!=null){
            
            List<AddressDetailBean> mAddressDetailBean=bean.getList();
            // Names and codes are index-aligned with the list, so position i on the wheel always
            // maps to list entry i.
            cityNames=new String[mAddressDetailBean.size()];
            cityCodes=new String[mAddressDetailBean.size()];
            for (int i = 0; i < bean.getList().size(); i++) {
                String name=mAddressDetailBean.get(i).getRegion_name();
                cityNames[i]= name;
                String code=mAddressDetailBean.get(i).getRegion_code();
                cityCodes[i]= code;
            }
            
            // Stores the list as the children of the root "0086", so later loadProvinces and
            // locateCity calls find it in the cache instead of sending a request.
            addRootAddress(bean.getList());
            
            refreshCityWheel();
            // Passes cityIndex itself as the index, so the staleness check in fetchChildRegions
            // passes and the second level starts loading for the province currently selected.
            fetchChildRegions(cityIndex,mAddressDetailBean.get(cityIndex));  
        }
    }
    
    /**
     * Builds a synthetic parent with name "中国", code and id "0086" and an empty parent id. That id
     * is the key loadProvinces and locateCity look up.
     */
    private void addRootAddress(List<AddressDetailBean> list){
        if(list!=null){
            AddressDetailBean rootAddressDetailBean=new AddressDetailBean();
            rootAddressDetailBean.setRegion_name("中国");
            rootAddressDetailBean.setRegion_code("0086");
            rootAddressDetailBean.setRegion_id("0086");
            rootAddressDetailBean.setParent_region_id("");
            saveAddressItem(rootAddressDetailBean,list);
        }
    }

    /**
     * Wraps a parent region and its children into one AddressItem and registers it with the
     * AddressManger singleton; a null parent or list stores nothing.
     */
    void saveAddressItem(AddressDetailBean rootAddress,List<AddressDetailBean> list){
        if(rootAddress!=null&&list!=null){
            AddressItem info=new AddressItem();
            info.setParentAddress(rootAddress);
            info.setChildAreaInfo(list);
            AddressManger.getInstance().addAddresses(info);
        }
    }

    // 使用缓存数据
   boolean loadChildAddresses(String parent_region_id,int type) throws Exception{
        // Returns true only when the cache holds a non-empty child list for parent_region_id;
        // false tells the caller to request the level from the server. Region names and region_id
        // values are copied into new parallel arrays. type selects the level: 1 is the first
        // wheel, 2 the second, 3 the third; any other value fills nothing but still returns true.
        boolean isSuccsss=false;
        AddressItem parentItem=AddressManger.getInstance().getAddresses(parent_region_id);
        if(parentItem!=null&&parentItem.getChildAreaInfo().size()>0){
            isSuccsss=true;
            int count=parentItem.getChildAreaInfo().size();
            String[] strings=new String[count];
            String[] id=new String[count];
            ArrayList<AddressDetailBean> childAddress=parentItem.getChildAreaInfo();
            for (int i = 0; i < childAddress.size(); i++) {
                strings[i]= childAddress.get(i).getRegion_name();
                id[i]= childAddress.get(i).getRegion_id();
            }
            // Types 1 and 2 cascade: a fully cached tree fills all three wheels in one synchronous
            // chain, type 1 leading to fetchChildRegions, then loadChildAddresses with type 2,
            // then fetchDelivery, then type 3. Example: with cityIndex 2, the children of the
            // third province are loaded next.
            if (type == 1) {
                cityNames = strings;
                cityCodes = id;
                refreshCityWheel();
                fetchChildRegions(cityIndex,childAddress.get(cityIndex));  
            } else if (type == 2) {
                countryNames = strings;
                countryIds = id;
                refreshCountryWheel();
                fetchDelivery(cityIndex,countryIndex,childAddress.get(countryIndex));  
            } else if (type == 3) {
                fourthNames = strings;
                fourthIds = id;
                refreshFourthWheel();
            }
        }
        return isSuccsss;
    }
    
    /**
     * Narrows the first wheel to the single province whose name contains city. A null city falls
     * back to the full list via loadProvinces. Exceptions are logged and not rethrown.
     */
    public void locateCity(String city) {  
        try {  
            if(city==null){
                loadProvinces();
                return;
            }
            
            String parent_id="0086";
            AddressItem parentItem=AddressManger.getInstance().getAddresses(parent_id);
            // The cache under the root id must hold a non-empty province list; otherwise a level-2
            // list request goes out with CityLocateCallback.
            if(parentItem!=null&&parentItem.getChildAreaInfo().size()>0){
                cityNames = new String[1];
                cityCodes = new String[1];
                // Defaults to the first province when no name matches. Example: city "广东" matches
                // "广东省" at index 5, so location becomes 5 and only that name is shown.
                int location=0;
                ArrayList<AddressDetailBean> provinces=parentItem.getChildAreaInfo();
                cityNames[0]= provinces.get(0).getRegion_name();
                cityCodes[0]= provinces.get(0).getRegion_code();
                for (int i = 0; i < provinces.size(); i++) {
                    // First match wins because of the break, so a short city string that several
                    // names contain picks the earliest of them.
                    if(provinces.get(i).getRegion_name().contains(city)){
                        location=i;
                        cityNames[0]= provinces.get(i).getRegion_name();
                        cityCodes[0]= provinces.get(i).getRegion_code();
                        break;
                    }
                }
                refreshCityWheel();
                // Index 0 matches the one-entry wheel, but fetchChildRegions only proceeds when
                // cityIndex is also 0.
                fetchChildRegions(0,provinces.get(location));  
            }else{
        int level = 2;  
        CityLocateCallback mapResponseHandler = new CityLocateCallback(this);  
        RequestParams mapParams = new RequestParams();  
        mapParams.put("level", level + "");  
        HttpClient.getInstance().request("http://api.mall.example/AddressApi/lists", mapParams,   
                mapResponseHandler);  
        CB_Util.hideInput(this);  
            }
        }catch (Exception e){
        	Log.e(TAG, "locateCity failed", e);
        }
    }  

    /**
     * Uses the cached province list under "0086" when there is one; otherwise requests level 2
     * with ProvinceLoadCallback. Exceptions are discarded.
     */
    protected void loadProvinces() {  
        try{
            String parent_id="0086";
            boolean isLoadSuccess=loadChildAddresses(parent_id,1);
            
            if(!isLoadSuccess){
        int level = 2;  
        ProvinceLoadCallback mapResponseHandler = new ProvinceLoadCallback(  
                this);  
        RequestParams mapParams = new RequestParams();  
        mapParams.put("level", level + "");  
        HttpClient.getInstance().request("http://api.mall.example/AddressApi/lists", mapParams,   
                mapResponseHandler);  
        CB_Util.hideInput(this);  
            }
        }catch (Exception e){
        	
        }
    }  

    
    /* 
     * 刷新用户选中地址的显示 用到此方法
     */
    protected void refreshSelectedLabels() {  
        // Copies the stored names into the labels only when AddressManger reports a selection. The
        // first two levels get a ">" separator and the third does not.
        if (AddressManger.getInstance().isSelectedAddress()) {  
            cityLabel.setText(AddressManger.getInstance().getCity()+">");  
            countryLabel.setText(AddressManger.getInstance().getCountry()+">");  
            fourthLabel.setText(AddressManger.getInstance().getForth());
        }  
    }  
    
    /*
     * -------------------------设置滚动地址（开始）--------------------------- 
     */ 
    
    /** 
     * 恢复用户选中的省市区县 
     */  
    protected boolean restoreSelection() {  
        // Succeeds only when all three id arrays exist, all three indices are in range and
        // AddressManger accepts the second- and third-level id pair. It then applies the
        // selections top-down. Any exception yields false.
        boolean result = false;
        try {  
            if (cityCodes != null && countryIds != null&&fourthIds!=null   
                    && cityIndex < cityCodes.length && cityIndex >= 0   
                    && countryIndex < countryIds.length && countryIndex >= 0  
                    &&fourthIndex < fourthIds.length && fourthIndex >= 0 
                    && AddressManger.getInstance().checkThirdForthAddressIsValid(countryIds[countryIndex],fourthIds[fourthIndex])) {  
                selectCity(cityIndex);  
                selectCountry(countryIndex);  
                selectFourth(fourthIndex);
                result = true;  
            }  
        } catch (Exception e) {

        }  
        return result;
    }  
    
    /*  
     * 用户选中城市 
     */  
    protected void selectCity(int index) {  
        // An out-of-range index or a null name array is ignored. Persisting reads cityCodes at the
        // same index, so the name and id arrays must stay parallel.
        if (cityNames != null && index >= 0 && index < cityNames.length) {  
            if (persistSelection) {  
                AddressManger.getInstance().setCity(this, cityNames[index]);  
                AddressManger.getInstance().setCityId(cityCodes[index]);  
            }  
            cityLabel.setText(cityNames[index] + ">");  
        }  
    }  
    
    /*  
     * 用户选中区县 
     */  
    protected void selectCountry(int index) {  
        // Same bounds rule as selectCity, applied to the second level and countryIds.
        if (countryNames != null && index >= 0 && index < countryNames.length) {  
            if (persistSelection) {  
                AddressManger.getInstance().setCountry(this, countryNames[index]);  
                AddressManger.getInstance().setCountryId(countryIds[index]);  
            }  
            countryLabel.setText(countryNames[index] + ">");  
        }  
    }  

    /*  
     * 用户选中四级地址
     */  
    protected void selectFourth(int index) {  
        // Also rejects an empty name array, leaving the label unchanged.
        if (fourthNames != null&&fourthNames.length>0&& index >= 0 && index < fourthNames.length) {  
            if (persistSelection) {  
                AddressManger.getInstance().setForth(this, fourthNames[index]);  
                AddressManger.getInstance().setForthId(this, fourthIds[index]);  
            }  
            fourthLabel.setText(fourthNames[index]);  
        }  
    }  
    
    /* 
     * 初始化滚动控件 
     */  
    protected void initWheels(){
        // The wheels must already be assigned, because this class never assigns them. Null name
        // arrays are passed to the adapters as they are.
        cityWheel.setAdapter(new ArrayWheelAdapter(this, cityNames));  
        countryWheel.setAdapter(new ArrayWheelAdapter(this, countryNames));    
        fourthWheel.setAdapter(new ArrayWheelAdapter(this, fourthNames));    
        cityWheel.setOnItemSelectedListener(new CityWheelListener(this));  
        countryWheel.setOnItemSelectedListener(new CountryWheelListener(this));  
        fourthWheel.setOnItemSelectedListener(new FourthWheelListener(this)); 
    }
    /** 
     * 获取二级 市地址信息 
     */  
    protected void fetchChildRegions(int index, AddressDetailBean region) {  
        try {  
            // Tries the cache under the region's region_id first and falls back to a parent_id
            // request. The callback receives index and region.
            if (index == cityIndex && region != null) {  
                
                boolean isSuccess=loadChildAddresses(region.getRegion_id(),2);

                if(!isSuccess){
                    
                    ChildRegionCallback cb = new ChildRegionCallback(this, index,  
                            region);
                    RequestParams params = new RequestParams();  
                    params.put("parent_id", region.getRegion_id());  
                    HttpClient.getInstance().request("http://api.mall.example/AddressApi/lists", params, cb);  
                    Log.i(TAG, region.getRegion_name());
                }
            }  
        } catch (Exception e) {
        	Log.e(TAG, "fetchChildRegions failed", e);
        }  
    } 

    
    /** 
     * 请求配送信息 
     */  
    protected void fetchDelivery(int cIndex, int mIndex,AddressDetailBean district) {  
        try{
            // Requires both indices to still match the current selection. It loads the third level
            // from the cache or requests it from getDelivery with region_id.
            if (cIndex == cityIndex && mIndex == countryIndex && district != null) {  
                
                boolean isSuccess=loadChildAddresses(district.getRegion_id(),3);
                
                if(!isSuccess){
                RequestParams params = new RequestParams();  
                params.add("region_id", district.getRegion_id());  
                DeliveryCallback cb = new DeliveryCallback(this, cIndex,  
                        mIndex,district);
                HttpClient.getInstance().request("http://api.mall.example/AddressApi/getDelivery", params, cb);  
                Log.i("xxxxAddress", district.getRegion_name());  
                }
            }  
        }catch (Exception e) {
        	
        }
    }  
    /* 
     * 显示提示信息 
     */  
    protected void openRegionPicker(int cIndex, boolean mIndex) {  
        // Only forwards both arguments and the application context to
        // CustomToast.showResourceToastWithStatus.
        CustomToast.showResourceToastWithStatus(getApplicationContext(), cIndex,mIndex);  
    }  
 
    /** 
     * 清空区县数据 
     */  
    protected void clearCountries() {  
        // Resets the second level to nothing and index 0, so a later refreshCountryWheel passes
        // its range check.
        countryIds=null;
        countryNames=null;
        countryIndex = 0;
        countryWheel
        .setAdapter(new ArrayWheelAdapter(this, countryNames)); 
    }  

    /** 
     * 清空四级地址数据 
     */  
    protected void clearFourth() {  
        // Only fourthNames is cleared; fourthIds keeps its previous contents.
        fourthNames=null;
        fourthIndex = 0;  
        fourthWheel
        .setAdapter(new ArrayWheelAdapter(this, fourthNames)); 
    }  

    protected void refreshFourthWheel(){
        // Skips the update when names are null or the index is out of range, leaving the old
        // adapter shown. Example: fourthIndex 5 with 3 names does nothing, so callers reset the
        // index before loading a shorter list.
        if(fourthNames!=null&&fourthIndex<fourthNames.length&&fourthIndex>=0){
            fourthWheel.setAdapter(new ArrayWheelAdapter(this, fourthNames));     
            fourthWheel.setSelection(fourthIndex);          
        }
    }
    
    protected void refreshCountryWheel(){
        // Same guard as refreshFourthWheel, applied to the second level.
        if(countryNames!=null&&countryIndex<countryNames.length&&countryIndex>=0){
            countryWheel.setAdapter(new ArrayWheelAdapter(this, countryNames));        
            countryWheel.setSelection(countryIndex); 
        }
    }
    
    protected void refreshCityWheel(){
        // Same guard, applied to the first level.
        if(cityNames!=null&&cityIndex<cityNames.length&&cityIndex>=0){
            cityWheel.setAdapter(new ArrayWheelAdapter(this, cityNames));        
            cityWheel.setSelection(cityIndex);  
        }
    }
    /*
     * -------------------------设置滚动地址（结束）---------------------------
     */
}
