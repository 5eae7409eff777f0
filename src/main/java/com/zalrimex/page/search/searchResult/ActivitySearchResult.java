/*
 * Shows search results for the "key" extra, fetched page by page and shown two products per list
 * row. requestData sends the current page. parseResult appends the rows, moves page forward and
 * sets loadState and the footer text, while showError sets the error state. On a first page
 * without real results, a hint row goes on top, followed by a recommendation title row if products
 * came back. The footer text and the empty-state view carry their own click listeners.
 */
package com.zalrimex.page.search.searchResult;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.BeanBase;
import com.zalrimex.page.search.search.ActivitySearch;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页：按关键字分页显示商品，每行两个；无结果时显示提示和推荐商品
 */
public class ActivitySearchResult extends CB_Activity implements View.OnClickListener {

	/**
	 * Also serves as the end test: a page shorter than this means there are no more pages.
	 */
	private static final int PAGE_SIZE = 20;

	String bigDataPage = "9";
	EditText searchEdit;
	CB_ThrobTextView cartCountView;
	View cartAnimView;
	/** 1 空闲, 2 加载中, 3 没有更多, 4 出错 */
	int loadState = 1;
	private int page = 1;
	private String keyword;
	private final List<BeanBase> items = new ArrayList<BeanBase>();
	private SearchResultAdapter adapter;
	private TextView footerText;
	private View nullMessageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_result);
		setPageName(bigDataPage);
		keyword = getIntent().getStringExtra("key");
		searchEdit = (EditText) findViewById(R.id.et_search_result);
		searchEdit.setText(keyword);
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		cartCountView = (CB_ThrobTextView) findViewById(R.id.tv_rl_number);
		cartAnimView = findViewById(R.id.iv_rl_shoppingCart);
		nullMessageView = findViewById(R.id.ll_null_message);
		nullMessageView.setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.tv_back_activity_search_result).setOnClickListener(this);
		findViewById(R.id.rl_shoppingCart).setOnClickListener(this);
		// Static field that is read outside this screen; it now points to this page's cart count
		// view.
		ShoppingIconUtil.tv_productList = cartCountView;

		// The footer is added before the adapter is set.
		ListView listView = (ListView) findViewById(R.id.lv_search_result);
		footerText = new TextView(this);
		footerText.setPadding(0, 30, 0, 30);
		footerText.setTextColor(0xff333333);
		footerText.setGravity(Gravity.CENTER);
		footerText.setOnClickListener(new ToggleClickListener(this));
		listView.addFooterView(footerText);
		adapter = new SearchResultAdapter(this, items);
		listView.setAdapter(adapter);
		requestData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData(bigDataPage, "", "1", "");
		ObjectAnimator animator = ObjectAnimator.ofFloat(cartAnimView, "rotationY", 0.0f, 360f).setDuration(800);
		animator.setInterpolator(CB_Animation.interpolatorOvershoot);
		animator.setStartDelay(600);
		animator.addListener(new ResultAnimatorListener(this));
		animator.start();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BigData.getInstance().addData(bigDataPage, "", "2", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back_activity_search_result:
			trackEvent("0");
			finish();
			break;
		case R.id.rl_shoppingCart:
			trackEvent("1");
			startActivity(new Intent(this, ActivityShoppingcart.class));
			break;
		default:
			break;
		}
	}

	void requestData() {
		// Marks the list as loading and hides the empty-state view, so it does not stay visible
		// during a retry.
		loadState = 2;
		footerText.setText("正在为您加载…");
		nullMessageView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("key", keyword);
		params.put("order", "0");
		// page is the next page to fetch; parseResult raises it after each success, and showError
		// leaves it unchanged, so a retry asks for the same page.
		params.put("page", page + "");
		params.put("page_size", PAGE_SIZE + "");
		HttpManager.getInstance().request(ApiUrls.SEARCH_LIST_URL, params, new ResultCallback(this));
	}

	void parseResult(String response) {
		BeanSearchResult result = new Gson().fromJson(response, BeanSearchResult.class);
		// A missing product list is treated as empty, which ends paging.
		List<BeanProduct> products = result.getProduct_list() == null ? new ArrayList<BeanProduct>() : result.getProduct_list();
		// Only the first page clears the old rows and can add the no-result hint rows.
		if (page == 1) {
			items.clear();
			if ("0".equals(result.getIs_have_result())) {
				items.add(new BeanHint("抱歉，没有找到“" + keyword + "”相关的商品", BeanBase.BEAN_TYPE_HINT));
				if (!products.isEmpty()) {
					items.add(new BeanHint("为您推荐", BeanBase.BEAN_TYPE_HINT_TITLE));
				}
			}
		}
		// Pairs products into rows: 5 products give rows (1,2), (3,4) and (5), with the right slot
		// of the last row empty.
		for (int i = 0; i < products.size(); i += 2) {
			BeanProductItem row = new BeanProductItem();
			row.setProdustLeft(products.get(i));
			if (i + 1 < products.size()) {
				row.setProdustRight(products.get(i + 1));
			}
			items.add(row);
		}
		page++;
		// A page of 20 products keeps state 1 and shows "点击加载更多"; a page of 13 gives state 3 and
		// an empty footer.
		loadState = products.size() < PAGE_SIZE ? 3 : 1;
		footerText.setText(loadState == 3 ? "" : "点击加载更多");
		adapter.notifyDataSetChanged();
	}

	void showError(String message) {
		loadState = 4;
		footerText.setText("获取列表失败");
		CustomToast.showStatusToast(this, message, false);
		// The empty-state view appears only when nothing is listed; otherwise only the footer
		// shows the failure.
		if (items.isEmpty()) {
			nullMessageView.setVisibility(View.VISIBLE);
		}
	}

	void showSearchInput(String text) {
		Intent intent = new Intent(this, ActivitySearch.class);
		intent.putExtra("key", text);
		startActivity(intent);
		// Finishes this page, so it is no longer on the back stack behind the search page.
		finish();
	}
}
