/*
 * Shows a paged grid of products, fetched either for a category (flag 1 or 3, from the "cid"
 * extra) or for a typed keyword (flag 7, from the "key" extra). onCreate turns the intent into
 * request parameters and the page fields, and loadResults posts them to apiUrl. Each page is
 * appended into the shared resultItems list that backs the grid adapter, and reaching the bottom
 * of the grid asks for the next page. Sort tabs, category filter tabs and property-filter clicks
 * each reload from page 1 into a cleared list, with new cid, cid_l and order values. A vertical
 * fling slides the filter panel and the sort bar out of view or back in.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.adapter.FilterAdapter;
import com.zalrimex.adapter.SearchResultAdapter;
import com.zalrimex.bean.CategoryProtertyBean;
import com.zalrimex.bean.ClassisfyBean;
import com.zalrimex.bean.ClassisfyChildBean;
import com.zalrimex.bean.ClassisfyFatherBean;
import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.cache.ZalriMexHttp;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.BottomReachListener;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.NetworkUtils;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.views.HorizontialListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Handles its own buttons through View.OnClickListener and property-filter clicks through the
 * five-argument ViewClickListener callback, which carries a pid. The other two ViewClickListener
 * overloads do nothing here.
 */
@SuppressLint("ClickableViewAccessibility")
public class SearchResultActivity extends BasicActivity implements View.OnClickListener, ViewClickListener {

	/**
	 * 相关度
	 */
	private TextView relevanceText;
	/**
	 * 销量
	 */
	private TextView salesText;
	/**
	 * 价格
	 */
	private TextView priceText;
	/**
	 * 评论
	 */
	private TextView commentText;
	private TextView searchNameText;

	private ImageView classifyImage;
	HorizontialListView filterTabList;
	ListView subFilterList;
	private ImageView backImage;
	private ImageView shaiXuanImage;

	private RelativeLayout imageLayout;
	RelativeLayout shaiXuanLayout;

	LinearLayout conditionLayout;

	private TextView shaiXuanText;
	GridView resultGrid;
	LinearLayout nullMessageLayout;
	LinearLayout filterPanel;

	ImageView salesArrow;
	ImageView priceArrow;
	ImageView commentArrow;

	/**
	 * Sort code sent as the "order" parameter. It is 0 for relevance, 1/2 for sales, 3/4 for price
	 * and 7/8 for comments, 5 for flag 5, and 2 after a property filter. loadMoreListener reads it
	 * so that later pages use the same sort.
	 */
	int order = 0;
	/**
	 * Number of the last requested page. onLoadMore increments it before posting and onFailure
	 * steps it back, so a failed page 3 leaves it at 2 and the next bottom reach asks for page 3
	 * again.
	 */
	int page = 1;// 第一次请求的页面是1
	/**
	 * Sent as page_size with every list request, on the first page and on later ones alike.
	 */
	private final int pageSize = 20;
	/**
	 * Set only by onLoadMore and cleared by both loadResults callbacks, so a second bottom reach
	 * during a page request is ignored. First-page requests from clicks do not set it.
	 */
	boolean isLoading = false;

	int sortType = 1;// 排序字段，默认是相关度
	/**
	 * Sent as cid_l next to cid. It is 1 while the listed category is rootCid and 2 for a child
	 * category chosen from the filter tabs.
	 */
	int cidLevel;// 请求的层级参数
	/**
	 * Shared client for result pages and property lists; loadResults empties its disk cache before
	 * every post.
	 */
	ZalriMexHttp http = new ZalriMexHttp();
	/**
	 * Reused across loadPropertyList calls, each of which puts category_id before posting.
	 */
	HttpParams defaultParams = new HttpParams();
	/**
	 * 请求地址
	 */
	String apiUrl;
	/**
	 * Raw "flag" extra. onCreate and onFling parse it as an int, and applySearchParams compares it
	 * as a string to choose which parameters to send.
	 */
	private String flag;
	/**
	 * Keyword from the "key" extra, set only by applySearchKey; onResume also includes it in its
	 * tracking entry.
	 */
	private String searchKey;
	/**
	 * Category being listed. applyCidParams cuts it at the first '-', so "12-34" becomes "12", and
	 * filter tab clicks replace it with the root id or the chosen child id.
	 */
	private String categoryId;
	private String searchName;
	/**
	 * 商品列表
	 */
	List<SearchResultDetailBean> resultItems;

	/**
	 * Created on the first successful response around resultItems and only notified after that, so
	 * resultItems has to stay the same list object.
	 */
	SearchResultAdapter resultAdapter;

	/**
	 * Both filter adapters are built from the same list of names: one for the horizontal tab strip
	 * and one for the vertical list.
	 */
	private FilterAdapter filterAdapter;
	private FilterAdapter subFilterAdapter;

