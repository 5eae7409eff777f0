/*
 * Category product list. onCreate sets up the list, footer and cid, then loadHeader fetches the
 * category header. parseHeaderData turns that reply into headerItems (an optional banner, class
 * rows with an added "all" entry, and the sort bar), copies them into items and calls
 * loadNextPage, which requests one page of products sorted by sortView. parseProductList appends
 * product rows two at a time and sets loadState, which updateFooterState shows in the footer.
 * loadState and pageIndex are shared by these steps and by the listeners created here.
 */
package com.zalrimex.page.productList.productList;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.productList.bean.BeanOLDataClass;
import com.zalrimex.page.productList.bean.BeanPLClass;
import com.zalrimex.page.productList.bean.BeanPLObject;
import com.zalrimex.page.productList.bean.BeanPLOrder;
import com.zalrimex.page.productList.bean.BeanPLProdust;
import com.zalrimex.page.productList.bean.BeanPLTopImg;
import com.zalrimex.page.search.search.ActivitySearch;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.ShoppingIconUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表：头部（banner、二级分类、排序栏）加分页商品，每行两个
 */
public class ActivityProductList extends CB_Activity implements View.OnClickListener {

	private static final int PAGE_SIZE = 20;

	String pageId = "12";
	ProgressDialog loadingDialog;
	/** 1 空闲, 2 加载中, 3 没有更多, 4 出错 */
	int loadState = 2;
	/**
	 * pageIndex is 1-based; at 1 the loading dialog is shown and parsing replaces items with
	 * headerItems, while later pages append. loadState starts at 2, so the page counts as loading
	 * until parseHeaderData sets it to 1.
	 */
	int pageIndex = 1;
	int firstVisiblePosition;
	/**
	 * Rebuilt by every parseHeaderData call and copied again to the front of items on each first
	 * page.
	 */
	List<BeanPLObject> headerItems = new ArrayList<BeanPLObject>();
	private List<BeanPLObject> items = new ArrayList<BeanPLObject>();
	View.OnClickListener productClickListener = new SortTabClickListener(this);
	CB_ThrobTextView countView;
	View animationView;
	TextView sortText0, sortText1, sortText5, sortText7, priceSortText;
	ImageView priceSortIcon;
	BeanPLOrder sortView = new BeanPLOrder();
	ListView productListView;
	private TextView footerText;
	private ProductListAdapter adapter;
	private String cid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_parduct_list);
		setPageName(pageId);
		productListView = (ListView) findViewById(R.id.list_prosuct);
		countView = (CB_ThrobTextView) findViewById(R.id.tv_rl_number);
		animationView = findViewById(R.id.iv_rl_shoppingCart);
		findViewById(R.id.ll_control_bar).setVisibility(View.GONE);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.rl_search_result).setOnClickListener(this);
		findViewById(R.id.rl_shoppingCart).setOnClickListener(this);
		// ShoppingIconUtil.tv_productList is a static slot, so the count view of the most recently
		// created list page replaces any earlier one.
		ShoppingIconUtil.tv_productList = countView;
		loadingDialog = ProgressDialogView.createDialog(this);

		footerText = new TextView(this);
		footerText.setPadding(0, 30, 0, 30);
		footerText.setTextColor(0xff333333);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextSize(16);
		footerText.setOnClickListener(new RetryClickListener(this));
		// The footer is added before setAdapter, because ListViews on older platform versions
		// accept header and footer views only before an adapter is set.
		productListView.addFooterView(footerText);

		cid = getIntent().getStringExtra("cid");
		// Keeps only the part before the first dash, so "12-34" becomes "12"; a cid without a dash
		// is used unchanged.
		if (cid != null && cid.contains("-")) {
			cid = cid.substring(0, cid.indexOf('-'));
		}
		adapter = new ProductListAdapter(this, items, cid);
		productListView.setAdapter(adapter);
		productListView.setOnScrollListener(new ProductListScrollListener(this));
		loadHeader();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData(pageId, "", "1", "");
		// The cart icon spins once around its Y axis over 800 ms, after a 600 ms delay, each time
		// the page resumes.
		ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, "rotationY", 0.0f, 360f).setDuration(800);
		animator.setInterpolator(CB_Animation.interpolatorOvershoot);
		animator.setStartDelay(600);
		animator.addListener(new CountAnimatorListener(this));
		animator.start();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BigData.getInstance().addData(pageId, "", "2", "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			trackEvent("0");
			finish();
			break;
		case R.id.rl_search_result:
			trackEvent("1");
			ActivityJump.NormalJump(this, ActivitySearch.class);
			break;
		case R.id.rl_shoppingCart:
			trackEvent("2");
			startActivity(new Intent(this, ActivityShoppingcart.class));
			break;
		default:
			break;
		}
	}

	private void loadHeader() {
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		HttpManager.getInstance().request(ApiUrls.SEARCH_CAT_OTHER_URL, params, new HeaderDataCallback(this));
	}

	void parseHeaderData(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// A flag other than "1" is thrown as a JSONException, so it leaves by the same path as
		// malformed JSON, before headerItems is touched.
		if (!"1".equals(json.optString("flag"))) {
			throw new JSONException("flag " + json.optString("flag"));
		}
		headerItems.clear();
		String imageUrl = json.optString("imageurl");
		// A missing imageurl gives no banner row.
		if (imageUrl.length() > 0) {
			BeanPLTopImg topImg = new BeanPLTopImg();
			topImg.setImageurl(imageUrl);
			topImg.setAnhearturl(json.optString("anhearturl"));
			headerItems.add(new BeanPLObject(topImg, 1));
		}
		Gson gson = new Gson();
		List<BeanOLDataClass> classes = new ArrayList<BeanOLDataClass>();
		// A pseudo-class with category_id "0" always comes first, so class rows exist even when
		// secondlevel is missing. For example, three second-level classes give four entries and
		// two rows.
		classes.add(gson.fromJson("{\"category_id\":\"0\",\"name\":\"全部\"}", BeanOLDataClass.class));
		JSONArray second = json.optJSONArray("secondlevel");
		if (second != null) {
			List<BeanOLDataClass> list = gson.fromJson(second.toString(), new TypeToken<List<BeanOLDataClass>>() {}.getType());
			classes.addAll(list);
		}
		for (int i = 0; i < classes.size(); i += 2) {
			BeanPLClass row = new BeanPLClass();
			row.setClassLeft(classes.get(i));
			if (i + 1 < classes.size()) {
				row.setClassRight(classes.get(i + 1));
			}
			headerItems.add(new BeanPLObject(row, 2));
		}
		headerItems.add(new BeanPLObject(sortView, 3));
		items.clear();
		items.addAll(headerItems);
		adapter.notifyDataSetChanged();
		pageIndex = 1;
		loadState = 1;
		loadNextPage();
	}

	void loadNextPage() {
		// loadState and the footer are updated before the request, so the footer shows the loading
		// text while it runs.
		loadState = 2;
		updateFooterState();
		if (pageIndex == 1) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("cid_l", "1");
		// order and page are read from sortView and pageIndex at call time, so a sort change must
		// update sortView before this is called.
		params.put("order", sortView.getCurrentWay() + "");
		params.put("type", "1");
		params.put("page", pageIndex + "");
		params.put("page_size", PAGE_SIZE + "");
		HttpManager.getInstance().request(ApiUrls.SEARCH_CATEGORY_URL, params, new CategoryPageCallback(this));
	}

	void parseProductList(String response) throws JSONException {
		JSONArray array = new JSONObject(response).optJSONArray("product_list");
		List<SearchResultDetailBean> products = array == null ? new ArrayList<SearchResultDetailBean>()
				: new Gson().<List<SearchResultDetailBean>>fromJson(array.toString(),
						new TypeToken<List<SearchResultDetailBean>>() {}.getType());
		// On page 1 items is reset to the header, so a new sort or a reload drops earlier
		// products.
		if (pageIndex == 1) {
			items.clear();
			items.addAll(headerItems);
		}
		for (int i = 0; i < products.size(); i += 2) {
			BeanPLProdust row = new BeanPLProdust();
			row.setProdustLeft(products.get(i));
			if (i + 1 < products.size()) {
				row.setProdustRight(products.get(i + 1));
			}
			items.add(new BeanPLObject(row, 5));
		}
		// A short page marks the end: 13 products give 7 rows and loadState 3. A full page of 20
		// leaves loadState unchanged.
		if (products.size() < PAGE_SIZE) {
			loadState = 3;
		}
		updateFooterState();
		adapter.notifyDataSetChanged();
	}

	void updateFooterState() {
		switch (loadState) {
		case 2:
			footerText.setText("青禾正在为您加载…");
			break;
		case 3:
			// When items is the same size as headerItems, no product row was ever added, so the
			// empty-category text is shown instead of the all-loaded text.
			footerText.setText(items.size() == headerItems.size() ? "抱歉，该分类还没有商品信息!" : "已加载全部商品");
			break;
		case 4:
			footerText.setText("加载失败，点击重新加载");
			break;
		default:
			footerText.setText("");
			break;
		}
	}

	void handleListScroll(int firstVisibleItem) {
		// Compares with the stored firstVisiblePosition: scrolling to a later item hides the cart
		// icon, an earlier item shows it, and an equal one leaves it. firstVisiblePosition is not
		// updated here.
		if (firstVisibleItem > firstVisiblePosition) {
			animationView.setVisibility(View.INVISIBLE);
		} else if (firstVisibleItem < firstVisiblePosition) {
			animationView.setVisibility(View.VISIBLE);
		}
	}

	void recordSortEvent(String code) {
		BigData.getInstance().addData(pageId, code);
	}

	void togglePriceSort() {
		// From price-up the sort flips to price-down; from any other way, including a first tap,
		// it becomes price-up. The icon shows down2 for price-up and up2 otherwise.
		sortView.setCurrentWay(sortView.getCurrentWay() == BeanPLOrder.ORDER_PRICE_UP ? BeanPLOrder.ORDER_PRICE_DOWN : BeanPLOrder.ORDER_PRICE_UP);
		priceSortText.setTextColor(0xFF2BBC6A);
		priceSortIcon.setImageResource(sortView.getCurrentWay() == BeanPLOrder.ORDER_PRICE_UP ? R.drawable.down2 : R.drawable.up2);
	}
}
