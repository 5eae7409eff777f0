/*
 * Screen for choosing a delivery city: the current location sits at the top and a city list with
 * hot cities sits below. onCreate binds the views, fills the list from the city cache held by this
 * package's LocationManager2, uses the intent flag to decide whether to start locating, and then
 * requests the area list, whose reply goes to CityListCallback. showCityList turns a CityListBean
 * into that cache and a new adapter. Locating runs through the imported LocationManager2.locate
 * with a LocationLookupListener while the locate icon spins, and checkDelivery sends a city name
 * to the server with a DeliveryCheckCallback.
 */
package com.zalrimex.page.location;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.location.LocationManager2;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.Utility;
import com.common.das.HttpClient;
import com.net.http.HttpManager;
import com.net.http.RequestParams;

import java.util.ArrayList;

import java.util.List;

public class ChooseLoactionActivity extends CB_Activity {

	private Button confirmButton;
	private ImageView chooseBackButton;
	private TextView chooseBackText;
	private TextView headerTitle;

	ImageView locateIcon;
	private LinearLayout locationNowLayout;
	private ListView cityListView;
	TextView locationSubText;
	TextView locationNowText;
	ImageView locateDot;

	/**
	 * startLocate sets isLocating, and a failed-location flag in the intent clears isLocated; the
	 * listener classes, which all receive this activity, can reach both flags along with
	 * selectedPosition.
	 */
	boolean isLocated = false;
	boolean isLocating = false;
	LocationItemBean locatedItem;
	String locatedCityName;

	List<LocationItemBean> cityList;
	List<LocationItemBean> hotCityList;
	String defaultCity = "北京";

	ObjectAnimator rotateAnimator;
	private int rotateDuration = 650;

	int selectedPosition = 0;

	/**
	 * Key and values for the intent extra that checkLocationFlag reads.
	 */
	public static String locationFlagKey = "locationFlag";
	public static String FLAG_LOCATE = "1";
	public static String FLAG_FAILED = "2";
	public static String FLAG_MANUAL = "3";

	private CityListAdapter cityAdapter;