	/**
	 * Children of the root category, taken from the category-list response. Filter position p (p
	 * >= 1) maps to childCategories.get(p - 1), because position 0 is the added "全部" entry.
	 */
	private List<ClassisfyChildBean> childCategories;

	/**
	 * 点击筛选选项时的动画
	 */
	TranslateAnimation panelHideAnim;
	/**
	 * initAnimations builds the hide and show animations only for bars whose showFilterPanel or
	 * showCondition flag is true at that moment, and onFling starts them under the same flags.
	 */
	TranslateAnimation conditionHideAnim;
	TranslateAnimation panelShowAnim;
	TranslateAnimation conditionShowAnim;

	RelativeLayout shoppingCartLayout;

	ImageView shoppingCartIcon;

	/**
	 * Static field that initViews points at this screen's cart badge; onResume sets it to "0" and
	 * hides it.
	 */
	public static CB_ThrobTextView cartCountView;
	/**
	 * Set true in onResume and false in onPause; being static, it is one value for all instances.
	 */
	public static boolean isForeground = true;

	private GestureDetector gestureDetector;
	float lastTranslationY;
	/**
	 * Last down event recorded by the gesture listener. The arrow click toggles the filter layout
	 * only when this is present and had a single pointer.
	 */
	MotionEvent lastMotionEvent;
	List<String> filterNames;
	List<String> subFilterNames;
	Map<String, String> filterMap;
	ProgressDialog progressDialog;
	/**
	 * 当前选择的类别ID
	 */
	String currentCid;
	/**
	 * 当前点击的父级类别id
	 */
	String parentCategoryId;

	/**
	 * 从分类过来的类别ID
	 */
	private String rootCid;
	/**
	 * showCondition and showFilterPanel decide which bars get animations and which bars a fling
	 * moves. applyCidParams or applySearchKey sets them before onCreate calls initAnimations, and
	 * showSubCategories can later clear showFilterPanel.
	 */
	boolean showCondition = true;
	boolean showFilterPanel = true;
	/**
	 * True while the bars are on screen. A hide fling needs it true and a show fling needs it
	 * false, so repeated flings in the same direction do nothing.
	 */
	boolean panelShown = true;
	boolean tabClicked = false;

	boolean shaiXuanOpen = false;// 筛选页面开关标识
	/**
	 * 销量排序
	 */
	String salesOrder = "toDown";
	String priceOrder = "toUp";
	String commentOrder = "toDown";
	/**
	 * Two-level list parsed from data.current by loadPropertyList.
	 */
	List<List<CategoryProtertyBean>> propertyGroups;
	Gson gson;
	String searchTitle;
	List<String> tabNames;

	/**
	 * Order matters here. initViews and initListeners must run before applyCidParams or
	 * applySearchKey write to the views, and those must set the show flags before initAnimations
	 * builds the bar animations. A missing or non-numeric flag makes parseInt throw, so onCreate
	 * returns before any request is made or any scroll listener is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		setContentView(R.layout.activity_search_result);
		initViews();
		initListeners();
		progressDialog = ProgressDialogView.createDialog(this);
		// 获取跳转参数
		Intent intent = getIntent();
		HttpParams params = new HttpParams();
		flag = intent.getStringExtra("flag");
		int intFlag = 0;
		try {
			intFlag = Integer.parseInt(flag);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
			return;
		}
		// Flags 1 and 3 both take the category path and 7 takes the keyword path; any other value
		// skips both.
		switch (intFlag) {
		case 1:
			applyCidParams(intent, params);
			break;
		case 3:
			applyCidParams(intent, params);
			break;
		case 7:
			applySearchKey(intent, params);
			break;
		default:
			break;
		}

		initAnimations();

		TextView tview = new TextView(this);
		tview.setHeight(50);
		// The first request always asks for page 1 with pageSize items, on top of whatever the
		// chosen path has already added.
		params.put("page", page + "");// 请求的第一页
		params.put("page_size", pageSize);// 每页多少条
		// With no network no request is made, so the grid stays empty until a later sort or filter
		// click succeeds.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} else {
			loadResults(params);
		}
		// 设置gridView 滑动监听器
		BottomReachListener scrollListener = new BottomReachListener(
				loadMoreListener);
		// Hooks loadMoreListener to the grid's scrolling so that later pages are appended.
		resultGrid.setOnScrollListener(scrollListener);
	}

	/**
	 * Keyword mode. The key, which may be null, is put as-is, the filter panel is hidden, only the
	 * sort bar is kept, and apiUrl points at the search endpoint with relevance order 0.
	 */
	private void applySearchKey(Intent intent, HttpParams params) {
		searchKey = intent.getStringExtra("key");// key有可能为null
		searchNameText.setVisibility(View.VISIBLE);
		searchNameText.setText(searchKey);
		System.out.println(searchKey + "key");
		params.put("key", searchKey);
		filterPanel.setVisibility(View.GONE);
		apiUrl = "http://api.mall.example/Search/search";
		order = 0;
		params.put("order", order);
		showCondition = true;
		showFilterPanel = false;
	}

