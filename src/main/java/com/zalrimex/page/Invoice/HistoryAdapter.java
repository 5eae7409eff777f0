/*
 * Shows a list of strings, one row per string, each inflated from item_invoice_text with the
 * string written into its tv_history text view. A row that can be recycled reuses the holder
 * stored in its tag.
 */
package com.zalrimex.page.Invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list reference, not a copy. getCount and getView read it on every call.
     */
    private List<String> items;

    public HistoryAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always 0, so callers must read the text from the list they
        // passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // A row is inflated only when no recycled view is passed. The holder caches the text view
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_text, null);
            holder = new HistoryViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_history);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // Throws if position is not below items.size(), which getCount keeps in step with the
        // list.
        holder.textView.setText(items.get(position));

        return convertView;
    }

    class HistoryViewHolder {
        private TextView textView;

        HistoryViewHolder() {
            Class<Hack> hack = Hack.class;
        }
    }
}
