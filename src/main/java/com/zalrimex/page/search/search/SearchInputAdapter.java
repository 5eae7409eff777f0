/*
 * Adapter for the keyword suggestions shown while the user types. Each row is a single text view
 * holding one string from the list. Tapping a row hands its position to an InputItemClickListener,
 * which records the click and runs the search.
 */
package com.zalrimex.page.search.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;

import java.util.List;

public class SearchInputAdapter extends BaseAdapter {
    ActivitySearch searchActivity;
    List<String> keywords;

    public class InputViewHolder {
        TextView textView;
    }

    public SearchInputAdapter(ActivitySearch searchActivity, List<String> keywords) {
        this.searchActivity = searchActivity;
        this.keywords = keywords;
    }

    public int getCount() {
        // A null list shows as empty.
        return keywords == null ? 0 : keywords.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        InputViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(searchActivity, R.layout.item_search_input, null);
            holder = new InputViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_input_search);
            convertView.setTag(holder);
        } else {
            holder = (InputViewHolder) convertView.getTag();
        }
        holder.textView.setText(keywords.get(position));
        // A new listener is set on every bind because recycled rows move to different positions.
        // The position it captures must match the text just set.
        holder.textView.setOnClickListener(new InputItemClickListener(this, position));
        return convertView;
    }
}
