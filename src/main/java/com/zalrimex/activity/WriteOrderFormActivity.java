/*
 * Runs the checkout screen. onStart turns the checked cart products into a JSON product list. With
 * an address known, it then asks the server for order info; without one, it requests the address
 * list first. handleOrderInfo stores the pay price, freight, account balance, points, card
 * balance, freight coupons and coupons, then shows the packages. Toggle, coupon and invoice
 * changes feed the shared money fields through updateDeductions and recalculatePayment. Committing
 * either asks for a payment password or posts a merge check, and submitOrder sends the final
 * order. The public static address, invoice and coupon fields outlive this instance and are
 * cleared in finish.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalrimex.adapter.WriteOrderFormAdapter;
import com.zalrimex.adapter.LackProductAdapter;
import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.bean.CouponsInfoBean;
import com.zalrimex.bean.OrderMergeBean;
import com.zalrimex.bean.CouponsInfoDetailBean;
import com.zalrimex.bean.FreightCouponsBean;
import com.zalrimex.bean.InvoiceDetailBean;
import com.zalrimex.bean.LackProductBean;
import com.zalrimex.bean.ListOE_CentreBean_shopping;
import com.zalrimex.bean.OrderErronBean_shopping;
import com.zalrimex.bean.OrderListBean;
import com.zalrimex.bean.ProductInfoBean;
import com.zalrimex.bean.ProductInfoListBean;
import com.zalrimex.bean.ProductListBean;
import com.zalrimex.bean.SerializableMap;
import com.zalrimex.bean.ShowInfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.wheel_view.ArrayWheelAdapter;
import com.zalrimex.ui.wheel_view.WheelView;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.views.NoScrollListview;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.common.tools.Analytics;
import com.common.tools.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for its views and as the checked-change listener for the five
 * toggles. Its position-based ViewClickListener onClick handles the time-picker and package-list
 * clicks by view id.
 */
public class WriteOrderFormActivity extends CB_Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, ViewClickListener {

	/**
	 * Read by refreshInvoiceState and handleOrderInfo to fill the invoice texts from getTaitou and
	 * getNeirong; null leaves them empty, and onCreate and finish reset it to null.
	 */
	public static InvoiceDetailBean invoiceDetail;
	/**
	 * Null means no address is chosen: loadAddress then requests the address list and commit stops
	 * with a toast. Otherwise its delivery_id goes to the order-info request and its address_id to
	 * the final submit. onCreate keeps it, and only finish clears it.
	 */
	public static ConsigneeAddressDetailBean consigneeAddress;
	/**
	 * Shown when the merge check answers is_merge_order "1"; bt_back_modify hides it again and
	 * bt_commit submits the order.
	 */
	RelativeLayout mergeLayout;

	private Button commitFormButton;
	private Button submitButton;
	private Button backModifyButton;

	ListView mergeList;
	private View topView;
	private ImageView backButton;
	private TextView totalText;

	private TextView couponsParseText;
	private TextView cancelCouponsText;
	private ImageView couponsArrow;

	private TextView freeFreightText;
	private TextView freightText;
	private ToggleButton freightToggle;

	private WheelView dateWheel;

	TextView payMoneyText;
	private TextView freightTipText;

	private TextView balanceAmountText;
	private TextView pointsAmountText;
	private TextView couponText;
	private TextView cardText;

	private TextView productsPriceText;
	private TextView freightAmountText;

	private LinearLayout freightSwitchLayout;

	/**
	 * Size of the coupon list in the last coupons_info with flag "1"; the error path in
	 * handleOrderInfo reprints it as the available count.
	 */
	private int couponCount = 0;
	/**
	 * Time of the last accepted commit tap, used for the 3000 ms repeat-tap guard.
	 */
	long lastClickTime = 0;
	long lastRequestTime = 0L;

	private TextView invoiceContentText;
	private TextView invoiceTitleText;

	private RelativeLayout detailLayout;
	private TextView detailCloseText;

	private RelativeLayout datePickerLayout;

	private TextView balanceText;
	private TextView pointsText;
	private TextView giftCardText;

	private ToggleButton balanceToggle;
	private ToggleButton pointsToggle;
	private ToggleButton printPriceToggle;
	private ToggleButton giftCardToggle;

	private TextView viewDetailText;
	private String productIds;

	private LinearLayout invoiceLayout;
	/**
	 * Passed to setPageCode in onCreate.
	 */
	private static final String pageType = "13";
	private LinearLayout addressLayout;
	private TextView couponCountText;

	private TextView invoiceHintText;
	// == coupon information
	private LinearLayout couponsLayout;
	/**
	 * Set to pattern "0.00" in bindViews, so 12.5 prints as "12.50" in the detail and payment
	 * texts.
	 */
	private DecimalFormat priceFormat;

	// password dialog
	EditText passwordInput;
	TextView setPasswordText;
	TextView forgetPasswordText;

	// =
	TextView recipientText;
	TextView phoneText;
	TextView addressText;
	TextView recipientLabel;
	TextView addAddressText;
	private TextView menuPhoneText;

	private TextView menuEmailText;
	private TextView menuCloseText;
	LinearLayout menuLayout;
	View menuBackground;

	/**
	 * Product id to unit price, built by buildPriceMap and handed to CouponsActivity under "map".
	 */
	private SerializableMap productPriceMap;
	/**
	 * Available points in money, computed as the points total divided by 100: 2500 points give
	 * 25.0.
	 */
	private float pointsAmount;
	private float balanceAmount;
	/**
	 * Server pay price including freight; the goods total used everywhere is payPrice minus
	 * freight.
	 */
	private float payPrice;
	private float freight;
	private float couponSelected;

	/**
	 * Available card balance; a value of 0 keeps the card toggle unchecked.
	 */
	private float cardBalance;
	/**
	 * Goods part still to pay after all deductions, as left by recalculatePayment.
	 */
	private float amountDue;
	/**
	 * Applied deduction fields: updateDeductions sets each to its full available amount, and
	 * recalculatePayment then lowers them so the order is never overpaid.
	 */
	private float balanceDeduction;
	private float pointsDeduction;
	private float couponDeduction;
	private float cardDeduction;
	/**
	 * Freight part still to pay; the amount shown as payable is amountDue plus freightPaid.
	 */
	private float freightPaid;

	/**
	 * Selected coupon number; empty or null means no coupon. It is static, so a choice stored here
	 * is applied on the next order-info load. onCreate and finish reset it to null, and cancelling
	 * sets it to "".
	 */
	public static String couponNumber = "";
	/**
	 * Face value of the selected coupon; couponDeduction takes this full value, and
	 * recalculatePayment caps it against the goods total.
	 */
	public static float couponAmount = 0;
	public static int discountType;
	public static int addressChangeFlag;

