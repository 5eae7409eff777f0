/*
 * Pager adapter that builds one page up front for each non-null product, with an icon loaded by
 * ImageLoader and a name cut to six characters. Pages sit in a list and are added to or removed
 * from the container by position. Tapping an icon runs ProductImageClickListener, which calls
 * openCommodityTab and then handleQualityClick. The latter opens an image viewer with the
 * product's image URLs or SpecialActivity with its link and name, depending on certification type.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.activity.ZalriMexPinKongActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.bean.ProductQualityBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {
	private final int maxItems = 6;
	private Context context;
	
	/**
	 * Built pages in product order with null products skipped; the field stays null when products
	 * is null or empty.
	 */
	protected List<View> pages;
	/**
	 * Package-visible so the click listener can read it.
	 */
	List<ProductQualityBean> products;
	

	public ProductImagePagerAdapter(Context context, List<ProductQualityBean> products) {
		this.context = context;
		this.products = products;
		// A failure while building is reported through CB_Util.showException, and any pages added
		// before it stay.
		try {
			buildPages();
		} catch (Exception e) {
			CB_Util.showException(e);
		}
	}

	public float getPageWidth(int position) {
		float width = context.getResources().getDisplayMetrics().density;
		// Each page takes 86 dp of screen width: density times 86 plus 0.5, divided by
		// AppGlobals.screenWidth. For density 2 and width 720 that gives 172.5 / 720, about 0.24.
		return (float)(width * 86 + 0.5)/ AppGlobals.screenWidth;
	}

	public void buildPages() {
		if (this.products == null || this.products.isEmpty()) {
			return;
		}
		this.pages = new ArrayList<>();

		// One holder is shared by every loop pass and only holds the current page's views.
		PagerItemHolder holder = new PagerItemHolder();
		int len = products.size();
		for (int i = 0; i < len; i++) {
			if (null ==products.get(i)) {
				continue;
			}
			View view = LayoutInflater.from(context).inflate(R.layout.item_be_relieved, null);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_be_relieved);
			ImageLoader.getInstance().displayImage(products.get(i).getTag_icon(), holder.imageView, CB_Util.getLoadImage());
			// The listener gets the product index i, which differs from the page index once a null
			// product has been skipped.
			holder.imageView.setOnClickListener(new ProductImageClickListener(this, i));
			
			String name = products.get(i).getName();
			// Names longer than six characters keep only the first six, so an eight-character name
			// loses its last two.
			if (null!= name && name.length() > 6) {
				name = name.substring(0,6);				
			}
			holder.nameView.setText(name);
			
			this.pages.add(view);
		}


	}

	@Override
	public int getCount() {
		return this.pages != null ? this.pages.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (this.pages != null) {
			// The prebuilt view is attached and returned as the page key, which isViewFromObject
			// compares by identity.
			container.addView((View) this.pages.get(position));
			return this.pages.get(position);
		}
		return null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (this.pages != null) {
			container.removeView((View) this.pages.get(position));
		}
	}

	void openCommodityTab(String tabTag) {
		try {
			// If the context is not a SingleCommodityActivity, the cast throws and the exception
			// is swallowed, so the tab does not change.
			SingleCommodityActivity activity = (SingleCommodityActivity) context;
			activity.selectTab(tabTag);
		} catch (Exception ignore) {
		}
	}
	
	/**
	 * Does nothing without a context or at least one URL; otherwise the URLs go to
	 * ZalriMexPinKongActivity in a bundle under "urls".
	 */
	private void openImageViewer(String[] urls) {
		if (null == context || null == urls || urls.length <= 0) {
			return;
		}
		Intent intent = new Intent(context, ZalriMexPinKongActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("urls", urls);
		intent.putExtra("bundle", bundle);
		
		context.startActivity(intent);
	}
	void handleQualityClick(ProductQualityBean pbean) {
		List img_list = pbean.getImg_list();
		if (null == pbean) {
			return;
		}
		
		// Certification type 0 opens the image viewer when img_list is present, and type 1 opens
		// SpecialActivity with link and name; any other type does nothing.
		switch (pbean.getCertificationType()) {
		case 0:
			if (null != img_list) {
				openImageViewer((String[]) img_list.toArray(new String[img_list.size()]));
			}
			break;
		case 1:
			if (null == context) {
				return;
			}
			Intent intent = new Intent(context, SpecialActivity.class);
			intent.putExtra("link", pbean.getLink());
			intent.putExtra("name", pbean.getName());
			context.startActivity(intent);
			break;

		}
	}

	
	class PagerItemHolder {
		private ImageView imageView;
		private TextView nameView;
	}

}
