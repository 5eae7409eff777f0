/*
 * Keeps cart-count badge TextViews on several screens in step with the cart model in AppGlobals.
 * Views are registered into static lists, most of them through weak references. Each update method
 * walks one list. When AppGlobals.cartProducts is null or empty it hides every badge. Otherwise a
 * badge shows the quantity of the product whose id equals the view's tag, or the total
 * AppGlobals.pageCount, capped as "99+". addShopping checks the network and the input, then posts
 * an add-to-cart request. A flag of "1" leads to addShoppingSuccess, which updates the cached
 * quantities and refreshes the badges. countShoppingCartNum rebuilds cartProducts from a server
 * cart response.
 */
package com.zalrimex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.net.http.JsonCallback;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.page.shopping_cart.BeanSC_promotion;
import com.zalrimex.page.shopping_cart.BeanSC_title_promotion;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.ui.CustomToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * shopping_cart icon communal
 */
public class ShoppingIconUtil {

	/**
	 * Home-screen badges, held weakly; update_ShouYe_ShoppingIcon removes entries whose view has
	 * been collected.
	 */
	private static List<WeakReference<TextView>> tv_ShouYe_List = new ArrayList<WeakReference<TextView>>();
	/**
	 * List-screen badges, held strongly; they stay here until clear_LieBiao empties the list.
	 */
	private static List<TextView> tv_LieBiao_List = new ArrayList<TextView>();

	private static List<WeakReference<TextView>> tv_products_list = new ArrayList<WeakReference<TextView>>();

	/**
	 * Badges that always show the total AppGlobals.pageCount rather than a per-product quantity.
	 */
	private static List<WeakReference<TextView>> tv_ShoppingCart_List = new ArrayList<WeakReference<TextView>>();

	/**
	 * Total-count badge for the product list; only addShoppingSuccess writes to it.
	 */
	public static TextView tv_productList;

	/**
	 * Site id passed to sendWithSite with every add-to-cart request.
	 */
	public static String mSiteId = "";

	/**
	 * Refreshed by updateBuyAginShopCartNum after each successful add.
	 */
	public static CB_ThrobTextView tvBuyAgainShopCartNum;

	static RequestParams params;

	/**
	 * Only views with a non-null tag are kept, because the update matches the tag against product
	 * ids. A view already present is skipped by identity comparison against the live references.
	 * Creating cartProducts here lets later updates call size() without a null check.
	 */
	public static void add_ShouYe_ShoppingIcon(TextView productTag) {

		if (AppGlobals.cartProducts == null) {

			AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
		}

		if (productTag.getTag() != null) {

			for (WeakReference<TextView> ref : tv_ShouYe_List) {
				if (ref.get() == productTag) {
					return;
				}
			}
			tv_ShouYe_List.add(new WeakReference<TextView>(productTag));
		}

	}

	/**
	 * There is no duplicate check, so a view registered twice has two entries and is updated
	 * twice.
	 */
	public static void add_ShoppingCart_ShoppingIcon(TextView productTag) {

		if (productTag != null) {

			if (AppGlobals.cartProducts == null) {

				AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
			}

			WeakReference<TextView> tvWR = new WeakReference<TextView>(
					productTag);

			tv_ShoppingCart_List.add(tvWR);
		}
	}