	// ==bookdate
	List<OrderListBean> orderList = new ArrayList<OrderListBean>();
	WriteOrderFormAdapter orderAdapter;
	/**
	 * Chosen delivery time per package, keyed by the package position in productGroups.
	 * applyBookDates copies it onto the groups on each order-info load, so choices survive a
	 * reload.
	 */
	Map<Integer, String> bookDates;
	static Map<Integer, Integer> selectedTimeIndexes;

	// ==products
	private List<ProductInfoListBean> productGroups;
	private NoScrollListview orderListView;
	private LinearLayout undeliverableLayout;
	// 不配送
	private NoScrollListview undeliverableList;
	// ==
	Gson gson;
	/**
	 * JSON list of checked products and quantities built by buildCartParams. It must exist before
	 * sendOrderInfoHttp and submitOrder send it as product_list.
	 */
	private String productListJson;
	private String orderListJson;
	/**
	 * Sent as is_show_price: 1 by default, and 0 while the print-price toggle is checked.
	 */
	private int showPriceFlag = 1;

	ProgressDialog progressDialog;

	/**
	 * Freight coupons from the last order info. A null value or an empty count hides the freight
	 * switch and blocks the freight toggle.
	 */
	private FreightCouponsBean freightCoupons;
	/**
	 * Last state the user gave the freight toggle; a reload re-checks the toggle only when this is
	 * true.
	 */
	private boolean freightEnabled = true;

	/**
	 * Static entry point that lets the separate callback classes reach the private
	 * handleOrderInfo.
	 */
	static void dispatchOrderInfo(WriteOrderFormActivity activity, RequestParams params, String string) {
		activity.handleOrderInfo(params, string);
	}

	/**
	 * Static entry point that lets callbacks reach the private handleStockError.
	 */
	static void dispatchStockError(WriteOrderFormActivity activity, String string) {
		activity.handleStockError(string);
	}

	/**
	 * Answer of the merge check: a merge shows the merged packages first, otherwise the order is
	 * created right away.
	 */
	static void handleOrderResponse(WriteOrderFormActivity activity, RequestParams params, String response) {
		try {
			OrderMergeBean bean = activity.gson.fromJson(response, OrderMergeBean.class);
			// Any flag other than "1" is handed to handleStockError, which parses the same body as
			// a stock error. A parse failure or a missing bean falls to the catch and is reported
			// under the submitOrder URL.
			if (!"1".equals(bean.getFlag())) {
				activity.handleStockError(response);
			} else if ("1".equals(bean.getIs_merge_order())) {
				activity.mergeList.setAdapter(new WriteOrderFormAdapter(bean.getOrder_list(), activity));
				activity.mergeLayout.setVisibility(View.VISIBLE);
			} else {
				activity.submitOrder();
			}
		} catch (Exception e) {
			activity.reportError(ApiUrls.submitOrder, e, response);
		}
	}

	/**
	 * Sends the same merge-check request as a commit that needs no password, serializing orderList
	 * as it stands without rebuilding it.
	 */
	final void onPaySuccess() {
		final RequestParams params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		orderListJson = gson.toJson(orderList);
		params.put("order_list", orderListJson);
		HttpClient.getInstance().post(ApiUrls.submitOrder, params, getApplicationContext(),
				new OrderSubmitCallback(this, params));
	}

	/**
	 * Resets the static invoice and coupon state but keeps consigneeAddress, so an address chosen
	 * earlier is still used. bindViews must run before refreshAmounts and bindListeners because
	 * both touch the views. On a fresh screen every amount is 0, so the texts start at ￥0.0.
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_write_orderform);
		setPageCode(pageType);
		invoiceDetail = null;
		couponAmount = 0;
		couponNumber = null;
		bookDates = new HashMap<Integer, String>();
		selectedTimeIndexes = new HashMap<Integer, Integer>();

		bindViews();
		refreshAmounts();
		bindListeners();
	}

	/**
	 * Rounds half up to two decimals through the decimal string of the float, so the binary error
	 * of the float does not shift the result: 10.005f becomes "10.005" and then 10.01. NaN or
	 * infinity makes the BigDecimal constructor throw NumberFormatException.
	 */
	public static float roundMoney(float price) {
		BigDecimal bd = new BigDecimal(Float.toString(price));
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return (float) bd.doubleValue();
	}

	/**
	 * Redraws the goods total, the freight lines and the four deduction amounts. The free-freight
	 * line shows the whole freight while the freight toggle is checked and 0 otherwise. It ends by
	 * re-evaluating the invoice state.
	 */
	private void refreshAmounts() {

		totalText.setText("￥" + roundMoney(payPrice-freight));
		if (freightToggle.isChecked()) {
			freeFreightText.setText(getString(R.string.price,
					roundMoney(freight)));
		} else {
			freeFreightText.setText(getString(R.string.price,
					roundMoney(0)));
		}
		freightText.setText(getString(R.string.price, roundMoney(freight)));

		balanceAmountText.setText("￥" + roundMoney(balanceDeduction));
		pointsAmountText.setText("￥" + roundMoney(pointsDeduction));
		couponText.setText("￥" + roundMoney(couponDeduction));
		cardText.setText("￥" + roundMoney(cardDeduction));
		refreshInvoiceState();

	}

	/**
	 * What is left after points, balance, coupon and card, freight included, decides whether an
	 * invoice is allowed. Example: payPrice 50 and deductions totalling 50 leave 0, so the invoice
	 * row is disabled and its texts are cleared. submitOrder then sends needInvoice "0", because
	 * it checks those texts.
	 */
	private void refreshInvoiceState() {
		float left = payPrice - balanceDeduction - pointsDeduction
				- couponDeduction - cardDeduction;
		if (roundMoney(left)<=0) {
			invoiceHintText.setText("抱歉，我们的发票只能提供积分、春播卡、春播券之外的部分，您已全额使用，无法开发票。");
			invoiceContentText.setText("");
			invoiceTitleText.setText("");
			invoiceLayout.setClickable(false);
			invoiceLayout.setBackgroundColor(Color.parseColor("#F5F7FA"));
		} else {
			invoiceHintText.setText("发票金额会扣除使用积分、春播卡、春播券的部分哦");
			invoiceLayout.setClickable(true);
			invoiceLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			if (invoiceDetail != null) {
				invoiceTitleText.setText(invoiceDetail.getTaitou());
				invoiceContentText.setText(invoiceDetail.getNeirong());
			}

		}

	}

