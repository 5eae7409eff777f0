/*
 * Binds the gather page's product grid, where each list row shows two products side by side: the
 * left from getProdustLeft and the right from getProdustRight, which may be absent. Binding fills
 * the image, name, gift or subname, specification and prices, plus a cart button whose count comes
 * from the global cart list. Listeners are created on every bind, and addToCart sends the request
 * that ProductCartClickListener triggers. Rows are recycled through a ProductViewHolder kept in
 * each view's tag, so each bind step resets whatever it may change.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.page.search.searchResult.BeanProductItem;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.Utility;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
	/**
	 * Package-visible because ProductClickListener and ProductCartClickListener read bigDataPage
	 * from it and start activities through it.
	 */
	ActivityGather activity;
	/**
	 * Each entry holds one row's pair of products; a null list counts as empty in getCount.
	 */
	private List<BeanProductItem> products;

	/**
	 * One instance is shared by every image and sold-out overlay so all cards get the same height;
	 * it is built once in the constructor.
	 */
	private RelativeLayout.LayoutParams layoutParams;

	public ProductListAdapter(ActivityGather activity,
			List<BeanProductItem> products) {
		this.activity = activity;
		this.products = products;
		// The height is the screen width divided by 2.65, truncated to int, so a 1080 px screen
		// gives 407 px. AppGlobals.screenWidth is read only here, so it must be set before the
		// adapter is built; a zero width would give zero-height images.
		this.layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int) (AppGlobals.screenWidth / 2.65));
	}

	@Override
	public int getCount() {
		return (null == products ? 0 : products.size());
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ProductViewHolder holder;
		// A new row inflates item_productlist_product and looks up both halves' views once; ids
		// ending in 0 belong to the left card and ids ending in 1 to the right.
		if (null == convertView) {
			holder = new ProductViewHolder();
			convertView = View
					.inflate(activity, R.layout.item_productlist_product, null);
			holder.leftContainer = (CB_MA_LinearLayout) convertView
					.findViewById(R.id.ll_item0);
			holder.rightContainer = (CB_MA_LinearLayout) convertView
					.findViewById(R.id.ll_item1);

			holder.leftImage = (ImageView) convertView
					.findViewById(R.id.iv_item0);
			holder.rightImage = (ImageView) convertView
					.findViewById(R.id.iv_item1);
			holder.leftSoldOut = (TextView) convertView
					.findViewById(R.id.tv_sold_out0);
			holder.rightSoldOut = (TextView) convertView
					.findViewById(R.id.tv_sold_out1);
			
			holder.leftGiftIcon = (ImageView) convertView
					.findViewById(R.id.iv_zeng_pin0);
			holder.rightGiftIcon = (ImageView) convertView
					.findViewById(R.id.iv_zeng_pin1);
			
			holder.leftTag = (TextView) convertView.findViewById(R.id.tv_bq0);
			holder.rightTag = (TextView) convertView.findViewById(R.id.tv_bq1);
			holder.leftName = (TextView) convertView
					.findViewById(R.id.tv_goods_name_0);
			holder.rightName = (TextView) convertView
					.findViewById(R.id.tv_goods_name_1);
			holder.leftSubname = (TextView) convertView
					.findViewById(R.id.tv_subname0);
			holder.rightSubname = (TextView) convertView
					.findViewById(R.id.tv_subname1);
			holder.leftSpecifications = (TextView) convertView
					.findViewById(R.id.tv_specifications0);
			holder.rightSpecifications = (TextView) convertView
					.findViewById(R.id.tv_specifications1);
			holder.leftPrice = (TextView) convertView
					.findViewById(R.id.tv_price0);
			holder.rightPrice = (TextView) convertView
					.findViewById(R.id.tv_price1);
			holder.leftOldPrice = (TextView) convertView
					.findViewById(R.id.tv_old_price0);
			holder.rightOldPrice = (TextView) convertView
					.findViewById(R.id.tv_old_price1);

			holder.leftCartLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_cart0);
			holder.rightCartLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_cart1);
			holder.leftCartIcon = (ImageView) convertView
					.findViewById(R.id.iv_cart0);
			holder.rightCartIcon = (ImageView) convertView
					.findViewById(R.id.iv_cart1);
			holder.leftCartCount = (TextView) convertView
					.findViewById(R.id.tv_cart0);
			holder.rightCartCount = (TextView) convertView
					.findViewById(R.id.tv_cart1);

			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Any exception while binding is reported through CB_Util.showException, and the row is
		// still returned, possibly only partly filled.
		try {
			BeanProductItem pro = products.get(position);

			// The left product is expected to be present; if it is null, bindLeftItem throws and
			// the catch reports it.
			bindLeftItem(pro.getProdustLeft(), holder);

			BeanProduct pro1 = pro.getProdustRight();

			// Without a right product, the slot is made INVISIBLE rather than GONE, so it keeps
			// its space in the layout. Its listener is removed so the blank slot cannot open the
			// product from a recycled row.
			if (null == pro1) {
				holder.rightContainer.setVisibility(View.INVISIBLE);
				holder.rightContainer.setOnClickListener(null);
			} else {
				holder.rightContainer.setVisibility(View.VISIBLE);
				bindRightItem(pro1, holder);
			}
		} catch (Exception e) {
			CB_Util.showException(e);
		}

		return convertView;
	}

	/**
	 * Fills the left card from one product, then wires its click listener and cart button; every
	 * visibility and colour is set in both branches because the holder may hold a previous
	 * product's state.
	 */
	private void bindLeftItem(final BeanProduct p,
			final ProductViewHolder holder) {
		// Applies the shared fixed-height params to both the image and its sold-out overlay so
		// they cover the same area.
		holder.leftImage.setLayoutParams(layoutParams);
		holder.leftSoldOut.setLayoutParams(layoutParams);

		// With no URL, any pending load for this recycled view is cancelled first; otherwise a
		// slow download of the previous product could later paint over the placeholder.
		if (null == p.getImage_url()) {
			ImageLoader.getInstance().cancelDisplayTask(holder.leftImage);
			holder.leftImage.setImageDrawable(null);
			holder.leftImage.setBackgroundResource(R.drawable.mo_ren_class);
		} else {
			ImageLoader.getInstance().displayImage(p.getImage_url(),
					holder.leftImage,
					ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4 ));
					
		     }
		 
		holder.leftName.setText(p.getName());
		 
		//赠品
		String name =  p.getGift_name();
		
		// A non-empty gift name replaces the subname and shows the gift icon; otherwise the
		// subname is shown and the icon hidden, with emptiness decided by CB_Util.isNull.
		if(true == CB_Util.isNull(name))
		{
			holder.leftSubname.setText(p.getSubname());
			holder.leftGiftIcon.setVisibility(View.GONE);
		}else
		{
			holder.leftSubname.setText(name);
			holder.leftGiftIcon.setVisibility(View.VISIBLE);
		}
		 
		holder.leftSpecifications.setText(p.getSpecifications());
		// The price string is shown as stored after the yuan sign, so "12.5" shows as "￥12.5".
		holder.leftPrice.setText("￥" + p.getPrice());

		String oriPrice = p.getOriginal_price();
		// An original price that is empty or exactly "0" means no discount: the old price hides
		// and the current price turns green. Any other value is shown struck through and turns the
		// current price red; "0.00" is not equal to "0" and so is displayed.
		if (CB_Util.isNull(oriPrice) || "0".equals(oriPrice)) {
			holder.leftOldPrice.setVisibility(View.GONE);
			holder.leftPrice.setTextColor(Color.parseColor("#2bbc6a"));
		} else {
			holder.leftOldPrice.setText("￥" + oriPrice);
			// The strike-through flag is ORed into the existing paint flags so flags already set
			// survive; the other branch hides the view instead of clearing the flag.
			holder.leftOldPrice.getPaint().setFlags(
					holder.leftOldPrice.getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			holder.leftOldPrice.setVisibility(View.VISIBLE);
			holder.leftPrice.setTextColor(Color.parseColor("#e75f44"));
		}

		// A new listener on each bind ties the card to the product now in this recycled row.
		holder.leftContainer.setOnClickListener(new ProductClickListener(this,p));
		

		bindLeftCartButton(p, holder);

	}

	/**
	 * When getIs_stock() is 2, shows the sold-out overlay and hides the cart controls; any other
	 * value counts as in stock and shows the cart icon and the quantity already in the cart.
	 */
	private void bindLeftCartButton(final BeanProduct p,
			final ProductViewHolder holder) {
		try {
			if (2 == p.getIs_stock()) {
				// 缺货
				holder.leftSoldOut.setVisibility(View.VISIBLE);
				holder.leftTag.setVisibility(View.GONE);
				// 购物车Icon、数量不显示
				holder.leftCartIcon.setVisibility(View.GONE);
				holder.leftCartCount.setVisibility(View.GONE);
			} else {
				// 有货
				holder.leftSoldOut.setVisibility(View.GONE);

				// Tagged with this product's ID, replacing any ID left by a recycled row, before
				// the view is registered with ShoppingIconUtil.
				holder.leftCartCount.setTag(p.getProduct_id());
				ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.leftCartCount);
				holder.leftCartIcon.setVisibility(View.VISIBLE);
				// The count starts INVISIBLE and becomes visible only if a matching cart entry has
				// a positive quantity.
				holder.leftCartCount.setVisibility(View.INVISIBLE);

				if (null != AppGlobals.cartProducts) {
					// Linear scan of the global cart in which every entry with the same ID updates
					// the badge, so with duplicates the last one wins. A quantity of 150 shows
					// "99+" and 7 shows "7"; zero or less sets "0" and hides the badge.
					for (BeanSC_product beanSC : AppGlobals.cartProducts) {
						if (beanSC.getProduct_id().equals(
								p.getProduct_id())) {
							if (beanSC.getQuantity() > 0) {
								holder.leftCartCount.setText((beanSC
										.getQuantity() > 99 ? "99+"
										: ("" + beanSC.getQuantity())));
								holder.leftCartCount
										.setVisibility(View.VISIBLE);
							} else {
								holder.leftCartCount.setText("0");
								holder.leftCartCount
										.setVisibility(View.INVISIBLE);
							}
						}
					}
				}

				// Only in-stock products get a cart listener; the sold-out branch hides the icon
				// instead.
				holder.leftCartIcon
						.setOnClickListener(new ProductCartClickListener(this,p,holder));
			}
		} catch (Exception e) {
			// On any exception the tag and old price are hidden and the price is rewritten in
			// green, matching the no-discount look.
			holder.leftTag.setVisibility(View.GONE);
			holder.leftPrice.setText("￥" + p.getPrice());
			holder.leftPrice.setTextColor(Color.parseColor("#2bbc6a"));
			holder.leftOldPrice.setVisibility(View.GONE);

			CB_Util.showException(e);
		}
	}

	/**
	 * Mirrors bindLeftItem with the right-hand views, except that a tap on the card goes to a
	 * ProductOpenListener.
	 */
	private void bindRightItem(final BeanProduct p,
			final ProductViewHolder holder) {
		holder.rightImage.setLayoutParams(layoutParams);
		holder.rightSoldOut.setLayoutParams(layoutParams);

		if (null == p.getImage_url()) {
			ImageLoader.getInstance().cancelDisplayTask(holder.rightImage);
			holder.rightImage.setImageDrawable(null);
			holder.rightImage.setBackgroundResource(R.drawable.mo_ren_class);
		} else {
			ImageLoader.getInstance().displayImage(p.getImage_url(),
					holder.rightImage,
					ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4)
					 );
		}

		 
		holder.rightName.setText(p.getName());
		 
		//赠品
		String name =  p.getGift_name();
		
		if(true == CB_Util.isNull(name))
		{
			holder.rightSubname.setText(p.getSubname());
			holder.rightGiftIcon.setVisibility(View.GONE);
		}else
		{
			holder.rightSubname.setText(name);
			holder.rightGiftIcon.setVisibility(View.VISIBLE);
		}
		
		
		holder.rightSpecifications.setText(p.getSpecifications());
		holder.rightPrice.setText("￥" + p.getPrice());

		String oriPrice = p.getOriginal_price();
		if (CB_Util.isNull(oriPrice) || "0".equals(oriPrice)) {
			holder.rightOldPrice.setVisibility(View.GONE);
			holder.rightPrice.setTextColor(Color.parseColor("#2bbc6a"));
		} else {
			holder.rightOldPrice.setText("￥" + oriPrice);
			holder.rightOldPrice.getPaint().setFlags(
					holder.rightOldPrice.getPaint().getFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			holder.rightOldPrice.setVisibility(View.VISIBLE);
			holder.rightPrice.setTextColor(Color.parseColor("#e75f44"));
		}

		holder.rightContainer.setOnClickListener(new ProductOpenListener(this,p));
		
		bindRightCartButton(p, holder);

	}

	/**
	 * Mirrors bindLeftCartButton for the right card, except that the cart icon gets an
	 * AddToCartListener.
	 */
	private void bindRightCartButton(final BeanProduct p,
			final ProductViewHolder holder) {
		try {
			if (2 == p.getIs_stock()) {
				// 缺货
				holder.rightSoldOut.setVisibility(View.VISIBLE);
				holder.rightTag.setVisibility(View.GONE);
				// 购物车Icon、数量不显示
				holder.rightCartIcon.setVisibility(View.GONE);
				holder.rightCartCount.setVisibility(View.GONE);
			} else {
				// 有货
				holder.rightSoldOut.setVisibility(View.GONE);

				holder.rightCartCount.setTag(p.getProduct_id());
				ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.rightCartCount);
				holder.rightCartIcon.setVisibility(View.VISIBLE);
				holder.rightCartCount.setVisibility(View.INVISIBLE);
				if (null != AppGlobals.cartProducts) {
					for (BeanSC_product beanSC : AppGlobals.cartProducts) {
						if (beanSC.getProduct_id().equals(p.getProduct_id())) {
							if (beanSC.getQuantity() > 0) {
								holder.rightCartCount.setText((beanSC
										.getQuantity() > 99 ? "99+"
										: ("" + beanSC.getQuantity())));
								holder.rightCartCount.setVisibility(View.VISIBLE);
							} else {
								holder.rightCartCount.setText("0");
								holder.rightCartCount.setVisibility(View.INVISIBLE);
							}
						}
					}
				}
				holder.rightCartIcon
						.setOnClickListener(new AddToCartListener(this,p,holder));
			}
		} catch (Exception e) {
			holder.rightTag.setVisibility(View.GONE);
			holder.rightPrice.setText("￥" + p.getPrice());
			holder.rightPrice.setTextColor(Color.parseColor("#2bbc6a"));
			holder.rightOldPrice.setVisibility(View.GONE);

			CB_Util.showException(e);
		}
	}

	/**
	 * Sends one add-to-cart request; when CB_Util.isNull finds the network check result or the
	 * product ID empty, it shows a toast and sends nothing.
	 */
	void addToCart(String productId, final TextView cartCount) {
		if (CB_Util.isNull(Utility.checkNetwork(activity))) {
			CustomToast.showResourceToastWithStatus(activity,
					R.string.currently_no_network, false);
			return;
		}
		if (true == CB_Util.isNull(productId)) {
			CustomToast
					.showResourceToastWithStatus(
							activity,
							R.string.home_fragmen_data_erron_for_addshopping,
							false);
			return;
		}
		// The request carries the session ID, the product ID, sku_num 1 and free_shipping 1;
		// AddToCartCallback receives these params along with the product ID and the caller's count
		// view.
		RequestParams params = new RequestParams();
		params.putString("session_id", AppGlobals.sessionId);
		params.putString("product_id", productId);
		params.putInt("sku_num", 1);
		params.putInt("free_shipping", 1);
		HttpManager.getInstance().post(ApiUrls.ADD_TO_CART_URL, params,
				new AddToCartCallback(this,productId,cartCount,params));
		

	}

	/**
	 * Caches every child view of one two-card row, with one field per side, so each inflated row
	 * looks its views up only once.
	 */
	public class ProductViewHolder {
		// 容器
		public LinearLayout leftContainer;
		public LinearLayout rightContainer;
		// 图片
		public ImageView leftImage;
		public ImageView rightImage;
		// 缺货提示
		public TextView leftSoldOut;
		public TextView rightSoldOut;
		// 赠品
		public ImageView leftGiftIcon;
		public ImageView rightGiftIcon;
		// 标签
		public TextView leftTag;
		public TextView rightTag;
		// 商品名
		public TextView leftName;
		public TextView rightName;
		// 副名
		public TextView leftSubname;
		public TextView rightSubname;
		// 规格
		public TextView leftSpecifications;
		public TextView rightSpecifications;
		// 价格
		public TextView leftPrice;
		public TextView rightPrice;
		// 原价(无折扣时隐藏)
		public TextView leftOldPrice;
		public TextView rightOldPrice;
		// 购物车
		public RelativeLayout leftCartLayout;
		public RelativeLayout rightCartLayout;
		public ImageView leftCartIcon;
		public ImageView rightCartIcon;
		// 数量
		public TextView leftCartCount;
		public TextView rightCartCount;
	}

	
}
