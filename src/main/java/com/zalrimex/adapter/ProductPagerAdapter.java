/*
 * Builds one inflated view per ProductBean up front and serves them as horizontal pager pages,
 * each with a product image, name, price area and an add-to-cart control. bindProducts must run
 * first, because it supplies the context, products and listener that buildPageViews and bindItem
 * read, and it fills pageViews, which getCount and instantiateItem index. The two click listeners
 * in this package read pageViews, products, context, displayMode and clickListener through package
 * access, so positions in pageViews and products are taken to line up. bindPromoPrice chooses
 * among three price layouts from the promo type, and bindItem then overrides the cart area when
 * the item is sold out.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.common.tools.StringUtils;
import com.zalrimex.bean.ListOE_CentreBean_shopping;
import com.zalrimex.bean.ProductBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.TextClickListener;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品分页的数据
 */
public class ProductPagerAdapter extends PagerAdapter {
	/**
	 * Prebuilt pages, indexed by the same position as products; null until bindProducts or
	 * setPageViews runs, so getCount throws before then.
	 */
	protected List<View> pageViews;
	protected Context context;
	protected  List<ProductBean> products;

	/**
	 * Passed in by bindProducts and read only by the click listeners.
	 */
	int displayMode;
	TextClickListener clickListener;

	public ProductPagerAdapter() {
		// 引用 Nuwa 热修复的 Hack 类
		Class<Hack> hackClass = Hack.class;
	}

	/**
	 * Returns each page's width as a fraction of AppGlobals.screenWidth: the first page is 170 dp
	 * and the rest 165 dp, with 0.5 added before the cast. With density 2.0 and a 1080-pixel
	 * screen, page 0 is 340.5 / 1080 ≈ 0.315.
	 */
	public float getPageWidth(int position) {
		float pageWidth;
		if (position == 0) {
			pageWidth = (float) (170 * context.getResources()
					.getDisplayMetrics().density + 0.5) / AppGlobals.screenWidth;
		} else {
			pageWidth = (float) (165 * context.getResources()
					.getDisplayMetrics().density + 0.5) / AppGlobals.screenWidth;
		}
		return pageWidth;
	}