	/**
	 * Back first closes an open date picker or menu and returns without calling super, so that
	 * press does not leave the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (datePickerLayout.getVisibility() == View.VISIBLE) {
				CB_Animation.start_numberPicker_h(datePickerLayout);
				return false;
			}
			if (menuLayout.getVisibility() == View.VISIBLE) {
				CB_Animation.start_down_hide(menuLayout, menuBackground);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Needs productListJson from buildCartParams. delivery_id is added only when the address
	 * carries one.
	 */
	final void sendOrderInfoHttp() {
		try {
			final RequestParams params = new RequestParams();
			params.put("session_id",
					UserSession.sessionId);
			if (consigneeAddress != null
					&& consigneeAddress.getDelivery_id() != null) {
				params.put("delivery_id",
						consigneeAddress.getDelivery_id());
			}
			params.put("product_list", productListJson);

			HttpClient.getInstance().postWithoutContext(ApiUrls.orderInfo, params,
					new OrderInfoCallback(this, params));
		} catch (Exception e) {
		}
	}

	/**
	 * With flag "1" it counts the coupons and auto-selects the coupon when exactly one is
	 * available; with flag "2" it shows zero available. A coupon number, auto-picked or stored
	 * earlier, then sets couponDeduction to the full coupon value and recalculates. Example: goods
	 * 30 and coupon 50 show "已抵用30.0元", and recalculatePayment leaves nothing to pay for the
	 * goods.
	 */
	private void applyCoupons(CouponsInfoBean couponsInfo) {
		if (couponsInfo != null) {
			String flag = couponsInfo.getFlag();
			if ("1".equals(flag)) {
				List<CouponsInfoDetailBean> clist = couponsInfo
						.getList();
				if (clist != null) {
					couponCount = clist.size();
					if (1 == couponCount) {
						CouponsInfoDetailBean couponDetail = clist
								.get(0);
						if (couponDetail != null) {
							couponNumber = couponDetail
									.getCoupons_number();
							if (!StringUtils
									.isEmpty(couponDetail
											.getAmount()))
								couponAmount = Float
										.parseFloat(couponDetail
												.getAmount());
						}

					}
					couponCountText.setText(clist.size()
							+ "张可用");
				} else {

					couponCountText.setText("0张可用");

				}
			} else if ("2".equals(flag)) {// 目前没有可使用的具体情况
				// Null-checked here, although the flag "1" branch writes it without a check.
				if (couponCountText != null) {

					couponCountText.setText("0张可用");
				}
			}
			if (StringUtils.isEmpty(couponNumber)) {
				couponsParseText.setText("选择使用春播券");

				cancelCouponsText.setVisibility(View.GONE);
			} else {
				// The text caps the shown amount at the goods total, while couponDeduction below
				// keeps the full coupon value.
				if (roundMoney(payPrice-freight) >= couponAmount)
					couponsParseText.setText("已抵用"
							+ couponAmount + "元");
				else
					couponsParseText.setText("已抵用"
							+ roundMoney(payPrice-freight) + "元");
				couponSelected = couponAmount;
				couponDeduction = couponAmount;
				recalculatePayment();
				cancelCouponsText
						.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Maps product id to unit price, used by the coupon screen. Products with is_limit "0" use the
	 * Zalrimex price, all others the sale price. If an id appears in several groups, the last one
	 * wins.
	 */
	private void buildPriceMap() {
		if (productGroups != null) {
			HashMap<String, Float> map = new HashMap<String, Float>();
			for (int i = 0; i < productGroups.size(); i++) {
				List<ProductInfoBean> products = productGroups.get(i)
						.getProduct_list();
				for (int j = 0; j < products.size(); j++) {
					String item_id = products.get(j).getProduct_id();
					String isLimit = products.get(j).getIs_limit();

					// The price stored for each product depends on is_limit, and a null is_limit
					// falls to the sale price.
					float price = (isLimit != null && isLimit.equals("0")) ? products
							.get(j).getZalrimex_price() : products.get(j)
							.getSale_price();
					map.put(item_id, price);
				}
			}
			// A new map replaces the old one on each order-info load.
			productPriceMap = new SerializableMap();
			productPriceMap.setMap(map);
		}

	}

	/**
	 * Rebuilds orderList from productGroups as one OrderListBean per package. Each carries the
	 * package bookDate and its product ids, with quantities as strings such as "2". When
	 * productGroups is null the old list is kept.
	 */
	private void buildOrderList() {
		if (productGroups != null) {
			orderList.clear();
			for (int i = 0; i < productGroups.size(); i++) {
				List<ProductInfoBean> products = productGroups.get(i)
						.getProduct_list();
				List<ProductListBean> list = new ArrayList<ProductListBean>();
				for (int j = 0; j < products.size(); j++) {
					int quantity = products.get(j).getQuantity();
					ProductListBean product = new ProductListBean();
					product.setProduct_id(products.get(j).getProduct_id());
					product.setSku_num("" + quantity);
					list.add(product);
				}
				OrderListBean order = new OrderListBean();
				order.setBookDate(productGroups.get(i).getBookDate());
				order.setProduct_list(list);
				orderList.add(order);
			}
		}
	}

	/**
	 * Reads flag with JSONObject first and maps to ShowInfoBean only when it is "1". The money
	 * fields are refreshed, then deductions and payment are recomputed before coupons are applied.
	 * The freight switch appears only when freight is nonzero and a freight-coupon count exists.
	 * Error code 5203 goes to handleStockError; other errors go to CB_Util.
	 */
	private void handleOrderInfo(
			RequestParams params, String string) {
		if (string != null) {
			try {
				JSONObject obj;
				obj = new JSONObject(string);
				if ("1".equals(obj.getString("flag"))) {
					ShowInfoBean showInfoBean = null;
					try {
						showInfoBean = gson.fromJson(string,
								ShowInfoBean.class);
					} catch (JsonSyntaxException e) {
						if (progressDialog != null)
							progressDialog.dismiss();
						CustomToast.showStatusToast(getApplicationContext(),
										"服务器异常，请稍后再试", false);
						reportError(ApiUrls.orderInfo, e, string);
						return;
					}
					if (progressDialog != null)
						progressDialog.dismiss();
					if (showInfoBean != null
							&& showInfoBean.getFlag() == 1) {
						payPrice = showInfoBean.getPay_price();
						cardBalance = showInfoBean.getCard_info()
								.getBalance();
						// Points arrive as a count and are turned into money by dividing by 100.
						pointsAmount = showInfoBean.getPoints()
								.getPointsTotal()
								/ (float) 100;
						balanceAmount = showInfoBean.getBalance().getBalance();
						freightCoupons = showInfoBean.getFreight_coupons();
						freight = showInfoBean.getFreight();
						// Without a usable freight coupon, the whole freight is payable and the
						// switch is hidden.
						if (freight == 0.0||freightCoupons==null||StringUtils.isEmpty(freightCoupons.getCount())) {
							freightSwitchLayout.setVisibility(View.GONE);
							freightPaid = freight;
							amountDue = payPrice - freightPaid;
							updateDeductions();
							recalculatePayment();
						} else {
							// Checking the toggle fires onCheckedChanged only when its state
							// changes, so the recalculation also runs here. freightEnabled keeps
							// the user's last choice when the order info is reloaded.
							freightSwitchLayout.setVisibility(View.VISIBLE);
							// Re-checking only fires onCheckedChanged when the state changes, so
							// the recalculation below also runs for an already checked toggle.
							if(freightEnabled)
							freightToggle.setChecked(true);
							updateDeductions();
							recalculatePayment();
						}
						// Invoice and coupon display sit in their own try, so a failure there
						// resets only the coupon deduction and shows an error while the package
						// list still loads.
						try {
							if (invoiceDetail != null) {
								invoiceTitleText.setText(invoiceDetail
										.getTaitou());
								invoiceContentText.setText(invoiceDetail
										.getNeirong());
							} else {
								invoiceTitleText.setText("");
								invoiceContentText.setText("");
							}
							applyCoupons(showInfoBean.getCoupons_info());
							refreshAmounts();
						} catch (Exception e) {

							invoiceTitleText.setText("");
							invoiceContentText.setText("");
							couponDeduction = 0;
							recalculatePayment();
							couponCountText.setText(couponCount + "张可用");
							couponsParseText.setText("选择使用春播券");
							cancelCouponsText
									.setVisibility(View.GONE);

							CustomToast.showStatusToast(getApplicationContext(),
									"服务器异常，请稍后再试", false);
							reportError(ApiUrls.orderInfo, e, string);
						}
						List<LackProductBean> products = showInfoBean
								.getNDelivery_products();
						// An empty list prints as "[]", so this test hides the section for an
						// empty list as well as for null.
						if (products != null
								&& !products.toString().equals("[]")) {
							undeliverableLayout.setVisibility(View.VISIBLE);
							LackProductAdapter undeliverableAdapter = new LackProductAdapter(
									WriteOrderFormActivity.this,
									products);
							undeliverableList.setAdapter(undeliverableAdapter);

						} else {
							undeliverableLayout.setVisibility(View.GONE);
						}

						// Saved chosen times are applied before the adapter is built, and
						// orderList is rebuilt from the same groups.
						productGroups = showInfoBean.getOrder_list();

						if (productGroups != null) {
							buildPriceMap();
							applyBookDates(productGroups);
							orderAdapter = new WriteOrderFormAdapter(
									productGroups,
									WriteOrderFormActivity.this);
							orderListView.setAdapter(orderAdapter);
							buildOrderList();
						}

						topView.setFocusable(true);
						topView.setFocusableInTouchMode(true);
						topView.requestFocus();
					} else {
						// A flag "1" JSON whose bean flag is not 1 hides the address block and
						// shows only addressText.
						addressText.setVisibility(View.VISIBLE);
						addressLayout.setVisibility(View.GONE);
					}
				} else {// flag != 1
					if (progressDialog != null)
						progressDialog.dismiss();

					// getString throws JSONException when erron is missing, which lands in the
					// JSONException handler with the request params.
					String errCode = obj.getString("erron");

					if (errCode != null && errCode.equals("5203"))
						handleStockError(string);
					else
						CB_Util.isHaveErrorMessage(
								WriteOrderFormActivity.this, obj);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ErrorLog.getInstance()
						.sendMessage(ApiUrls.orderInfo, string, e,
								params, this);
			}  catch (Exception e) {
				CustomToast.showStatusToast(getApplicationContext(),
								"服务器异常，请稍后再试", false);

				// The literal "writeOrderActivity" is logged in place of the response body.
				reportError(ApiUrls.orderInfo, e, "writeOrderActivity");

			}
		} 
	}

	/**
	 * Only the first package is checked: true when it exists and has at least one product.
	 */
	private boolean hasProducts() {
		if (productGroups != null && productGroups.size() > 0) {
			ProductInfoListBean orderbean = productGroups.get(0);
			if (orderbean != null && orderbean.getProduct_list() != null
					&& orderbean.getProduct_list().size() > 0) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Passes jsonResponse to ErrorLog in both the response slot and the params slot.
	 */
	private void reportError(String url, java.lang.Exception e,
			String jsonResponse) {
		ErrorLog.getInstance().sendMessage(url,
				jsonResponse, e, jsonResponse, this);

	}

	/**
	 * Parses lack_product_list into the static OrderErronActivity.outOfStockItems before starting
	 * that screen. An empty list only shows a toast. A non-empty list opens the screen and trims
	 * the cart so the order can be reloaded.
	 */
	private void handleStockError(String string) {
		OrderErronBean_shopping orderErronBean = null;
		try {
			orderErronBean = gson.fromJson(string,
					OrderErronBean_shopping.class);
		} catch (JsonSyntaxException e1) {
			CustomToast.showStatusToast(getApplicationContext(),
							"服务器异常，请稍后再试", false);

			e1.printStackTrace();
			return;
		}
		OrderErronActivity.outOfStockItems = orderErronBean.getLack_product_list();

		if (OrderErronActivity.outOfStockItems == null
				|| OrderErronActivity.outOfStockItems.size() == 0) {
			CustomToast.showStatusToast(getApplicationContext(),
					"请先删除缺货的商品", false);
		} else {
			if (OrderErronActivity.outOfStockItems != null
					&& OrderErronActivity.outOfStockItems.size() > 0) {

				Intent orderErrorIntent = new Intent(
						WriteOrderFormActivity.this,
						OrderErronActivity.class);

				startActivity(orderErrorIntent);
				overridePendingTransition(R.anim.bamboy_scale_in,
						R.anim.bamboy_left_out);
				try {
					removeOutOfStockItems();// 移除已经缺货的商品
				} catch (Exception e) {
					CustomToast.showStatusToast(getApplicationContext(),
							"部分商品库存不足，请刷新后重试",
							false);
				}

			}
		}
	}

	/**
	 * 应用配送的时间段
	 * 
	 * @param productGroups
	 */
	private void applyBookDates(List<ProductInfoListBean> productGroups) {
		if (productGroups != null && bookDates != null) {
			for (int i = 0; i < productGroups.size(); i++) {
				// Position i in the groups matches key i in bookDates; groups with no saved entry
				// keep the bookDate the server sent.
				String selectedTime = bookDates.get(i);
				if (selectedTime != null)
					productGroups.get(i).setBookDate(selectedTime);

			}
		}

	}

	/**
	 * Collects checked cart items into productIds, with a trailing comma, and into
	 * productListJson. Example: checked ids 12 and 15 plus the shopping bag give "12,15,7545,".
	 * gson is first created here, so this must run before any response handler uses it; onStart
	 * does that.
	 */
	private void buildCartParams() {

		List<ProductListBean> list = new ArrayList<ProductListBean>();

		StringBuilder strbuilder = new StringBuilder();
		if (UserSession.cartProducts != null) {
			for (int i = 0; i < UserSession.cartProducts
					.size(); i++) {
				if (UserSession.cartProducts.get(i).isIscheck()) {
					strbuilder.append(UserSession.cartProducts.get(i)
							.getProduct_id()
							+ ",");
					ProductListBean product = new ProductListBean();
					product.setProduct_id(UserSession.cartProducts.get(i)
							.getProduct_id());
					product.setSku_num(""
							+ UserSession.cartProducts.get(i)
									.getQuantity());

					list.add(product);
				}

			}
		}
		// The shopping bag is sent as product "7545" with the quantity kept in
		// FragmentHomeShoppingcart.
		if (FragmentHomeShoppingcart.shoppingBagSelected) {
			strbuilder.append("7545,");
			ProductListBean product = new ProductListBean();
			product.setProduct_id("7545");
			product.setSku_num("" + FragmentHomeShoppingcart.shoppingBagQuantity);
			list.add(product);
		}
		productIds = strbuilder.toString();
		gson = new Gson();
		productListJson = gson.toJson(list);

	}



	/**
	 * Address line is "收货地址：" followed by city, district and street separated by spaces. With no
	 * address nothing changes.
	 */
	final void showAddress() {

		if (consigneeAddress != null) {
			recipientText.setText(consigneeAddress.getConsignee());
			phoneText.setText(consigneeAddress.getPhone());
			String address = "收货地址：" + consigneeAddress.getCity_name();
			address += " " + consigneeAddress.getDistrict_name();
			address += " " + consigneeAddress.getAddress();
			addressText.setText(address);
			recipientLabel.setVisibility(View.VISIBLE);
			recipientText.setVisibility(View.VISIBLE);
			phoneText.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);
			addAddressText.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs the "goToOrderList" analytics event on each resume.
		Analytics.onEvent(this, "goToOrderList", "");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Runs each time the screen becomes visible again, for example back from the address, coupon
	 * or invoice screens. The cart list and order info are therefore rebuilt with the current
	 * static address, invoice and coupon values.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		progressDialog = ProgressDialogView.createDialog(this);
		buildCartParams();
		loadAddress();
	}

	/**
	 * With a known address it shows it and loads order info at once; otherwise it requests the
	 * address list and leaves the next step to AddressListCallback2.
	 */
	private void loadAddress() {
		try {
			if (consigneeAddress != null) {
				showAddress();
				sendOrderInfoHttp();
			} else {
				final RequestParams params = new RequestParams();
				params.put("session_id",
						UserSession.sessionId);
				HttpClient.getInstance().post(ApiUrls.address, params,
						getApplicationContext(),
						new AddressListCallback2(this));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * This activity serves as the single click and checked-change listener; onClick and
	 * onCheckedChanged dispatch by view id.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		detailCloseText.setOnClickListener(this);
		commitFormButton.setOnClickListener(this);

		viewDetailText.setOnClickListener(this);
		giftCardText.setOnClickListener(this);
		addressLayout.setOnClickListener(this);

		couponCountText.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);
		balanceToggle.setOnCheckedChangeListener(this);

		freightToggle.setOnCheckedChangeListener(this);
		pointsToggle.setOnCheckedChangeListener(this);
		giftCardToggle.setOnCheckedChangeListener(this);
		printPriceToggle.setOnCheckedChangeListener(this);

		cancelCouponsText.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backModifyButton.setOnClickListener(this);

		menuPhoneText.setOnClickListener(this);
		menuEmailText.setOnClickListener(this);
		menuCloseText.setOnClickListener(this);
	}

	/**
	 * Looks up every view from activity_write_orderform, sets up priceFormat, and attaches
	 * touchListener to each of the five toggles.
	 */
	private void bindViews() {
		mergeLayout = (RelativeLayout) findViewById(R.id.ll_hebing);
		submitButton = (Button) findViewById(R.id.bt_commit);
		backModifyButton = (Button) findViewById(R.id.bt_back_modify);
		mergeList = (ListView) findViewById(R.id.lv_hebing);
		topView = findViewById(R.id.topview);
		backButton = (ImageView) findViewById(R.id.bt_back);
		totalText = (TextView) findViewById(R.id.tv_totle);
		freeFreightText = (TextView) findViewById(R.id.tv_free_freight_mx);
		freightText = (TextView) findViewById(R.id.tv_freight_mx);
		balanceAmountText = (TextView) findViewById(R.id.tv_yue);
		pointsAmountText = (TextView) findViewById(R.id.tv_jifen);
		couponText = (TextView) findViewById(R.id.tv_youhui);
		cardText = (TextView) findViewById(R.id.tv_card);
		dateWheel = (WheelView) findViewById(R.id.np_date);
		couponsParseText = (TextView) findViewById(R.id.tv_coupons_parse);
		couponsArrow = (ImageView) findViewById(R.id.iv_coupons_arrow);
		couponsLayout = (LinearLayout) findViewById(R.id.ll_coupons_parse);
		orderListView = (NoScrollListview) findViewById(R.id.lv_orderform);

		cancelCouponsText = (TextView) findViewById(R.id.tv_cancle_coupons);
		payMoneyText = (TextView) findViewById(R.id.tv_payMoney);
		addressText = (TextView) findViewById(R.id.tv_set_address);
		recipientText = (TextView) findViewById(R.id.tv_recipients);
		recipientLabel = (TextView) findViewById(R.id.textv_recipients);
		addAddressText = (TextView) findViewById(R.id.tv_add_address);
		phoneText = (TextView) findViewById(R.id.tv_tellphone);

		detailLayout = (RelativeLayout) findViewById(R.id.rl_write_order_form_xiangqing);
		detailCloseText = (TextView) findViewById(R.id.tv_rl_gone);
		datePickerLayout = (RelativeLayout) findViewById(R.id.rl_write_order_form_np);

		commitFormButton = (Button) findViewById(R.id.bt_commit_form);

		viewDetailText = (TextView) findViewById(R.id.tv_lookmingxi);
		giftCardText = (TextView) findViewById(R.id.tv_use_zalrimex_card);

		pointsText = (TextView) findViewById(R.id.tv_write_form_jifen);
		balanceText = (TextView) findViewById(R.id.tv_write_form_balance);

		balanceToggle = (ToggleButton) findViewById(R.id.tb_write_form_balance);
		freightToggle = (ToggleButton) findViewById(R.id.tb_freight_balance);

		pointsToggle = (ToggleButton) findViewById(R.id.tb_write_form_jifen);
		giftCardToggle = (ToggleButton) findViewById(R.id.tb_write_form_zalrimex_card);
		printPriceToggle = (ToggleButton) findViewById(R.id.tb_print_price);

		invoiceContentText = (TextView) findViewById(R.id.tv_write_form_kind);
		invoiceTitleText = (TextView) findViewById(R.id.tv_write_form_company_name);

		invoiceLayout = (LinearLayout) findViewById(R.id.ll_demand_invoice);
		addressLayout = (LinearLayout) findViewById(R.id.ll_activity_write_orderform_address);

		couponCountText = (TextView) findViewById(R.id.tv_write_orderform_can_use_coupons);



		invoiceHintText = (TextView) findViewById(R.id.tv_ins_subname);

		undeliverableLayout = (LinearLayout) findViewById(R.id.ll_cntdelivery);
		undeliverableList = (NoScrollListview) findViewById(R.id.lv_ndeliveryproducts);
		productsPriceText = (TextView) findViewById(R.id.tv_products_price);
		freightAmountText = (TextView) findViewById(R.id.tv_freight);
		freightSwitchLayout = (LinearLayout) findViewById(R.id.ll_freight_switch);
		freightTipText = (TextView) findViewById(R.id.tv_freight_tip);
		menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
		menuBackground = findViewById(R.id.view_back);
		menuPhoneText = (TextView) findViewById(R.id.tv_menu_phone);
		menuEmailText = (TextView) findViewById(R.id.tv_menu_email);
		menuCloseText = (TextView) findViewById(R.id.tv_menu_close);

		priceFormat = new DecimalFormat();
		priceFormat.applyPattern("0.00");

		balanceToggle.setOnTouchListener(touchListener);

		freightToggle.setOnTouchListener(touchListener);

		pointsToggle.setOnTouchListener(touchListener);

		giftCardToggle.setOnTouchListener(touchListener);

		printPriceToggle.setOnTouchListener(touchListener);
	}

	@Override
	public void onClick(View view) {
		// Clicks are handled only while the inherited finishing flag is true.
		if (finishing) {
			switch (view.getId()) {

			case R.id.ll_activity_write_orderform_address:
				recordClick("1");
				Bundle bundle = new Bundle();
				bundle.putBoolean("isReturnAddress", true);
				ActivityJump.BundleJump(WriteOrderFormActivity.this,
						AddressManagerActivity.class, bundle);
				break;
			case R.id.bt_back_modify:
				mergeLayout.setVisibility(View.GONE);

				break;
			case R.id.bt_back:
				recordClick("0");
				finish();
				break;
			case R.id.bt_commit_form:
				// ignore repeated taps within 3 seconds
				long mCurrentTime = System.currentTimeMillis();
				// The guard runs before validation, so even a rejected tap blocks the next 3000
				// ms. Example: taps at 10000 and 11500 ms, and the second is ignored;
				// lastClickTime stays 10000, so a tap at 13000 passes.
				if (mCurrentTime - lastClickTime >= 3000) {
					lastClickTime = mCurrentTime;
				} else {
					return;
				}
				if (consigneeAddress == null) {
					CustomToast.showStatusToast(getApplicationContext(),
									"请先设置地址", false);
					return;
				}
				if(!hasProducts())
				{
					CustomToast.showStatusToast(getApplicationContext(),
									"选择地址无可配送商品 ", false);
					return;
				}
				// A password is required only when balance or card is both switched on and
				// actually deducting a nonzero amount.
				if ((balanceToggle.isChecked() && balanceDeduction != 0)
						|| (giftCardToggle.isChecked() && cardDeduction != 0))
					showPasswordDialog();
				else {
					// This path posts orderList as last built; buildOrderList is not called here,
					// unlike in submitOrder.
					orderListJson = gson
							.toJson(orderList);

					try {
						final RequestParams params = new RequestParams();
						params.put("session_id",
								UserSession.sessionId);
						params.put("order_list", orderListJson);
						HttpClient.getInstance().post(ApiUrls.submitOrder,
								params, getApplicationContext(),
								new OrderSubmitCallback(this, params));
					} catch (Exception e) {
					}
				}
				break;
			case R.id.tv_menu_phone:
				// The phone option opens ForgetPayPwdActivity only when UserSession.city is set
				// per CB_Util.isNull; the menu hides in either case.
				if(CB_Util.isNull(UserSession.city))
					CustomToast
							.showStatusToast(getApplicationContext(),
									"请先绑定手机", false);
				else
                startActivity(new Intent(this, ForgetPayPwdActivity.class));
				CB_Animation.start_down_hide(menuLayout, menuBackground);
				break;
			case R.id.tv_menu_email:
				// The email option works the same way on UserSession.searchKeyword.
				if(CB_Util.isNull(UserSession.searchKeyword))
					CustomToast
					.showStatusToast(getApplicationContext(),
							"请先绑定邮箱", false);
				else
                startActivity(new Intent(getApplicationContext(), FogetPsw_emailActivity.class));
				CB_Animation.start_down_hide(menuLayout, menuBackground);
				break;
			case R.id.tv_menu_close:
				CB_Animation.start_down_hide(menuLayout, menuBackground);
				break;
			case R.id.tv_rl_gone:
				CB_Animation.start_numberPicker_h(datePickerLayout);
				break;
			case R.id.ll_coupons_parse:
				recordClick("2");
				// The coupon list opens only when no coupon is selected; it receives the product
				// ids and the price map.
				if (StringUtils.isEmpty(couponNumber)) {
					Intent activityIntent = new Intent(
							WriteOrderFormActivity.this,
							CouponsActivity.class);
					activityIntent.putExtra("productIds", productIds);
					activityIntent.putExtra("isReturn", true);
					Bundle bundle2 = new Bundle();
					bundle2.putSerializable("map", productPriceMap);
					activityIntent.putExtra("bundle", bundle2);

					startActivity(activityIntent);
				}

				break;
			case R.id.tv_cancle_coupons:
				recordClick("3");
				cancelCouponsText.setVisibility(View.GONE);
				couponsParseText.setText("选择使用春播券");
			
				couponsArrow.setVisibility(View.VISIBLE);
				couponAmount = 0;
				couponNumber = "";
				couponDeduction = 0;
				// updateDeductions restores the full points, balance and card amounts, because an
				// earlier recalculation may have lowered them to fit the coupon.
				updateDeductions();
				recalculatePayment();
				refreshAmounts();
				break;
			case R.id.tv_use_zalrimex_card:
				recordClick("4");
				ActivityJump
						.NormalJump(
								WriteOrderFormActivity.this,
								UseZalriMexCardActivity.class);
				break;
			case R.id.ll_demand_invoice:
				recordClick("8");
				ActivityJump
						.NormalJump(
								WriteOrderFormActivity.this,
								InvoiceDetailActivity.class);
				break;
			case R.id.tv_lookmingxi:
				recordClick("9");
				detailLayout.setVisibility(View.VISIBLE);
				refreshAmounts();
				break;
			case R.id.bt_commit:
				recordClick("10");
				submitOrder();
				break;
			case R.id.rl_write_order_form_xiangqing:
				detailLayout.setVisibility(View.GONE);
				break;
			case R.id.ll_write_orderform_list_fenbao:
				ActivityJump.NormalJump(WriteOrderFormActivity.this,
						GoodsListActivity.class);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Builds the final order request. The current orderList with chosen dates, product_list, the
	 * three deduction amounts as float strings such as "12.5", and the coupon number go in. So do
	 * the invoice fields when both invoice texts are set, and the freight coupon number while the
	 * freight toggle is checked. A null couponNumber is omitted, but "" is sent as an empty value.
	 */
	final void submitOrder() {
		try {
			final RequestParams params = new RequestParams();
			params.put("session_id",
					UserSession.sessionId);
			params.put("is_show_price", "" + showPriceFlag);

			buildOrderList(); // the delivery dates chosen since the order info came
			orderListJson = gson
					.toJson(orderList);

			params.put("order_list", orderListJson);
			params.put("orderSource", "4");
			if (consigneeAddress != null) {
				params.put("address_id",
						consigneeAddress.getAddress_id());
			}
			params.put("product_list", productListJson);
			params.put("points_price", "" + pointsDeduction);
			params.put("accountMoney", "" + balanceDeduction);
			params.put("giftcardPrice", "" + cardDeduction);

			if (couponNumber != null) {
				params.put("coupons_number", "" + couponNumber);
			}

			if ((!invoiceTitleText.getText().toString().equals(""))
					&& (!invoiceContentText.getText().toString().equals(""))) {
				String invoiceTitle = invoiceTitleText.getText().toString();
				String invoiceContent = invoiceContentText.getText().toString();
				params.put("needInvoice", "1");
				params.put("invoiceTitle", invoiceTitle);
				params.put("invoiceContent", invoiceContent);
			} else {
				params.put("needInvoice", "0");
			}

			if(freightCoupons!=null && !StringUtils.isEmpty(freightCoupons.getFreight_coupons_num())
					&&freightToggle.isChecked())
			{
				params.put("freight_coupons_num", freightCoupons.getFreight_coupons_num());
			}
			// Unlike the merge check, this posts to ApiUrls.orderSubmit with
			// WriteOrderSubmitCallback.
			HttpClient.getInstance().post(ApiUrls.orderSubmit, params,
					getApplicationContext(), new WriteOrderSubmitCallback(this));
		} catch (Exception e) {

		}
	}

	/**
	 * Each cart item is matched against the out-of-stock list. A positive stockNum lowers its
	 * quantity; zero or less removes it. An empty cart then ends the screen; otherwise the product
	 * list and order info are rebuilt.
	 */
	private void removeOutOfStockItems() {
		if (UserSession.cartProducts != null)
			for (int i = 0; i < UserSession.cartProducts
					.size(); i++) {
				for (ListOE_CentreBean_shopping erronBean : OrderErronActivity.outOfStockItems) {
					if (erronBean.getProduct_id().equals(
							UserSession.cartProducts.get(i)
									.getProduct_id())) {
						int stockNum = erronBean.getStockNum();
						if (stockNum > 0)
							UserSession.cartProducts
									.get(i).setQuantity(stockNum);
						else {
							// Stepping i back keeps the next item from being skipped after
							// removal. Example: removing B from [A, B, C] at index 1 returns i to
							// 0, and the loop then reads C at index 1.
							UserSession.cartProducts.remove(i);
							i--;
						}

						break;
					}
				}

			}
		if (UserSession.cartProducts == null
				|| UserSession.cartProducts.size() == 0)
			finish();
		else {
			buildCartParams();
			loadAddress();
		}
	}

	/**
	 * Shows the password dialog at once and, in parallel, asks the server for safety info through
	 * PayPwdCheckCallback. The cancel, set, forget and confirm views get their own listeners, with
	 * the dialog handed to those that close it.
	 */
	private void showPasswordDialog() {
		View v1 = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_view, null);
		AlertDialog alertDialog = new AlertDialog.Builder(
				WriteOrderFormActivity.this).setView(v1)
				.show();

		TextView quxiao_textview = (TextView) v1
				.findViewById(R.id.alert_dialog_quxiao);
		TextView queding_textview = (TextView) v1
				.findViewById(R.id.alert_dialog_queding);
		passwordInput = (EditText) v1.findViewById(R.id.et_psw);
		setPasswordText = (TextView) v1
				.findViewById(R.id.tv_set_psw);
		forgetPasswordText = (TextView) v1
				.findViewById(R.id.tv_foget_psw);

		try {
			final RequestParams params = new RequestParams();
			params.put("session_id",
					UserSession.sessionId);
			HttpClient
					.getInstance()
					.post("https://api.shop.example/Member/GetSafetyInfo",
							params, getApplicationContext(),
							new PayPwdCheckCallback(this, params));

		} catch (Exception e) {
		}
		setPasswordText.setOnClickListener(new PayPwdSetClickListener(
				WriteOrderFormActivity.this, alertDialog));

		forgetPasswordText.setOnClickListener(new ForgetPayPwdClickListener(
				WriteOrderFormActivity.this, alertDialog));

		quxiao_textview.setOnClickListener(new DialogDismissClickListener3(
				WriteOrderFormActivity.this, alertDialog));
		queding_textview.setOnClickListener(new PayPasswordClickListener(
				WriteOrderFormActivity.this));
	}

	/**
	 * Shows the sever_without_response toast.
	 */
	final void showNoResponse() {
		CustomToast.showResourceToastWithStatus(getApplicationContext(), R.string.sever_without_response, false);
	}

	/**
	 * A toggle whose source amount is 0 snaps back to unchecked. updateTotals also unchecks a
	 * toggle whose deduction ended at 0, which calls back here with isChecked false and recomputes
	 * once more before settling.
	 */
	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		switch (cb.getId()) {
		case R.id.tb_write_form_zalrimex_card:
			recordClick("4");
			if (cardBalance == 0) {
				giftCardToggle.setChecked(false);
				break;
			}
			giftCardToggle.setChecked(isChecked);
			updateDeductions();
			recalculatePayment();
			refreshAmounts();
			break;

		case R.id.tb_write_form_jifen:
			recordClick("5");
			if (pointsAmount == 0) {
				pointsToggle.setChecked(false);
				break;
			}
			pointsToggle.setChecked(isChecked);
			updateDeductions();
			recalculatePayment();
			refreshAmounts();
			break;

		case R.id.tb_write_form_balance:
			recordClick("6");
			if (balanceAmount == 0) {
				balanceToggle.setChecked(false);
				break;
			}
			balanceToggle.setChecked(isChecked);
			updateDeductions();
			recalculatePayment();
			refreshAmounts();
			break;
		case R.id.tb_print_price:
			recordClick("7");
			printPriceToggle.setChecked(isChecked);
			if (isChecked)
				showPriceFlag = 0;
			else
				showPriceFlag = 1;
			break;
		case R.id.tb_freight_balance:
			if (freightCoupons != null 
					&& !StringUtils.isEmpty(freightCoupons.getCount())) {
				// The freight toggle only takes effect with a freight-coupon count; freightEnabled
				// records the choice so a reload keeps it.
				freightToggle.setChecked(isChecked);
				freightEnabled = isChecked;
				if (isChecked)
					freightTipText
							.setText(getString(R.string.freight_tip,
									freightCoupons.getCount()));
				else
					freightTipText.setText("本次不免运费");
				updateDeductions();
				recalculatePayment();
			}
			else
				freightToggle.setChecked(false);

			break;

		}
	}

	/**
	 * Picker options arrive in params separated by ':', so no option may contain ':' itself. The
	 * wheel preselects the option equal to the tapped time text, and TimeSelectedListener receives
	 * the package position.
	 */
	@Override
	public void onClick(View view, View itemView, int position, int viewId,
			String params) {
		if (finishing) {
			TextView timeText = (TextView) itemView;
			switch (viewId) {
			case R.id.tv_get_time:
				CB_Animation.start_numberPicker_s(datePickerLayout);
				String[] items = params.split(":");
				dateWheel.setAdapter(new ArrayWheelAdapter(
						WriteOrderFormActivity.this, items));

				for (int i = 0; i < items.length; i++) {

					if (items[i].equals(timeText.getText())) {
						dateWheel.setSelectionOnly(i);
						break;
					}
				}
				dateWheel.setOnItemSelectedListener(new TimeSelectedListener(
						this, position, items, timeText));
				break;

			case R.id.ll_write_orderform_list_fenbao:
				// Opens GoodsListActivity with flag "1" and the product list of the tapped
				// package.
				startActivity(new Intent(this, GoodsListActivity.class).putExtra("flag", "1")
						.putExtra("productList", (java.io.Serializable) productGroups.get(position).getProduct_list()));
				break;

			}
		}
	}

	/**
	 * Sets each deduction to its full available amount when its toggle is checked and to 0
	 * otherwise; recalculatePayment then trims them.
	 */
	private void updateDeductions() {
		pointsDeduction = pointsToggle.isChecked() ? pointsAmount : 0;
		balanceDeduction = balanceToggle.isChecked() ? balanceAmount : 0;
		cardDeduction = giftCardToggle.isChecked() ? cardBalance : 0;
	}

	/**
	 * The coupon applies to goods first, then points to goods only, then card and balance to goods
	 * plus effective freight. On overflow, balance shrinks first and card second. Example: goods
	 * 100, freight 10 payable, coupon 20, points 30, balance 100: goods left 50, then 60-100=-40,
	 * so balance becomes 60 and nothing is left. With goods 100, coupon 20 and points 150, points
	 * are capped at 80.
	 */
	private void recalculatePayment() {
		float effectiveFreight = freight;
		if (freightToggle.isChecked())
			effectiveFreight = 0;
		// The goods part always excludes the full freight; the freight added back below is 0 while
		// the freight coupon is on.
		amountDue = payPrice-freight ;// 减掉运费
		float remainingAmount = amountDue - couponDeduction - pointsDeduction;
		if (remainingAmount < 0) {
			if (amountDue - couponDeduction < 0) {
				pointsDeduction = 0;

			} else {
				pointsDeduction = amountDue - couponDeduction;
			}
			amountDue = 0;
		} else {
			amountDue = remainingAmount;
		}

		remainingAmount = amountDue + effectiveFreight - cardDeduction
				- balanceDeduction;
		// A positive remainder covers freight first: 30 left with freight 10 gives freightPaid 10
		// and amountDue 20, while 6 left gives freightPaid 6 and amountDue 0.
		if (remainingAmount >= 0) {
			if (remainingAmount > effectiveFreight) {
				freightPaid = effectiveFreight;
				amountDue = remainingAmount - freightPaid;
			} else {
				freightPaid = remainingAmount;
				amountDue = 0;
			}

		}

		else {

			float temp = balanceDeduction + remainingAmount;
			if (temp > 0)
				balanceDeduction = temp;
			else {
				balanceDeduction = 0;
				// When even dropping the balance is not enough, the card takes what remains.
				// Example: card 200, balance 50, goods due 50, freight 10 give balance 0 and card
				// 60.
				cardDeduction = effectiveFreight + amountDue;
			}
			freightPaid = 0;
			amountDue = 0;
		}
		updateTotals();
	}

	/**
	 * Points remaining are shown as a point count, multiplied back by 100 and truncated. Toggles
	 * whose deduction is 0 are unchecked, and the payable amount is amountDue plus freightPaid.
	 */
	private void updateTotals() {
		giftCardText.setText("剩余：" + cardBalance + "，已抵用"
				+ priceFormat.format(cardDeduction) + "元");
		if (cardDeduction == 0)
			giftCardToggle.setChecked(false);
		pointsText.setText("剩余：" + (int) (pointsAmount * 100) + "，已抵用"
				+ priceFormat.format(pointsDeduction) + "元");
		if (pointsDeduction == 0)
			pointsToggle.setChecked(false);
		balanceText.setText("剩余：" + balanceAmount + "，已抵用"
				+ priceFormat.format(balanceDeduction) + "元");
		if (balanceDeduction == 0)
			balanceToggle.setChecked(false);
		freightAmountText.setText(getString(R.string.price,
				priceFormat.format(freightPaid)));
		productsPriceText.setText(getString(R.string.price,
				priceFormat.format(amountDue)));
		payMoneyText.setText(getString(R.string.price, priceFormat
				.format(amountDue + freightPaid)));

		
	}

	/**
	 * This screen takes no action for this ViewClickListener callback.
	 */
	@Override
	public void onClick(View view, View productView, int position,
			int viewIndex, String value, String diff, String buyLimit,
			String quantity) {
		
	}

	/**
	 * This screen takes no action for this ViewClickListener callback either.
	 */
	@Override
	public void onClick(View view, View productView, int position,
			int viewIndex, String value, TextView valueText) {
		
	}

	/**
	 * Clears the static address, invoice and coupon so the next checkout starts without them; this
	 * also runs when removeOutOfStockItems empties the cart.
	 */
	@Override
	public void finish() {
		consigneeAddress = null;
		invoiceDetail = null;
		couponAmount = 0;
		couponNumber = null;
		super.finish();
	}

}
