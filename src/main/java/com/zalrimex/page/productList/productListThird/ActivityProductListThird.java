/*
 * Third-level category product list with a sort-tab header and paged products, two per row.
 * onCreate reads cid_third and type_id from the intent, builds the tabs and footer around the
 * list, and calls loadData. The reply reaches parseData, which fills dataList, sets loadState and
 * refreshes the footer through updateFooter. page, loadState and sortState are shared with the
 * tab, footer and scroll listeners created here.
 */
package com.zalrimex.page.productList.productListThird;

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
import com.zalrimex.page.productList.bean.BeanPLOrder;
import com.zalrimex.page.productList.bean.BeanPLProdust;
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
 * 三级分类商品列表：排序栏加分页商品，每行两个
 */
public class ActivityProductListThird extends CB_Activity implements View.OnClickListener {

	private static final int PAGE_SIZE = 20;

	String bigDataPage = "13";
	ProgressDialog loadingDialog;
	/** 1 空闲, 2 加载中, 3 没有更多, 4 出错 */
	int loadState = 1;
	/**
	 * page is 1-based, and page 1 clears dataList and shows the loading dialog. loadState starts
	 * at 1, and loadData moves it to 2 at once.
	 */
	int page = 1;
	int firstVisibleItem;
	List<BeanPLProdust> dataList = new ArrayList<BeanPLProdust>();
	ProductListThirdAdapter adapter;
	ListView listView;
	CB_ThrobTextView cartCountView;
	View animationView;
	TextView tabDefault, tabSales, tabPrice, tabLatest, tabSeries;
	ImageView priceArrow;
	BeanPLOrder sortState = new BeanPLOrder();
	private TextView footerText;
	private String cid;
	private String typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_parduct_list);
		setPageName(bigDataPage);
		Intent intent = getIntent();
		cid = intent.getStringExtra("cid_third");
		typeId = intent.getStringExtra("type_id");
		listView = (ListView) findViewById(R.id.list_prosuct);
		cartCountView = (CB_ThrobTextView) findViewById(R.id.tv_rl_number);
		animationView = findViewById(R.id.iv_rl_shoppingCart);
		findViewById(R.id.ll_control_bar).setVisibility(View.GONE);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.rl_search_result).setOnClickListener(this);
		findViewById(R.id.rl_shoppingCart).setOnClickListener(this);
		// The static ShoppingIconUtil.tv_productList slot is overwritten, so this page's count
		// view replaces any earlier list page's.
		ShoppingIconUtil.tv_productList = cartCountView;
		loadingDialog = ProgressDialogView.createDialog(this);

		View tabs = View.inflate(this, R.layout.item_productlist_order, null);
		tabDefault = (TextView) tabs.findViewById(R.id.tv_order_default);
		tabSales = (TextView) tabs.findViewById(R.id.tv_order_quantity);
		tabPrice = (TextView) tabs.findViewById(R.id.tv_order_price);
		priceArrow = (ImageView) tabs.findViewById(R.id.img_order_price);
		tabLatest = (TextView) tabs.findViewById(R.id.tv_order_comment);
		tabSeries = (TextView) tabs.findViewById(R.id.tv_order_new);
		View.OnClickListener sortListener = new SortTabClickListener(this);
		// Each tab view is tagged with the sort way at the same index in tags, so both arrays must
		// keep the same length and order. The price arrow carries price-down, while the price text
		// carries price-up.
		View[] tabViews = { tabDefault, tabSales, tabPrice, priceArrow, tabLatest, tabSeries };
		int[] tags = { BeanPLOrder.ORDER_DEFAULT, BeanPLOrder.ORDER_QUANTITY, BeanPLOrder.ORDER_PRICE_UP,
				BeanPLOrder.ORDER_PRICE_DOWN, BeanPLOrder.ORDER_COMMENT, BeanPLOrder.ORDER_NEW };
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTag(tags[i]);
			tabViews[i].setOnClickListener(sortListener);
		}
		tabDefault.setTextColor(0xFF2BBC6A);
		// Header and footer are added before setAdapter, because ListViews on older platform
		// versions reject them once an adapter is set.
		listView.addHeaderView(tabs);

		footerText = new TextView(this);
		footerText.setPadding(0, 30, 0, 30);
		footerText.setTextColor(0xff333333);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextSize(16);
		footerText.setOnClickListener(new LoadMoreClickListener(this));
		listView.addFooterView(footerText);

		adapter = new ProductListThirdAdapter(this, dataList);
		listView.setAdapter(adapter);
		loadData();
		listView.setOnScrollListener(new ThirdClassScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData(bigDataPage, "", "1", "");
		// Spins the cart icon once around its Y axis for 800 ms, after a 600 ms delay, on each
		// resume.
		ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, "rotationY", 0.0f, 360f).setDuration(800);
		animator.setInterpolator(CB_Animation.interpolatorOvershoot);
		animator.setStartDelay(600);
		animator.addListener(new CartBadgeAnimatorListener(this));
		animator.start();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BigData.getInstance().addData(bigDataPage, "", "2", "");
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
			trackEvent("7");
			startActivity(new Intent(this, ActivityShoppingcart.class));
			break;
		default:
			break;
		}
	}

	void loadData() {
		loadState = 2;
		updateFooter();
		if (page == 1) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("cid", cid);
		params.put("cid_l", "2");
		params.put("order", sortState.getCurrentWay() + "");
		// A missing type_id extra falls back to "1"; cid_l is "2" on this page.
		params.put("type", typeId == null ? "1" : typeId);
		params.put("page", page + "");
		params.put("page_size", PAGE_SIZE + "");
		HttpManager.getInstance().request(ApiUrls.SEARCH_CATEGORY_URL, params, new ThirdClassResponseHandler(this));
	}

	void parseData(String response) throws JSONException {
		JSONArray array = new JSONObject(response).optJSONArray("product_list");
		List<SearchResultDetailBean> products = array == null ? new ArrayList<SearchResultDetailBean>()
				: new Gson().<List<SearchResultDetailBean>>fromJson(array.toString(),
						new TypeToken<List<SearchResultDetailBean>>() {}.getType());
		// Page 1 replaces the list and later pages append. For example, 45 products over pages of
		// 20, 20 and 5 give 10, 10 and 3 rows.
		if (page == 1) {
			dataList.clear();
		}
		for (int i = 0; i < products.size(); i += 2) {
			BeanPLProdust row = new BeanPLProdust();
			row.setProdustLeft(products.get(i));
			if (i + 1 < products.size()) {
				row.setProdustRight(products.get(i + 1));
			}
			dataList.add(row);
		}
		// Fewer than PAGE_SIZE products marks the end with state 3; a full page leaves loadState
		// as it was.
		if (products.size() < PAGE_SIZE) {
			loadState = 3;
		}
		updateFooter();
		adapter.notifyDataSetChanged();
	}

	void updateFooter() {
		switch (loadState) {
		case 2:
			footerText.setText("青禾正在为您加载…");
			break;
		case 3:
			// An empty dataList at the end means the category had no products at all.
			footerText.setText(dataList.isEmpty() ? "抱歉，该分类还没有商品信息!" : "已加载全部商品");
			break;
		case 4:
			footerText.setText("加载失败，点击重新加载");
			break;
		default:
			footerText.setText("");
			break;
		}
	}

	void sortByPrice() {
		// From price-up the sort turns to price-down, and from any other way to price-up. The
		// arrow is down2 for price-up and up2 otherwise.
		sortState.setCurrentWay(sortState.getCurrentWay() == BeanPLOrder.ORDER_PRICE_UP ? BeanPLOrder.ORDER_PRICE_DOWN : BeanPLOrder.ORDER_PRICE_UP);
		tabPrice.setTextColor(0xFF2BBC6A);
		priceArrow.setImageResource(sortState.getCurrentWay() == BeanPLOrder.ORDER_PRICE_UP ? R.drawable.down2 : R.drawable.up2);
	}
}
