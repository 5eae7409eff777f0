/*
 * Feeds a ListView whose first rows show the grid categories two per row and whose remaining rows
 * show the list categories one per row. getCount adds the number of grid rows (items halved,
 * rounded up) to the list size. getView uses the same split to map a position either to a pair of
 * grid indices or to a list index. Each image gets a listener that opens the product list for its
 * category, and the listener class differs by slot. Image sizes are fixed from the screen width in
 * the constructor.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.ClassisfyBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_MA_ImageView;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassifyListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Context context;
	private List<ClassisfyBean> gridItems;
	private List<ClassisfyBean> listItems;
	private LinearLayout.LayoutParams gridParams;
	private LinearLayout.LayoutParams listParams;

	public ClassifyListAdapter(List<ClassisfyBean> gridItems,
			List<ClassisfyBean> listItems, Context context) {
		this.gridItems = gridItems;
		this.listItems = listItems;
		this.context = context;
		// Sizes are computed once from AppGlobals.screenWidth. With a width of 1080, a grid cell
		// is 1075 / 2.055 → 523 by 1075 / 2.8 → 383 pixels, and a list row is full width by 1058 /
		// 4.18 → 253.
		gridParams = new LinearLayout.LayoutParams(
				(int) ((AppGlobals.screenWidth - 5) / 2.055),
				(int) ((AppGlobals.screenWidth - 5) / 2.8));
		listParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) ((AppGlobals.screenWidth - 22) / 4.18));
		// references the nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public int getCount() {
		// A null list on either side yields an empty view rather than a partial one.
		if (gridItems == null || listItems == null) {
			return 0;
		} else {
			// Grid items are paired into rows, rounding up; 5 grid items and 3 list items give 5/2
			// + 1 + 3 = 6 rows.
			return gridItems.size() % 2 == 0 ? gridItems.size() / 2
					+ listItems.size() : gridItems.size() / 2 + 1
					+ listItems.size();
		}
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
		ClassifyViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_classify_list,
					null);
			holder = new ClassifyViewHolder();
			holder.leftImage = (CB_MA_ImageView) convertView
					.findViewById(R.id.iv_classify1);
			holder.rightImage = (CB_MA_ImageView) convertView
					.findViewById(R.id.iv_classify2);
			holder.container = convertView
					.findViewById(R.id.viewClassify);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}

		int leftIndex = -1;
		int rightIndex = -1;
		// Same rounding as getCount, so positions below this value are grid rows and the rest
		// index into listItems.
		int gridRowCount = gridItems.size() % 2 == 0 ? gridItems.size() / 2
				: gridItems.size() / 2 + 1;
		if (position < gridRowCount) {//gridRowCount表示九宫格布局的行数（即listview的items数）
			leftIndex = position * 2;
			rightIndex = position * 2 + 1;

			String category_id = gridItems.get(leftIndex).getCategory_id();
			String icon_url = gridItems.get(leftIndex).getIcon_url();
			ImageLoader.getInstance().displayImage(icon_url, holder.leftImage, CB_Util.getLoadImage());
		    holder.leftImage.setLayoutParams(gridParams);
			holder.leftImage.setOnClickListener(new ClassifyItemClickListener(
					this, position, category_id));

			// An odd grid count leaves the last row with only a left item. With 5 items, row 2 has
			// left index 4 and right index 5, which is out of range, so the right slot and its
			// container are hidden.
			if (rightIndex < gridItems.size()) {
				String rightCategory_id = gridItems.get(rightIndex).getCategory_id();
				holder.rightImage.setVisibility(View.VISIBLE);
				String rightIcon_url = gridItems.get(rightIndex).getIcon_url();
				ImageLoader.getInstance().displayImage(rightIcon_url, holder.rightImage, CB_Util.getLoadImage());
				holder.rightImage.setLayoutParams(gridParams);
				holder.rightImage.setOnClickListener(new ClassifyBannerClickListener(
								this, rightCategory_id));
				holder.container.setVisibility(View.VISIBLE);
				holder.rightImage.setVisibility(View.VISIBLE);
			} else {
				holder.container.setVisibility(View.GONE);
				holder.rightImage.setVisibility(View.GONE);
			}
		} else {
			// Grid rows are subtracted out; with 3 grid rows, position 3 shows listItems[0].
			int listPosition = position - gridRowCount;
			
			String category_id = listItems.get(listPosition).getCategory_id();
			String icon_url = listItems.get(listPosition).getIcon_url();
			ImageLoader.getInstance().displayImage(icon_url, holder.leftImage,CB_Util.getLoadImage());
			// Layout params and visibility are set in every branch because a recycled row may last
			// have shown the other kind of row.
			holder.leftImage.setLayoutParams(listParams);
			holder.rightImage.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
			holder.leftImage.setOnClickListener(new ClassifyExtraClickListener(this, category_id));
		}

		return convertView;
	}

	static class ClassifyViewHolder {
		private CB_MA_ImageView leftImage;
		private CB_MA_ImageView rightImage;
		private View container;

		ClassifyViewHolder() {
			// references the nuwa Hack class
			Class<Hack> hackClass = Hack.class;
		}
	}
}
