/*
 * Shows the user's often-bought products in one pull-to-refresh list: initView configures the list
 * and a hidden empty-state panel, initData builds a fresh list and adapter and requests the first
 * page, and onDestroyView releases list, view and adapter. OftenBuyCallback handles the reply with
 * this fragment, and refresh gestures go to OftenBuyRefreshListener.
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
import com.zalrimex.adapter.ProductListAdapter2;
import com.zalrimex.bean.OftenBuyProductBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** 常购商品列表 */
public class FragmentOftenBuy extends BaseFragment {
	
	private View rootView;

	PullToRefreshListView listView;
	ProductListAdapter2 adapter;
	List<OftenBuyProductBean> productList;
	private final int pageSize = 10;
	/**
	 * Page number sent as "page", starting at 1, with page_size fixed at 10.
	 */
	int page = 1;
	LinearLayout blankPage;
	private ImageView blankImage;
	private TextView blankText;
	private Button shopButton;
	boolean loaded = false;

	public FragmentOftenBuy() {
		// Nuwa hot-patch class reference
		Class<Hack> hack = Hack.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_often_buy, container, false);
		// initView must run before initData, which sets the adapter on listView and then loads.
		initView();
		initListener();
		initData();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	void showMessage(String count) {
		if (!StringUtils.isEmpty(count)) {
			// Any failure, such as a host that is not CollectActivity, is swallowed so tracking
			// cannot break the caller.
			try {
				((CollectActivity) getActivity()).trackClick(count);
			} catch (Exception e) {}
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Emptying before nulling clears the list instance the old adapter was given; initData
		// makes a new one next time.
		if (productList != null && productList.size() > 0) {
			productList.clear();
		}
		productList = null;
		listView = null;
		adapter = null;
	}

	/** 读取常购的商品列表 */
	final void loadData() {
		// New params per call, carrying AppGlobals.sessionId with the page and size.
		RequestParams params = new RequestParams();
		params.put("session_id", AppGlobals.sessionId);
		params.put("page", "" + page);
		params.putInt("page_size", pageSize);
		
		HttpManager.getInstance().request(ApiUrls.ALWAYS_BUY_LIST_URL, params, new OftenBuyCallback(this));
	}


	@Override
	protected void initView() {
		blankPage = (LinearLayout) rootView.findViewById(R.id.ll_blank_page);
		blankImage = (ImageView) rootView.findViewById(R.id.img_blank_page);
		blankText = (TextView) rootView.findViewById(R.id.tv_blank_page);
		shopButton = (Button) rootView.findViewById(R.id.btn_blank_page_go_shopping);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_often_buy);
		// BOTH enables pulling down at the top and up at the bottom, which the header and footer
		// labels below describe.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉重新加载");
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");
		listView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载");
		listView.getLoadingLayoutProxy(true, true).setRefreshingLabel("正在加载");
		listView.setOnRefreshListener(new OftenBuyRefreshListener(this));
		
		// The empty-state panel starts hidden; its text reads "No often-bought products yet, go
		// take a look~".
		blankPage.setVisibility(View.GONE);
		blankImage.setBackgroundResource(R.drawable.blank_page_shoucang);
		blankText.setText("还没有常买商品，快去看看吧~");
		shopButton.setVisibility(View.VISIBLE);
		shopButton.setOnClickListener(new OftenBuyBackListener(this));
	}

	@Override
	protected void initData() {
		// A new list on every view creation, so the adapter never sees data from an earlier view.
		productList = new ArrayList<OftenBuyProductBean>();
		adapter = new ProductListAdapter2(getActivity(), productList);
		listView.setAdapter(adapter);
		loadData();
	}

	@Override
	protected void initListener() {
	}

}
