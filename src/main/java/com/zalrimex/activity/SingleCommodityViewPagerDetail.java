/*
 * Full-screen, zoomable gallery of product images opened from another screen. It reads from the
 * intent a bundle holding a serializable list "images", a start "index" and an "isComments" flag.
 * From these it builds imageUrls: comment image URLs are used as given, and the others are
 * rewritten. ImagePagerAdapter shows each URL in a PhotoView. One indicator dot is added per URL,
 * with the start page's dot green. IndicatorPageChangeListener, which holds this activity,
 * receives page changes. finish sets CB_Activity.finishing to true, which the click gates on other
 * screens check.
 */
package com.zalrimex.activity;

import uk.co.senab.photoview.PhotoView;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.DanPinViewPagerBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.views.ZoomViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品viewpager大图
 */

public class SingleCommodityViewPagerDetail extends CB_Activity {
	private ZoomViewPager viewPager;
	private ImageView closeButton;
	ViewGroup indicatorLayout;
	private List<DanPinViewPagerBean> images;
	List<String> imageUrls;
	private int currentIndex;
	private boolean fromComments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_single_commodity_viewpager_detail);
		viewPager = (ZoomViewPager) findViewById(R.id.vp_single);

		closeButton = (ImageView) findViewById(R.id.iv_close);
		indicatorLayout = (ViewGroup) findViewById(R.id.indicator_big);
		// 获得并传递过来的值
		Intent intent = getIntent();
		Bundle bundle2 = intent.getBundleExtra("bundle");
		// Defaults to the first page when no index is passed.
		currentIndex = intent.getIntExtra("index", 0);
		fromComments = (intent.getIntExtra("isComments", 0) == 1);
		if (null != bundle2) {
			// Unchecked cast; when the bundle or the key is missing, images stays null and the
			// pager is hidden below.
			images = (List<DanPinViewPagerBean>) bundle2
					.getSerializable("images");
		}
		imageUrls = new ArrayList<String>();

		// 防止收不到信息
		if (null != images) {
			for (int i = 0; i < images.size(); i++) {
				// 得大图
				String url = images.get(i).getUrl();
				if (fromComments) {
					imageUrls.add(url);
				} else {
					// Non-comment URLs longer than 20 characters drop their last 12 characters,
					// get '1' at index 8 and end in ".jpg". For a 30-character URL, 18 characters
					// are kept, the ninth is replaced and ".jpg" is added, giving 22. Null or
					// shorter URLs are skipped, so imageUrls can hold fewer entries than images.
					if (url != null && url.length() > 20) {
						char[] old = url.substring(0, url.length() - 12)
								.toCharArray();
						old[8] = '1';
						String newUrl = String.valueOf(old) + ".jpg";
						imageUrls.add(newUrl);
					}
				}
			}
		}
		// Set before the emptiness check, so the pager always has an adapter; with no URLs,
		// getCount is 0.
		viewPager.setAdapter(new ImagePagerAdapter());
		closeButton.setOnClickListener(new CloseDetailClickListener(this));
		// 当集合里面有数据时显示
		if (images != null && images.size() != 0) {
			viewPager.setAdapter(new ImagePagerAdapter());
			// ViewPager clamps the item to the adapter's range, so an out-of-range index does not
			// throw.
			viewPager.setCurrentItem(currentIndex);
			for (int i = 0; i < imageUrls.size(); i++) {
				// new了一个图片
				ImageView imageView = new ImageView(SingleCommodityViewPagerDetail.this);
				android.widget.LinearLayout.LayoutParams layoutParams;
				// Dot sizes are in raw pixels: 20 with margins of 10 when screenWidth is at least
				// 600, else 10 with margins of 5.
				if (UserSession.screenWidth >= 600) {
					layoutParams = new android.widget.LinearLayout.LayoutParams(
							20, 20);
					layoutParams.setMargins(10, 10, 10, 10);
				} else {
					layoutParams = new android.widget.LinearLayout.LayoutParams(
							10, 10);
					layoutParams.setMargins(5, 5, 5, 5);
				}
				imageView.setLayoutParams(layoutParams);
				indicatorLayout.addView(imageView);
				// getChildAt(i) is the dot just added, as long as the indicator layout had no
				// children before the loop.
				if (i == currentIndex) {
					indicatorLayout.getChildAt(i).setBackgroundResource(
							R.drawable.green);
				} else {
					indicatorLayout.getChildAt(i).setBackgroundResource(
							R.drawable.toudi_grey);
				}
			}
			setPageListener();
		}
		// 当集合里面没有数据时不显示viewpager
		else {
			viewPager.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// ViewPager的页面切换监听
	private void setPageListener() {
		viewPager.setOnPageChangeListener(new IndicatorPageChangeListener(this));
	}

	@Override
	public void finish() {
		// The flag is set before super.finish, so it is already true when the screen underneath
		// resumes.
		CB_Activity.finishing = true;
		super.finish();
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = null;
			// imageUrls is created in onCreate before the adapter is set, so this branch runs on
			// every call.
			if (null != imageUrls) {
				photoView = new PhotoView(
						container.getContext());
				photoView
						.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
				ImageLoader.getInstance().displayImage(
						imageUrls.get(position),
						photoView,
						ZalriMexApplication.getImageOptions(R.drawable.mo_ren_1));
				// The black background fills the area that FIT_CENTER leaves around images with a
				// different aspect ratio.
				photoView.setBackgroundColor(Color.parseColor("#000000"));
			}

			container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same PhotoView returned by instantiateItem, which isViewFromObject
			// matches by identity.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
