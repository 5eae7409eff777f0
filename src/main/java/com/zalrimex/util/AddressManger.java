/*
 * Keeps the user's chosen delivery region in one process-wide instance. Most parts are mirrored
 * into SharedPreManager under the keys city, country, fourth, fourthid and fullAddress. Setters
 * update memory first and write to storage only when a context and a value are given.
 * getFullAddress and getForthId(Context) reload from storage when memory is empty. A separate map
 * caches AddressItem objects by parent region id, so a child region can be found from a parent and
 * child id pair.
 */
package com.zalrimex.util;

import android.content.Context;

import com.common.tools.StringUtils;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.AddressDetailBean;

import java.util.HashMap;

public class AddressManger {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private volatile static AddressManger mInstance = null;

	private String mFullAddress = "";

	private String mProvinceId = "";

	private String mCity = "";
	private String mCityId = "";

	private String mCountry = "";
	private String mCountryId = "";

	private String mForth = "";
	private String mForthId = "";
	
	public HashMap<String ,AddressItem> addressInfo = new HashMap<String ,AddressItem>();

	private AddressManger() {

	}

	public static AddressManger getInstance() {
		if (mInstance == null) {
			synchronized (AddressManger.class) {
				if (mInstance == null) {
					mInstance = new AddressManger();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Clears memory for everything but mProvinceId; of the stored keys only fourthid and
	 * fullAddress are reset to empty, so city, country and fourth keep their stored values.
	 */
	public void clearAddress() {
		mCity = "";
		mCityId = "";
		mCountry = "";
		mCountryId = "";
		mForth = "";
		setForthId(ZalriMexApplication.getInstance().getApplicationContext(), "");
		mFullAddress = "";
		saveFullAddress(ZalriMexApplication.getInstance()
				.getApplicationContext(), "");

	}

	public AddressItem getAddresses(String key) {
		if (key != null && addressInfo != null) {
			return addressInfo.get(key);
		}
		return null;
	}
	
	public void addAddresses(AddressItem item) {
		if (item != null && addressInfo != null) {
			// The key is item.toString(): the parent's region id, or a descriptive string when
			// that id is null, which a lookup by id cannot match.
			addressInfo.put(item.toString(), item);
		}
	}
	
	public AddressDetailBean findAddressDetailBean(String parentBean_id, String childBean_id) {
		AddressItem item = getAddresses(parentBean_id);
		if (item != null) {
			return item.findChildAreaInfo(childBean_id);
		}
		return null;
	}
	
	public boolean checkSecondThirdAddressIsValid(String first, String second) {
		if (StringUtils.isAnyEmpty(new Object[]{first, second}))
			return false;

		return true;
	}

	/**
	 * True only when second contains first and is strictly longer; first "AB" with second "ABC"
	 * gives true, while "AB" and "AB" give false.
	 */
	public boolean checkThirdForthAddressIsValid(String first, String second) {
		if (StringUtils.isAnyEmpty(new Object[]{first, second}))
			return false;

		int index = second.indexOf(first);
		if (index >= 0 && second.length() > first.length()) {
			// 第四级地址中包含了第三级地址
			return true;
		}
		return false;
	}
	
	public boolean isSelectedAddress() {
		boolean isSelectedAddress = false;
		// Looks only at the in-memory id, not at storage, so this can return false before
		// getForthId(Context) has loaded a stored id.
		if (!StringUtils.isEmpty(mForthId)) {
			isSelectedAddress = true;
		}
		return isSelectedAddress;
	}

	public String getCity() {
		if (StringUtils.isEmpty(mCity)) {
			mCity = "";
		}
		return mCity;
	}

	public void setCity(Context mContext, String city) {
		this.mCity = city;
		if (mCity != null && mContext != null) {
			// Keeps the text before the first '>', so "X>Y" is stored as "X"; an index of 0 is not
			// trimmed, so ">Y" stays whole.
			int index = mCity.indexOf(">");
			if (index > 0) {
				mCity = mCity.substring(0, index);
			}
			SharedPreManager.setAddressToSP(mContext, "city", mCity);
		}
	}

	public String getCountryId() {
		return mCountryId;
	}

	public void setCountryId(String countryId) {
		this.mCountryId = countryId;
	}

	public String getCountry() {
		return mCountry;
	}

	public void setCountry(Context mContext, String country) {
		this.mCountry = country;
		if (mCountry != null && mContext != null) {
			int index = mCountry.indexOf(">");
			if (index > 0) {
				mCountry = mCountry.substring(0, index);
			}
			SharedPreManager.setAddressToSP(mContext, "country", mCountry);
		}
	}

	public String getFullAddress(Context mContext) {
		if (StringUtils.isEmpty(mFullAddress)) {
			mFullAddress = SharedPreManager.getAddressFromSP(mContext,
					"fullAddress");
		}
		return mFullAddress;
	}

	public void saveFullAddress(Context mContext, String fullAddress) {

		this.mFullAddress = fullAddress;

		SharedPreManager
				.setAddressToSP(mContext, "fullAddress", this.mFullAddress);
	}

	public String getForth() {
		return mForth;
	}

	public void setForth(Context mContext, String forth) {
		this.mForth = forth;
		if (mContext != null && mForth != null) {
			SharedPreManager.setAddressToSP(mContext, "fourth", mForth);
		}
	}

	/**
	 * Reads the fourthid key only when memory is empty and keeps the value it read.
	 */
	public String getForthId(Context mContext) {
		if (StringUtils.isEmpty(mForthId)) {
			mForthId = SharedPreManager.getAddressFromSP(mContext, "fourthid");
		}
		return mForthId;
	}
	
	public String getForthId() {
		return mForthId;
	}

	public void setForthId(Context mContext, String forthId) {
		this.mForthId = forthId;
		if (mContext != null && mForthId != null) {
			SharedPreManager.setAddressToSP(mContext, "fourthid", mForthId);
		}
	}

	public String getCityId() {
		return mCityId;
	}

	public void setCityId(String cityId) {
		this.mCityId = cityId;
	}

	public String getProvinceId() {
		return mProvinceId;
	}

	public void setProvinceId(String provinceId) {
		this.mProvinceId = provinceId;
	}
}