	/**
	 * A tension of 0.85 makes the rotation swing slightly past 360 degrees before settling.
	 */
	private OvershootInterpolator overshootInterpolator = new OvershootInterpolator(
			0.85f);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_loaction_activity);
		setPageId("6");
		initViews();
		loadAreaList();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		locateIcon = (ImageView) findViewById(R.id.iv_search_location);
		locateDot = (ImageView) findViewById(R.id.iv_search_location_dot);
		locationNowText = (TextView) findViewById(R.id.tv_location_now);
		locationSubText = (TextView) findViewById(R.id.tv_location_now_sub);
		locationNowLayout = (LinearLayout) findViewById(R.id.ll_location_now);
		confirmButton = (Button) findViewById(R.id.btn_check);
		cityListView = (ListView) findViewById(R.id.lv_location);

		headerTitle = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		chooseBackButton = (ImageView) findViewById(R.id.iv_order_header_back);
		chooseBackText = (TextView) findViewById(R.id.tv_order_header_back);

		chooseBackText.setVisibility(View.GONE);
		headerTitle.setText("配送区域");

		// The listeners and the adapter are set up before checkLocationFlag runs, so clicks are
		// wired and the list exists by the time startLocate may begin.
		setListeners();
		refreshCityList();
		checkLocationFlag();
	}

	private void checkLocationFlag() {
		String flagValue = getIntent().getStringExtra(locationFlagKey);
		// When Utility.stringIsNull reports no flag, locating starts at once. FLAG_FAILED shows
		// the retry text and clears isLocated, and any other value, including FLAG_LOCATE and
		// FLAG_MANUAL, leaves the views as inflated.
		if (true == Utility.stringIsNull(flagValue)) {
			startLocate();
		} else {
			if (true == flagValue.equals(FLAG_FAILED)) {
				locationNowText.setText("定位失败,请点击重试");
				isLocated = false;
			}
		}
	}

	/**
	 * 开始定位
	 */
	final void startLocate() {
		locationNowText.setText("搜索中...");
		locationSubText.setVisibility(View.INVISIBLE);
		isLocating = true;
		startRotateAnimation();
		// Results arrive through LocationLookupListener, which gets this activity; nothing in this
		// method resets isLocating afterwards.
		LocationManager2.locate(this, new LocationLookupListener(this));
	}

	private void setListeners() {
		chooseBackButton.setOnClickListener(new ChooseLocationCancelListener(this));

		// The location row and the locate icon each get their own ChooseLocationRelocateListener,
		// and both point at this activity.
		ChooseLocationRelocateListener locationNowListener = new ChooseLocationRelocateListener(
				this);
		locationNowLayout.setOnClickListener(locationNowListener);
		locateIcon.setOnClickListener(new ChooseLocationRelocateListener(this));
		confirmButton.setOnClickListener(new ChooseLocationConfirmListener(this));

	}

	/**
	 * Synchronized on the activity, so two calls cannot interleave creating the adapter. When an
	 * adapter already exists, only notifyDataSetChanged is called and the newly fetched cityList
	 * reference is not handed to it, which is why showCityList clears cityAdapter first. Any
	 * exception is printed and otherwise ignored.
	 */
	final synchronized void refreshCityList() {

		try {
			cityList = com.zalrimex.page.location.LocationManager2.getInstance().getCityList();
			if (cityAdapter != null) {
				cityAdapter.notifyDataSetChanged();
			} else {
				cityAdapter = new CityListAdapter(cityList, hotCityList, new LocationPickListener(this), this);
				cityListView.setAdapter(cityAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startRotateAnimation() {

		// The animator is built once on the icon's rotation property and then reused. Resetting
		// the rotation to 0 before each start makes every run spin from 0 to 360 degrees over 650
		// ms.
		if (rotateAnimator == null) {
			rotateAnimator = ObjectAnimator.ofFloat(locateIcon, "rotation",
					0.0f, 360.0f).setDuration(rotateDuration);
			rotateAnimator.setInterpolator(overshootInterpolator);
			rotateAnimator
					.addUpdateListener(new RotateUpdateListener(this));
		}

		locateIcon.setRotation(0.0f);
		rotateAnimator.start();
	}

	private void loadAreaList() {
		CityListCallback areaListCallback = new CityListCallback(this);
		// Sent with empty parameters; CityListCallback holds this activity for the reply.
		RequestParams requestParams = new RequestParams();
		String url = "http://api.mall.example/AreaList/AreaListDispaly";
		HttpClient.getInstance().request(url, requestParams, areaListCallback);
	}

	/** 显示服务器返回的城市列表 */
	final void showCityList(CityListBean bean) {
		List<LocationItemBean> list = new ArrayList<LocationItemBean>();
		// setAllIndex runs on each group before its cities are collected, and groups with a null
		// list are skipped, so the flat list holds the cities of every non-null group in server
		// order. For example, groups with 3, null and 2 cities give a list of 5.
		for (CityListBean.CityBean group : bean.getList()) {
			group.setAllIndex();
			if (group.getList() != null) {
				list.addAll(group.getList());
			}
		}
		com.zalrimex.page.location.LocationManager2.getInstance().setCityList(list);
		hotCityList = bean.getHot_list();
		// Clearing the adapter makes refreshCityList build a new one that takes both the new cache
		// and hotCityList.
		cityAdapter = null;
		refreshCityList();
	}

	/** 查询定位到的城市是否可配送 */
	final void checkDelivery(String cityName) {
		RequestParams params = new RequestParams();
		// The city name is sent as siteName, and DeliveryCheckCallback receives both this activity
		// and that name.
		params.put("siteName", cityName);
		HttpManager.getInstance().send(ApiUrls.AREA_LIST_URL, params, new DeliveryCheckCallback(this, cityName));
	}
}
