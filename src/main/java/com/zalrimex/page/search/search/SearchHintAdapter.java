/*
 * List adapter for the search hint page, where each entry is a BeanBase whose type picks how its
 * row is bound. Rows of types 1 and 2 show a title and a wrapping set of keyword tags, and type 1
 * also shows a delete icon. Type 3 rows show linked special topics. Each tag gets its own click
 * listener built with this adapter, and those listeners use the package-visible searchActivity
 * field to record clicks, start searches or open pages.
 */
package com.zalrimex.page.search.search;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.BeanBase;
import com.zalrimex.ui.CB_AutoLineFeedSearch;

import java.util.List;

public class SearchHintAdapter extends BaseAdapter {
    ActivitySearch searchActivity;
    /**
     * Null is allowed here, and getCount treats it as an empty list.
     */
    private List<BeanBase> hints;

    public SearchHintAdapter(ActivitySearch searchActivity, List<BeanBase> hints) {
        this.searchActivity = searchActivity;
        this.hints = hints;
    }

    public int getCount() {
        return this.hints == null ? 0 : this.hints.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * The bean's own type is used directly as the view type.
     */
    public int getItemViewType(int position) {
        return this.hints.get(position).getType();
    }

    public int getViewTypeCount() {
        return 6;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        HintViewHolder holder;
        String tag;
        // A new row inflates item_search_hot and keeps its three views in a holder on the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = View.inflate(this.searchActivity, R.layout.item_search_hot, null);
            holder = new HintViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.tagLayout = (CB_AutoLineFeedSearch) convertView.findViewById(R.id.alf_btn_list);
            convertView.setTag(holder);
        } else {
            holder = (HintViewHolder) convertView.getTag();
        }
        // Type 1 rows get tag letter "A" and type 2 rows get "B", and these letters prefix the
        // click codes; type 3 uses "C" inside its own listener.
        switch (type) {
            case 1:
                tag = "A";
                bindTextItem(holder, (BeanSearchText) this.hints.get(position), tag);
                break;
            case 2:
                tag = "B";
                bindTextItem(holder, (BeanSearchText)this.hints.get(position), tag);
                break;
            case 3:
                bindSpecialItem(holder, (BeanSearchSpecial)this.hints.get(position));
                break;
        }
        return convertView;
    }

    private void bindTextItem(HintViewHolder holder, BeanSearchText hintItem, String tag) {
        holder.titleView.setText(hintItem.getTitle());
        // Only the type 1 row shows the delete icon, and tapping it clears the search history.
        // Other rows hide the icon with GONE, so it takes no space.
        if (1 == hintItem.getType()) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(this.searchActivity);
            holder.deleteView.setOnClickListener(new ClearClickListener(this));
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        // The tags are removed first because the row may be recycled and would otherwise keep the
        // previous entry's tags.
        holder.tagLayout.removeAllViews();
        List<String> keywords = hintItem.getList();
        for (int i = 0; i < keywords.size(); i++) {
            String keyword = keywords.get(i);
            // str keeps the full keyword for the listener before the display text is shortened.
            String str = keyword.toString();
            // Display text longer than 10 characters is cut to its first 10 plus an ellipsis. A
            // 12-character keyword therefore shows 11 characters, yet a tap still searches all 12.
            if (keyword.length() > 10) {
                keyword = keyword.substring(0, 10) + "…";
            }
            TextView tagView = createTagView(keyword);
            tagView.setOnClickListener(new KeywordClickListener(this, str, tag, i));
            holder.tagLayout.addView(tagView);
        }
    }

    private void bindSpecialItem(HintViewHolder holder, final BeanSearchSpecial item) {
        holder.titleView.setText(item.getTitle());
        holder.deleteView.setVisibility(View.GONE);
        holder.tagLayout.removeAllViews();
        List<BeanSearchSpecialItem> specials = item.getList();
        for (int i = 0; i < specials.size(); i++) {
            BeanSearchSpecialItem info = specials.get(i);
            // Special topics are shown as #title# and open a page through their link instead of
            // starting a search.
            TextView tagView = createTagView("#" + info.getTitle() + "#");
            tagView.setOnClickListener(new SpecialItemClickListener(this, info, i));
            holder.tagLayout.addView(tagView);
        }
    }

    private TextView createTagView(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tagView = new TextView(this.searchActivity);
        tagView.setLayoutParams(layoutParams);
        tagView.setText(text);
        tagView.setTextColor(Color.parseColor("#333333"));
        tagView.setTextSize(14);
        // When AppGlobals.badgeCount is above 19, the tag uses the btn_padding background with
        // padding of 45 by 40 pixels instead of 35 by 25.
        if (AppGlobals.badgeCount> 19) {
            tagView.setBackgroundResource(R.drawable.btn_padding);
            tagView.setPadding(45, 40, 45, 40);
        } else {
            tagView.setBackgroundResource(R.drawable.search_btn);
            tagView.setPadding(35, 25, 35, 25);
        }
        return tagView;
    }

    class HintViewHolder {
        TextView titleView;
        ImageView deleteView;
        CB_AutoLineFeedSearch tagLayout;
    }
}
