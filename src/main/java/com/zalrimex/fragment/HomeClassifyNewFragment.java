/*
 * Shows the category screen: it fetches the category list over HTTP, splits it into square and
 * normal channels, and binds both to one list adapter. onCreateView injects views, creates the
 * dialog and the two target lists, creates the Gson instance, and then calls loadData, so
 * everything showClassifyData touches exists before a response can arrive. Each successful bind
 * stores the raw JSON under a key built from the current city id. loadCachedData replays that
 * stored JSON through the same showClassifyData path. When the result is empty, the list is hidden
 * and a tap-to-refresh layout is shown instead.
 */
package com.zalrimex.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.ClassifyListAdapter;
import com.zalrimex.bean.ClassisfyBean;
import com.zalrimex.bean.ClassisfyFatherBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.location.ChooseLoactionActivity;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.page.search.search.ActivitySearch;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ProgressDialogView;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyNewFragment extends BaseFragment {

	private View rootView; // 缓存Fragment view
	/**
	 * Page id sent to BigData with the search tap.
	 */
	private static final String pageId = "2";

	@ViewInject(R.id.ll_search_fragment_classify)
	private LinearLayout searchLayout;// 搜索布局

	private ClassifyListAdapter adapter;// 分类的列表适配器

	private List<ClassisfyBean> classifyList;// 分类列表
	/**
	 * Holds only entries whose is_square equals 1.
	 */
	private List<ClassisfyBean> squareList;// 是否是广场列表
	/**
	 * Holds every entry whose is_square is anything other than 1.
	 */
	private List<ClassisfyBean> normalList;// 常规频道列表
	private Gson gson;// gson对象

	@ViewInject(R.id.lv_classify)
	ListView classifyListView;// 分类列表

	ProgressDialog progressDialog;// 等待对话框

	@ViewInject(R.id.ll_refresh)
	LinearLayout refreshLayout;// 点击刷新布局

	private ImageView locationIcon;// 位置图标
	private TextView locationText;// 位置文字

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_classify_new, container,
				false);
		ViewUtils.inject(this, rootView);// 注入view和事件
		// 设置加载对话框
		progressDialog = ProgressDialogView.createDialog(getActivity());

		initView();// 初始化View
		initData();// 初始化Data
		initGson();
		initListener();// 绑定Data 添加监听器
		loadData();

		return rootView;
	}

	@Override
	public void onResume() {
		// 设置city名字
		locationText.setText(LocationManager2.getInstance().getCityName());
		locationIcon.setVisibility(View.VISIBLE);
		locationText.setVisibility(View.VISIBLE);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 加载分类列表数据
	 */
	public void loadData() {
		if (progressDialog != null)
			progressDialog.show();
		// The refresh layout is hidden before the request; showClassifyData shows it again if the
		// result turns out empty.
		refreshLayout.setVisibility(View.GONE);

		HttpManager.getInstance().request(ApiUrls.CAT_LIST_URL, new RequestParams(),
				new HomeClassifyCallback(this));
	}

	/**
	 * 请求 缓存分类列表数据
	 */
	final void loadCachedData() {
		// Cleared first; showClassifyData sets it back to true only if the cached JSON binds.
		dataLoaded = false;
		showClassifyData(readCache());
	}

	@Override
	protected void initView() {
		locationIcon = (ImageView) rootView.findViewById(R.id.iv_location);
		locationText = (TextView) rootView.findViewById(R.id.tv_location);
	}

	/**
	 * 初始化gson
	 */
	private void initGson() {
		gson = new Gson();
	}

	@Override
	protected void initData() {
		normalList = new ArrayList<ClassisfyBean>();
		squareList = new ArrayList<ClassisfyBean>();
	}

	@Override
	protected void initListener() {
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@OnClick(value = { R.id.iv_location, R.id.tv_location,
			R.id.ll_search_fragment_classify, R.id.ll_refresh })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location:
		case R.id.tv_location:
			// 选择城市
			Intent intent = new Intent(getActivity(), ChooseLoactionActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_search_fragment_classify:
			BigData.getInstance().addData(pageId, "7");
			ActivityJump.NormalJump(getActivity(), ActivitySearch.class);
			break;
		case R.id.ll_refresh:
			refreshLayout.setVisibility(View.GONE);
			loadData();
			break;
		default:
			break;
		}
	}

	/**
	 * 缓存数据
	 * 
	 * @param resultJson
	 */
	public void saveCache(String resultJson) {
		// Empty responses are skipped, so a bad load never overwrites the last good cache.
		if (StringUtils.isEmpty(resultJson)) {
			return;
		}
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"config", 0);
		SharedPreferences.Editor editor = preferences.edit();
		// One entry per city, e.g. city id "10" gives the key "classifyjson_10"; changing city
		// switches to a different cache entry.
		editor.putString("classifyjson_" + LocationManager2.getInstance().getCityId(),
				resultJson);
		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * 读取缓存的数据
	 * 
	 * @return
	 */
	public String readCache() {
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"config", 0);
		if (null != preferences) {
			return preferences.getString(
					"classifyjson_" + LocationManager2.getInstance().getCityId(),
					"");
		}
		// Returns an empty string when nothing is cached for this city; showClassifyData hands it
		// to CB_Util.isNull.
		return "";
	}

	/**
	 * Set true only after an adapter has been bound and the JSON cached.
	 */
	public boolean dataLoaded = false;// 是否加载数据

	/**
	 * 绑定数据
	 * 
	 * @param result
	 */
	public void showClassifyData(String result) {
		if (true == CB_Util.isNull(result)) {
			dataLoaded = false;
			if (progressDialog != null)
				progressDialog.dismiss();
			if (refreshLayout != null) {
				classifyListView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Replaces the whole list with the parsed data.
			classifyList = gson.fromJson(result, ClassisfyFatherBean.class).getData();

			// Both lists are emptied before refilling, so repeated loads do not duplicate entries.
			squareList.removeAll(squareList);
			normalList.removeAll(normalList);
			// Two passes keep the server order within each group; e.g. is_square values 1,0,1,2
			// put items 0 and 2 in squareList and items 1 and 3 in normalList.
			for (int i = 0; i < classifyList.size(); i++) {
				if (classifyList.get(i).getIs_square() == 1) {
					squareList.add(classifyList.get(i));
				}
			}
			for (int i = 0; i < classifyList.size(); i++) {
				if (classifyList.get(i).getIs_square() != 1) {
					normalList.add(classifyList.get(i));
				}
			}

			adapter = new ClassifyListAdapter(squareList, normalList, getActivity());
			if (progressDialog != null)
				progressDialog.dismiss();
			if (adapter != null) {
				classifyListView.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
				classifyListView.setAdapter(adapter);
				// Caching happens only after the list is bound, so the stored JSON is always one
				// that parsed into a list.
				saveCache(result);
				dataLoaded = true;
			} else {
				refreshLayout.setVisibility(View.VISIBLE);
				classifyListView.setVisibility(View.GONE);
			}
		}
	}
}
