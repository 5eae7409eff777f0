/*
 * Shows the user's favorites in two tabs, products and cookbooks, each a pull-to-refresh list
 * backed by its own list, adapter and page counter. onCreateView wires views and listeners, then
 * initData builds adapters over the lists and requests the first product page; cookbooks are
 * fetched only when their tab is chosen while empty. Tab clicks swap which list is visible,
 * recolor the tabs and report the choice to the host activity. onDestroyView drops lists, views
 * and adapters so a re-created view starts over.
 */
package com.zalrimex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.CollectActivity;
import com.zalrimex.adapter.CollectAdapter;
import com.zalrimex.adapter.CookBookAdapter;
import com.zalrimex.bean.CollectDetailBean;
import com.zalrimex.bean.CookBookInfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Animation;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FragmentCollect extends BaseFragment implements View.OnClickListener, CookBookAdapter.ItemSelectListener {
	
	private View rootView;

	int totalPages;

	List<CookBookInfoBean> cookbookList;
	PullToRefreshListView cookbookListView;
	CookBookAdapter cookbookAdapter;
	private RequestParams requestParams;
	com.google.gson.Gson gson;
	/**
	 * Page numbers sent with each request, starting at 1; both use pageSize 10, under "page_size"
	 * for products and "pagesize" for cookbooks.
	 */
	int cookbookPage = 1;
	private final int pageSize = 10;

	PullToRefreshListView productListView;
	int productPage = 1;
	private TextView productTab;
	private TextView cookbookTab;
	LinearLayout blankPage;
	private ImageView blankImage;
	private TextView blankText;
	private Button shopButton;
	CollectAdapter productAdapter;
	List<CollectDetailBean> productList;
	/**
	 * -1 until CookBookAdapter reports a selection through onItemSelected.
	 */
	int selectedIndex = -1;
	boolean productLoaded = false;
	boolean cookbookLoaded = false;

	public FragmentCollect() {
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_collect, container, false);
		initView();
		initListener();
		initData();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onItemSelected(int position) {
		selectedIndex = position;
	}
	
	private void switchTab(int itemId) {
		// The blank page is animated and then hidden by either tab case.
		CB_Animation.startReadDate_h(blankPage);
		// Both tabs are reset to grey first so only the chosen tab ends up green.
		productTab.setTextColor(0xff999999);
		cookbookTab.setTextColor(0xff999999);
		switch (itemId) {
		case R.id.tv_collect_product:
			productTab.setTextColor(0xff2BBC6A);
			cookbookListView.setVisibility(View.GONE);
			productListView.setVisibility(View.VISIBLE);
			blankPage.setVisibility(View.GONE);
			// Reports "1" for the product tab and "2" for the cookbook tab to the host.
			showMessage("1");
			// A tab with items keeps its cached list; only an empty or null list triggers a fetch,
			// so switching back does not reload.
			if (productList == null || productList.isEmpty()) {
				loadProducts();
			}
			break;
		case R.id.tv_collect_cookbook:
			cookbookTab.setTextColor(0xff2BBC6A);
			productListView.setVisibility(View.GONE);
			cookbookListView.setVisibility(View.VISIBLE);
			blankPage.setVisibility(View.GONE);
			showMessage("2");
			if (cookbookList == null || cookbookList.isEmpty()) {
				loadCookbooks();
			}
			break;
		default:
			break;
		}
	}

	/** 读取收藏的商品列表 */
	final void loadProducts() {
		// Uses the shared requestParams from initViews, so this must not run before initView;
		// unlike the cookbook request it carries session_id.
		requestParams.put("session_id", AppGlobals.sessionId);
		requestParams.put("page", "" + productPage);
		requestParams.putInt("page_size", pageSize);
		HttpManager.getInstance().request(ApiUrls.FAVORITE_LIST_URL, requestParams, new CollectCallback(this));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Emptying before nulling clears the list instances the old adapters were given.
		if (productList != null && productList.size() > 0) {
			productList.clear();
		}
		productList = null;
		productListView = null;
		productAdapter = null;
		if (cookbookList != null && cookbookList.size() > 0) {
			cookbookList.clear();
		}
		cookbookList = null;
		cookbookListView = null;
		cookbookAdapter = null;
	}
	
	void showMessage(String count) {
		if (!StringUtils.isEmpty(count)) {
			// The cast and call sit in a catch-all, so a host that is not CollectActivity or a
			// detached fragment just skips the tracking.
			try {
				((CollectActivity) getActivity()).trackClick(count);
			} catch (Exception e) {}
		}
	}

	/** 读取收藏的菜谱列表 */
	final void loadCookbooks() {
		RequestParams params = new RequestParams();
		params.put("page", "" + cookbookPage);
		params.putInt("pagesize", pageSize);
		HttpManager.getInstance().request(ApiUrls.COLLECT_COOKBOOK_URL, params, new CookTopicCallback(this));
	}

	@Override
	protected void initView() {
		initViews();
	}

	private void initViews() {
		// Created before anything can call loadProducts, which reuses it for every product
		// request.
		requestParams = new RequestParams();
		
		productListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_collect);
		setupProductList();
		
		productTab = (TextView) rootView.findViewById(R.id.tv_collect_product);
		cookbookTab = (TextView) rootView.findViewById(R.id.tv_collect_cookbook);
		blankPage = (LinearLayout) rootView.findViewById(R.id.ll_blank_page);
		blankImage = (ImageView) rootView.findViewById(R.id.img_blank_page);
		blankText = (TextView) rootView.findViewById(R.id.tv_blank_page);
		shopButton = (Button) rootView.findViewById(R.id.btn_blank_page_go_shopping);
		cookbookListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_cookbook);
		setupCookbookList();

		productTab.setOnClickListener(this);
		cookbookTab.setOnClickListener(this);
		
		setupBlankPage();
		shopButton.setVisibility(View.VISIBLE);
		shopButton.setOnClickListener(new BackToHomeListener(this));
	}

	private void setupProductList() {
		// Starts hidden; switchTab makes one list visible at a time.
		productListView.setVisibility(View.GONE);
		// Proxy flags pick header or footer: (true,false) the pull-down header, (false,true) the
		// pull-up footer, (true,true) both. Labels read "pull down to reload", "pull up to load
		// next page", "release to load" and "loading".
		productListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉重新加载");
		productListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");
		productListView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载");
		productListView.getLoadingLayoutProxy(true, true).setRefreshingLabel("正在加载");
		productListView.setOnRefreshListener(new CollectRefreshListener(this));
	}
	
	private void setupCookbookList() {
		cookbookListView.setVisibility(View.GONE);
		cookbookListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉重新加载");
		cookbookListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");
		cookbookListView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载");
		cookbookListView.getLoadingLayoutProxy(true, true).setRefreshingLabel("正在加载");
		cookbookListView.setOnRefreshListener(new CookTopicRefreshListener(this));
	}
	
	private void setupBlankPage() {
		blankPage.setVisibility(View.GONE);
		// Empty-state image and text; the panel stays hidden until something shows it.
		blankImage.setBackgroundResource(R.drawable.blank_page_shoucang);
		blankText.setText("还没有任何收藏，快去看看吧~");
	}

	@Override
	public void onClick(View v) {
		// Enter and exit calls bracket the handler for the agent, so exit must stay last.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_collect_product:
		case R.id.tv_collect_cookbook:
			switchTab(v.getId());
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void initData() {
		// Lists are created only when null. After onDestroyView() nulls them, a re-created view gets fresh
		// ones.
		if (cookbookList == null) {
			cookbookList = new ArrayList<CookBookInfoBean>();
		}
		if (productList == null) {
			productList = new ArrayList<CollectDetailBean>();
		}
		// Adapters receive the same list objects the fragment holds, so those lists are what the
		// views display.
		cookbookAdapter = new CookBookAdapter(getActivity(), cookbookList);
		cookbookAdapter.setItemSelectListener(this);
		cookbookListView.setAdapter(cookbookAdapter);
		productAdapter = new CollectAdapter(getActivity(), productList);
		productListView.setAdapter(productAdapter);
		// Only products are requested at start; this needs initView to have run for requestParams
		// and productListView.
		loadProducts();
	}

	@Override
	protected void initListener() {
		
	}

}
