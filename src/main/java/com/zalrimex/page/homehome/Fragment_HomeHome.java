package com.zalrimex.page.homehome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.AllDataDetailBean;
import com.zalrimex.bean.BasicBean;
import com.zalrimex.bean.ClassisfyBean;
import com.zalrimex.bean.LayoutPosition;
import com.zalrimex.bean.QiangGouBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.listener.PageLoadListener;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.page.homehome.bean.BeanNatTitle;
import com.zalrimex.page.homehome.bean.BeanRandom;
import com.zalrimex.page.homehome.bean.BeanRandomImgHor;
import com.zalrimex.page.homehome.bean.BeanRandomTitleHor;
import com.zalrimex.page.homehome.bean.Bean_Home_BannerList;
import com.zalrimex.page.homehome.bean.Bean_Home_HorList;
import com.zalrimex.page.homehome.bean.Bean_Home_newUser;
import com.zalrimex.page.homehome.bean.Bean_Home_news;
import com.zalrimex.page.homehome.bean.Bean_Home_recommend;
import com.zalrimex.page.homehome.Bean_Home_subject;
import com.zalrimex.page.homehome.bean.Bean_ListLCBean;
import com.zalrimex.page.homehome.bean.Bean_ListLCDetail;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Bottom;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Centre;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Title;
import com.zalrimex.page.homehome.bean.Bean_List_Object;
import com.zalrimex.page.homehome.bean.Bean_ShouYeAllData;
import com.zalrimex.page.homehome.bean.Bean_ShouYeAllDataUrl;
import com.zalrimex.page.location.ChooseLoactionActivity;
import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.page.productList.productList.ActivityProductList;
import com.zalrimex.page.search.search.ActivitySearch;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.AutoViewPagers.AutoScrollViewPager;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.DialogFactory;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.AddressManger;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.SharedPreManager;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;
import com.zalrimex.views.DragListView;
import com.zalrimex.views.DragListViewListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts both as the click listener for its own header views and as the ViewClickListener whose
 * overloads receive product and floor clicks with ids and names as strings; its fields are
 * declared throughout the class body rather than at the top.
 */
