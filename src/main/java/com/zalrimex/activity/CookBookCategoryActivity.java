/*
 * Builds a screen of cookbook categories: onCreate sets the layout and posts an empty request to
 * COOKBOOK_CATEGORY_URL, answered through CookBookListCallback. showCookBookList turns
 * cookBookList into one title and one non-scrolling list per group inside categoryLayout. Each
 * list's CategoryAdapter shows a category as a loaded image whose click goes to
 * CookBookCategoryClickListener with that position.
 */
package com.zalrimex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.net.http.HttpManager;
import com.zalrimex.bean.CategoryInfo1Bean;
import com.zalrimex.bean.CookBookCategoryDataBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Util;
import com.zalrimex.views.NoScrollListview;

import java.util.List;

/**
 * All cookbook categories, by group; a category opens its cookbooks (CookBookSortActivity).
 */
public class CookBookCategoryActivity extends CB_Activity {
	/**
	 * Package-private, so other classes of the package can fill it; showCookBookList needs it
	 * non-null.
	 */
	List<CookBookCategoryDataBean> cookBookList;
	private LinearLayout categoryLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cookbook_category);
		((TextView) findViewById(R.id.tv_order_header_xiangqing)).setText("食谱分类");
		findViewById(R.id.iv_order_header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		categoryLayout = (LinearLayout) findViewById(R.id.ll_category);
		// With null params HttpManager sends an empty form body, and the anonymous-session check,
		// which looks for session_id, never applies.
		HttpManager.getInstance().request(ApiUrls.COOKBOOK_CATEGORY_URL, null, new CookBookListCallback(this));
	}

	final void showCookBookList() {
		// Clearing first keeps a second call from adding every group twice.
		categoryLayout.removeAllViews();
		for (int i = 0; i < cookBookList.size(); i++) {
			CookBookCategoryDataBean group = cookBookList.get(i);
			TextView title = new TextView(this);
			title.setText(group.getTitle());
			categoryLayout.addView(title);
			NoScrollListview listView = new NoScrollListview(this);
			listView.setAdapter(new CategoryAdapter(this, group.getList(), i));
			categoryLayout.addView(listView);
		}
	}

	/** The categories of one group. */
	class CategoryAdapter extends BaseAdapter {
		final Context context;
		final List<CategoryInfo1Bean> categoryList;
		final CookBookCategoryActivity activity;
		final int groupIndex;

		CategoryAdapter(CookBookCategoryActivity activity, List<CategoryInfo1Bean> categoryList, int groupIndex) {
			this.context = activity;
			this.activity = activity;
			this.categoryList = categoryList;
			this.groupIndex = groupIndex;
		}

		@Override
		public int getCount() {
			// A group with a null list shows no rows instead of failing.
			return categoryList == null ? 0 : categoryList.size();
		}

		@Override
		public Object getItem(int position) {
			return categoryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is an ImageView; anything else is replaced.
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
			ImageLoader.getInstance().displayImage(categoryList.get(position).getPic_url(), imageView, CB_Util.getLoadImage());
			// The listener is set on every bind, so a recycled view carries its new position, not
			// the one it was first made for.
			imageView.setOnClickListener(new CookBookCategoryClickListener(this, position));
			return imageView;
		}
	}
}
