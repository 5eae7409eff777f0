/*
 * Shows the shopping cart: it fetches the cart from the server, flattens the reply into display
 * rows, and handles selection, edit mode, deletion, the shopping bag and checkout. Each onStart
 * calls refreshCart, which requests CART_SHOW_URL. handleCartResponse parses the JSON reply into
 * promotionList, productList and ndeliveryList. rebindList then rebuilds cartItems and the shared
 * AppGlobals.cartProducts from those lists and installs a fresh ShoppingCartAdapter. Edit mode is
 * held in AppGlobals.isLoggedIn. The shopping bag is kept apart from the product rows in the
 * static shoppingBagSelected and shoppingBagQuantity, and updateCartBadge writes the item total
 * into MainActivity.cartCountView.
 */
package com.zalrimex.page.shopping_cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.activity.CollectActivity;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.OrderErronActivity;
import com.zalrimex.bean.ListOE_CentreBean_shopping;
import com.zalrimex.bean.ProductListBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.page.shopping_cart.gather.ActivityGather;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;
import com.zalrimex.views.DragListView;
import com.zalrimex.views.DragListViewListener;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for every button and checkbox in the layout. The three
 * ViewClickListener onClick overloads have empty bodies.
 */
@SuppressLint("ValidFragment")
@NBSInstrumented
public class FragmentHomeShoppingcart extends BaseFragment implements
		View.OnClickListener, ViewClickListener {

	private LinearLayout ll_bottom;
	/**
	 * Static, so it can be reached without a reference to this instance; refreshCart reads its
	 * scroll position before each request.
	 */
	public static DragListView listView;
	TextView tv_edit_fragment_shoppingcart;
	private Button bt_pay_fragment_shoppingcart;
	private Button bt_gather;
	private RelativeLayout rl_bottom_normal_shoppingcart;
	private RelativeLayout rl_bottom_edit_shoppingcart;
	private CheckBox cb_normal_fragment_shoppingcart;
	private CheckBox cb_edit_fragment_shoppingcart;
	private Button bt_delete_fragment_shoppingcart;

	ShoppingCartAdapter cartAdapter;

	private Button bt_login_shoppingcart;
	private RelativeLayout rl_islogin_shoppingcart;
	private TextView tv_allprice_fragment_shoppingcart;
	private TextView tv_decreased;
	public static String pendingFlag;

	/**
	 * Passed to listView in initListener as its pull listener; initData enables pull-to-refresh on
	 * the list and disables pull-to-load.
	 */
	DragListViewListener mDragListViewListener = new CartRefreshListener(this);
	private TextView tv_freight_text;

	/**
	 * Set whenever a cart entry's product_id equals the shopping_bag_id string; reset to false by
	 * reloadCartData, handleCartError and extractShoppingBag.
	 */
	public static boolean shoppingBagSelected = false;
	/**
	 * Quantity of the shopping bag; reset to 1 alongside shoppingBagSelected and added to the
	 * badge count only while the bag is selected.
	 */
	public static int shoppingBagQuantity = 1;

	private RelativeLayout rl_list;
	private RelativeLayout rl_go_login_shopping;
	private TextView tv_blank_page;
	private Button bt_have_look;
	private Button bt_go_login;
	private ImageView backImage;

	/**
	 * Page key passed as the first argument of every BigData.addData call in this class.
	 */
	public String pageId = "4";
	private View rootView;
	Activity activity;
	Gson gson;
	RequestParams requestParams;
	Context context;
	ProgressDialog progressDialog;
	/**
	 * Flattened rows handed to ShoppingCartAdapter: promotion headers, products, an optional title
	 * row, undeliverable products and the shopping bag row, in that order.
	 */
	List<BeanSC> cartItems;

	private List<BeanSC_promotion> promotionList;
	private List<BeanSC_productNdelivery> ndeliveryList;
	private List<BeanSC_product> productList;
	private List<BeanShoppingCartProductIdList> productIdList;

	/**
	 * Product ids collected by deleteSelected just before its confirmation dialog is built.
	 */
	List<String> selectedProductIds;

	/**
	 * True when the hosting activity is not MainActivity; it controls the back arrow and whether
	 * "have a look" finishes the host.
	 */
	public boolean inSubPage = false;

	/**
	 * postCheckChoice compares its first argument with the literal "check_all", so this value has
	 * to stay the same.
	 */
	private final String checkAllKey = "check_all";
	/**
	 * Sent as the checked value (and checkedFlag as 1, uncheckedFlag as 2) to the checkout-change
	 * endpoint.
	 */
	private final String checkedFlag = "1";
	private final String uncheckedFlag = "2";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// initView must run before initData and initListener, because both use the views it looks
		// up.
		rootView = inflater.inflate(R.layout.fragment_home_shoppingcart,
				container, false);
		ndeliveryList = new ArrayList<BeanSC_productNdelivery>();
		this.activity = getActivity();
		if (activity != null && activity instanceof MainActivity) {
			inSubPage = false;
		} else if (activity != null) {
			inSubPage = true;
		}
		// Creates the dialog once and hides it, so later show() calls in refreshCart,
		// deleteProduct and postCheckChoice have an instance to use.
		progressDialog = ProgressDialogView.createDialog(getActivity(), false);
		progressDialog.dismiss();
		this.initView();
		this.initData();
		this.initListener();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reloads the cart each time the page becomes visible, so changes made on other screens
		// appear.
		refreshCart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaves edit mode when the page is paused; exitEditMode also starts a cart refresh.
		if (AppGlobals.isLoggedIn) {
			exitEditMode();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void initView() {
		ll_bottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
		listView = (DragListView) rootView
				.findViewById(R.id.lv_fragment_home_shoppingcart);
		tv_edit_fragment_shoppingcart = (TextView) rootView
				.findViewById(R.id.tv_edit_fragment_shoppingcart);
		bt_pay_fragment_shoppingcart = (Button) rootView
				.findViewById(R.id.bt_pay_fragment_shoppingcart);
		bt_gather = (Button) rootView.findViewById(R.id.bt_gather);

		rl_bottom_normal_shoppingcart = (RelativeLayout) rootView
				.findViewById(R.id.rl_bottom_normal_shoppingcart);
		rl_bottom_edit_shoppingcart = (RelativeLayout) rootView
				.findViewById(R.id.rl_bottom_edit_shoppingcart);
		cb_normal_fragment_shoppingcart = (CheckBox) rootView
				.findViewById(R.id.cb_normal_fragment_shoppingcart);
		cb_edit_fragment_shoppingcart = (CheckBox) rootView
				.findViewById(R.id.cb_edit_fragment_shoppingcart);
		bt_delete_fragment_shoppingcart = (Button) rootView
				.findViewById(R.id.bt_delete_fragment_shoppingcart);
		bt_login_shoppingcart = (Button) rootView
				.findViewById(R.id.bt_login_shoppingcart);
		rl_islogin_shoppingcart = (RelativeLayout) rootView
				.findViewById(R.id.rl_islogin_shoppingcart);
		tv_allprice_fragment_shoppingcart = (TextView) rootView
				.findViewById(R.id.tv_allprice_fragment_shoppingcart);
		tv_decreased = (TextView) rootView.findViewById(R.id.tv_decreased);
		tv_freight_text = (TextView) rootView
				.findViewById(R.id.tv_freight_text);
		rl_list = (RelativeLayout) rootView.findViewById(R.id.rl_list);

		rl_go_login_shopping = (RelativeLayout) rootView
				.findViewById(R.id.rl_go_login_shopping);
		tv_blank_page = (TextView) rootView.findViewById(R.id.tv_blank_page);
		bt_have_look = (Button) rootView.findViewById(R.id.bt_have_look);
		bt_go_login = (Button) rootView.findViewById(R.id.bt_go_login);

		// The back arrow may be missing from the layout, so it is only shown or hidden when
		// present.
		backImage = (ImageView) rootView.findViewById(R.id.img_back);
		if (backImage != null) {
			if (inSubPage) {
				backImage.setVisibility(View.VISIBLE);
			} else {
				backImage.setVisibility(View.GONE);
			}
		}

	}

	@SuppressLint("InflateParams")
	@Override
	protected void initData() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		context = getActivity();
		gson = new Gson();
		productIdList = new ArrayList<BeanShoppingCartProductIdList>();
		// Hides the edit label when no cart products are known yet; refreshEmptyState shows it
		// again once rows exist.
		if (CB_Util.isNull(AppGlobals.cartProducts)) {
			tv_edit_fragment_shoppingcart.setVisibility(View.GONE);
		} else {
			tv_edit_fragment_shoppingcart.setVisibility(View.VISIBLE);
		}

		// The header is added before any adapter is set, because older Android ListView versions
		// reject addHeaderView after setAdapter.
		View topView = activity.getLayoutInflater().inflate(
				R.layout.item_shoppingcart_top, null);
		listView.addHeaderView(topView);

	}

	@Override
	protected void initListener() {
		bt_login_shoppingcart.setOnClickListener(this);
		tv_edit_fragment_shoppingcart.setOnClickListener(this);
		listView.setDragListViewListener(mDragListViewListener);
		bt_pay_fragment_shoppingcart.setOnClickListener(this);
		bt_gather.setOnClickListener(this);
		cb_normal_fragment_shoppingcart.setOnClickListener(this);
		cb_edit_fragment_shoppingcart.setOnClickListener(this);
		bt_delete_fragment_shoppingcart.setOnClickListener(this);

		bt_have_look.setOnClickListener(this);
		bt_go_login.setOnClickListener(this);

		backImage.setOnClickListener(this);
	}

	/**
	 * Sets the login-related and empty-state views from AppGlobals.isFirstLaunch, then switches
	 * between the list and the empty page depending on whether cartItems has rows.
	 */
	private void refreshEmptyState() {
		if (AppGlobals.isFirstLaunch) {
			rl_islogin_shoppingcart.setVisibility(View.GONE);
			// The button is hidden only while it carries the login label; the other label comes
			// from handleCartResponse and stays visible.
			if ("登录".equals(bt_go_login.getText().toString())) {
				bt_go_login.setVisibility(View.GONE);
			}
		} else {
			bt_go_login.setText("登录");
			bt_have_look.setPadding(40, 0, 40, 0);
			bt_go_login.setPadding(50, 0, 50, 0);
			bt_go_login.setVisibility(View.VISIBLE);
			rl_islogin_shoppingcart.setVisibility(View.VISIBLE);
		}

		// With no rows and no bag, the edit flag and the edit bottom bar are reset, so an emptied
		// cart never stays in edit mode.
		if (CB_Util.isNull(cartItems) && true != shoppingBagSelected) {
			AppGlobals.isLoggedIn = false;
			rl_bottom_edit_shoppingcart.setVisibility(View.GONE);
			tv_edit_fragment_shoppingcart.setText(getString(R.string.app_edit));
			rl_bottom_normal_shoppingcart.setVisibility(View.VISIBLE);
			rl_go_login_shopping.setVisibility(View.VISIBLE);
			rl_islogin_shoppingcart.setVisibility(View.GONE);

			ll_bottom.setVisibility(View.GONE);
			rl_list.setVisibility(View.GONE);
		} else {
			tv_edit_fragment_shoppingcart.setVisibility(View.VISIBLE);
			rl_go_login_shopping.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.VISIBLE);
			rl_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Formats the current time with the device locale, for example "14:05:09".
	 */
	public static String currentTimeString() {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss",
				Locale.getDefault());
		Date date = new Date(System.currentTimeMillis());
		return df.format(date);
	}

	public void hideBackButton() {
		if (backImage != null) {
			backImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {

		// Every "0" event recorded here and in bt_have_look comes right before the host activity
		// is finished.
		case R.id.img_back:
			recordEvent("0");
			getActivity().finish();
			break;
		case R.id.tv_edit_fragment_shoppingcart:
			toggleEditMode();
			break;
		case R.id.bt_login_shoppingcart:
			Intent jin = new Intent();
			jin.setClass(context, ActivityLogin.class);
			startActivity(jin);
			getActivity().overridePendingTransition(R.anim.bamboy_up_in,
					R.anim.anim_not);

			break;
		case R.id.bt_have_look:
			recordEvent("14");
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("flag", "home");
			startActivity(intent);
			// Inside a sub page the host is closed after MainActivity opens, so returning does not
			// come back to this cart.
			if (inSubPage) {
				recordEvent("0");
				getActivity().finish();
			}
			break;
		case R.id.bt_go_login:
			// The label tells the two modes apart: with the login text it opens login, otherwise
			// it carries the often-bought text set in handleCartResponse and opens
			// CollectActivity.
			if ("登录".equals(bt_go_login.getText().toString())) {
				recordEvent("15");
				goToLogin();
			} else {
				recordEvent("17");
				goToCollect();
			}
			break;
		case R.id.cb_normal_fragment_shoppingcart:
			onNormalCheckChanged(v);
			break;
		case R.id.bt_gather:
			recordEvent("16");
			openGather();
			break;
		case R.id.bt_pay_fragment_shoppingcart:
			checkoutSelected();
			break;
		case R.id.bt_delete_fragment_shoppingcart:
			deleteSelected();
			break;
		case R.id.cb_edit_fragment_shoppingcart:
			onEditCheckChanged(v);
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * By the time onClick runs, the checkbox has already toggled, so isChecked() is the new state;
	 * for example, ticking it sends check_all=1.
	 */
	private void onNormalCheckChanged(View v) {
		recordEvent("12");
		CheckBox cb = (CheckBox) v;
		postCheckChoice(checkAllKey, (cb.isChecked() ? checkedFlag
				: uncheckedFlag));
	}

	private void onEditCheckChanged(View v) {
		recordEvent("11");
		CheckBox cb = (CheckBox) v;
		// The flags are changed on the shared product objects, which are the same objects held in
		// productList, so they survive the rebuild done by rebindList.
		if (cb.isChecked()) {
			if (!CB_Util.isNull(AppGlobals.cartProducts)) {
				for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
					AppGlobals.cartProducts.get(i).setIscheck(true);
				}
			}
			postCheckChoice(checkAllKey, checkedFlag);
		}
		if (!cb.isChecked()) {
			postCheckChoice(checkAllKey, uncheckedFlag);
			if (!CB_Util.isNull(AppGlobals.cartProducts)) {
				for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
					AppGlobals.cartProducts.get(i).setIscheck(false);
				}
			}
		}
		rebindList();
	}

	/**
	 * Requires at least one checked product. It collects the checked ids, logs them, and asks for
	 * confirmation before anything is deleted.
	 */
	private void deleteSelected() {
		if (!CB_Util.isNull(AppGlobals.cartProducts)) {
			boolean canDel = false;
			for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {

				if (AppGlobals.cartProducts.get(i).isIscheck()) {
					canDel = true;
					break;
				}
			}

			if (!canDel) {
				CustomToast.showResourceToastWithStatus(context,
						R.string.shopping_not_have_select, false);
				return;
			}
			if (canDel) {
				selectedProductIds = new ArrayList<String>();
				StringBuffer productIdBuffer = new StringBuffer();
				if (!CB_Util.isNull(AppGlobals.cartProducts)) {
					for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {

						if (AppGlobals.cartProducts.get(i).isIscheck()) {
							String pro_id = AppGlobals.cartProducts.get(i)
									.getProduct_id();
							selectedProductIds.add(pro_id);
							productIdBuffer.append(pro_id);
							productIdBuffer.append(",");
						}
					}
				}
				// Removes the trailing comma, so "12,34," becomes "12,34" before it is logged
				// under event 10.
				if (productIdBuffer.length() > 0) {
					productIdBuffer.deleteCharAt(productIdBuffer.length() - 1);
					BigData.getInstance().addData(pageId, "10", "4",
							"0=" + productIdBuffer.toString());
				}
				new AlertDialog.Builder(getActivity())
						.setMessage(getString(R.string.shopping_delete_confirm_select))
						.setTitle(getString(R.string.app_tip)).setCancelable(false)
						.setPositiveButton(getString(R.string.app_ok),
								new CartClearDialogListener(this))
						.setNeutralButton(getString(R.string.app_cancel),
								new DismissClickListener(this)).show();
			}
		} else {
			CustomToast.showResourceToastWithStatus(context,
					R.string.shopping_is_null, false);
		}
	}

	@Override
	public void onClick(View v, View vv, int position, int postionP,
			String productID) {
	}

	@Override
	public void onClick(View v, View vv, int position, int postionP,
			String productID, TextView text) {
	}

	@Override
	public void onClick(View v, View vv, int position, int postionP,
			String productID, String shopping, String name, String url) {
	}

	/**
	 * The login screen opens only when AppGlobals.isFirstLaunch is false; otherwise an "already
	 * logged in" toast is shown.
	 */
	private void goToLogin() {
		if (AppGlobals.isFirstLaunch) {
			CustomToast.showResourceToast(getActivity(), R.string.shopping_already_login);
		} else {
			ActivityJump.NormalJump(getActivity(), ActivityLogin.class);
		}
	}

	private void goToCollect() {
		ActivityJump.NormalJump(getActivity(), CollectActivity.class);
	}

	/**
	 * AppGlobals.isLoggedIn serves as the edit-mode flag here: true leaves edit mode, false enters
	 * it, but only when cartItems has rows.
	 */
	private void toggleEditMode() {
		if (AppGlobals.isLoggedIn) {
			recordEvent("7");
			exitEditMode();
		} else {
			recordEvent("6");
			if (!CB_Util.isNull(cartItems)) {
				enterEditMode();
			}
		}
	}

	/**
	 * syncCartLists rebuilds the shared lists from the current rows before rebindList regenerates
	 * the rows and adapter. refreshEmptyState then fixes the bottom bars for the new state.
	 */
	private void enterEditMode() {
		AppGlobals.isLoggedIn = true;
		tv_edit_fragment_shoppingcart.setText(getString(R.string.app_finish));
		rl_bottom_normal_shoppingcart.setVisibility(View.GONE);
		rl_bottom_edit_shoppingcart.setVisibility(View.VISIBLE);
		syncCartLists();
		rebindList();

		refreshEmptyState();
	}

	/**
	 * Restores the normal bottom bar and reloads from the server instead of rebuilding locally.
	 */
	private void exitEditMode() {
		AppGlobals.isLoggedIn = false;
		tv_edit_fragment_shoppingcart.setText(getString(R.string.app_edit));
		rl_bottom_normal_shoppingcart.setVisibility(View.VISIBLE);
		rl_bottom_edit_shoppingcart.setVisibility(View.GONE);
		refreshCart();
	}

	/**
	 * Logs the selection, then stops on no network or when AppGlobals.isFirstLaunch is false
	 * (opening login). It also stops when there are no products and no bag with a positive
	 * quantity. Otherwise it filters the selection and calls submitOrder.
	 */
	private void checkoutSelected() {
		String bigData = buildBigDataSelection();
		BigData.getInstance().addData(pageId, "9", "0", bigData);
		if (activity != null
				&& CB_Util.isNull(Utility.checkNetwork(activity))) {
			CustomToast.showResourceToastWithStatus(activity,
					R.string.currently_no_network, false);
			return;
		}
		if (!AppGlobals.isFirstLaunch) {
			ActivityJump.NormalJump(this.context, ActivityLogin.class);
			return;
		}
		if (CB_Util.isNull(AppGlobals.cartProducts)
				&& (true != shoppingBagSelected || shoppingBagQuantity <= 0)) {
			CustomToast.showResourceToastWithStatus(context,
					R.string.shopping_please_select, false);
			return;
		}
		// A checked product stays checked only if is_inventory is "1". For example, a checked item
		// with is_inventory "0" is unchecked and left out of the order.
		for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
			if (AppGlobals.cartProducts.get(i).isIscheck()) {
				AppGlobals.cartProducts.get(i).setIscheck(
						"1".equals(AppGlobals.cartProducts.get(i)
								.getIs_inventory()));
			}
		}
		submitOrder();
	}

	private void openGather() {
		Intent intent = new Intent(getActivity(), ActivityGather.class);
		getActivity().startActivity(intent);
	}

	/**
	 * Builds product_list as a JSON array of product_id and sku_num for each checked, non-null
	 * product. It appends the bag when selected and posts the list with the session id to
	 * ORDER_SHOW_URL.
	 */
	private void submitOrder() {
		List<BeanSC_product> products = AppGlobals.cartProducts;
		List<ProductListBean> productNumList = new ArrayList<ProductListBean>();
		StringBuffer productIdBuffer = new StringBuffer();
		if (products != null) {
			for (int i = 0; i < products.size(); i++) {
				if (products.get(i) != null && products.get(i).isIscheck()) {
					productIdBuffer
							.append(products.get(i).getProduct_id() + ",");
					ProductListBean productListBean = new ProductListBean();
					productListBean
							.setProduct_id(products.get(i).getProduct_id());
					productListBean
							.setSku_num(products.get(i).getQuantity() + "");
					productNumList.add(productListBean);
				}
			}
		}
		// The bag is not in AppGlobals.cartProducts, so it is added here from the static fields,
		// using the shopping_bag_id string as its product id.
		if (shoppingBagSelected) {
			productIdBuffer.append(getString(R.string.shopping_bag_id_separatrix));
			ProductListBean productListBean = new ProductListBean();
			productListBean.setProduct_id(getString(R.string.shopping_bag_id));
			productListBean.setSku_num(shoppingBagQuantity + "");
			productNumList.add(productListBean);
		}
		gson = new Gson();
		String productList = gson.toJson(productNumList);
		if (true == CB_Util.isNull(productList)) {
			CustomToast.showResourceToastWithStatus(context,
					R.string.shopping_is_null, false);
		} else {
			CustomToast.showResourceToastWithDuration(context,
					R.string.shopping_goto_pay, 1);
			RequestParams orderParams = new RequestParams();
			orderParams.put("session_id",
					AppGlobals.sessionId);
			orderParams.put("product_list", productList);

			HttpManager.getInstance().request(ApiUrls.ORDER_SHOW_URL, orderParams,
					new OrderCheckCallback(this, orderParams));
		}
	}

	/**
	 * When no dialog exists, it only creates one without showing it; an existing hidden dialog is
	 * shown.
	 */
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = ProgressDialogView.createDialog(getActivity(), false);
		} else {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}

	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Captures the first visible list position before the request and hands it, with this
	 * instance, to CartDataCallback.
	 */
	public void refreshCart() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		final int firstVisible = listView.getFirstVisiblePosition();
		HttpManager.getInstance().request(ApiUrls.CART_SHOW_URL,
				new RequestParams(), new CartDataCallback(this, firstVisible));
	}

	/**
	 * Parses the cart reply. Flag "1" fills the totals and lists and rebinds the view, flag "2"
	 * goes to handleCartError, and any other flag changes nothing after the progress dialog is
	 * dismissed.
	 */
	void handleCartResponse(String response) throws JSONException {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		JSONObject dataObject = NBSJSONObjectInstrumentation.init(response);
		String flag = dataObject.getString("flag");
		if (flag.equals("1")) {
			try {
				// is_often_buy 1 relabels bt_go_login and then empties the view through
				// handleCartError("-1"), which shows no toast. Any other value hides the button
				// and parsing continues.
				int can_buy = dataObject.getInt("is_often_buy");
				if (1 == can_buy) {
					bt_go_login.setText("浏览我常买的商品");
					bt_have_look.setPadding(40, 0, 40, 0);
					bt_go_login.setPadding(20, 0, 20, 0);
					bt_go_login.setVisibility(View.VISIBLE);
					handleCartError("-1");
					return;
				} else {
					bt_go_login.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				VLog.e("没有下发is_often_buy字段");
				bt_go_login.setVisibility(View.GONE);
			}

			// pay_price is shown as the total and also stored in AppGlobals.guestId.
			String payPrice = dataObject.getString("pay_price");
			AppGlobals.guestId = payPrice;
			tv_allprice_fragment_shoppingcart.setText(payPrice);

			try {
				parseCartLists(dataObject);

				// Ends the pull-to-refresh animation once the lists have parsed; a parse failure
				// skips this and goes to the catch below.
				listView.stopRefresh();
				try {
					// freight_text, is_free_shipping and reduce_title are each optional. A missing
					// field only hides its view instead of failing the whole reply.
					String freightText = dataObject.getString("freight_text");
					if (!CB_Util.isNull(freightText)) {
						tv_freight_text.setText(freightText);
						tv_freight_text.setVisibility(View.VISIBLE);
					} else {
						tv_freight_text.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					tv_freight_text.setVisibility(View.GONE);
				}

				try {
					String isfree = dataObject.getString("is_free_shipping");
					if (!CB_Util.isNull(isfree) && "1".equals(isfree)) {
						bt_gather.setVisibility(View.VISIBLE);
					} else {
						bt_gather.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					bt_gather.setVisibility(View.GONE);
				}

				try {
					String reduce_title = dataObject.getString("reduce_title");
					if (!CB_Util.isNull(reduce_title)) {
						tv_decreased.setText(reduce_title);
						tv_decreased.setVisibility(View.VISIBLE);
					} else {
						tv_decreased.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					tv_decreased.setVisibility(View.GONE);
				}

				// rebindList must run before refreshEmptyState and updateCartBadge, because both
				// read the rebuilt cartItems and AppGlobals.cartProducts.
				rebindList();
				refreshEmptyState();
				updateCartBadge();
			} catch (Exception e) {
				CB_Util.showException(e);
				CB_Util.clearList(AppGlobals.cartProducts);
				handleCartError("-1");
			}
		} else if (flag.equals("2")) {
			handleCartError(response);
		}
	}

	/**
	 * product_list is required, and its absence throws to the caller. The promotion and
	 * undeliverable lists are optional, so when one is missing or malformed its previous contents
	 * are kept.
	 */
	private void parseCartLists(JSONObject dataObject) throws JSONException {
		JSONArray productArray = dataObject.getJSONArray("product_list");

		try {
			JSONArray promotionArray = dataObject
					.getJSONArray("group_promotion_list");

			// Both branches produce the array's JSON text, which Gson turns into a typed list
			// through the type token.
			promotionList = gson.fromJson(
					promotionArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(promotionArray):promotionArray.toString(),
					new PromotionListTypeToken(this).getType());
		} catch (Exception e) {
		}

		productList = gson
				.fromJson(productArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(productArray):productArray.toString(),
						new ProductListTypeToken(this).getType());
		try {
			JSONArray ndeliveryArray = dataObject
					.getJSONArray("ndelivery_list");

			ndeliveryList = gson.fromJson(
					ndeliveryArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(ndeliveryArray):ndeliveryArray.toString(),
					new ProductDeliveryListTypeToken(this).getType());

		} catch (Exception e) {
		}
	}

	/**
	 * Clears the rows and shared products and resets the bag, then appends promotions, products,
	 * undeliverable items and the bag in that order. Each step is guarded on its own, so one
	 * failure does not stop the later ones.
	 */
	private void reloadCartData() {
		if (cartItems == null) {
			cartItems = new ArrayList<BeanSC>();
		} else {
			cartItems.removeAll(cartItems);
		}
		if (AppGlobals.cartProducts == null) {
			AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
		} else {
			AppGlobals.cartProducts.removeAll(AppGlobals.cartProducts);
		}
		shoppingBagSelected = false;
		shoppingBagQuantity = 1;

		try {
			addPromotionItems();
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		try {
			addProductItems();
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		try {
			addNdeliveryItems();
		} catch (Exception e) {
			CB_Util.showException(e);
		}
		try {
			addShoppingBagItem();
		} catch (Exception e) {
			CB_Util.showException(e);
		}
	}

	private void addPromotionItems() {
		if (!CB_Util.isNull(promotionList)) {
			int pIndex = 0;
			for (BeanSC_promotion item : promotionList) {
				try {
					// Marks the last product row as a divider before each new group. On the first
					// group the list is empty, so get(-1) throws and is ignored.
					if (cartItems.get(cartItems.size()-1).getObject() instanceof BeanSC_product ) {
						((BeanSC_product)cartItems.get(cartItems.size()-1).getObject()).setIs_dividing(true);
					}
				} catch (Exception e) {
				}
				// Groups without products get no header, and they do not advance the E index.
				if (CB_Util.isNull(item.getProduct_list())) {
					continue;
				}
				BeanSC_title_promotion pItem = new BeanSC_title_promotion();
				pItem.setPromotion_tag(item.getPromotion_tag());
				pItem.setPromotion_title(item.getPromotion_title());
				pItem.setStatus(item.getStatus());
				pItem.setLink_title(item.getLink_title());
				pItem.setLink_type(item.getLink_type());
				pItem.setLink_url(item.getLink_url());
				pItem.setPid(item.getPid());
				// Header tags count only the groups that are shown (E0, E1, and so on), while
				// product tags restart at D0 inside every group.
				pItem.setBigData("E" + pIndex);
				++pIndex;
				cartItems.add(new BeanSC(pItem, 4));
				int promotionIndex = 0;
				for (BeanSC_product promotionProduct : item.getProduct_list()) {
					promotionProduct.setBigData("D" + promotionIndex);
					++promotionIndex;
					cartItems.add(new BeanSC(promotionProduct, 1));
					AppGlobals.cartProducts.add(promotionProduct);
				}
			}
		}

	}

	private void addProductItems() {
		try {
			// Marks the last promotion product as a divider, so the plain products start a new
			// section; with no promotions the lookup throws and is ignored.
			if (cartItems.get(cartItems.size()-1).getObject() instanceof BeanSC_product ) {
				((BeanSC_product)cartItems.get(cartItems.size()-1).getObject()).setIs_dividing(true);
			}
		} catch (Exception e) {
		}
		if (!CB_Util.isNull(productList)) {
			int productIndex = 0;
			// The bag entry never becomes a row: its quantity goes into the static fields, and the
			// remaining products are tagged A0, A1, and so on.
			for (BeanSC_product item2 : productList) {
				if (getString(R.string.shopping_bag_id).equals(
						item2.getProduct_id())) {
					shoppingBagSelected = true;
					shoppingBagQuantity = item2.getQuantity();
				} else {
					item2.setBigData("A" + productIndex);
					++productIndex;
					cartItems.add(new BeanSC(item2, 1));
					AppGlobals.cartProducts.add(item2);
				}
			}
			// Both "select all" boxes are ticked only when every non-bag product is checked and in
			// stock. For example, three products with one unchecked clear both boxes.
			boolean allChecked = true;
			for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
				BeanSC_product bsp = AppGlobals.cartProducts.get(i);
				if (getString(R.string.shopping_bag_id).equals(
						bsp.getProduct_id())) {
					shoppingBagSelected = true;
					shoppingBagQuantity = bsp.getQuantity();
					// Promotion products may include the bag, so it is removed here, and i is
					// stepped back so the element that shifted into slot i is still checked.
					AppGlobals.cartProducts.remove(i);
					i--;
				} else if (!(bsp.isIscheck() && "1"
						.equals(bsp.getIs_inventory()))) {
					allChecked = false;
				}
			}
			cb_normal_fragment_shoppingcart.setChecked(allChecked);
			cb_edit_fragment_shoppingcart.setChecked(allChecked);
		}

	}

	private void addNdeliveryItems() {
		if (!CB_Util.isNull(ndeliveryList)) {

			// When the only undeliverable entry is the bag, no title or rows are added.
			if (ndeliveryList.size() == 1
					&& activity.getString(R.string.shopping_bag_id).equals(
							ndeliveryList.get(0).getProduct_id())) {
				// only the shopping bag is undeliverable: nothing to list
			} else {
				// A title row goes first: with index 1 when the list is still empty, or with index
				// 2 after the earlier rows when none of them is a title.
				if (cartItems.size() == 0) {
					BeanSC_title item = new BeanSC_title();
					item.setIndex(1);
					item.setState(0);
					cartItems.add(new BeanSC(item, 0));
				}
				boolean hasTitle = false;
				for (BeanSC item3 : cartItems) {

					if (item3.getObject() instanceof BeanSC_title) {
						hasTitle = true;
						break;
					}
				}
				if (!hasTitle) {
					BeanSC_title item = new BeanSC_title();
					item.setIndex(2);
					item.setState(0);
					cartItems.add(new BeanSC(item, 0));
				}
				int productDeliveryIndex = 0;
				// The bag is skipped. Each other entry gets state 2 and its own A-index sequence
				// starting at A0, separate from the product tags.
				for (BeanSC_productNdelivery item4 : ndeliveryList) {
					if (activity != null
							&& !activity.getString(R.string.shopping_bag_id)
									.equals(item4.getProduct_id())) {
						item4.setState(2);
						item4.setBigData("A" + productDeliveryIndex);
						++productDeliveryIndex;
						cartItems.add(new BeanSC(item4, 2));
					}
				}
			}
		}

	}

	private void addShoppingBagItem() {
		// Returns only when there are no rows and the bag is unselected or has a non-positive
		// quantity. Otherwise the bag row is added, even when unselected, with its check state
		// taken from shoppingBagSelected.
		if (CB_Util.isNull(cartItems) && (!shoppingBagSelected || shoppingBagQuantity <= 0)) {
			return;
		}
		BeanSC_shoppingbag shoppingBag = new BeanSC_shoppingbag();
		shoppingBag.setProduct_id(getString(R.string.shopping_bag_id));
		shoppingBag.setName(getString(R.string.shopping_bag_name));
		shoppingBag.setImg(R.drawable.shopping_bag);
		shoppingBag.setSpec(getString(R.string.shopping_bag_spec));
		shoppingBag.setProduct_price(getString(R.string.shopping_bag_price));
		shoppingBag.setIscheck(shoppingBagSelected);
		shoppingBag.setQuantity(shoppingBagQuantity);
		shoppingBag.setIs_inventory("1");
		shoppingBag.setState(3);
		cartItems.add(new BeanSC(shoppingBag, 3));
	}

	/**
	 * Shows the generic server error toast unless the response is "-1" or
	 * CB_Util.isHaveErrorMessage returns true for a non-empty response. In every case it clears
	 * the products and bag, then rebuilds the empty view and badge.
	 */
	void handleCartError(String response) {
		if (!"-1".equals(response) && (CB_Util.isNull(response) || !CB_Util.isHaveErrorMessage(activity,
				response))) {
			CustomToast.showStatusToast(activity, "服务器异常，请稍后再试",
					false);
		}
		CB_Util.clearList(AppGlobals.cartProducts);
		shoppingBagSelected = false;
		shoppingBagQuantity = 1;
		rebindList();
		refreshEmptyState();
		updateCartBadge();
	}

	/**
	 * Sums the quantities of non-bag products and adds the bag quantity when selected. For
	 * example, 2 + 3 plus a bag of 1 gives 6, and 120 is shown as "99+". With no products the
	 * count is 0 and the badge is hidden.
	 */
	private void updateCartBadge() {
		if (CB_Util.isNull(AppGlobals.cartProducts)) {
			AppGlobals.pageCount = 0;
		}else {
			int sum = 0;
			for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
				if (getString(R.string.shopping_bag_id).equals(AppGlobals.cartProducts.get(i).getProduct_id())) {
					continue;
				}
				sum += AppGlobals.cartProducts.get(i).getQuantity();
			}
			if (shoppingBagSelected) {
				AppGlobals.pageCount = sum + shoppingBagQuantity;
			} else {
				AppGlobals.pageCount = sum;
			}
			MainActivity.cartCountView
					.setText(AppGlobals.pageCount > 99 ? "99+"
							: AppGlobals.pageCount + "");
		}
		if (AppGlobals.pageCount == 0) {
			MainActivity.cartCountView.setVisibility(View.INVISIBLE);
		} else {
			MainActivity.cartCountView.setVisibility(View.VISIBLE);
		}
		ShoppingIconUtil.update_ShouYe_ShoppingIcon();
	}

	/**
	 * 更新UI
	 */
	final void rebindList() {
		// Rebuilds the rows first and then installs a new adapter on every call; exceptions from
		// the view updates are ignored.
		reloadCartData();
		try {
			if (!CB_Util.isNull(cartItems)) {
				rl_list.setVisibility(View.VISIBLE);
				rl_go_login_shopping.setVisibility(View.GONE);
				cartAdapter = new ShoppingCartAdapter(this, cartItems);
				listView.setAdapter(cartAdapter);
			} else {
				rl_list.setVisibility(View.GONE);
				rl_go_login_shopping.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Collects the ids of cart products that OrderErronActivity.outOfStockItems lists with stock
	 * of 0 or less. The inner loop stops at the first matching id, and the collected ids go to
	 * removeOutOfStock only when there are any.
	 */
	final void checkOutOfStock() {
		// Check out of stock
		List<String> outofStockIds = new ArrayList<String>();
		if (!CB_Util.isNull(AppGlobals.cartProducts)) {
			for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
				for (ListOE_CentreBean_shopping bean_shopping : OrderErronActivity.outOfStockItems) {
					if (!bean_shopping.getProduct_id().equals(
							AppGlobals.cartProducts.get(i).getProduct_id())) {
						continue;
					}

					if (bean_shopping.getStockNum() <= 0) {
						outofStockIds.add(bean_shopping.getProduct_id());
					}
					break;
				}
			}
		}
		if (outofStockIds.size() > 0) {
			removeOutOfStock(outofStockIds);
		}
	}

	/**
	 * Rebuilds AppGlobals.cartProducts from rows of state 1 and ndeliveryList from rows of state
	 * 2, skipping the bag. It does nothing when there are no rows.
	 */
	final void syncCartLists() {
		if (!CB_Util.isNull(cartItems)) {
			if (AppGlobals.cartProducts == null) {
				AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
			} else {
				CB_Util.clearList(AppGlobals.cartProducts);
			}
			if (ndeliveryList == null) {

				ndeliveryList = new ArrayList<BeanSC_productNdelivery>();
			} else {
				CB_Util.clearList(ndeliveryList);
			}

			for (BeanSC item : cartItems) {
				if (item.getState() == 1) {
					BeanSC_product currentProduct = (BeanSC_product) item
							.getObject();
					if (!getString(R.string.shopping_bag_id).equals(
							currentProduct.getProduct_id())) {
						AppGlobals.cartProducts.add(currentProduct);
					}
				} else if (item.getState() == 2) {
					BeanSC_productNdelivery currentProductNdelivery = (BeanSC_productNdelivery) item
							.getObject();
					if (!getString(R.string.shopping_bag_id).equals(
							currentProductNdelivery.getProduct_id())) {
						ndeliveryList.add(currentProductNdelivery);
					}
				}
			}
		}
	}

	/**
	 * Pulls the bag out of the shared list and drops every checked product locally. It then sends
	 * the given ids as a JSON array to CART_DEL_SKU_URL, and exitEditMode reloads the cart.
	 */
	public void removeOutOfStock(List<String> linkedList) {
		extractShoppingBag();
		for (int i = AppGlobals.cartProducts.size() - 1; i >= 0; i--) {
			if (AppGlobals.cartProducts.get(i).isIscheck()) {

				AppGlobals.cartProducts.remove(i);
			}
		}
		String outofStockId = gson.toJson(linkedList);
		requestParams = new RequestParams();
		requestParams.put("session_id",
				AppGlobals.sessionId);
		requestParams.put("product_id", outofStockId);
		HttpManager.getInstance().request(ApiUrls.CART_DEL_SKU_URL,
				requestParams, new DeleteProductCallback2(this));
		exitEditMode();
	}

	/**
	 * Empties the rows and all three parsed lists, creating any that are still null, so later
	 * loops never meet a null list.
	 */
	final void clearAllLists() {
		if (cartItems == null) {
			cartItems = new ArrayList<BeanSC>();
		} else {
			cartItems.removeAll(cartItems);
		}
		if (promotionList == null) {
			promotionList = new ArrayList<BeanSC_promotion>();
		} else {
			promotionList.removeAll(promotionList);
		}
		if (productList == null) {
			productList = new ArrayList<BeanSC_product>();
		} else {
			productList.removeAll(productList);
		}
		if (ndeliveryList == null) {
			ndeliveryList = new ArrayList<BeanSC_productNdelivery>();
		} else {
			ndeliveryList.removeAll(ndeliveryList);
		}
	}

	private boolean allSelectedInStock() {
		if (!CB_Util.isNull(AppGlobals.cartProducts)) {
			for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
				if (AppGlobals.cartProducts.get(i).isIscheck()
						&& AppGlobals.cartProducts.get(i).getIs_inventory()
								.equals("1")) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Asks for confirmation before deleting the product at the given position;
	 * DeleteProductClickListener receives the position, and BackKeyDismissListener handles keys on
	 * the dialog.
	 */
	public void showDeleteConfirm(final int productPosition) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setOnKeyListener(new BackKeyDismissListener(this));
		builder.setMessage(getString(R.string.shopping_delete_confirm))
				.setTitle(getString(R.string.app_tip)).setCancelable(false)
				.setPositiveButton(getString(R.string.app_delete),
						new DeleteProductClickListener(this, productPosition))
				.setNeutralButton(getString(R.string.app_cancel),
						new NoopClickListener(this)).show();
	}

	/**
	 * Sets the bag fields from any bag entry in the shared list and removes that entry. With no
	 * bag entry, the fields go back to unselected with quantity 1.
	 */
	private void extractShoppingBag() {
		boolean hasShoppingBag = false;
		if (!CB_Util.isNull(AppGlobals.cartProducts)) {
			for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
				if (getString(R.string.shopping_bag_id).equals(
						AppGlobals.cartProducts.get(i).getProduct_id())) {
					shoppingBagSelected = true;
					shoppingBagQuantity = AppGlobals.cartProducts.get(i)
							.getQuantity();
					AppGlobals.cartProducts.remove(i);
					hasShoppingBag = true;
				}
			}
		}
		if (!hasShoppingBag) {
			shoppingBagSelected = false;
			shoppingBagQuantity = 1;
		}
	}

	/**
	 * Wraps the single id in a JSON array, for example ["123"], posts it with the session id to
	 * CART_DEL_SKU_URL, and shows the progress dialog while waiting.
	 */
	public void deleteProduct(String product_id) {
		if (activity != null
				&& CB_Util.isNull(Utility.checkNetwork(activity))) {
			CustomToast.showResourceToastWithStatus(activity,
					R.string.currently_no_network, false);
			return;
		}
		if (CB_Util.isNull(product_id)) {
			CustomToast.showResourceToastWithStatus(context,
					R.string.sever_without_response, false);
			return;
		}
		List<String> product_ids = new ArrayList<String>();
		product_ids.add(product_id);
		String outofStockId = gson.toJson(product_ids);
		RequestParams deleteParams = new RequestParams();
		deleteParams.put("session_id",
				AppGlobals.sessionId);
		deleteParams.put("product_id", outofStockId);

		progressDialog.show();
		HttpManager.getInstance().request(ApiUrls.CART_DEL_SKU_URL,
				deleteParams, new DeleteProductCallback(this, product_id,
						deleteParams));
	}

	/**
	 * Changes the shopping bag quantity. It runs only while the edit label still shows the edit
	 * text, that is, outside edit mode, and only with a network. A quantity of 0 or less deletes
	 * the bag instead.
	 */
	public void changeQuantity(int quantity, boolean modify,
			final ProgressDialog progress, final CheckBox currentCheck,
			final TextView currentlyDisplayedQuantity) {
		if (!getString(R.string.app_edit).equals(
				tv_edit_fragment_shoppingcart.getText().toString().trim())) {
			return;
		}
		if (activity != null
				&& CB_Util.isNull(Utility.checkNetwork(activity))) {
			CustomToast.showResourceToastWithStatus(activity,
					R.string.currently_no_network, false);
			return;
		}
		if (quantity <= 0) {
			deleteProduct(getString(R.string.shopping_bag_id));
			shoppingBagSelected = false;
			return;
		}
		RequestParams checkedRequestParams = new RequestParams();
		checkedRequestParams.put("session_id",
				AppGlobals.sessionId);
		checkedRequestParams
				.put("product_id", getString(R.string.shopping_bag_id));
		checkedRequestParams.put("sku_num", quantity + "");
		String url;
		// modify picks the change-quantity endpoint; otherwise the bag is added to the cart with
		// the given quantity.
		if (modify) {
			url = ApiUrls.CART_CHANGE_SKU_NUM_URL;
		} else {
			url = ApiUrls.ADD_TO_CART_URL;
		}
		if (progress != null) {
			progress.show();
		}
		HttpManager.getInstance().request(
				url,
				checkedRequestParams,
				new AddProductCallback(this, progress, modify, currentCheck, url,
						checkedRequestParams));
	}

	/**
	 * Finds the product by id and sets its quantity, marking it checked and in stock; it stops at
	 * the first match.
	 */
	public void updateQuantity(String productId, int quantity) {
		List<BeanSC_product> currentCartProducts = AppGlobals.cartProducts;
		if (CB_Util.isNull(currentCartProducts)
				&& !CB_Util.isNull(productId)) {
			return;
		}
		for (int i = 0; i < currentCartProducts.size(); i++) {
			if (CB_Util.isNull(currentCartProducts.get(i).getProduct_id())) {
				continue;
			}
			if (currentCartProducts.get(i).getProduct_id().equals(productId)) {
				currentCartProducts.get(i).setQuantity(quantity);
				currentCartProducts.get(i).setIscheck(true);
				currentCartProducts.get(i).setIs_inventory("1");
				return;
			}
		}
	}

	public void recordEvent(final String eventId) {
		BigData.getInstance().addData(pageId, eventId);
	}

	/**
	 * Builds the checkout log value from checked products. It keeps the trailing comma, for
	 * example "0=12,34,", and an empty selection gives "0=".
	 */
	private String buildBigDataSelection() {
		StringBuilder sb = new StringBuilder();
		sb.append("0=");
		try {
			for (BeanSC_product p : AppGlobals.cartProducts) {
				if (p.isIscheck()) {
					sb.append(p.getProduct_id());
					sb.append(",");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * The first argument is either the check_all key, sent with its flag, or a product id, sent
	 * with second as the checkout value. The reply goes to ChooseProductCallback.
	 */
	private void postCheckChoice(String first, String second) {
		progressDialog.show();

		VLog.i("post choose: " + first + " , " + second);
		String urlAddress = ApiUrls.CART_CHECKOUT_CHANGE_URL;
		RequestParams params = new RequestParams();
		params.put("session_id",
				AppGlobals.sessionId);
		if (first.equals("check_all")) {
			params.put("check_all", second);
		} else {
			params.put("product_id", first);
			params.put("checkout", second);
		}
		HttpManager.getInstance().request(urlAddress, params,
				new ChooseProductCallback(this));
	}

}
