/*
 * Builds the add-on page. onCreate wires the interval grid and the product list to adapters that
 * share this activity's lists, shows a loading dialog and posts the session to CART_ADD_ON_URL.
 * parseHeader fills the free-shipping bar and the intervals, picks the default interval and adds
 * the first batch. Later batches come through loadProducts and parseProductList. Every batch
 * advances page and sets loadState, which drives the footer text. selectInterval empties the list
 * and starts again from page 1.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.page.search.searchResult.BeanProductItem;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ProgressDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * 凑单页：显示离免运费还差多少，按价格区间列出可凑单的商品，每行两个，可直接加入购物车
 */
public class ActivityGather extends CB_Activity implements View.OnClickListener {

	/**
	 * Sent as page_size; a batch shorter than this marks the end of the list.
	 */
	private static final int PAGE_SIZE = 20;

	String bigDataPage = "15";
	/** 1 空闲, 2 加载中, 3 没有更多, 4 出错 */
	int loadState = 1;
	ProgressDialog loadingDialog;
	/**
	 * Handed by reference to IntervalAdapter, so it is cleared and refilled in place, never
	 * replaced.
	 */
	List<BeanIntervaItem> intervalList = new ArrayList<BeanIntervaItem>();
	/**
	 * Each entry is one row of up to two products, shared by reference with ProductListAdapter.
	 */
	private final List<BeanProductItem> products = new ArrayList<BeanProductItem>();
	private String intervalId = "";
	/**
	 * The next page to ask for. The header's batch counts as page 1, so the first loadProducts
	 * after it sends page 2.
	 */
	private int page = 1;
	private TextView freeShippingText;
	private ProgressBar freeShippingBar;
	private TextView footerText;
	private IntervalAdapter intervalAdapter;
	private ProductListAdapter productAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gather);
		setPageName(bigDataPage);
		findViewById(R.id.tv_gather_back).setOnClickListener(this);
		freeShippingText = (TextView) findViewById(R.id.tv_free_shipping);
		freeShippingBar = (ProgressBar) findViewById(R.id.pb_free_shipping);
		GridView intervalGrid = (GridView) findViewById(R.id.gv_interval);
		intervalAdapter = new IntervalAdapter(this, intervalList);
		intervalGrid.setAdapter(intervalAdapter);
		intervalGrid.setOnItemClickListener(new IntervalItemClickListener(this));
		ListView productList = (ListView) findViewById(R.id.lv_gather_product);
		footerText = new TextView(this);
		footerText.setPadding(0, 30, 0, 30);
		footerText.setGravity(Gravity.CENTER);
		footerText.setOnClickListener(new GatherModeClickListener(this));
		// Added before setAdapter, as older Android versions require for footer views.
		productList.addFooterView(footerText);
		productAdapter = new ProductListAdapter(this, products);
		productList.setAdapter(productAdapter);

		loadingDialog = ProgressDialogView.createDialog(this);
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("session_id", AppGlobals.sessionId);
		HttpManager.getInstance().post(ApiUrls.CART_ADD_ON_URL, params, new HeaderResponseCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData(bigDataPage, "", "1", "");
		productAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BigData.getInstance().addData(bigDataPage, "", "2", "");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_gather_back) {
			trackEvent("0");
			finish();
		}
	}

	void parseHeader(String result) {
		BeanInterva header = new Gson().fromJson(result, BeanInterva.class);
		if (1 != header.getFlag()) {
			showHeaderError("服务器异常，请稍后再试");
			return;
		}
		updateFreeShipping(header.getCurrent_price(), header.getFree_shipping_price(), header.getFree_shipping_text());
		intervalList.clear();
		if (header.getInterval_list() != null) {
			intervalList.addAll(header.getInterval_list());
		}
		// If several items are marked default the last one wins; if none is, intervalId keeps its
		// previous value.
		for (BeanIntervaItem item : intervalList) {
			if (1 == item.getIs_default()) {
				intervalId = item.getInterval_id();
			}
		}
		intervalAdapter.notifyDataSetChanged();
		addProducts(header.getProduct_list());
	}

	void parseProductList(String result) {
		BeanGatherProduct bean = new Gson().fromJson(result, BeanGatherProduct.class);
		if (1 != bean.getFlag()) {
			showProductListError("服务器异常，请稍后再试");
			// Only this path sets state 4; a failed header leaves loadState unchanged.
			updateLoadState(4);
			return;
		}
		addProducts(bean.getProduct_list());
	}

	private void addProducts(List<BeanProduct> list) {
		if (list == null) {
			list = new ArrayList<BeanProduct>();
		}
		// Pairs products into rows: 5 products give rows (0,1), (2,3) and (4) with no right item,
		// so 3 rows.
		for (int i = 0; i < list.size(); i += 2) {
			BeanProductItem row = new BeanProductItem();
			row.setProdustLeft(list.get(i));
			if (i + 1 < list.size()) {
				row.setProdustRight(list.get(i + 1));
			}
			products.add(row);
		}
		page++;
		productAdapter.notifyDataSetChanged();
		// A null or short batch, for example 5 of 20, sets state 3; a full batch of 20 leaves
		// state 1 for another load.
		updateLoadState(list.size() < PAGE_SIZE ? 3 : 1);
	}

	void loadProducts() {
		updateLoadState(2);
		RequestParams params = new RequestParams();
		params.put("session_id", AppGlobals.sessionId);
		params.put("interval_id", intervalId);
		params.put("page", page + "");
		params.put("page_size", PAGE_SIZE + "");
		HttpManager.getInstance().post(ApiUrls.CART_ADD_ON_PRODUCT_URL, params, new ProductListResponseCallback(this));
	}

	void selectInterval(String id) {
		intervalId = id;
		for (BeanIntervaItem item : intervalList) {
			// Only the item whose id equals id is marked default; items with a null id are always
			// cleared.
			item.setIs_default(item.getInterval_id() != null && item.getInterval_id().equals(id) ? 1 : 0);
		}
		intervalAdapter.notifyDataSetChanged();
		products.clear();
		productAdapter.notifyDataSetChanged();
		// Page goes back to 1 here, so after a switch the first request asks for page 1.
		page = 1;
		loadProducts();
	}

	void updateLoadState(int state) {
		loadState = state;
		// State 2 shows the loading text, 3 a blank footer and 4 the retry text; 1 and any other
		// value show the load-more text.
		footerText.setText(state == 2 ? "正在为您加载…" : state == 3 ? "" : state == 4 ? "获取列表失败，点击重试" : "点击加载更多");
	}

	void updateFreeShipping(float current, float freeThreshold, String text) {
		freeShippingText.setText(text);
		// The bar holds ints, so both values are scaled by 100. Current 35.5 and threshold 99 give
		// progress 3550 of 9900, and any current above 99 fills the bar.
		freeShippingBar.setMax((int) (freeThreshold * 100));
		freeShippingBar.setProgress((int) (Math.min(current, freeThreshold) * 100));
	}

	void recordIntervalClick(String code) {
		trackEvent(code);
	}

	void showHeaderError(String message) {
		CustomToast.showStatusToast(this, message, false);
	}

	void showProductListError(String message) {
		CustomToast.showStatusToast(this, message, false);
	}
}