	/**
	 * 根据传过来的分类路径设置请求参数
	 * 
	 * @param intent
	 * @param params
	 */
	private void applyCategoryPath(Intent intent, HttpParams params) {
		String key = intent.getStringExtra("key");
		filterPanel.setVisibility(View.GONE);
		showCondition = true;
		showFilterPanel = false;
		String name = intent.getStringExtra("name");
		searchNameText.setVisibility(View.VISIBLE);
		searchNameText.setText(name);
		// key = 0-1082-1188
		String[] split = key.split("-");
		for (int i = 0; i < split.length; i++) {
			if (split[i].equals("0")) {
				System.out.println("是0");
			} else {
				cidLevel = 1 + i;
				params.put("cid_l", cidLevel + "");
				currentCid = split[i];
				params.put("cid", currentCid);
				System.out.println(split[i] + "split[i]");
				System.out.println((i + 1) + "-----");
				apiUrl = "http://api.mall.example/Search/category_list";
			}
		}
		order = 0;
		params.put("order", order);
	}

	/**
	 * 根据cid设置请求参数
	 * 
	 * @param intent
	 * @param params
	 */
	private void applyCidParams(Intent intent, HttpParams params) {
		categoryId = intent.getStringExtra("cid");
		if (CB_Util.isNull(categoryId))
			return;
		// Only a dash after the first character cuts the id: "5-7" becomes "5", while "-5" is kept
		// whole.
		int indexOf = categoryId.indexOf("-");
		if (indexOf > 0) {
			categoryId = categoryId.substring(0, indexOf);
		}
		String[] split = categoryId.split("-");
		for (int i = 0; i < split.length; i++) {
			if (!split[i].equals("0")) {
				cidLevel = 1 + i;
				params.put("cid_l", cidLevel + "");
				currentCid = split[i];
				params.put("cid", currentCid);
			}
		}

		/**
		 * 保存根分类id
		 */
		rootCid = categoryId;
		searchName = intent.getStringExtra("name");
		searchNameText.setVisibility(View.VISIBLE);
		searchNameText.setText(searchName);
		showCondition = true;
		showFilterPanel = true;
		cidLevel = 1;
		currentCid = categoryId;
		params.put("cid_l", cidLevel + "");
		params.put("cid", currentCid);
		order = 0;
		params.put("order", order);
		apiUrl = "http://api.mall.example/Search/category_list";
		requestCategoryList(categoryId);
	}

	/**
	 * 请求分类列表，以获取筛选条件
	 * 
	 * @param categoryId
	 */
	public void requestCategoryList(final String categoryId) {
		ZalriMexHttp cbHttp = new ZalriMexHttp();
		HttpParams params = new HttpParams();
		cbHttp.post("http://api.mall.example/Category/getCatList", params,
				new HttpCallBack() {

					@Override
					public void onSuccess(String t) {
						showSubCategories(t, categoryId);
					}
				});
	}

	/**
	 * 根据请求的categoryId找到对应的分类子分类名字，显示到列表上
	 * 
	 * @param t
	 * @param categoryId
	 */
	final void showSubCategories(String t, String categoryId) {
		ClassisfyFatherBean classisifFromat = gson.fromJson(t,
				ClassisfyFatherBean.class);
		if (classisifFromat != null) {
			List<ClassisfyBean> categories = classisifFromat.getData();
			for (ClassisfyBean classisfyBean : categories) {
				String id = classisfyBean.getCategory_id();
				if (CB_Util.isNull(id))
					continue;
				if (id.equals(categoryId)) {
					childCategories = classisfyBean.get_child();
					break;
				}
			}
			// When CB_Util.isNull reports no children, showFilterPanel is cleared as well, so
			// later flings leave the hidden panel alone.
			if (CB_Util.isNull(childCategories)) {
				// 将筛选面板隐藏起来
				filterPanel.setVisibility(View.GONE);
				showFilterPanel = false;
				filterPanel.setTranslationY(-200f);
				return;
			}

			// 初始化筛选导航和侧边列表
			List<String> subNames = new ArrayList<String>();
			subNames.add("全部");
			for (int i = 0; i < childCategories.size(); i++) {
				String str = childCategories.get(i).getName();
				subNames.add(str);
			}

			if (CB_Util.isNull(subNames)) {
				filterPanel.setVisibility(View.GONE);
				showFilterPanel = false;
				return;
			}
			filterPanel.setVisibility(View.VISIBLE);
			filterPanel.startAnimation(panelShowAnim);
			filterAdapter = new FilterAdapter(this, subNames);
			subFilterAdapter = new FilterAdapter(this, subNames);
			filterAdapter.isHorizontal = true;
			subFilterAdapter.isHorizontal = false;
			// selectedPosition is set through the class, so this one assignment marks tab 0 for
			// both adapters.
			FilterAdapter.selectedPosition = 0;
			filterTabList.setAdapter(filterAdapter);
			subFilterList.setAdapter(subFilterAdapter);
			filterTabList.setOnItemClickListener(filterItemClickListener);
			subFilterList.setOnItemClickListener(filterItemClickListener);
		}
	}

