/*
 * Builds the cookbook home page: a focus banner with indicator dots, a category pager, a chef
 * pager, and a paged cookbook list below them. initData resets paging to page 1, clears the
 * cookbook list, and requests the index data; once indexData is set, bindIndexData fills each
 * section and then calls loadCookbookList to request the topic list. Pull-to-refresh works in both
 * directions through HomeCookBookRefreshListener. checkCityChanged reruns initData when
 * LocationManager2 reports a different city id. The static screeningParams map is shared by every
 * instance and is merged into each cookbook list request.
 */
package com.zalrimex.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.adapter.CategoryPagerAdapter;
import com.zalrimex.adapter.ChefPagerAdapter;
import com.zalrimex.adapter.CookBookAdapter;
import com.zalrimex.bean.ChefBean;
import com.zalrimex.bean.CookBookCategoryBean;
import com.zalrimex.bean.CookBookIndexBean;
import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.bean.CookBookPicPagerBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.ui.CB_ScrollsetViewPage;
import com.zalrimex.ui.CB_ViewPage;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.zalrimex.views.NoScrollListview;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 食谱fragment
 * 
 */
public class HomeCookBookFragment extends BaseFragment {

	/**
	 * Page id passed to BigData by addBigData.
	 */
	private static final String bigDataPageId = "3";// 大数据定义的页面id

	View rootView;// 根布局view

	/**
	 * Page number sent to the topic request; initData resets it to 1.
	 */
	int pageNo; // 页码

	PullToRefreshScrollView scrollView; // 下拉刷新 加载更多

	private List<ImageView> focusImages;// 焦点图
	private FocusPagerAdapter focusAdapter;// 焦点图适配器
	private CategoryPagerAdapter categoryAdapter;// 边栏分类适配器
	private ChefPagerAdapter chefAdapter;// 厨房布局适配器
	public CB_ViewPage focusPager;// 焦点图图像
	public LinearLayout focusDotsLayout;// 焦点图点
	private LinearLayout categoryLayout;// 边栏分类布局
	private CB_ScrollsetViewPage categoryPager;// 边栏分类
	private LinearLayout chefLayout;// 厨房布局
	private CB_ScrollsetViewPage chefPager;// 厨房推荐

	LinearLayout topicLayout; // 底部内容布局
	CookBookAdapter cookbookAdapter; // 内容适配器
	NoScrollListview cookbookListView; // 食谱列表

	private LinearLayout headerLayout; // 头布局
	private LinearLayout footerLayout; // 尾布局
	private ImageView headerIcon; // 头部图标
	private TextView headerText;// 头部文字
	private Button headerButton;// 头布局按钮
	private ProgressDialog progressDialog;// 等待框
	List<CookBookInfoBean> cookbookList; // 首页食谱列表信息
	/**
	 * bindIndexData renders nothing while this is null, including the cookbook list.
	 */
	CookBookIndexBean indexData;// 首页所有信息
	private String currentCity; // 当前选中的城市

	Context context;

	/** Filter chosen on the cookbook filter page (ActivityCookBookSearch). */
	public static HashMap<String, String> screeningParams;