	public static void update_ShoppingCart_ShoppingIcon() {

		try {

			if (AppGlobals.cartProducts == null
					|| AppGlobals.cartProducts.size() == 0) {

				// The index advances only when an entry is kept. After remove(i), the next entry
				// shifts into i, so no entry is skipped.
				for (int i = 0; i < tv_ShoppingCart_List.size();) {

					if (tv_ShoppingCart_List.get(i) != null
							&& tv_ShoppingCart_List.get(i).get() != null) {

						tv_ShoppingCart_List.get(i).get()
								.setVisibility(View.INVISIBLE);
						i++;
						continue;
					}

					tv_ShoppingCart_List.remove(i);

				}

			} else {

				for (int i = 0; i < tv_ShoppingCart_List.size();) {

					if (tv_ShoppingCart_List.get(i) != null
							&& tv_ShoppingCart_List.get(i).get() != null) {

						// Shows the cart total, not a product quantity: a total of 120 shows
						// "99+", and 5 shows "5".
						tv_ShoppingCart_List
								.get(i)
								.get()
								.setText(
										AppGlobals.pageCount > 99 ? "99+" : AppGlobals.pageCount
												+ "");
						tv_ShoppingCart_List.get(i).get()
								.setVisibility(View.VISIBLE);
						i++;
						continue;
					}

					tv_ShoppingCart_List.remove(i);

				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Accepts the view as given, with no null, tag or duplicate check.
	 */
	public static void add_LieBiao_ShoppingIcon(TextView productTag) {

		if (AppGlobals.cartProducts == null) {
			AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
		}

		tv_LieBiao_List.add(productTag);
	}

	public static void add_products_shoppingIcon(TextView tv) {

		if (AppGlobals.cartProducts == null) {
			AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
		}

		WeakReference<TextView> tvWR = new WeakReference<TextView>(tv);
		tv_products_list.add(tvWR);
	}

	public static void clear_LieBiao() {
		tv_LieBiao_List.clear();
	}

	/** 单品页关闭时清除其登记的购物车数量控件 */
	public static void clear_SingleCommodity_ShoppingIcon() {
		tv_ShoppingCart_List.clear();
	}

	public static void update_products_shoppingIcon() {

		try {

			if (AppGlobals.cartProducts == null
					|| AppGlobals.cartProducts.size() == 0) {

				// The walk runs backwards so that remove(i) only shifts entries that have already
				// been visited.
				for (int i = tv_products_list.size() - 1; i >= 0; i--) {

					if (tv_products_list.get(i) != null
							&& tv_products_list.get(i).get() != null) {

						tv_products_list.get(i).get()
								.setVisibility(View.INVISIBLE);

					} else {

						tv_products_list.remove(i);

					}

				}

			} else {
				for (int i = tv_products_list.size() - 1; i >= 0; i--) {

					if (tv_products_list.get(i) != null
							&& tv_products_list.get(i).get() != null) {

						// Hidden first, then shown only if a cart product with the matching id has
						// a positive quantity. If several products match, the last one's quantity
						// is the one displayed.
						tv_products_list.get(i).get()
								.setVisibility(View.INVISIBLE);

						for (BeanSC_product sc_product : AppGlobals.cartProducts) {

							// Every live registered view must carry a non-null tag. Otherwise the
							// exception reaches the outer catch and ends the whole refresh.
							if (tv_products_list.get(i).get().getTag()
									.toString()
									.equals(sc_product.getProduct_id())
									&& sc_product.getQuantity() > 0) {

								tv_products_list.get(i).get()
										.setVisibility(View.VISIBLE);
								tv_products_list.get(i).get().setText(
										sc_product.getQuantity() > 99 ? "99+"
												: sc_product.getQuantity() + "");
							}

						}

					} else {

						tv_products_list.remove(i);

					}

				}
			}

		} catch (Exception e) {

		}

	}

	public static void update_ShouYe_ShoppingIcon() {

		try {

			if (AppGlobals.cartProducts == null
					|| AppGlobals.cartProducts.size() == 0) {

				for (int i = 0; i < tv_ShouYe_List.size(); i++) {
					TextView tv = tv_ShouYe_List.get(i).get();
					if (tv == null) {
						// remove(i--) steps back so the entry that shifts into i is visited on the
						// next pass.
						tv_ShouYe_List.remove(i--);
						continue;
					}
					tv.setVisibility(View.INVISIBLE);
				}

			} else {
				for (int i = 0; i < tv_ShouYe_List.size(); i++) {
					TextView tv = tv_ShouYe_List.get(i).get();
					if (tv == null) {
						tv_ShouYe_List.remove(i--);
						continue;
					}
					tv.setVisibility(View.INVISIBLE);

					for (BeanSC_product sc_product : AppGlobals.cartProducts) {

						if (tv.getTag().toString()
								.equals(sc_product.getProduct_id())
								&& sc_product.getQuantity() > 0) {

							tv.setVisibility(View.VISIBLE);
							tv
									.setText(
											sc_product.getQuantity() > 99 ? "99+"
													: sc_product.getQuantity()
															+ "");
						}

					}

				}

			}

		} catch (Exception e) {

		}

	}

	public static void update_LieBiao_ShoppingIcon() {

		try {

			if (AppGlobals.cartProducts == null
					|| AppGlobals.cartProducts.size() == 0) {

				// With an empty cart these badges use GONE, not INVISIBLE, so they give up their
				// layout space.
				for (int i = 0; i < tv_LieBiao_List.size(); i++) {
					tv_LieBiao_List.get(i).setVisibility(View.GONE);
				}

			} else {
				for (int i = 0; i < tv_LieBiao_List.size(); i++) {
					tv_LieBiao_List.get(i).setVisibility(View.INVISIBLE);

					for (BeanSC_product sc_product : AppGlobals.cartProducts) {

						try {

							// A view tagged with the string "7545" shows
							// FragmentHomeShoppingcart.shoppingBagQuantity instead of a product
							// quantity. The continue skips product matching for it, and this runs
							// once for each cart product.
							if ("7545".equals(tv_LieBiao_List.get(i).getTag())) {

								tv_LieBiao_List
										.get(i)
										.setText(
												FragmentHomeShoppingcart.shoppingBagQuantity > 99 ? "99+"
														: FragmentHomeShoppingcart.shoppingBagQuantity
																+ "");
								if (FragmentHomeShoppingcart.shoppingBagQuantity > 0) {

									tv_LieBiao_List.get(i).setVisibility(
											View.VISIBLE);
								}

								continue;

							}

							// The inner try means a bad tag only skips this product and does not
							// abort the whole list.
							if (tv_LieBiao_List.get(i).getTag().toString()
									.equals(sc_product.getProduct_id())
									&& sc_product.getQuantity() > 0) {

								tv_LieBiao_List.get(i).setVisibility(
										View.VISIBLE);
								tv_LieBiao_List
										.get(i)
										.setText(
												sc_product.getQuantity() > 99 ? "99+"
														: sc_product
																.getQuantity()
																+ "");
							}

						} catch (Exception e) {
						}
					}

				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * The flag is ignored; this behaves exactly like the no-argument overload.
	 */
	public static void update_LieBiao_ShoppingIcon(boolean isHaveAddShopping) {

		update_LieBiao_ShoppingIcon();
	}

	/**
	 * @see 添加购物车，数量为1
	 */
	public static void addShopping(final Context context, String productId,
			final TextView home_cb_tv_cart, ProgressDialog pd,
			final boolean isToast) {
		// Delegates with a count of 1.
		addShopping(context, productId, home_cb_tv_cart, 1, pd, isToast);

	}

	/**
	 * @see 添加购物车，可指定数量
	 */
	public static void addShopping(final Context context,
			final String productId, final TextView home_cb_tv_cart, int count,
			final ProgressDialog pd, final boolean isToast) {

		// An empty or null result from checkNetwork means no network, so a toast is shown and no
		// request is sent.
		String nativeIp = Utility.checkNetwork(context);

		final int c = count;// 加入的数量

		// 判断网络可用性
		if (CB_Util.isNull(nativeIp)) {
			CustomToast.showResourceToastWithStatus(context,
					R.string.currently_no_network, false);
			return;
		}

		// 判断添加的商品id信息
		if (true == CB_Util.isNull(productId) || c < 1) {

			CustomToast.showResourceToastWithStatus(context,
					R.string.home_fragmen_data_erron_for_addshopping, false);

			return;
		}

		// params is static; the callback's error log uses a local copy of this call's params.
		params = new RequestParams();
		params.putString("session_id", AppGlobals.sessionId);
		params.putString("product_id", productId);
		params.putInt("sku_num", count);
		final RequestParams reqParams = params;


		// The request carries the session id, product id and count, along with mSiteId.
		HttpManager.getInstance().sendWithSite(ApiUrls.ADD_TO_CART_URL, params,
				mSiteId, new JsonCallback<String>() {
					@Override
					public void onSuccess(String result) {
						VLog.i("加入购物车：" + result);
						try {
							JSONObject jo = new JSONObject(result);

							// getString throws JSONException when "flag" is absent. That leads to
							// the insufficient-inventory toast and an error log.
							String space = jo.getString("flag");

							if (null != space && space.equals("1")) {

								if (isToast) {

									CustomToast
											.showResourceToastWithStatus(
													context,
													R.string.home_fragmen_addshoppingerron_succeed,
													true);

								}

								// c is the final copy of count, so the anonymous callback can read
								// it.
								addShoppingSuccess(productId, home_cb_tv_cart,
										c);

							} else {

								// Any flag other than "1" is reported through addShoppingError.
								addShoppingError(context, jo);

							}

						} catch (JSONException e) {
							CustomToast
									.showResourceToastWithStatus(
											context,
											R.string.home_fragmen_insufficient_inventory,
											false);
							ErrorLog
									.getInstance()
									.sendMessage(
											ApiUrls.ADD_TO_CART_URL,
											result,
											e,
											reqParams,
											context);

							CB_Util.showException(e);

						}

						catch (Exception e) {

							CB_Util.showException(e);

						}
					}

					@Override
					public void onFailure(int errorNo, String strMsg) {

						// On a network failure only a prompt is shown, and no local cart state
						// changes.
						PromptUtil.netFail(context);

					}
				});

	}

	/**
	 * @see 添加购物车成功后，页面更新显示
	 */
	public static void addShoppingSuccess(String productId,
			TextView home_cb_tv_cart, int c) {

		// The total rises by the added count first. c is then reused as the product's new
		// quantity: with 3 already in the cart and 2 added, pageCount grows by 2 and c becomes 5,
		// so the badge shows "5".
		AppGlobals.pageCount += c;

		if (AppGlobals.cartProducts == null) {

			AppGlobals.cartProducts = new ArrayList<BeanSC_product>();
		}

		boolean isHaveData = false;
		for (BeanSC_product product : AppGlobals.cartProducts) {

			if (product.getProduct_id().equals(productId)) {
				isHaveData = true;

				c += product.getQuantity();
				product.setQuantity(c);
				break;
			}

		}

		// An unknown product is appended with quantity c, which is still the added count.
		if (!isHaveData) {

			BeanSC_product cartProduct = new BeanSC_product();
			cartProduct.setProduct_id(productId);
			cartProduct.setQuantity(c);

			AppGlobals.cartProducts.add(cartProduct);
		}

		// This badge shows the product's own quantity, not the cart total.
		if (home_cb_tv_cart != null) {

			if (c > 99) {

				home_cb_tv_cart.setText("99+");
			} else {
				home_cb_tv_cart.setText(c + "");
			}

			home_cb_tv_cart.setVisibility(View.VISIBLE);

		}

		// The main cart badge always stays visible and shows "0" when the total is not positive.
		if (MainActivity.cartCountView != null) {

			if (AppGlobals.pageCount > 0) {
				MainActivity.cartCountView.setText(AppGlobals.pageCount > 99 ? "99+"
						: AppGlobals.pageCount + "");
				MainActivity.cartCountView.setVisibility(View.VISIBLE);

			} else {
				MainActivity.cartCountView.setText("0");
				MainActivity.cartCountView.setVisibility(View.VISIBLE);
			}
		}

		if (tv_productList != null) {

			if (AppGlobals.pageCount > 0) {
				tv_productList.setText(AppGlobals.pageCount > 99 ? "99+"
						: AppGlobals.pageCount + "");
				tv_productList.setVisibility(View.VISIBLE);
			} else {
				tv_productList.setText("0");
				tv_productList.setVisibility(View.VISIBLE);
			}
		}

		// Only the ShoppingCart list, the ShouYe list and the buy-again badge are refreshed here.
		// The products list and the LieBiao list are not.
		try {

			update_ShoppingCart_ShoppingIcon();
			update_ShouYe_ShoppingIcon();

			updateBuyAginShopCartNum();

		} catch (Exception e) {

		}

	}

	/**
	 * The text is always set, but the badge is visible only for a positive total. If setting it
	 * throws, the badge resets to a hidden "0".
	 */
	private static void updateBuyAginShopCartNum() {
		if (tvBuyAgainShopCartNum != null) {
			try {

				tvBuyAgainShopCartNum.setText(AppGlobals.pageCount > 99 ? "99+"
						: AppGlobals.pageCount + "");

				if (AppGlobals.pageCount > 0) {
					tvBuyAgainShopCartNum.setVisibility(View.VISIBLE);

				} else {
					tvBuyAgainShopCartNum.setVisibility(View.INVISIBLE);
				}

			} catch (Exception e) {
				tvBuyAgainShopCartNum.setText("0");
				tvBuyAgainShopCartNum.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * When jo is null or CB_Util.isHaveErrorMessage returns false, the generic fail_to_add_cart
	 * toast is shown.
	 */
	public static void addShoppingError(Context context, JSONObject jo)
			throws JSONException {

		if (jo != null && CB_Util.isHaveErrorMessage(context, jo)) {
			return;
		} else {

			CustomToast.showResourceToastWithStatus(context,
					R.string.fail_to_add_cart, false);
		}
	}

	/**
	 * Rebuilds cartProducts in place: promotion-group products first, then plain products. If
	 * either array is missing, JSONException is caught and cartProducts may be left empty or
	 * partly filled. The BeanSC row list is built locally and not returned.
	 */
	public static void countShoppingCartNum(JSONObject json) {

		Gson gson = new Gson();

		try {

			List<BeanSC> lists = new ArrayList<BeanSC>();

			if (AppGlobals.cartProducts == null) {

				AppGlobals.cartProducts = new ArrayList<BeanSC_product>();

			} else {

				// removeAll with the list itself empties it while keeping the same list object.
				AppGlobals.cartProducts
						.removeAll(AppGlobals.cartProducts);
			}

			// 活动信息
			List<BeanSC_promotion> listpro = gson.fromJson(
					json.getJSONArray("group_promotion_list").toString(),
					new TypeToken<List<BeanSC_promotion>>() {
					}.getType());

			// 商品信息
			List<BeanSC_product> listp = gson.fromJson(json.getJSONArray("product_list")
					.toString(), new TypeToken<List<BeanSC_product>>() {
			}.getType());

			// 添加活动信息

			initPromotionListData(lists, listpro);

			// 添加商品信息

			initProductListData(lists, listp);

		} catch (JSONException e) {

			CB_Util.showException(e);
		}

	}

	/**
	 * 加入活动信息
	 * 
	 * @param products
	 *            购物车集合
	 * @param list
	 *            自定义活动链表
	 */
	private static void initPromotionListData(List<BeanSC> products,
			List<BeanSC_promotion> list) {

		// A null or empty promotion list adds nothing.
		if (CB_Util.isNull(list)) {// 活动信息为空,不添加活动信息

			return;

		}

		for (BeanSC_promotion item : list) {
			try {

				// Before each group, the last row is marked as dividing if it is a product. On an
				// empty list get(-1) throws and is swallowed, so the first group gets no mark.
				if (products.get(products.size() - 1).getObject() instanceof BeanSC_product) {

					((BeanSC_product)products.get(products.size() - 1).getObject()).setIs_dividing(true);

				}

			} catch (Exception e) {
			}

			// A group without products adds no rows, but the dividing mark above has already been
			// set.
			if (CB_Util.isNull(item.getProduct_list())) {// 活动信息里面的商品集合为空,不添加新活动信息
				continue;
			}

			// 活动标题
			BeanSC_title_promotion titlePromotion = new BeanSC_title_promotion();
			titlePromotion.setPromotion_tag(item.getPromotion_tag());
			titlePromotion.setPromotion_title(item.getPromotion_title());
			titlePromotion.setStatus(item.getStatus());
			titlePromotion.setLink_title(item.getLink_title());
			titlePromotion.setLink_type(item.getLink_type());
			titlePromotion.setLink_url(item.getLink_url());
			titlePromotion.setPid(item.getPid());

			// Title rows use type code 4, and product rows use 1.
			products.add(new BeanSC(titlePromotion, 4));

			for (BeanSC_product product : item.getProduct_list()) {

				products.add(new BeanSC(product, 1));

				// Products inside promotion groups are counted in cartProducts as well.
				AppGlobals.cartProducts.add(product);

			}

		}

	}

	/**
	 * 加入产品信息
	 * 
	 * @param products
	 *            购物车集合
	 * @param list
	 *            自定义产品链表
	 */
	private static void initProductListData(List<BeanSC> products,
			List<BeanSC_product> list) {

		try {

			// Marks the last promotion product as dividing before the plain products follow. If no
			// rows exist yet, the exception is swallowed.
			if (products.get(products.size() - 1).getObject() instanceof BeanSC_product) {

				((BeanSC_product)products.get(products.size() - 1).getObject()).setIs_dividing(true);

			}

		} catch (Exception e) {
		}

		if (CB_Util.isNull(list)) {// 商品信息为空,不添加商品信息

			return;

		}

		for (BeanSC_product item : list) {

			// A product whose id is the string "7545" is left out of both the rows and
			// cartProducts.
			if("7545".equals(item.getProduct_id())){
				
				continue;
				
			}else{
				
				products.add(new BeanSC(item, 1));

				AppGlobals.cartProducts.add(item);
			}
			

		}

	}

}