	/**
	 * 请求商品的属性列表数据
	 */
	final void loadPropertyList(String categoryId) {
		defaultParams.put("category_id", categoryId);
		http.post("http://api.mall.example/category/getCurrentCategoryPropertyList", defaultParams,
				new HttpCallBack() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject data = new JSONObject(result)
									.optJSONObject("data");
							if (data == null)
								return;
							JSONArray current = data.optJSONArray("current");
							if (current == null)
								return;
							Type type = new TypeToken<List<List<CategoryProtertyBean>>>() {
							}.getType();
							propertyGroups = gson.fromJson(current.toString(), type);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Records a tracking entry that adds "2=<key>" when a keyword exists. It then refreshes the
	 * list cart icon and hides the badge with count 0 before marking the screen as foreground.
	 */
	@Override
	public void onResume() {
		if (CB_Util.isNull(searchKey)) {
			BigData.getInstance().addData("9", "", "1", "");
		} else {
			BigData.getInstance().addData("9", "", "1", "2=" + searchKey);
		}
		ShoppingIconUtil.update_LieBiao_ShoppingIcon(false);
		cartCountView.setText("0");
		cartCountView.setVisibility(View.INVISIBLE);
		super.onResume();
		isForeground = true;
	}

	/**
	 * Records the leave event and clears isForeground after the superclass pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		BigData.getInstance().addData("9", "", "2", "");
		isForeground = false;
	}

	/**
	 * 加载搜索结果数据
	 * 
	 * @param params
	 */
	private void loadResults(HttpParams params) {
		http.removeAllDiskCache();
		http.post(apiUrl, params, new HttpCallBack() {

			@Override
			public void onFailure(int errorNo, String strMsg) {
				isLoading = false;
				// Only a failed later page is rolled back; a failed page 1 leaves page at 1.
				if (page > 1) {
					page--;
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// After a failure, pages already loaded stay visible; the empty message appears
				// only when nothing was loaded at all.
				if (resultItems.isEmpty()) {
					resultGrid.setVisibility(View.GONE);
					nullMessageLayout.setVisibility(View.VISIBLE);
				}
				CustomToast.showStatusToast(SearchResultActivity.this, "获取列表失败", false);
			}

			@Override
			public void onSuccess(String result) {
				isLoading = false;
				try {
					// A response without a data array, or with malformed JSON, adds nothing but
					// still runs the visibility, adapter and dialog updates below.
					JSONArray data = new JSONObject(result).optJSONArray("data");
					if (data != null) {
						Type type = new TypeToken<List<SearchResultDetailBean>>() {
						}.getType();
						List<SearchResultDetailBean> searchResultDetailBeans = gson
								.fromJson(data.toString(), type);
						if (searchResultDetailBeans != null) {
							resultItems.addAll(searchResultDetailBeans);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The grid and the empty message are swapped so that exactly one of them shows,
				// based on the whole accumulated list rather than on this page alone.
				if (resultItems.isEmpty()) {
					resultGrid.setVisibility(View.GONE);
					nullMessageLayout.setVisibility(View.VISIBLE);
				} else {
					resultGrid.setVisibility(View.VISIBLE);
					nullMessageLayout.setVisibility(View.GONE);
				}
				if (resultAdapter == null) {
					resultAdapter = new SearchResultAdapter(SearchResultActivity.this,
							resultItems);
					resultGrid.setAdapter(resultAdapter);
				} else {
					resultAdapter.notifyDataSetChanged();
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		});
	}

	// 滚动到底部时加载下一页
	BottomReachListener.OnLoadMoreListener loadMoreListener = new BottomReachListener.OnLoadMoreListener() {
		// Skips the call while a page is loading or the device is offline, and ignores nextPage.
		// Otherwise it bumps page and rebuilds the category or keyword parameters from the fields
		// with the current order, so the next page keeps the current sort and category.
		@Override
		public void onLoadMore(String nextPage) {
			if (isLoading
					|| !NetworkUtils.isNetworkAvailable(getApplicationContext()))
				return;
			isLoading = true;
			page++;
			HttpParams params = new HttpParams();
			applySearchParams(params);
			params.put("order", order);
			params.put("page", page + "");
			params.put("page_size", pageSize);
			loadResults(params);
		}
	};

	@Override
	protected void initViews() {
		classifyImage = (ImageView) findViewById(R.id.img_search_fragment_classify);
		shaiXuanImage = (ImageView) findViewById(R.id.image);
		imageLayout = (RelativeLayout) findViewById(R.id.rl_image);
		subFilterList = (ListView) findViewById(R.id.lv_shaixuan);
		filterTabList = (HorizontialListView) findViewById(R.id.hlv_shaixuan);
		filterTabList.setOnTouchListener(CB_Activity.touchListener);
		filterPanel = (LinearLayout) findViewById(R.id.ll_shaixuan);

		shaiXuanLayout = (RelativeLayout) findViewById(R.id.rl_shai_xuan);
		shaiXuanText = (TextView) findViewById(R.id.tv_shai_xuan);

		relevanceText = (TextView) findViewById(R.id.tv_xiangguandu);
		salesText = (TextView) findViewById(R.id.tv_xiaoliang);
		priceText = (TextView) findViewById(R.id.tv_jiage);
		commentText = (TextView) findViewById(R.id.tv_pinglun);
		resultGrid = (GridView) findViewById(R.id.gridView);
		salesArrow = (ImageView) findViewById(R.id.iv_up_down1);
		priceArrow = (ImageView) findViewById(R.id.iv_up_down2);
		commentArrow = (ImageView) findViewById(R.id.iv_up_down3);
		nullMessageLayout = (LinearLayout) findViewById(R.id.ll_null_message);
		backImage = (ImageView) findViewById(R.id.tv_back_activity_search_result);
		conditionLayout = (LinearLayout) findViewById(R.id.ll_condition);
		shoppingCartLayout = (RelativeLayout) findViewById(R.id.rl_shoppingCart);
		shoppingCartIcon = (ImageView) findViewById(R.id.iv_rl_shoppingCart);
		cartCountView = (CB_ThrobTextView) findViewById(R.id.tv_rl_number);
		searchNameText = (TextView) findViewById(R.id.search_name);
		// resultItems is created once here and kept for the life of the screen; loadResults and
		// the adapter both rely on this same list.
		resultItems = new ArrayList<SearchResultDetailBean>();
	}

	@Override
	protected void initListeners() {
		backImage.setOnClickListener(this);
		relevanceText.setOnClickListener(this);
		salesText.setOnClickListener(this);
		priceText.setOnClickListener(this);
		commentText.setOnClickListener(this);
		imageLayout.setOnClickListener(this);
		classifyImage.setOnClickListener(this);
		shaiXuanText.setOnClickListener(this);
		shoppingCartLayout.setOnClickListener(this);
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	/**
	 * 加载子分类的商品列表
	 */
	private void loadCategoryAt(int position) {
		parentCategoryId = childCategories.get(position - 1).getCategory_id();
		categoryId = parentCategoryId;
		currentCid = categoryId;
		cidLevel = 2;// 设置级别
		page = 1;// 设置第一页
		progressDialog.show();
		HttpParams params = new HttpParams();
		params.put("cid", currentCid);
		params.put("cid_l", cidLevel + "");
		params.put("page", page + "");
		params.put("page_size", pageSize);
		order = 0;
		params.put("order", order);
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} else {
			if (resultItems != null)
				resultItems.clear();
			if (resultAdapter != null)
				resultAdapter.notifyDataSetChanged();
			loadResults(params);
			if (shaiXuanLayout.getVisibility() != View.GONE) {
				CB_Animation.startShaiXuan_U(shaiXuanLayout,
						shaiXuanImage, filterTabList);
			}
			// 加载该子分类的筛选条件
			loadPropertyList(parentCategoryId);
		}
	}

	/**
	 * 点击筛选导航时的处理
	 */
	public void selectFilter(int position) {
		// Tab 0 reloads the root category at level 1. parentCategoryId is set to the root id,
		// and filterByPpid later reuses that value.
		if (CB_Activity.finishing) {
			// Every tab click puts the sort bar back on relevance, with page 1 and order 0, before
			// the chosen category is loaded.
			resetSortColors();
			relevanceText.setTextColor(Color.parseColor("#2BBC6A"));
			page = 1;
			order = 0;
			// Position 0 is the "全部" entry added first in showSubCategories; other positions map
			// to a child category.
			if (position == 0) {
				parentCategoryId = rootCid;
				categoryId = parentCategoryId;
				cidLevel = 1;
				progressDialog.show();
				HttpParams params = new HttpParams();
				// The request uses rootCid at level 1.
				categoryId = rootCid;// 层数在变化，所传的id应该是根分类id
				currentCid = categoryId;
				params.put("cid", currentCid);
				params.put("cid_l", cidLevel + "");

				params.put("page", page + "");
				params.put("page_size", pageSize);
				params.put("order", order);
				apiUrl = "http://api.mall.example/Search/category_list";
				if (!NetworkUtils
						.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
					if (progressDialog != null
							&& progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// When offline, tab 0 also hides the vertical filter list, and the return
					// skips the adapter redraws below.
					subFilterList.setVisibility(View.GONE);
					return;
				}
				if (resultItems != null)
					resultItems.clear();
				if (resultAdapter != null)
					resultAdapter.notifyDataSetChanged();
				loadResults(params);
				CB_Animation.startShaiXuan_U(shaiXuanLayout,
						shaiXuanImage, filterTabList);
			} else {
				loadCategoryAt(position);
			}
			// Redraws both filter lists after a selection.
			filterAdapter.notifyDataSetChanged();
			subFilterAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 点击筛选导航时的回调监听
	 */
	AdapterView.OnItemClickListener filterItemClickListener = new AdapterView.OnItemClickListener() {
		// The tab strip and the vertical list both report here. Their positions line up because
		// both adapters were built from the same names.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectFilter(position);
		}
	};

	@Override
	protected void initAnimations() {
		if (showFilterPanel) {
			panelHideAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -1.3f);
			panelHideAnim.setFillAfter(true);
			panelHideAnim.setDuration(270);
			panelHideAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (animation == panelHideAnim) {
						filterPanel.setVisibility(View.GONE);
					}
				}
			});

			panelShowAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, -1.3f,
					Animation.RELATIVE_TO_SELF, 0f);
			panelShowAnim.setFillAfter(true);
			panelShowAnim.setDuration(250);
		}

		if (showCondition) {
			conditionHideAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -3f);
			conditionHideAnim.setFillAfter(true);
			conditionHideAnim.setDuration(230);
			conditionHideAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (animation == conditionHideAnim) {
						conditionLayout.setVisibility(View.GONE);
					}
				}
			});

			conditionShowAnim = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, -3f,
					Animation.RELATIVE_TO_SELF, 0f);
			conditionShowAnim.setFillAfter(true);
			conditionShowAnim.setDuration(250);
		}

		if (showFilterPanel) {
			filterPanel.setVisibility(View.VISIBLE);
			filterPanel.startAnimation(panelShowAnim);
			panelShown = true;
		}
		if (showCondition) {
			conditionLayout.setVisibility(View.VISIBLE);
			conditionLayout.startAnimation(conditionShowAnim);
			panelShown = true;
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are handled only while the static CB_Activity.finishing flag is true.
		if (CB_Activity.finishing) {
			switch (v.getId()) {
			// 返回按钮
			case R.id.tv_back_activity_search_result:
				trackEvent("0");
				CB_Animation.startScaleAnimation(backImage);
				finish();
				break;
			// 放大镜
			case R.id.img_search_fragment_classify:
				trackEvent("1");
				ActivityJump.NormalJump(this, SearchAcitvity.class);
				break;
			// 箭头
			case R.id.rl_image:
				trackEvent("2");
				// The filter layout toggles only after a recorded single-pointer touch and only
				// when the panel tag is null or "1". It calls startShaiXuan_U when the layout is
				// visible and startShaiXuan_D otherwise.
				if (lastMotionEvent != null
						&& lastMotionEvent.getPointerCount() == 1
						&& (filterPanel.getTag() == null || "1"
								.equals(filterPanel.getTag().toString()))) {
					if (shaiXuanLayout.getVisibility() == View.VISIBLE) {
						CB_Animation.startShaiXuan_U(shaiXuanLayout,
								shaiXuanImage, filterTabList);
						shaiXuanOpen = true;
					} else {
						CB_Animation.startShaiXuan_D(shaiXuanLayout,
								shaiXuanImage, filterTabList);
						shaiXuanOpen = false;
					}
				}
				break;
			// 相关度
			case R.id.tv_xiangguandu:
				trackEvent("3");
				// Each sort tab hides the grid until loadResults shows it again, resets page to 1
				// and colours only itself green. When online, it also resets the other tabs'
				// directions, clears the list and requests with its own order.
				resultGrid.setVisibility(View.GONE);
				sortType = 1;
				page = 1;
				resetSortColors();
				relevanceText.setTextColor(Color.parseColor("#2BBC6A"));
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					progressDialog.show();
					salesOrder = "toDown";
					priceOrder = "toUp";
					commentOrder = "toDown";
					HttpParams params = new HttpParams();
					// Adds the category or keyword parameters for the current flag before order
					// and page are put.
					applySearchParams(params);
					clearResults();
					order = 0;
					params.put("order", order);
					params.put("page", page + "");
					params.put("page_size", pageSize);
					loadResults(params);
				}
				break;
			// 销量
			case R.id.tv_xiaoliang:
				trackEvent("4");
				resultGrid.setVisibility(View.GONE);
				page = 1;
				sortType = 2;
				resetSortColors();
				salesText.setTextColor(Color.parseColor("#2BBC6A"));
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					progressDialog.show();
					clearResults();
					priceOrder = "toUp";
					commentOrder = "toDown";
					HttpParams params = new HttpParams();
					// 区分分类和搜索请求参数
					applySearchParams(params);
					if (salesOrder.equals("toDown")) {
						order = 1;
						params.put("order", order);
						salesArrow
								.setBackgroundResource(R.drawable.down2);
						salesOrder = "toUp";
					} else {
						order = 2;
						params.put("order", order);
						salesArrow
								.setBackgroundResource(R.drawable.up2);
						salesOrder = "toDown";
					}
					params.put("page", page + "");
					params.put("page_size", pageSize);
					loadResults(params);
				}
				break;
			// 价格
			case R.id.tv_jiage:
				trackEvent("5");
				resultGrid.setVisibility(View.GONE);
				page = 1;
				sortType = 3;
				resetSortColors();
				priceText.setTextColor(Color.parseColor("#2BBC6A"));
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					progressDialog.show();
					clearResults();
					salesOrder = "toDown";
					commentOrder = "toDown";
					HttpParams params = new HttpParams();
					// 区分分类和搜索请求参数
					applySearchParams(params);
					// Price alternates between 3 and 4 in the same way.
					if (priceOrder.equals("toDown")) {
						order = 3;
						params.put("order", order);
						priceArrow
								.setBackgroundResource(R.drawable.down2);
						priceOrder = "toUp";
					} else {
						order = 4;
						params.put("order", order);
						priceArrow
								.setBackgroundResource(R.drawable.up2);
						priceOrder = "toDown";
					}
					params.put("page", page + "");
					params.put("page_size", pageSize);
					loadResults(params);
				}
				break;
			// 评论
			case R.id.tv_pinglun:
				trackEvent("6");
				resultGrid.setVisibility(View.GONE);
				page = 1;
				sortType = 4;
				resetSortColors();
				commentText.setTextColor(Color.parseColor("#2BBC6A"));
				if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					CustomToast.showStatusToast(getApplicationContext(), "当前无网络", false);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					progressDialog.show();
					salesOrder = "toDown";
					priceOrder = "toUp";
					clearResults();
					HttpParams params = new HttpParams();
					// 区分分类和搜索请求参数
					applySearchParams(params);
					// Comments alternate between 7 and 8, starting with 7.
					if (commentOrder.equals("toDown")) {
						order = 7;
						params.put("order", order);
						commentArrow
								.setBackgroundResource(R.drawable.down2);
						commentOrder = "toUp";
					} else {
						order = 8;
						params.put("order", order);
						commentArrow
								.setBackgroundResource(R.drawable.up2);
						commentOrder = "toDown";
					}
					params.put("page", page + "");
					params.put("page_size", pageSize);
					loadResults(params);
				}
				break;
			case R.id.rl_shoppingCart:
				// 购物车
				startActivity(new Intent(SearchResultActivity.this,
						ActivityShoppingcart.class));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下键盘上返回按钮
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& shaiXuanLayout.getVisibility() == View.VISIBLE) {
			CB_Animation.startShaiXuan_U(shaiXuanLayout,
					shaiXuanImage, filterTabList);

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 处理搜索分类的提交参数
	 * 
	 * @param params
	 */
	private void applySearchParams(HttpParams params) {
		if (flag.equals("2")) {
			cidLevel = 2;
			currentCid = categoryId;
		} else if (flag.equals("1")) {
			currentCid = categoryId;
			// With rootCid "10", a categoryId of "10" gives level 1; after a child tab sets
			// categoryId to "25", it gives level 2.
			cidLevel = rootCid != null && rootCid.equals(categoryId) ? 1 : 2;
		} else if (flag.equals("5")) {
			order = 5;
			cidLevel = 1;
			params.put("order", order);
		} else if (flag.equals("6")) {
			// 促销商品
			cidLevel = 1;
			params.put("is_promotion", "1");
		} else if (!CB_Util.isNull(searchKey)) {
			params.put("key", searchKey);
		}
		if (!CB_Util.isNull(currentCid)) {
			params.put("cid", currentCid);
			params.put("cid_l", cidLevel + "");
		}
	}

	/**
	 * 重置排序颜色
	 */
	private void resetSortColors() {
		relevanceText.setTextColor(Color.parseColor("#AAAAAA"));
		salesText.setTextColor(Color.parseColor("#AAAAAA"));
		priceText.setTextColor(Color.parseColor("#AAAAAA"));
		commentText.setTextColor(Color.parseColor("#AAAAAA"));
		salesArrow.setBackgroundResource(R.drawable.up_down);
		priceArrow.setBackgroundResource(R.drawable.up_down);
		commentArrow.setBackgroundResource(R.drawable.up_down);
	}

	/**
	 * 计算GridView的滚动距离
	 */
	public int getScrollOffset() {
		int scrollY = 0;
		View child = resultGrid.getChildAt(0);
		if (child != null) {
			int firstVisiblePosition = resultGrid.getFirstVisiblePosition();
			scrollY = -child.getTop() + firstVisiblePosition * child.getHeight();
		}
		return scrollY;
	}

	/**
	 * 手势监听器
	 **/
	GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		static final int SWIPE_MIN_DISTANCE = 70;
		static final int SWIPE_THRESHOLD_VELOCITY = 100;

		// Records the down event for the arrow-click check in onClick, then returns the default
		// result.
		@Override
		public boolean onDown(MotionEvent e) {
			lastMotionEvent = e;
			return super.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A flag that does not parse turns fling handling off entirely.
			int intFlag = 0;
			try {
				intFlag = Integer.parseInt(flag);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return false;
			}
			// An upward swipe of more than 70 px and faster than 100 px/s hides the bars, unless
			// flag is 2. Each view runs its own animation, started together so they move together.
			if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && panelShown
					&& intFlag != 2 && velocityY < -SWIPE_THRESHOLD_VELOCITY) {
				panelShown = false;
				if (showFilterPanel) {
					filterPanel.startAnimation(panelHideAnim);
				}
				if (showCondition) {
					conditionLayout.startAnimation(conditionHideAnim);
				}
				return true;
			} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
					&& !panelShown
					&& velocityY > SWIPE_THRESHOLD_VELOCITY
					&& intFlag != 4
					&& (shaiXuanLayout.getVisibility() == View.GONE)) {
				// Showing needs a downward fling past the same thresholds, hidden bars, a flag
				// other than 4 and a GONE filter layout. Each bar is made visible before its
				// slide-in starts, undoing the GONE set by its hide listener.
				if (showFilterPanel) {
					filterPanel.setVisibility(View.VISIBLE);
					filterPanel.startAnimation(panelShowAnim);
				}
				if (showCondition) {
					conditionLayout.setVisibility(View.VISIBLE);
					conditionLayout.startAnimation(conditionShowAnim);
				}
				panelShown = true;
				return true;
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	};

	/**
	 * ViewClickListener callback. Only the rl_child view id is acted on, and only while
	 * CB_Activity.finishing is true.
	 */
	@Override
	public void onClick(View v, View view, int position, int viewId, String pid) {
		if (CB_Activity.finishing) {
			switch (viewId) {
			case R.id.rl_child:
				filterByPpid(pid);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 根据属性值id筛选商品
	 * 
	 * @param pid
	 */
	private void filterByPpid(String pid) {
		progressDialog.show();
		HttpParams params = new HttpParams();
		categoryId = parentCategoryId;
		currentCid = categoryId;
		cidLevel = rootCid != null && rootCid.equals(parentCategoryId) ? 1 : 2;
		page = 1;
		params.put("cid", currentCid);
		params.put("cid_l", cidLevel + "");
		params.put("page", page + "");
		params.put("page_size", pageSize);
		order = 2;
		params.put("order", order);
		System.out.println(pid + "三级参数");
		params.put("ppid_filter", pid);
		if (resultItems != null)
			resultItems.clear();
		if (resultAdapter != null)
			resultAdapter.notifyDataSetChanged();
		loadResults(params);
		subFilterList.setVisibility(View.GONE);
		loadPropertyList(parentCategoryId);
		resetSortColors();
		relevanceText.setTextColor(Color.parseColor("#ffffff"));
	}

	@Override
	public void finish() {
		ShoppingIconUtil.clear_LieBiao();
		super.finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);// 让GestureDetector响应触碰事件
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * This ViewClickListener callback, like the next overload, does nothing on this screen.
	 */
	@Override
	public void onClick(View v, View view, int position, int viewId,
			String pid, TextView shoppingCartCount) {

	}

	@Override
	public void onClick(View v, View view, int position, int viewId,
			String piId, String merchantId, String catId, String count) {
	}

	@Override
	public void trackEvent(String tag) {
		BigData.getInstance().addData("9", tag);
	}

	/** Empties the result list before a new sort is loaded. */
	private void clearResults() {
		// The adapter is notified right after clearing, so the grid redraws empty before the new
		// page arrives. Both null checks allow a call before the list or the adapter exists.
		if (resultItems != null)
			resultItems.clear();
		if (resultAdapter != null)
			resultAdapter.notifyDataSetChanged();
	}

}