@SuppressLint({"SetJavaScriptEnabled", "SimpleDateFormat", "HandlerLeak"})
@NBSInstrumented
public class Fragment_HomeHome extends BaseFragment implements View.OnClickListener, ViewClickListener {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the fragment container does not apply layout
		// params at inflation time.
		rootView = inflater.inflate(R.layout.fragment_shouye, null);
		// The dialog is created and then dismissed at once so that it exists but stays hidden;
		// loadData does nothing at all while loadingDialog is null.
		loadingDialog = ProgressDialogView.createDialog(getActivity(), false);
		loadingDialog.dismiss();
		// The views must be looked up before initListener attaches listeners to them and before
		// any scroll callback touches them.
		initView();
		bindActivity();
		gson = new Gson();
		// Stores the day of the month, so onResume can reload the page once the date has moved on.
		lastDay = getCurrentDay();
		initListener();
        initLocationCache();
        loadConfig();
		// post queues the runnable on the view's message queue, so DelayedTaskRunnable runs after
		// onCreateView has returned and the view has been attached.
		rootView.post(new DelayedTaskRunnable(this));
        return rootView;
    }
    
    public static final String messageReceivedAction = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String titleKey = "title";
	public static final String messageKey = "message";
	public static final String extrasKey = "extras";
	// Serves as both the SharedPreferences file name and the key inside that file that holds the
	// last etag from the server.
	public static final String etagPrefKey = "homEtag";
	// Static reference set in initView, so it points at the view of the most recently created
	// instance.
	public static View orderWidthView;
	public static boolean reloadFlag = false;
	// Any code may set this to true; the next onResume then reloads the home data and clears the
	// flag again.
	public static boolean refreshFlag = false;
    // Reloads when the day of the month differs from the one recorded at the last successful
    // parse, or when refreshFlag is set; it then shows any override city name and restarts the
    // banner carousel stopped in onPause.
    @Override
    public void onResume() {
		super.onResume();
		int day = getCurrentDay();
		if (lastDay != day || refreshFlag) {
			loadHome();
			refreshFlag = false;
		}
		// When no override name is set, the label keeps the text it already had, such as a name
		// from restoreSavedLocation.
		String city = LocationManager2.getInstance().getOverrideName();
		if (!"".equals(city)) {
			locationText.setText(city);
		}
		if (bannerPager != null) {
			bannerPager.startAutoScroll();
		}
    }
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }
	@Override
	public void onPause() {
		// Stops the carousel before the fragment goes to the background; onResume starts it again
		// if the pager exists.
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	// Static, so clearCache can reach preferences without an instance; it is filled by
	// bindActivity and keeps the last MainActivity bound.
	private static MainActivity mainActivity;
	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);
		searchTargetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_target);
		locationText = (TextView) rootView.findViewById(R.id.tv_location);
		searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
		logoView = (ImageView) rootView.findViewById(R.id.img_logo);
		centerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_center);
		centerTargetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_center_target);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.rl_title);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        listView = (DragListView) rootView.findViewById(R.id.lv_shouye);
        searchIcon = (ImageView)rootView.findViewById(R.id.iv_search);
		locationIcon = (ImageView)rootView.findViewById(R.id.iv_location);
		locationText = (TextView)rootView.findViewById(R.id.tv_location);

		refreshLayout = (LinearLayout)rootView.findViewById(R.id.ll_refresh);

		orderWidthView = rootView.findViewById(R.id.view_in_order_to_width);
		
		locationIcon.setVisibility(View.VISIBLE);
		locationText.setVisibility(View.VISIBLE);
		
		priceFormat = new DecimalFormat("0.00");
		
        listView.setOnScrollListener(new ListScrollListener(this));
	}
	
	// The argument is a state code, not a pixel amount: 0 resets the header to fully expanded, 1
	// follows the first visible child, and any other value snaps to fully collapsed with the
	// target search bar shown in place of the logo.
	void applyScrollProgress(int scroll) {
		if (scroll == 0) {
		    logoView.setAlpha(1.0f);
		    tintSearch(0);
			scrollPercent = 0;
		} else if (scroll == 1) { // scrolling
		    // Percentage worked example: a first child 400 px tall whose bottom sits at 300 gives
		    // 300*100/400 = 75, so the header is 25 percent collapsed and applyScroll(25) runs.
		    View header = listView.getChildAt(0);
		    // The height check keeps the integer division from dividing by zero while the child
		    // has not been measured yet.
		    if (header != null && header.getHeight() > 0) {
		        int bottom = header.getBottom();
		        int total = header.getHeight();
                int p = bottom;
                p = p * 100 / total;
                p = 100 - p;
                VLog.i("bottom " + p);
                scrollPercent = p;
    		    applyScroll(p);
    		    logoView.setVisibility(View.VISIBLE);
    		    searchTargetLayout.setVisibility(View.INVISIBLE);
    		    searchLayout.setVisibility(View.VISIBLE);
		    }
		} else {
			scrollPercent = 100;
			searchTargetLayout.setVisibility(View.VISIBLE);
			logoView.setVisibility(View.INVISIBLE);
			searchLayout.setVisibility(View.INVISIBLE);
		}
	}

	// Only the first list position is measured: while position 0 is on screen the result is minus
	// its top (a top of -120 gives 120), and in every other case the result is 0.
	public int computeScrollY() {
		int currentPostion = 0;
		try {
			View item = listView.getChildAt(0);
	        // If there is no first child, this log call throws before the null check below; the
	        // catch reports the exception and 0 is returned.
	        VLog.i(item.getBottom() + "");
			if (item != null) {
				int position = listView.getFirstVisiblePosition();
				if (position == 0) {
					int top = item.getTop();
					int itemHeight = item.getHeight();
					currentPostion = -top + itemHeight * position;
				}
			}
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		return currentPostion;
	}
	
	@Override
	protected void initData() {

	}
	
	// dragListener comes from a field initializer, so it already exists here; field initializers
	// run when the fragment is constructed, before onCreateView.
	@Override
	protected void initListener(){
	    titleLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
      //此方法不启用上拉加载更多加载更多功能
        listView.setPullLoadEnable(false);
        //使能下拉刷新功能
        listView.setPullRefreshEnable(true);
        //设置监听器
        listView.setDragListViewListener(dragListener);
        searchIcon.setOnClickListener(this);
		locationIcon.setOnClickListener(this);
		locationText.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		searchTargetLayout.setOnClickListener(this);
	}
	
	// Last collapse percentage set by applyScrollProgress: 0 means the header is fully expanded
	// and 100 means it is fully collapsed.
	int scrollPercent = 0;
	
	// Each branch first logs a numeric event code through recordEvent and then navigates; any
	// exception thrown inside the switch ends in the generic server-error toast.
	@Override
	public void onClick(View v) {
		try {
			switch(v.getId()) {
			case R.id.rl_search_target:
			case R.id.rl_search:
			case R.id.iv_search:
				recordEvent("7");
				ActivityJump.NormalJump(getActivity(), ActivitySearch.class);
				break;
			case R.id.tv_location:
			case R.id.iv_location:
				recordEvent("6");
				Intent intent = new Intent(getActivity(), ChooseLoactionActivity.class);
                startActivity(intent);
				break;
			// Hides the retry panel before reloading, and parseHomeData shows it again when the
			// response is empty or builds no rows.
			case R.id.ll_refresh:
				refreshLayout.setVisibility(View.GONE);
				try {
					loadHome();
				} catch (Exception e) {
					CustomToast.showResourceToastWithStatus(getActivity(),R.string.network_connect_failed_retry,false);
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					e.printStackTrace();
				} 
				break;
			case R.id.ll_title:                // 滚动到顶部
				recordEvent("14");
				scrollToTop();
				break;
			// Reads the link from dataDetail, so a click before any successful parse throws and
			// ends in the outer server-error toast.
			case R.id.ll_news_day_food:        // 今天吃什么 点击跳转
				recordEvent("15");
				 intent = new Intent(getActivity(), SpecialActivity.class);
                 intent.putExtra("link", dataDetail.getUrlProductImage().getToday_eat_link());
                 intent.putExtra("flag", "1");       
                 intent.putExtra("name", getString(R.string.home_fragmen_today_eat));
                 startActivity(intent);
                 break;
			// These three entries share one pattern: without parsed URLs they show a toast and
			// return, and otherwise they open SpecialActivity with a link from urlBean, a flag
			// string and a title.
			case R.id.ll_attention_lxlm:
				recordEvent("8");
				 if(urlBean == null){
					 CustomToast.showResourceToastWithStatus(getActivity(),R.string.abnormal_server,false);
					 return;
				 }
				 intent = new Intent(getActivity(),SpecialActivity.class);
				 intent.putExtra("link", urlBean.getAlliance());
				 intent.putExtra("flag", "5");
				 intent.putExtra("name", getString(R.string.home_fragmen_alliance));
				 startActivity(intent);
				 break;
			case R.id.ll_attention_cbbz:
				recordEvent("9");
				 if(urlBean == null){
					 CustomToast.showResourceToastWithStatus(getActivity(),R.string.abnormal_server,false);
					 return;
				 }
				 intent = new Intent(getActivity(),SpecialActivity.class);
				 intent.putExtra("link", urlBean.getZalrimexStandard());
				 intent.putExtra("flag", "6");
				 intent.putExtra("name", getString(R.string.home_fragmen_zalrimex_Standard));
				 startActivity(intent);
				 break;
			case R.id.ll_attention_cbdt:
				recordEvent("10");
				 if(urlBean == null){
					 CustomToast.showResourceToastWithStatus(getActivity(),R.string.abnormal_server,false);
					 return;
				 }
				 intent = new Intent(getActivity(),SpecialActivity.class);
				 intent.putExtra("link", urlBean.getChunboing());
				 intent.putExtra("flag", "7");
				 intent.putExtra("name", getString(R.string.home_fragmen_zalrimex_ing));
				 startActivity(intent);
				 break;
			case R.id.ll_news_cuxiao:
				recordEvent("11");
				// When the server allowed the hot-sales page to be cached, MainActivity shows its
				// cached copy; otherwise the page opens fresh from topSaleUrl.
				if (true == hotSalesCached) {
					mainActivity.showHotSales(); // 显示促销页面
					break;
				}	
				 intent = new Intent(getActivity(),SpecialActivity.class);
				 intent.putExtra("flag", "4");
				 intent.putExtra("link", topSaleUrl);
				 intent.putExtra("name", getString(R.string.home_fragmen_hot_sales_promotion));
				 startActivity(intent);
				 break;
			case R.id.ll_news_xin_pin:
				recordEvent("12");
				 intent = new Intent(getActivity(),SpecialActivity.class);
	             // Takes the link of the first daily-cook entry; an empty list throws and ends in
	             // the outer server-error toast.
	             intent.putExtra("link", dataDetail.getDaliy_cook().get(0).getLink());
	             intent.putExtra("isDailyFood", true);
	             intent.putExtra("name", getString(R.string.home_fragmen_a_daily_food));
                 startActivity(intent);
                 break;
			}
			
		} catch (Exception e) {
			CustomToast.showResourceToastWithStatus(getActivity(),R.string.abnormal_server,false);
			e.printStackTrace();			
		}

	}

	@Override
	public void onClick(View controlView, View contentView, int groupPosition, int clickType, String groupName) {
		

	}

	// clickType carries the id of the clicked view: item cells open the product screen using
	// groupName as product id, floor titles and backgrounds open the product list using groupName
	// as category id with flag "3", and any other id is ignored.
	@Override
	public void onClick(View controlView, View contentView, int groupPosition, int clickType, String groupName,String subname,String supplier,String price) {
		Intent intent = null;
		switch (clickType) {
		case R.id.ll_item0:
		case R.id.ll_item1:
			intent = new Intent(getActivity(), SingleCommodityActivity.class);
			intent.putExtra("product_id", groupName);
			intent.putExtra("name", subname);
			intent.putExtra("subName", supplier);
			intent.putExtra("price", price);
			startActivity(intent);
			break;
		case R.id.rl_background:
		case R.id.tv_floor_title:
		case R.id.tv_lc_title:
			intent = new Intent(getActivity(),ActivityProductList.class);
			intent.putExtra("cid", groupName);
			intent.putExtra("flag","3");
			intent.putExtra("name", subname);
			startActivity(intent);
			break;
		}
		
	}

	

	/**
	 * 购物车按钮点击(首页推荐商品)
	 */
	@Override
	public void onClick(View controlView, View contentView, int groupPosition, int clickType, String productId,TextView text) {
		// Only the two cart icon ids react; the TextView passed in goes on to ShoppingIconUtil
		// together with the product id.
		switch(clickType) {
		case R.id.iv_cart0:
		case R.id.iv_cart1:
			ShoppingIconUtil.addShopping(getActivity(), productId,text, null, false);
			break;		
		}
	}
	private void bindActivity() {
		// The cast throws a ClassCastException if the fragment is hosted by any activity other
		// than MainActivity.
		mainActivity = (MainActivity) getActivity();
	}
	/**
	 * 加载首页数据
	 */
	public void loadHome() {
		// An empty site id makes loadData use the current site and the plain send call.
		loadData("");
	}
	// Decides whether to send the stored etag: with no site id the flag is true when the current
	// site id equals the one seen on the previous call, and with an explicit id the flag is false
	// when that id equals the current site. Example: the first call with lastCity "" and current
	// "10" sends no etag, and a second call still on "10" sends it.
	public void loadData(String site_id) {
		boolean cityChanged = true;
		if (loadingDialog != null){
			SharedPreferences config = getActivity().getSharedPreferences(etagPrefKey, Context.MODE_PRIVATE);
			String etag = config.getString(etagPrefKey, "");
			String currentCity = LocationManager2.getInstance().getSiteId();
			if (true == CB_Util.isNull(site_id))	{
				cityChanged = currentCity.equals(lastCity);
			} else {
				if (currentCity.equals(site_id)) {
					cityChanged = false;
				}				
			}
			// Saved after the comparison, so the next call compares against the site used by this
			// one.
			lastCity = currentCity;
			requestParams = new RequestParams();
			if (!CB_Util.isNull(etag) && cityChanged) {
				requestParams.put("etag", etag);
			}
			// Closes any dialog the activity has open so that the loading dialog is not stacked on
			// top of it.
			if (mainActivity.activeDialog != null && mainActivity.activeDialog.isShowing()) {
				mainActivity.activeDialog.dismiss();
			}
			loadingDialog.show();
			HomeDataCallback callBack = new HomeDataCallback(this);
			if (CB_Util.isNull(site_id)) {
				HttpManager.getInstance().send(ApiUrls.HOME_INDEX_URL, requestParams, callBack);
			} else {
				HttpManager.getInstance().sendWithSite(ApiUrls.HOME_INDEX_URL, requestParams, site_id, callBack);
			}		
		}		
	}	
	// The loading dialog is closed first on every path; an empty body shows the retry panel, and a
	// body Gson cannot parse shows a toast and leaves the screen as it was.
	public void parseHomeData(String responseBodyJson) {
		loadingDialog.dismiss();
		VLog.i("首页所有数据：" + responseBodyJson);
        if (true == CB_Util.isNull(responseBodyJson)){
            loadingFlag = false;
			if (loadingDialog != null) {
		    	loadingDialog.dismiss();
		    }	
			if (refreshLayout !=null) {
				refreshLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			Bean_ShouYeAllData allData = null; 
			try {
				allData = gson.fromJson(responseBodyJson, Bean_ShouYeAllData.class);
			} catch (Exception e) {
				CustomToast.showToast(getActivity(),new CharSequence[]{"数据解析异常"});
			}
			
			if (allData != null) {
				// Holds the response's flag value, not its etag; it stays 0 when reading the flag
				// throws, which falls into the normal render branch.
				int etag = 0;
				try {
					etag = allData.getFlag();
				} catch (Exception e) {
					CB_Util.showException(e);
				}	
				// 使用本地缓存的首页数据
				
				if (etag == 3) {
					// Flag 3 means the stored copy should be used: the JSON cached for the current
					// site is parsed again, and an empty cache takes the empty-body branch, which
					// shows the retry panel.
					responseBodyJson = getCachedHomeJson();
					parseHomeData(responseBodyJson);
				} else {
					// lastDay advances only when fresh data is rendered, so onResume's day check
					// keeps retrying after failed loads.
					lastDay = getCurrentDay();
					dataDetail = allData.getData();
					urlBean = dataDetail.getUrlProductImage();
					newestGoodsUrl = dataDetail.getNewest_goods_url();
					topSaleUrl = dataDetail.getTop_sale_goods_url();	
					String is_cache_hotsales = dataDetail.getUrlProductImage().getIs_cache_hotsales();
					hotSalesCached = false;
					// Only the exact string "1" turns on the cached hot-sales page; the flag is
					// reset to false first so an older value cannot carry over.
					if (!CB_Util.isNull(is_cache_hotsales) && "1".equals(is_cache_hotsales)) {
						hotSalesCached = true;
					}
					rollList = dataDetail.getRoll_list();                // 广告滚动的商品
					bannerList = dataDetail.getBanner_list();            // 广告层
			        initSubject();
					initFlashSale();
					floorList = dataDetail.getList_lc();
					// A national value of exactly "1" picks the national layout; a missing value
					// or any other value uses the regular floors layout.
					if (CB_Util.isNull(allData.getNational())
							  || !"1".equals(allData.getNational())) {
	                    	buildContentList(floorList);
	                } else {
	                    	buildNationalContentList(floorList);
	                }// 构造每一个模块
					// No rows means nothing can be shown, so the retry panel replaces the list;
					// the JSON and etag are stored only when at least one row was built.
					if (true == CB_Util.isNull(contentItems)) {
						listView.setVisibility(View.GONE);
						refreshLayout.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						refreshLayout.setVisibility(View.GONE);
						// The raw JSON is cached and the etag saved only after rows were built, so
						// a later flag-3 reply reparses a response that is known to render.
						cacheHomeJson(responseBodyJson);
						SharedPreferences config = mainActivity.getSharedPreferences(etagPrefKey, Context.MODE_PRIVATE);
						Editor editor = config.edit();
						editor.putString(etagPrefKey, allData.getEtag());
						editor.commit();
						adapter = HomeAdapter.getInstance(this, contentItems);
						listView.setAdapter(adapter);          // 设置Adapter
						// Returns the logo and search bar to their expanded positions, matching a
						// list that starts at its top again.
						applyScroll(0);
						logoView.setVisibility(View.VISIBLE);
						searchTargetLayout.setVisibility(View.INVISIBLE);
						searchLayout.setVisibility(View.VISIBLE);
						if (true == hotSalesCached) {
							mainActivity.cacheHotSales(topSaleUrl);
						}
					}
				}
			}
		}
	}
	// Clears loadingFlag and renders the home JSON stored for the current site, with no network
	// call.
	final void showCachedHome() {
		loadingFlag = false;
		String json = getCachedHomeJson();
		parseHomeData(json);
	}	
	// Caches under "homejson_" plus the current site id, so each site keeps its own copy; site
	// "10" uses the key "homejson_10". commit writes synchronously.
	public void cacheHomeJson(String json) {
		SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		Editor editor = config.edit();
		editor.putString("homejson_" + LocationManager2.getInstance().getSiteId(), json);
		editor.commit();
	}
	// Returns "" when nothing is stored for the site, which parseHomeData handles as an empty
	// body.
	public String getCachedHomeJson() {
		SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		if (config == null) {
			return "";
		}
		return config.getString("homejson_" + LocationManager2.getInstance().getSiteId(), "");
	}

    private boolean hotSalesCached = false;      // 是否缓存了火热促销商品
    private ScheduledExecutorService scheduler;
    // Site id seen by the previous loadData call; starts empty, so the first call never sends an
    // etag.
    private String lastCity = "";
    
	DragListViewListener dragListener = new RefreshLoadListener(this);
	// requestLocation starts a location request only while this is false.
	boolean locationRequested = false;
	// Wraps the focus list from the parsed data in a new subject bean used by the focus row and by
	// the first row, and closes the loading dialog.
	private void initSubject() {
		subjectBean = new Bean_Home_subject();
		subjectBean.setList_focus(dataDetail.getList_focus());
		if (loadingDialog != null) {
	    	loadingDialog.dismiss();
	    }
	}
		
	// Fills seven placeholder flash-sale beans, each ending 28 hours from now: 28*60*60*1000 =
	// 100,800,000 ms, which still fits in an int before being added to the long time.
	private void initFlashSale() {
		loadingFlag = true;
		flashSaleList = new ArrayList<QiangGouBean>();
		for(int i = 0 ; i < 7 ; i++) {
    		flashSaleBean = new QiangGouBean();
    		flashSaleBean.setRemainTime(System.currentTimeMillis() + 28 * 60 * 60 * 1000);
    		flashSaleList.add(flashSaleBean);
    	}
	}
	
	// Replaces floorList with only the floors that hold at least six items; a null or empty floor
	// list leaves floorList unchanged.
	private void filterFloors() {
		if (dataDetail != null) {
			List<Bean_ListLCBean> floors = dataDetail.getList_lc();
			if (floors != null && floors.size() > 0) {			
				floorList = new ArrayList<Bean_ListLCBean>();
				for (Bean_ListLCBean floor : floors) {
					if (floor.getList().size() >= 6) {
						floorList.add(floor);
					}
				}
			}
		}
	}
	// Reused across parses: the builders empty it and refill it, and the same list object is
	// handed to HomeAdapter.
	List<Bean_List_Object> contentItems;                            // 中间内容部分
	
	// The first row always wraps subjectBean with state -1 and tag "A", ahead of every other row.
	private void addFirstItem() {
		Bean_List_Object first = new Bean_List_Object();
		first.setContent(subjectBean);
		first.setState(-1);
		first.setBigData("A");
		contentItems.add(first);
		VLog.i("add first");
	}
	
	// Builds rows in this order: first row, shown top banners, focus block, three news tiles,
	// rolling product lists, banners not yet recorded, then the floors; banners that are recorded
	// or have is_flot 2 are held back and appended at the very end.
	protected void buildContentList(List<Bean_ListLCBean> floors) {
		if (contentItems == null) {
			contentItems = new ArrayList<Bean_List_Object>();	
		} else {
			// removeAll with the list itself as argument removes every element, emptying it in
			// place.
			contentItems.removeAll(contentItems);
		}
		addFirstItem();
		// D is the row state of a two-product floor row and C is the value passed into
		// Bean_ListLC_Centre; both are 12.
		final int D = 12;
		final int C = 12;
		final int F = 16;
		Bean_List_Object item = null;
		// This try covers everything up to the floors, so an exception in the top-banner loop
		// skips the focus, news, rolling, banner and floor rows and goes straight to the held-back
		// banners.
		try {
			List<Bean_Home_newUser> towBanner = dataDetail.getTop_banner_list();
			if (!CB_Util.isNull(towBanner)) {
		        for(Bean_Home_newUser banner : towBanner){
			        // Only banners with isShow 1 become rows; the bean and its row both get state
			        // 16.
			        if(banner.getIsShow()==1){
			        	banner.setState(F);
			        	item = new Bean_List_Object();
			        	item.setContent(banner);
			        	item.setState(F);
			        	item.setBigData("F");
			        	contentItems.add(item);
			        }
		        }
	        }
		
		    try {
			    if (subjectBean != null && !CB_Util.isNull(subjectBean.getList_focus())) {
				    subjectBean.setState(1);
				    item = new Bean_List_Object();
				    item.setContent(subjectBean);
				    item.setState(1);
				    item.setBigData("A");
				    contentItems.add(item);				
			    }
		    } catch(Exception e) {
		    	CB_Util.showException(e);
		    }
		
		    try {                         // 三个小广告
			    item = new Bean_List_Object();
			    final int NEWS = 3;
			    List<Bean_Home_news> newsList = new ArrayList<Bean_Home_news>();
				// Without parsed URLs the three tiles are still added with null images, so the row
				// is present in both cases.
				if (urlBean != null) {
					newsList.add(new Bean_Home_news(urlBean.getHotsales(),"火热促销"));
					newsList.add(new Bean_Home_news(urlBean.getDailyFood(), 
                            getString(R.string.home_fragmen_a_daily_food)));
					newsList.add(new Bean_Home_news(urlBean.getToday_eat(),
                            getString(R.string.home_fragmen_today_eat)));
				} else {
					newsList.add(new Bean_Home_news(null,"火热促销"));
					newsList.add(new Bean_Home_news(null, getString(R.string.home_fragmen_a_daily_food)));
					newsList.add(new Bean_Home_news(null, getString(R.string.home_fragmen_today_eat)));
				}
				item.setContent(newsList);
			    item.setState(NEWS);
			    item.setBigData("13");
			    contentItems.add(item);
		    } catch(Exception e) {
		    	CB_Util.showException(e);	
		    }
		    try {
		    	if (!CB_Util.isNull(rollList)) {
					// Each usable rolling list gives two rows, a title row with state 15 and a
					// product row with state 4; only the first two get tracking tags, "B" and "E",
					// and later ones get none.
					for (int j = 0; j < rollList.size(); j++) {
						Bean_Home_HorList rollItem = rollList.get(j);
						// Entries with no item, a title pair that Utility.stringIsNull flags, or
						// no products are skipped entirely.
						if (rollItem == null) continue;
						
						String title = rollItem.getTitle();
						String subtitle = rollItem.getSub_title();
						
						if (Utility.stringIsNull(title, subtitle)) {
							continue;
						}
						
		                List<Bean_Home_recommend> products = rollItem.getProduct_list();
						if (CB_Util.isNull(products)) {
							continue;
						}
						
						item = new Bean_List_Object();
						final int LIST_LC_TITLE = 15;
						BasicBean title_basic = new BasicBean();
						title_basic.setFloor_name(title);
						title_basic.setFloor_title(subtitle);
						Bean_ListLC_Title title_obj = new Bean_ListLC_Title(title_basic, "", 0);
						
						item.setContent(title_obj);
						item.setState(LIST_LC_TITLE);
						
						if (j == 0) {
							item.setBigData("B");
						} else if (1 == j) {
							item.setBigData("E");
						}
						
						contentItems.add(item);
						
						String more_link = rollItem.getMore_link();
						// A non-empty more link appends a sentinel product with lastFlag -1
						// carrying that URL to the end of the server's own product list, so the
						// product row ends with a more button.
						if (more_link != null && !more_link.equals("")) {
		                    // 查看更多按钮
		                    Bean_Home_recommend rr = new Bean_Home_recommend();
		                    rr.setLastFlag(-1); // 最后一个的标志
		                    rr.setUrl(more_link); // 更多的url
		                    products.add(rr); // 最后一个
		                }
						
						item = new Bean_List_Object();
						item.setContent(products);
						item.setState(4);	
						
						if (j==0) {
						    item.setDataIndex("B");
						    item.setBigData("B");
						} else if (1 == j) {
						    item.setDataIndex("E");
						    item.setBigData("E");
						}
						
						contentItems.add(item);
					}				
				}
		    } catch (Exception e) {
		    	CB_Util.showException(e);
		    }
			 
		    try {
                
                pendingBanners = new ArrayList<Bean_Home_BannerList>();
                
    			if (!CB_Util.isNull(bannerList)) {
    			final int BANNER = 14;
				    // Each banner gets its position for sorting and a timestamp prefixed with that
				    // position, so banner 2 with timestamp "t5" becomes "2t5".
				    for(int n = 0 ; n < bannerList.size() ; n++) {    // 一个大广告
				        Bean_Home_BannerList banner = bannerList.get(n);  
				        banner.setIndex(n);      // 用于排序
				        String timestamp = n+banner.getTimestamp();
				        banner.setTimestamp(timestamp);
				        // When SharedPreManager returns the same prefixed timestamp, or is_flot is
				        // 2, the banner is flagged false and held back; otherwise it is flagged
				        // true and shown inline with state 14.
				        if(SharedPreManager.getADTime(getActivity(), timestamp).equals(timestamp) || banner.getIs_flot()==2){
				        	banner.setFlag(false);
				        	pendingBanners.add(banner);
				        }else{
				        	banner.setFlag(true);
				        	item = new Bean_List_Object();
				            item.setContent(banner);
				            item.setState(BANNER);
				            item.setBigData("D");
				            contentItems.add(item);
				        }  
				    }
		    	}
		    	
			} catch (Exception e) {
				CB_Util.showException(e);
			}	    
		    
		    // Floor number used in tags: it grows only for floors that are not skipped, so tags
		    // stay consecutive, as "c0_…", "c1_…".
		    int id = 0; // 标志楼层号		    
		    if(!CB_Util.isNull(floors)) {
		    	
					for(Bean_ListLCBean floor : floors) {
					    if (floor == null || floor.getList() == null) {
						    continue;
					    }					
				   
					
				        // Every floor starts with a title row (state 0, tag c{id}_0) and a banner
				        // row (state 11, tag c{id}_1) that also receives the floor name.
				        item = new Bean_List_Object();     // 生成模块大标题			        
				        String title_index = "c" + id + "_" + 0;
				        item.setContent(new Bean_ListLC_Title(floor.getBasic(), title_index, 0));
				        item.setState(0);
				        item.setBigData(title_index);
				   
				        contentItems.add(item);
				   
				        item = new Bean_List_Object();    // 生成模块图片
				        String banner1_index = "c" + id + "_" + 1;
				        floor.getBanner1().setIndex(banner1_index);
				        floor.getBanner1().setName(floor.getName());
				        item.setContent(floor.getBanner1());
				        item.setState(11);
				        item.setBigData(banner1_index);
				        contentItems.add(item);
				        
				        int index = 2;
				        // Products are paired by stepping two at a time; a bottom row (state 13)
				        // is built when m+1 >= size-1. With five products: m=0 gives pair 0–1, m=2
				        // gives pair 2–3, m=4 gives a bottom row holding product 4, and tags run
				        // c0_2 up to c0_7.
				        for(int m = 0; m < floor.getList().size() ; m+=2) {            // 商品两两为一组
				        	 Bean_ListLCDetail left = floor.getList().get(m);
				        	 left.setIndex("c" + id + "_" + index++);
				        	 if (m+1 >= floor.getList().size() - 1) {        // 最后一组
				        		Bean_ListLC_Bottom bottom= new Bean_ListLC_Bottom(left, floor.getBasic(), 3);
				        		String bottom_index = "c" + id + "_" + index++;
				        		bottom.getBasic().setIndex(bottom_index);
							    item = new Bean_List_Object(bottom, 13, bottom_index);				    
						        contentItems.add(item);
				        	 } else {            // 两个商品为一组
				        	     Bean_ListLCDetail right = floor.getList().get(m+1);
				        	     String center_index = "c" + id + "_" + index++ ;
				        	     right.setIndex(center_index);
				        	     Bean_ListLC_Centre center = new Bean_ListLC_Centre(left, right, C);
				        	     item = new Bean_List_Object(center, D, center_index);
				        	     contentItems.add(item);						    
				        	 }			        
				        }
				        id++;
				   
				    }
			   
		    	}	
    	
    	} catch (Exception e) {
    		CB_Util.showException(e);
    	}
    	
    	// Held-back banners are sorted by their own ordering and appended after all other rows
    	// with tag "D".
    	try {                     // 又是大广告
    		if (pendingBanners != null) {
        	    Collections.sort(pendingBanners);
        	    for(Bean_Home_BannerList banner : pendingBanners) {
    			    item = wrapBanner(banner);
    			    item.setBigData("D");
    			    contentItems.add(item);	
        	    }
    		}    
    	} catch (Exception e) {
    		CB_Util.showException(e);
    	}
    	
	}
	
    // National layout: it shares the first row, top banners, focus block, news tiles and banner
    // holding with the regular builder, then adds the national product section and the random
    // section instead of rolling lists and floors.
    protected void buildNationalContentList(List<Bean_ListLCBean> floors) {
		if (contentItems == null) {
			contentItems = new ArrayList<Bean_List_Object>();	
		} else {
			contentItems.removeAll(contentItems);
		}
		addFirstItem();
		final int F = 16;
		Bean_List_Object item = null;
		// This try covers the top banners, focus and news tiles; the top banners have their own
		// inner try, so a failure there does not skip the rows after it.
		try {
			List<Bean_Home_newUser> towBanner = dataDetail.getTop_banner_list();
			try {
				if (!CB_Util.isNull(towBanner)) {
			        for(Bean_Home_newUser banner : towBanner){
				        if(banner.getIsShow()==1){
				        	banner.setState(F);
				        	item = new Bean_List_Object();
				        	item.setContent(banner);
				        	item.setState(F);
				        	item.setBigData("F");
				        	contentItems.add(item);
				        }
			        }
		        }
			} catch (Exception e) {
				CB_Util.showException(e);
			}
		    try {
			    if (subjectBean != null && !CB_Util.isNull(subjectBean.getList_focus())) {
				    subjectBean.setState(1);
				    item = new Bean_List_Object();
				    item.setContent(subjectBean);
				    item.setState(1);
				    item.setBigData("A");
				    contentItems.add(item);				
			    }
		    } catch(Exception e) {
		    	CB_Util.showException(e);
		    }
			    item = new Bean_List_Object();
			    final int NEWS = 3;
			    List<Bean_Home_news> newsList = new ArrayList<Bean_Home_news>();
				if (urlBean != null) {
					newsList.add(new Bean_Home_news(urlBean.getHotsales(),"火热促销"));
					newsList.add(new Bean_Home_news(urlBean.getDailyFood(), 
                            getString(R.string.home_fragmen_a_daily_food)));
					newsList.add(new Bean_Home_news(urlBean.getToday_eat(),
                            getString(R.string.home_fragmen_today_eat)));
				} else {
					newsList.add(new Bean_Home_news(null,"火热促销"));
					newsList.add(new Bean_Home_news(null, getString(R.string.home_fragmen_a_daily_food)));
					newsList.add(new Bean_Home_news(null, getString(R.string.home_fragmen_today_eat)));
				}
				item.setContent(newsList);
			    item.setState(NEWS);
			    item.setBigData("13");
			    contentItems.add(item);
		    } catch(Exception e) {
		    	CB_Util.showException(e);	
		    }
		    try {
                
                pendingBanners = new ArrayList<Bean_Home_BannerList>();
                
    			if (!CB_Util.isNull(bannerList)) {
    			final int BANNER = 14;
				    for(int n = 0 ; n < bannerList.size() ; n++) {
				        Bean_Home_BannerList banner = bannerList.get(n);  
				        banner.setIndex(n);
				        String timestamp = n+banner.getTimestamp();
				        banner.setTimestamp(timestamp);
				        if(SharedPreManager.getADTime(getActivity(), timestamp).equals(timestamp) || banner.getIs_flot()==2){
				        	banner.setFlag(false);
				        	pendingBanners.add(banner);
				        }else{
				        	banner.setFlag(true);
				        	item = new Bean_List_Object();
				            item.setContent(banner);
				            item.setState(BANNER);
				            item.setBigData("D");
				            contentItems.add(item);
				        }  
				    }
		    	}
		    	
			} catch (Exception e) {
				CB_Util.showException(e);
			}
			
		try {
			// Title rows for both sections use state 22; each non-null national product gets its
			// own row with state 17.
			if (!CB_Util.isNull(dataDetail.getNat_pro_title())) {
				BeanNatTitle natTitle = new BeanNatTitle();
				natTitle.setTitle(dataDetail.getNat_pro_title());
				item = new Bean_List_Object();
				item.setContent(natTitle);
				item.setState(22);
				contentItems.add(item);
			}
			
			List<BeanProduct> natProuds = dataDetail.getNat_pro_list();
			if (!CB_Util.isNull(natProuds)) {
				for (BeanProduct prod : natProuds) {
					if (prod != null) {
						item = new Bean_List_Object();
						item.setContent(prod);
						item.setState(17);
						contentItems.add(item);
					}
				}
			}
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		
		    
		try {
			if (!CB_Util.isNull(dataDetail.getRandom_title())) {
				BeanNatTitle randomTitle = new BeanNatTitle();
				randomTitle.setTitle(dataDetail.getRandom_title());
				item = new Bean_List_Object();
				item.setContent(randomTitle);
				item.setState(22);
				contentItems.add(item);
			}
			
			List<BeanRandom> randoms = dataDetail.getRandom_list();
			if (!CB_Util.isNull(randoms)) {
				for (BeanRandom random : randoms) {
					if (random != null) {
						// Random entry types 1 to 4 become rows with states 18 to 21; types 1 and
						// 2 also get prebuilt product views, and any other type adds nothing.
						switch (random.getType()) {
						case 1:
							BeanRandomTitleHor title = random.getTitle_hor_list();
							item = new Bean_List_Object();
							// buildProductViews loops over the product list, so a null list throws
							// here and the catch below skips the remaining random entries.
							title.setView_list(buildProductViews(title.getProduct_list()));
							item.setContent(title);
							item.setState(18);
							contentItems.add(item);
							break;
						case 2:
							BeanRandomImgHor imgHors = random.getImg_hor_list();
							item = new Bean_List_Object();
							imgHors.setView_list(buildProductViews(imgHors.getProduct_list()));
							item.setContent(imgHors);
							item.setState(19);
							contentItems.add(item);
							break;
						case 3:
							item = new Bean_List_Object();
							item.setContent(random.getProduct());
							item.setState(20);
							contentItems.add(item);
							break;
						case 4:
							item = new Bean_List_Object();
							item.setContent(random.getImg());
							item.setState(21);
							contentItems.add(item);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		
    	try {                     // 又是大广告
    		if (pendingBanners != null) {
        	    Collections.sort(pendingBanners);
        	    for(Bean_Home_BannerList banner : pendingBanners) {
    			    item = wrapBanner(banner);
    			    item.setBigData("D");
    			    contentItems.add(item);	
        	    }
    		}    
    	} catch (Exception e) {
    		CB_Util.showException(e);
    	}
	}
	private Bean_Home_subject subjectBean;  // 大广告图片
	// Doubles as the gate of loadData, which does nothing while this is null.
	ProgressDialog loadingDialog;
    private View rootView;
    private ImageView locationIcon;
    TextView locationText;
    // The "locating" dialog shown by startLocation while a saved location is being refreshed.
    Dialog locatingDialog;
    private ImageView searchIcon;
	private RelativeLayout titleLayout;
	DragListView listView;                                         // 全部产品列表
	HomeAdapter adapter;

	PageLoadListener callback;
	public PageLoadListener getCallback() {
		return callback;
	}


	public void setCallback(PageLoadListener callback) {
		this.callback = callback;
	}

	// Forwards the result to loadNextPage only when a listener has been set through setCallback.
	private void notifyCallback(String result) {
		if (callback != null) {
			callback.loadNextPage(result);
		}
	}
	
	// Scrolls smoothly to the first row, where the header counts as expanded.
	public void scrollToTop() {
		listView.smoothScrollToPosition(0);
	}
	
	// Public and null-checked in onResume and onPause, because this fragment does not create it
	// itself.
	public AutoScrollViewPager bannerPager;                      // 轮播大广告
	// Set true when the flash-sale placeholders are built and false on an empty response or when
	// showing the cached page.
	public boolean loadingFlag = false;
			
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	
	// Gives the cart icon a listener that carries the product id and badge label; a null icon is
	// skipped.
	public void setFloorClickListener(int floorPosition, ImageView icon, TextView labels,String productId){
		if (icon != null) {
			ShoppingIconClickListener clickListener = new ShoppingIconClickListener(this, icon,productId, labels);
			icon.setOnClickListener(clickListener);
		}
	}

	DecimalFormat priceFormat;
	LinearLayout refreshLayout;
    
	public void startLocation() {
        // restoreSavedLocation returns true when no saved location exists or the current one has
        // no site id, which leads to a fresh location request; otherwise a "locating" dialog is
        // shown while a located refresh and a LocationRunnable on a new thread both run.
        if (!restoreSavedLocation()) {
			// 请求定位
			requestLocation();	    			
        } else {
			locatingDialog = DialogFactory.createMessageDialog(getActivity(), "定位中...");
            locatingDialog.show();
            LocationSelectCallback callBack = new LocationSelectCallback(this);
			com.zalrimex.location.LocationManager2.locate(getActivity(), callBack);
			Runnable task = new LocationRunnable(this);
			new Thread(task).start();
		}   	
	}
	
	// Both lookups send the same area-list request with the site name and skip a null or empty
	// name; they differ only in the callback that gets the reply, DeliveryCheckCallback here and
	// LocationSetCallback in the next method.
	void fetchSiteInfo(String site) {
		if (site != null && !site.equals("")) {
			DeliveryCheckCallback callBack = new DeliveryCheckCallback(this, site);
			RequestParams params = new RequestParams();
			params.put("siteName", site);
			HttpManager.getInstance().send(ApiUrls.AREA_LIST_URL, params, callBack);
		}
	}
	
	void fetchSiteInfoSecond(String site) {
		if (site != null && !site.equals("")) {
			LocationSetCallback callBack = new LocationSetCallback(this, site);
			RequestParams params = new RequestParams();
			params.put("siteName", site);
			HttpManager.getInstance().send(ApiUrls.AREA_LIST_URL, params, callBack);
		}
	}	

	private void requestLocation() {
		if (true != locationRequested) {
			LocationCallback callBack = new LocationCallback(this);
			com.zalrimex.location.LocationManager2.locate(getActivity(), callBack);
		}		
	}
	
	// A new SimpleDateFormat is created on each call, since that class must not be shared between
	// threads; the result is 24-hour time such as "14:05:09".
	public static String getCurrentTime() {
		return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
	}
	
	public static String firstNumber(String str) {
		// Returns the first run of digits, capped at nine: "x-42y" gives "42", a run of eleven
		// digits gives its first nine, and text with no digits gives "".
		Matcher matcher = Pattern.compile("\\d{1,9}").matcher(str);
		if (matcher.find()) {
			return matcher.group();
		} else {
			return "";
		}
	}
	/**
	 * 没有可用的已存储定位信息时返回true
	 */
	private boolean restoreSavedLocation() {
        // With no saved name, a default name is written and true is returned; with a saved name
        // and a current site id, the label is set and false is returned; with a saved name but no
        // site id, true is returned.
        SharedPreferences sp = getActivity().getSharedPreferences("config",
                Context.MODE_PRIVATE);
        String location = sp.getString("location", "");
        if (true == Utility.stringIsNull(location)) {
        	location = "北京";
        	Editor editor = sp.edit();
        	editor.putString("location", location);
        	editor.commit();
        } else {
        	LocationItemBean curLocation = LocationManager2.getInstance().getCurrentLocation();
        	if (!Utility.stringIsNull(curLocation.getSite_id())) {
        		String name = curLocation.getName();
        		locationText.setText(curLocation.getName());
        		String city = SharedPreManager.getAddressFromSP(getActivity(), "city");
        		String country = SharedPreManager.getAddressFromSP(getActivity(), "country");
        		String fourth = SharedPreManager.getAddressFromSP(getActivity(), "fourth");
        		String fourthId = SharedPreManager.getAddressFromSP(getActivity(), "fourthid");
        		
        		// The saved address parts are copied into AddressManger only when all four are
        		// non-empty and the stored city contains the location name; both branches return
        		// false either way.
        		if (!("".equals(city) || "".equals(country) || "".equals(fourth) || "".equals(fourthId))) {
        			if (city.contains(name)) {
        				AddressManger.getInstance().setCity(getActivity(), city);
        				AddressManger.getInstance().setCountry(getActivity(), country);
        				AddressManger.getInstance().setForth(getActivity(), fourth);
        				AddressManger.getInstance().setForthId(getActivity(), fourthId);
        			}
        			return false;
        		} else {
        			return false;
        		}
        	}
        }
        
        return true;
	}

    int startPageNumber = 1;
    // Spacing between products, in the units the adapter applies.
    int margin = 8;         // 商品的边界距离
    int lightBgColor = Color.parseColor("#dddddd");
    int darkBgColor = Color.parseColor("#DFDFE0");
	
	// Calls getCurrentLocation only to touch the location manager early; the result is ignored,
	// and any exception is printed so that onCreateView can continue.
	final void initLocationCache() {
		try {
		    LocationManager2.getInstance().getCurrentLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final void requestLocationPermission() {
		// Runtime checks apply only from Android 6.0 (M) on; a result of 0 is PERMISSION_GRANTED,
		// and only the two location results decide whether locating starts now or the permission
		// request with code 101 is shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int finePermission = getActivity().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
			int coarsePermission = getActivity().checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
			getActivity().checkSelfPermission("android.permission.READ_PHONE_STATE");
			if (finePermission == 0 && coarsePermission == 0) {
				startLocation();
			} else {
				getActivity().requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
						"android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"}, 101);
			}
		} else {
			startLocation();
		}
	}
	
	private void loadConfig() {
		// Sends the city-list request with no parameters; CityListCallback handles the reply.
		CityListCallback callBack = new CityListCallback(this);
		HttpManager.getInstance().send(ApiUrls.CITY_LIST_URL, new RequestParams(), callBack);
		
	}

	// Builds a two-button dialog naming the detected city: "continue browsing" only dismisses it,
	// and "switch city" passes the location to SwitchCityListener; the dialog is kept in
	// cityDialog.
	void showSwitchCityDialog(LocationItemBean location) {
		String message = "系统定位您在" + location.getName() + "，请问是否切换";
		SwitchCityListener switchListener = new SwitchCityListener(this, location);
		DismissDialogClickListener continueListener = new DismissDialogClickListener(this);
		cityDialog = DialogFactory.createTwoButtonDialog(getActivity(), null, message, "继续浏览", continueListener, "切换城市", switchListener);
		cityDialog.show();
	}


	// Layout snapshots taken by initPositions, used as the start and end points of the scroll
	// animation.
	LayoutPosition searchPosition;
	LayoutPosition logoPosition;
	LayoutPosition searchTargetPosition;
	// Vertical distance the search bar travels when the header is fully collapsed; computed in
	// initPositions.
	int searchOffset;
	
	Dialog cityDialog = null;
	
	/**
	 * 搜索框背景颜色渐变用到的色值
	 */
    int targetRed = 0xe8;
    int targetGreen = 0xec;
    int targetBlue = 0xef;
    int targetAlpha = 0xff;

    // Returns only the day of the month (1 to 31), not a full date.
    public int getCurrentDay() {
    	Calendar calendar = Calendar.getInstance();
    	return calendar.get(Calendar.DATE);
    }
    
	/** 设置临时浏览的站点, 空串表示回到当前站点 */
	void applySiteId(String siteId) {
		LocationManager2.getInstance().setOverrideSiteId(siteId);
	}

	// Logs the click code through BigData under the fixed category "1".
	public void recordEvent(String event) {
		BigData.getInstance().addData("1", event);
	}
/**
 * 把Bean_Home_BannerList广告包装成Bean_List_Object对象
 */
	private Bean_List_Object wrapBanner(Bean_Home_BannerList banner) {
		Bean_List_Object object = new Bean_List_Object();
		object.setContent(banner);
		object.setState(14);
		return object;
	}
	// Inflates one product cell per product, binds image, name, gift or subname, specification and
	// prices, then stock and cart state; a binding error is printed and the cell is still added
	// with its click listener by the second try.
	public List<View> buildProductViews(List<BeanProduct> products) {
		List<View> vs = new ArrayList<View>();
		for (int i = 0; i < products.size(); i++) {
			View vv = getActivity().getLayoutInflater().inflate(R.layout.item_best_recommend_1_6, null);		
			HomeAdapter.GridHolder grid = new HomeAdapter.GridHolder();		
			grid.leftRoot = (RelativeLayout) vv.findViewById(R.id.rl_product_item);
			grid.root = (RelativeLayout) vv.findViewById(R.id.rl_best);
			grid.rightRoot = (RelativeLayout) vv.findViewById(R.id.rl_last);     // 查看更多商品的layout
			grid.image = (ImageView) vv.findViewById(R.id.iv_best);               // 图片
			grid.title = (TextView) vv.findViewById(R.id.tv_sold_out);           // 已被抢购
			grid.subtitle = (TextView) vv.findViewById(R.id.tv_bq0);              // 热销/预售标签
			grid.price = (TextView) vv.findViewById(R.id.tv_best_name);             // 商品名
			grid.thumb = (ImageView) vv.findViewById(R.id.iv_zeng_pin);            // 赠品
			grid.tag = (TextView) vv.findViewById(R.id.tv_best_subname);            //  赠品名
			grid.oldPrice = (TextView) vv.findViewById(R.id.tv_best_specifications);   // 规格
			grid.discount = (TextView) vv.findViewById(R.id.tv_best_price);                // 商品打完折的价格
			grid.count = (TextView) vv.findViewById(R.id.tv_other_price);               // 商品没打完折的价格
			grid.icon = (ImageView) vv.findViewById(R.id.iv_shopping);                  // 购物车
			grid.label = (TextView) vv.findViewById(R.id.tv_cart);                      // 购物车标签
			try {
				grid.rightRoot.setVisibility(View.GONE);                // 查看更多商品的layout
				BeanProduct product = products.get(i);
				// Products without an image URL show the default drawable; otherwise ImageLoader
				// loads the URL and uses the same drawable as its placeholder.
				if (product.getImage_url() == null) {
					grid.image.setBackgroundResource(R.drawable.mo_ren_class);
				} else {
					ImageLoader.getInstance().displayImage(product.getImage_url(), grid.image,
							ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class));
				}
				
				
				grid.price.setText(product.getName());
				
				String gift = product.getGift_name();           // 赠品
				if (true == CB_Util.isNull(gift)) {
					grid.tag.setText(product.getSubname());
					grid.thumb.setVisibility(View.GONE);
				} else {
					grid.tag.setText(gift);
					grid.thumb.setVisibility(View.VISIBLE);
				}
				if (!CB_Util.isNull(product.getSpecifications())) {
				    grid.oldPrice.setText(product.getSpecifications());  // 规格 
				    grid.oldPrice.setVisibility(View.VISIBLE);
				} else {
					grid.oldPrice.setVisibility(View.GONE);
				}
				
			    grid.discount.setText("￥" + product.getPrice());                   // 打完折的价格
				String originPricer = product.getOriginal_price();
				// No original price, or "0", hides the crossed-out price and colours the price
				// green (#2bbc6a); otherwise the original is shown with a strike-through and the
				// price turns red (#e75f44).
				if (CB_Util.isNull(originPricer) || "0".equals(originPricer)) {
					grid.count.setVisibility(View.GONE);
					grid.discount.setTextColor(Color.parseColor("#2bbc6a"));
				} else {
					grid.count.setText("￥" + originPricer);				    // 没打完折的价格
				    // ORs in the strike-through flag so the paint's existing flags, such as
				    // anti-aliasing, are kept.
				    grid.count.getPaint().setFlags(grid.count.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				    grid.count.setVisibility(View.VISIBLE);
					grid.discount.setTextColor(Color.parseColor("#e75f44"));
				}
	
				bindProductState(product, grid);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				BeanProduct content = products.get(i);
				grid.leftRoot.setOnClickListener(new ProductClickListener(this,content));
				vs.add(vv);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vs;
	}
	private void bindProductState(BeanProduct product,HomeAdapter.GridHolder grid) {
		try {
			// is_stock 2 shows the sold-out label and hides the promotion tag, cart icon and
			// badge; every other value takes the in-stock path.
			if(2 == product.getIs_stock()) {
				grid.title.setVisibility(View.VISIBLE);
				grid.subtitle.setVisibility(View.GONE);
				grid.icon.setVisibility(View.GONE);
				grid.label.setVisibility(View.GONE);
			} else {
				grid.title.setVisibility(View.GONE);
				//加载热销商品或预售商品
				try{
					boolean hot = false;
					boolean advance = false;
					if(1 == product.getHot_promotion()) {
						hot = true;
					}
					if(1 == product.getAdvance_sale()) {
						advance = true;
					}	
					if(hot || advance) {
						// When a product is both hot and on advance sale, the advance-sale
						// drawable wins.
						if(advance) {
							grid.subtitle.setBackgroundResource(R.drawable.yushou);
						}else {
							grid.subtitle.setBackgroundResource(R.drawable.xsqg);
						}	
						grid.subtitle.setVisibility(View.VISIBLE);
					}else {
						grid.subtitle.setVisibility(View.GONE);
					}
				}catch(Exception e){
					CB_Util.showException(e);
				}
				// The badge is tagged with the product id and registered with ShoppingIconUtil
				// before its count is filled in.
				grid.label.setTag(product.getProduct_id());
				ShoppingIconUtil.add_ShouYe_ShoppingIcon(grid.label);
				grid.icon.setVisibility(View.VISIBLE);
				grid.label.setVisibility(View.INVISIBLE);
				if(AppGlobals.cartProducts!=null){
					for(BeanSC_product cProduct : AppGlobals.cartProducts ){   // 本地缓存的购物车商品
						// The badge reflects the locally cached cart: a quantity of 7 shows "7",
						// 150 shows "99+", and zero or less shows a hidden "0".
						if(cProduct.getProduct_id().equals(product.getProduct_id())){
							if(cProduct.getQuantity()>0){
								grid.label.setText(cProduct.getQuantity() > 99 ? "99+" : (""+cProduct.getQuantity()));
								grid.label.setVisibility(View.VISIBLE);
							} else {
								grid.label.setText("0");
								grid.label.setVisibility(View.INVISIBLE);
							}
						}
					}
				}
				grid.icon.setOnClickListener(new ProductShoppingClickListener(this, grid,product));
			}				
		} catch(Exception e) {
			// On any error the promotion tag is hidden, so a half-bound cell never shows a stale
			// tag.
			grid.subtitle.setVisibility(View.GONE);
			CB_Util.showException(e);
		}
	}	
		
	// Clears the image disk cache and removes the stored etag, so the next loadData sends none; it
	// needs bindActivity to have run, because mainActivity is read here.
	public static void clearCache() {
		ImageLoader.getInstance().clearDiskCache();
		SharedPreferences config = mainActivity.getSharedPreferences(etagPrefKey, Context.MODE_PRIVATE);
		Editor editor = config.edit();
		editor.remove(etagPrefKey);
		editor.commit();	
	}
	
	final void initPositions() {
		logoPosition = new LayoutPosition(logoView);
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);
		
		searchPosition = new LayoutPosition(searchLayout);
		searchTargetPosition = new LayoutPosition(searchTargetLayout);
		// searchLayout briefly points at the rl_ view only to read its top, and is reset to the
		// search bar two lines later.
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_);
		searchOffset = searchLayout.getTop();
		// Travel is the search bar's height plus twice its gap to rl_: top 40, bottom 100 and rl_
		// top 10 give 60 + 2*30 = 120 px.
		searchOffset = (searchPosition.getBottom() - searchPosition.getTop()) + (searchPosition.getTop() - searchOffset) * 2;
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search);
		centerPosition = new LayoutPosition(centerLayout);
		centerTargetPosition = new LayoutPosition(centerTargetLayout);
		// Layout-change listeners are attached to the logo and search bar once their positions
		// have been captured.
		logoView.addOnLayoutChangeListener(new BottomBarLayoutListener(this));
		searchLayout.addOnLayoutChangeListener(new IndicatorLayoutListener(this));
		searchLayout.addOnLayoutChangeListener(new TabLayoutListener(this));
	}
	
	LayoutPosition centerTargetPosition;
	LayoutPosition centerPosition;
	RelativeLayout searchLayout;
	private RelativeLayout searchTargetLayout;
	
	ImageView logoView;
	RelativeLayout centerLayout;
	private RelativeLayout centerTargetLayout;
	private RelativeLayout titleBar;
	private ImageView secondaryIcon;
	private Bean_ShouYeAllDataUrl urlBean;
	private AllDataDetailBean dataDetail;
	private String newestGoodsUrl;
	private String topSaleUrl;
	RequestParams requestParams;
	private ArrayList<QiangGouBean> flashSaleList;
	private QiangGouBean flashSaleBean;
	private List<Bean_ListLCBean> floorList;
	private List<ClassisfyBean> classifyList;
	private List<Bean_Home_HorList> rollList;
	private List<Bean_Home_BannerList> bannerList;
	private List<Bean_Home_BannerList> pendingBanners;
	private boolean pendingFlag = false;
	private int lastDay;
	private Gson gson;
	// fraction is a 0–100 collapse percentage; any exception, such as positions not captured yet,
	// is printed and the views stay as they are.
	private void applyScroll(int fraction) {
		try {
			layoutLogo(fraction);
		    layoutSearch(fraction);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void layoutLogo(int fraction) {
		// Worked example with logo bounds left 10, top 20, right 130, bottom 80 at 50 percent: it
		// moves up by 40, its top drops 15 and each side comes in by 15, giving (25, -5, 115, 40)
		// at alpha 0.5; at 100 it is half size and sits fully above the top edge.
		int hideOffset = (logoPosition.getBottom()) * fraction / 100;
		int topOffset = (logoPosition.getBottom() - logoPosition.getTop()) * fraction / 200;
		int leftOffset = (logoPosition.getRight() - logoPosition.getLeft()) * fraction / 400;
		logoView.layout(logoPosition.getLeft() + leftOffset, logoPosition.getTop() - hideOffset + topOffset, 
				      logoPosition.getRight() - leftOffset, logoPosition.getBottom() - hideOffset);
		logoView.setAlpha(1.0f - fraction/100.0f);
	}

	private void layoutSearch(int fraction) {
		// Moves the bar up by its share of searchOffset and moves each side toward the target's
		// edge: left 100, target left 20 and fraction 25 give a left edge of 80.
		int topOffset = (int) (searchOffset * fraction / 100.0f);
		
		int leftOffset = (int) ((searchPosition.getLeft() - searchTargetPosition.getLeft()) * fraction / 100.0f);
		int rightOffset = (int) ((searchPosition.getRight() - searchTargetPosition.getRight()) * fraction / 100.0f);
		searchLayout.layout(searchPosition.getLeft() - leftOffset, searchPosition.getTop() - topOffset, 
				      searchPosition.getRight() - rightOffset, searchPosition.getBottom() - topOffset);
		layoutCenter(fraction);
		tintSearch(fraction);
	}

	// Only shifts the center block sideways toward its target; its top and bottom stay where they
	// were captured.
	private void layoutCenter(int fraction) {
		int leftOffset = (int) ((centerPosition.getLeft() - centerTargetPosition.getLeft()) * fraction / 100.0f);
		centerLayout.layout(centerPosition.getLeft() - leftOffset, centerPosition.getTop(), 
				            centerPosition.getRight() - leftOffset, centerPosition.getBottom());
	}
	
	private void tintSearch(int fraction) {
		int p = 100 - fraction;
		// Blends from white at fraction 0 to the target colour at 100, reusing targetAlpha (255)
		// as the white channel value; at 50, red is 23*50/100 + 232 = 243, green 245 and blue 247.
		int red = (targetAlpha- targetRed) * p / 100 + targetRed;
		int green = (targetAlpha- targetGreen) * p / 100 + targetGreen;
		int blue = (targetAlpha- targetBlue) * p / 100 + targetBlue;
		int color = Color.argb(targetAlpha, red, green, blue);
		// SRC mode replaces the background's pixels with the solid colour, so the bar shows
		// exactly the blended colour.
		searchLayout.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
	}
}