	public void setPageViews(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	/**
	 * Updates the cart badge of the page at index; index must be a valid position in pageViews.
	 */
	public void showAddSuccess(String product_id, int index) {
		TextView et = (TextView) pageViews.get(index).findViewById(R.id.tv_cart);
		ShoppingIconUtil.addShoppingSuccess(product_id, et, 1);
	}


	/**
	 * Matches each non-null shopping bean to the first product with the same id and updates that
	 * page's badge; beans with no match are skipped, and each bean's product id must be non-null
	 * since equals is called on it.
	 */
	public void showCartAnimations(List<ListOE_CentreBean_shopping> success_Products) {
		if (success_Products != null && !success_Products.isEmpty()) {
			int size = success_Products.size();
			for (int i = 0; i < size; i++) {
				ListOE_CentreBean_shopping bean = success_Products.get(i);
				if (bean != null) {
					String product_id = bean.getProduct_id();
					for (int index = 0; index < products.size(); index++) {
						if (product_id.equals(products.get(index).getProduct_id())) {
							showAddSuccess(product_id, index);
							break;
						}
					}

				}
			}
		}
	}


	/**
	 * Order matters: products and context must be set before buildPageViews, because it inflates
	 * with context and bindItem reads this.products rather than its argument.
	 */
	public void bindProducts(List<ProductBean> products, Context context,TextClickListener listener,int mode) {
		this.products = products;
		this.context = context;
		this.clickListener = listener;
		pageViews = buildPageViews(products);
		displayMode = mode;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same prebuilt view is added back each time; a new click listener bound to this
		// position replaces the previous one.
		container.addView(pageViews.get(position));
		pageViews.get(position).setOnClickListener(
				new ProductPagerClickListener(this, position));

		// The page view doubles as the page key, which isViewFromObject compares by identity.
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; it stays in pageViews so instantiateItem can add it again.
		container.removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	/**
	 * Null beans are skipped, so pageViews and products line up by index only while products holds
	 * no nulls.
	 */
	public List<View> buildPageViews(List<ProductBean> products) {
		List<View> pageViews = new ArrayList<View>();

		if (products != null && products.size() > 0) {

			// A single holder is reused for every page; it only carries lookups into bindItem and
			// is never stored on the view.
			PagerItemHolder holder = new PagerItemHolder();
			int size = products.size();
			for (int i = 0; i < size; i++) {
				ProductBean bean = products.get(i);
				if (bean == null) {
					continue;
				}


				View view = LayoutInflater.from(context)
						.inflate(R.layout.item_packaging_purchase_1_6, null);
				// Only the first page shows the left spacer view.
				if(i==0){
					holder.divider= view.findViewById(R.id.v_marginleft);
					holder.divider.setVisibility(View.VISIBLE);
				}
				holder.promptAreaText = (TextView) view
						.findViewById(R.id.tv_prompt_area);
				holder.productImage = (ImageView) view
						.findViewById(R.id.iv_image);
				holder.nameText = (TextView) view.findViewById(R.id.tv_name);
				holder.subnameText = (TextView) view
						.findViewById(R.id.tv_subname);
				holder.specificationText = (TextView) view
						.findViewById(R.id.tv_specification);
				holder.salePriceText = (TextView) view
						.findViewById(R.id.tv_prompt_price);
				holder.oldPriceText = (TextView) view
						.findViewById(R.id.tv_price_old);
				holder.cartIcon = (ImageView) view
						.findViewById(R.id.iv_shoppingCart);
				holder.soldOutText = (TextView) view
						.findViewById(R.id.tv_soldOut);
				holder.cartCountText = (TextView) view
						.findViewById(R.id.tv_cart);
				// Each cart icon gets a listener holding its loop index and this products list.
				holder.cartIcon.setOnClickListener(new ShoppingCartClickListener(this,i,products));

				bindItem(holder, i);
				pageViews.add(view);

			}
		}
		return pageViews;
	}



	class PagerItemHolder {
		private ImageView productImage;
		private TextView nameText;
		private TextView subnameText;
		private TextView specificationText; // 包装
		private TextView salePriceText;
		private TextView oldPriceText;
		private ImageView cartIcon;
		private TextView cartCountText;
		private TextView soldOutText;//售罄
		private TextView promptAreaText;//提示区域
		private View divider;//左边的空白处

		PagerItemHolder() {
			Class<Hack> hackClass = Hack.class;
		}

	}

	/**
	 * The promo type is checked for "3" before "4", so a value containing both takes the first
	 * layout. Type "3" shows the promotion price with the regular price struck through; type "4"
	 * shows the regular price with the yushou background and hides the old price. Any other or
	 * empty value falls to the default layout with a plain price and no prompt area.
	 */
	private void bindPromoPrice(ProductBean bean, PagerItemHolder holder) {
		boolean needDefault = true;
		if (!StringUtils.isEmpty(bean.getPromo_type())) {
			String value =  bean.getPromo_type().toString();
			if (value.contains("3")) {// 直接促销
				holder.salePriceText.setTextColor(context.getResources().getColor(R.color.prompt_price_font_color));
				holder.promptAreaText.setVisibility(View.VISIBLE);
				if (!StringUtils.isBlank(bean.getPromotion_price())) {
					holder.salePriceText.setText(bean.getPromotion_price() + "");
				} else {
					holder.salePriceText.setText("");
				}

				if (!StringUtils.isBlank(bean.getZalrimex_price())) {
					holder.oldPriceText
							.setText(bean.getZalrimex_price() + "");
				} else {
					holder.oldPriceText.setText("");
				}
				// ORs the strike-through flag into the existing paint flags, so other flags are
				// kept.
				holder.oldPriceText.getPaint().setFlags(
						holder.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间横线
				needDefault = false;
			} else if (value.contains("4")) {// 预售
				holder.promptAreaText.setBackgroundResource(R.drawable.yushou);
				holder.promptAreaText.setVisibility(View.VISIBLE);
				holder.salePriceText.setText(bean.getZalrimex_price() + "");
				holder.salePriceText.setTextColor(context.getResources().getColor(R.color.sale_price_no_prompt_font_color));
				holder.oldPriceText.setVisibility(View.GONE);
				needDefault = false;
			}
		}

		if (needDefault) {
			holder.promptAreaText.setVisibility(View.GONE);
			holder.oldPriceText.setVisibility(View.GONE);
			holder.salePriceText.setTextColor(context.getResources().getColor(R.color.sale_price_no_prompt_font_color));
			if (!StringUtils.isBlank(bean.getZalrimex_price())) {
				holder.salePriceText.setText(bean.getZalrimex_price() + "");
			} else {
				holder.salePriceText.setText("");
			}
		}
	}

	/**
	 * Out-of-range positions and null beans leave the page unbound.
	 */
	private void bindItem(PagerItemHolder holder, int position) {
		if (products != null && position < products.size() && position >= 0) {
			ProductBean bean = products.get(position);
			if (bean != null) {// 图片
				if (!StringUtils.isBlank(bean.getUrl())) {
					String imageUrl = bean.getUrl();
					if (imageUrl.indexOf("") >= 0) {
						imageUrl = imageUrl.replace("", "");
					}
					ImageLoader.getInstance().displayImage(imageUrl,
							holder.productImage);
				}else{
					// With no image URL, a placeholder background is shown instead of loading an
					// image.
					holder.productImage.setBackgroundResource(R.drawable.mo_ren_class);
				}

				// 标题
				holder.nameText.setText(bean.getName());

				// 子标题
				holder.subnameText.setText(bean.getSubname());

				// 规格
				holder.specificationText.setText(bean.getSpecifications());

				// 如果是促销，有划线价格
				bindPromoPrice(bean, holder);
				// A sold-out item hides the prompt area, cart icon and count, overriding the
				// visibility bindPromoPrice set just above.
				if (!StringUtils.isEqual(bean.getIs_stock(), "")) {
					holder.promptAreaText.setVisibility(View.GONE);
					holder.cartIcon.setVisibility(View.GONE);
					holder.cartCountText.setVisibility(View.GONE);
					holder.soldOutText.setVisibility(View.VISIBLE); // 售罄展示出来
				} else {
					holder.soldOutText.setVisibility(View.GONE);
					holder.cartIcon.setVisibility(View.VISIBLE);// 设置立即购买
					// The count view is tagged with the product id before being handed to
					// ShoppingIconUtil.
					holder.cartCountText.setTag(bean.getProduct_id());
					ShoppingIconUtil.add_products_shoppingIcon(holder.cartCountText);
					if (bean.getCart_num() != 0) {
						holder.cartCountText.setVisibility(View.VISIBLE);
						holder.cartCountText.setText(bean.getCart_num() + "");
					} else {
						holder.cartCountText.setText("");
						// INVISIBLE keeps the badge's space in the layout when the cart holds
						// none.
						holder.cartCountText.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

}
