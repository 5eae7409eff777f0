/*
 * List adapter over the shared AppGlobals.searchHistory list, with one extra row at the end.
 * History entries use view type 0 and show each entry's body text. The final row, at an index
 * equal to the history size, uses type 1 and a delete layout. The two layouts recycle separately
 * because getViewTypeCount reports two types. With empty history the list shows only the delete
 * row.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

/**
 * 搜索历史记录适配器
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holders live in fields and are overwritten on every getView call, so they describe only the
     * last row bound.
     */
    private SearchItemViewHolder historyHolder;
    private DeleteItemViewHolder deleteHolder;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public int getCount() {
        // One more than the history size makes room for the trailing delete row. Example: 3
        // entries give 4 rows, indices 0 to 2 for entries and 3 for the delete row.
        return AppGlobals.searchHistory.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are offered; rows are identified only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == AppGlobals.searchHistory.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType makes the list pass back a recycled view of the same type, so the tag
        // cast below matches its holder.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_search_data, null);
                historyHolder = new SearchItemViewHolder();
                historyHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_listitem_search_data);
                historyHolder.itemText = (TextView) convertView.findViewById(R.id.tv_listitem_search_data);
            } else {
                historyHolder = (SearchItemViewHolder) convertView.getTag();
            }
            historyHolder.itemText.setText(AppGlobals.searchHistory.get(position).getBody());
            // The tag is set on every bind of a history row, fresh or recycled; a recycled view's
            // tag already holds this holder.
            convertView.setTag(historyHolder);
            Log.i("search", "normal");
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_search_delete, null);
                deleteHolder = new DeleteItemViewHolder();
                deleteHolder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_listitem_search_delete);
                convertView.setTag(deleteHolder);
            } else {
                deleteHolder = (DeleteItemViewHolder) convertView.getTag();
            }
            Log.i("search", "delete");
        }
        return convertView;
    }

    private class SearchItemViewHolder {
        public RelativeLayout itemLayout;
        public TextView itemText;
    }

    private class DeleteItemViewHolder{
        public RelativeLayout deleteLayout;
    }
}