	public HomeCookBookFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_home_cookbook1,
				container, false);

		initView();// 初始化
		initListener();// 视图布局
		// The city is recorded before the first load, so checkCityChanged compares against the
		// city this page was built for.
		currentCity = LocationManager2.getInstance().getCityId(); // 记录当前的城市
		context = getActivity();

		initData();// 数据加载

		return rootView;
	}

	@Override
	protected void initView() {
		// 焦点图
		focusPager = (CB_ViewPage) rootView
				.findViewById(R.id.vp_subject);
		focusDotsLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_vp);
		// 边栏
		categoryLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_category);
		categoryPager = (CB_ScrollsetViewPage) rootView
				.findViewById(R.id.vp_category);
		// 厨房
		chefLayout = (LinearLayout) rootView.findViewById(R.id.ll_chef);
		chefPager = (CB_ScrollsetViewPage) rootView
				.findViewById(R.id.vp_chef);
		// 本周精选
		topicLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_topic);
		// 食谱列表
		cookbookListView = (NoScrollListview) rootView
				.findViewById(R.id.lv_cookbook);
		scrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.content_scroll_view);

		// 下拉刷新 加载更多
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉重新加载");
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");
		scrollView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载");
		scrollView.getLoadingLayoutProxy(true, true).setRefreshingLabel("正在加载");

		scrollView.setOnRefreshListener(new HomeCookBookRefreshListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 查看定位数据是否发生变化,若有变化则重新加载首页刷新
	 */
	public void checkCityChanged() {
		// A null currentCity never triggers a reload.
		if ((currentCity != null)
				&& !currentCity.equals(LocationManager2.getInstance().getCityId())) {
			currentCity = LocationManager2.getInstance().getCityId();
			initData();
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// Paging restarts at page 1 so that loadCookbookList fetches the first page after the
		// index arrives.
		pageNo = 1;
		if (cookbookList != null) {
			cookbookList.clear();
		}

		// The index request carries no parameters; the city is not sent explicitly here.
		HttpManager.getInstance().request(ApiUrls.COOKBOOK_INDEX_URL, null,
				new CookBookIndexCallback(this));

	}

	/** Reloads the whole page, as when the tab is tapped again. */
	public void refresh() {
		// A full reload identical to initData: paging reset plus a new index request.
		initData();
	}

	public void showNextPage() {

	}

	/**
	 * 为界面元素赋值
	 */
	final void bindIndexData() {
		if (indexData != null) {
			// Without focus data, the banner keeps whatever it showed before.
			if (indexData.getList_focus() != null) {
				initFocusImages(); // 焦点图

			}
			CookBookCategoryBean category = indexData.getCategory();
			if (category != null && category.getList() != null) {

				categoryLayout.setVisibility(View.VISIBLE);
				categoryPager.setVisibility(View.VISIBLE);
				setSectionTitle(categoryLayout, category.getTitle(),
						category.getSubtitle());

				// Adapters are rebuilt on every bind so that newly loaded lists are shown.
				categoryAdapter = new CategoryPagerAdapter(getActivity(),
						category.getList());
				categoryPager.setAdapter(categoryAdapter);
				categoryAdapter.notifyDataSetChanged();

				// Only the category pager gets this check; the chef pager always scrolls.
				updateScrollEnabled(categoryPager, category.getList().size());
			} else {
				categoryLayout.setVisibility(View.GONE);
				categoryPager.setVisibility(View.GONE);
			}

			ChefBean chef = indexData.getChef();
			if (chef != null && chef.getList() != null) {

				chefLayout.setVisibility(View.VISIBLE);
				chefPager.setVisibility(View.VISIBLE);
				setSectionTitle(chefLayout, chef.getTitle(), chef.getSubtitle());

				chefAdapter = new ChefPagerAdapter(getActivity(),
						chef.getList());
				chefPager.setAdapter(chefAdapter);
				chefAdapter.notifyDataSetChanged();
			} else {
				chefLayout.setVisibility(View.GONE);
				chefPager.setVisibility(View.GONE);
			}

			// The cookbook list request is sent only after the index data has been bound.
			loadCookbookList();
		}
	}

	/**
	 * 铺设底部食谱
	 */
	final void loadCookbookList() {

		RequestParams params = new RequestParams();
		// Values are sent as strings, e.g. pageNo 1 gives page "1" and pagesize "10"; filter
		// entries are added after this paging pair.
		params.put("page", "" + pageNo);
		params.put("pagesize", "" + 10);
		if (screeningParams != null) { // 筛选条件
			for (String key : screeningParams.keySet()) {
				params.put(key, screeningParams.get(key));
			}
		}
		HttpManager.getInstance().request(ApiUrls.COOKBOOK_TOPIC_URL, params,
				new CookTopicCallback2(this));

	}

	// 条目数不超过一屏时禁止滑动
	private void updateScrollEnabled(CB_ScrollsetViewPage categoryPager2, int size) {
		float density = getResources().getDisplayMetrics().density;
		// Scrolling is disabled when every item fits at 160 dp each; e.g. screenWidth 1080 at
		// density 3 gives 1080 / 480 = 2.25, so 2 items disable scrolling and 3 do not. It is
		// never re-enabled here.
		if (size <= AppGlobals.screenWidth / (density * 160.0)) {
			categoryPager2.setScanScroll(false);
		}
	}

	/**
	 * 添加分类标题文字
	 * 
	 * @param layout
	 */
	void setSectionTitle(ViewGroup layout, String title, String subtitle) {

		// A null title leaves the section's previous texts unchanged.
		if (layout == null || title == null) {
			return;
		}

		TextView titleText = (TextView) layout
				.findViewById(R.id.tv_title);
		titleText.setText(title);
		TextView subtitleText = (TextView) layout
				.findViewById(R.id.tv_subtitle);
		subtitleText.setText(subtitle);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	
	/**
	 * 添加焦点图
	 */
	private void initFocusImages() {
		// 存储焦点图像
		if (focusImages == null) {
			// The list is reused across binds; the adapter reads it directly, so clearing and
			// refilling it changes what the pager shows.
			focusImages = new ArrayList<ImageView>();
		} else {
			focusImages.clear();
		}

		List<CookBookPicPagerBean> picList = indexData.getList_focus();
		final int count = picList.size();
		// 循环添加焦点图像
		for (int i = 0; i < count; i++) {
			// 设置焦点图片
			ImageView iv = new ImageView(getActivity());
			// FIT_XY stretches each image to the pager's fixed height.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(
					picList.get(i).getPic_url(), iv,
					CB_Util.getLoadImage());
			// 添加图片到焦点图列表中
			focusImages.add(iv);
		}

		if (focusImages.size() != 0) {
			// Adapter and height are set up only once; later binds just notify the same adapter.
			if (focusAdapter == null) {
				focusAdapter = new FocusPagerAdapter();
				focusPager.setAdapter(focusAdapter);

				ViewGroup.LayoutParams lp = focusPager.getLayoutParams();
				// The height follows the width, e.g. 1080 / 2.1165 = 510.27, which truncates to
				// 510.
				lp.height = (int) (AppGlobals.screenWidth / 2.1165);
				focusPager.setLayoutParams(lp);
			}

			// Because getItemPosition returns POSITION_NONE, this notify makes the pager drop and
			// rebuild every page with the new images.
			focusAdapter.notifyDataSetChanged();
			focusPager.setCurrentItem(0);

			initFocusDots();
		} else {
			// With no images the pager is hidden, and no dots are rebuilt.
			focusPager.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加焦点图下面的小圆点
	 */
	private void initFocusDots() {
		if (indexData.getList_focus() == null
				|| indexData.getList_focus().isEmpty())
			return;

		LinearLayout.LayoutParams params = null;
		// Widths of 600 and up get 20×20 dots with 10 margins; smaller widths get 10×10 dots with
		// 5 margins.
		if (AppGlobals.screenWidth >= 600) {
			params = new LinearLayout.LayoutParams(20, 20);
			params.setMargins(10, 10, 10, 10);
		} else {
			params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(5, 5, 5, 5);
		}
		int sum = indexData.getList_focus().size();
		// Old dots are removed so the dot count matches the current focus list.
		focusDotsLayout.removeAllViews();
		// 添加小圆点
		for (int i = 0; i < sum; i++) {
			ImageView img = new ImageView(getActivity());
			img.setLayoutParams(params);
			focusDotsLayout.addView(img);
			// The first dot starts selected, matching setCurrentItem(0) in initFocusImages.
			if (i == 0) {
				focusDotsLayout.getChildAt(i).setBackgroundResource(
						R.drawable.write_xuanzhong);
			} else {
				focusDotsLayout.getChildAt(i).setBackgroundResource(
						R.drawable.write_kong);
			}
		}
		// 更改点的状态
		focusPager
				.setOnPageChangeListener(new CookBookPageChangeListener(this,
						sum));
	}

	/**
	 * 焦点图的数据适配器
	 * 
	 */
	class FocusPagerAdapter extends PagerAdapter {
		/**
		 * Holds a reference to the enclosing fragment.
		 */
		final HomeCookBookFragment fragment = HomeCookBookFragment.this;

		@Override
		public int getCount() {
			// The page count follows focusImages, which initFocusImages rebuilds on each bind.
			return focusImages.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The same ImageView instance from focusImages is attached; destroyItem detaches it
			// again so it can be re-added.
			container.addView(focusImages.get(position));
			// 添加监听器
			Object imageView;
			if (focusImages.size() != 0) {
				// Each page gets a click listener that is given this adapter and the page's
				// position.
				focusImages.get(position).setOnClickListener(
						new CookBookBannerClickListener(this, position));
				imageView = focusImages.get(position);
			} else {
				imageView = 0;
			}
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be re-created on each notify, since the images are replaced
			// rather than moved.
			return POSITION_NONE;
		}
	}

	public void addBigData(String tagName) {
		// Records the given tag under this page's id "3".
		BigData.getInstance().addData(bigDataPageId, tagName);
	}
}
