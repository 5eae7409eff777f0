/*
 * Adapts a list of AddressItemBean to single-TextView rows showing each name, with the row whose
 * tid matches selectedTid taking its own colour branch. getView reuses recycled rows through a tag
 * holder, bindAddress fills text and colour, and each row gets a fresh AddressItemClickListener
 * that reads this adapter's addresses and listener fields when clicked. updateAddresses changes
 * the list in place and does not call notifyDataSetChanged itself.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrimex.bean.AddressItemBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    /**
     * Package-visible so AddressItemClickListener can read it at click time; null makes getCount
     * return 0.
     */
    List<AddressItemBean> addresses = null;
    private Context context;
    AddressItemListener listener;
    /**
     * The three-argument constructor keeps this default when it is passed null; updateAddresses
     * stores any tid, null included, and bindAddress checks for null.
     */
    private String selectedTid = "";

    public AddressListAdapter(Context ctx, List<AddressItemBean> newAddresses) {

        context = ctx;
        addresses = newAddresses;
    }

    public AddressListAdapter(Context ctx, List<AddressItemBean> newAddresses, String tid) {

        context = ctx;
        addresses = newAddresses;
        if (tid != null)
            selectedTid = tid;
    }

    /**
     * Copies into the existing list rather than swapping the reference, so a list the caller
     * passed in is changed too; addresses and newAddresses must be non-null and must be different
     * lists, since clearing first would empty the source.
     */
    public void updateAddresses(List<AddressItemBean> newAddresses, String tid) {

        addresses.clear();
        for (int i = 0; i < newAddresses.size(); i++) {
            addresses.add(newAddresses.get(i));
        }
        selectedTid = tid;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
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
        AddressViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new AddressViewHolder();
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        bindAddress(position, holder);
        return convertView;
    }

    /**
     * Any exception while binding, such as a position outside addresses, is caught and passed to
     * CB_Util.showException, so getView still returns the row.
     */
    private void bindAddress(int position, AddressViewHolder holder) {
        try {
            holder.addressView.setText(addresses.get(position).getName());
            if (selectedTid != null && selectedTid.equals(addresses.get(position).getTid())) {
                holder.addressView.setTextColor(Color.parseColor(""));
            } else {
                holder.addressView.setTextColor(Color.parseColor(""));
            }
            // A new listener is attached on every bind, so a recycled view always reports the
            // position it currently shows.
            holder.addressView.setOnClickListener(new AddressItemClickListener(this, position));
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    public void setOnItemClickListener(AddressItemListener addressListener) {
        listener = addressListener;
    }

    class AddressViewHolder {
        public TextView addressView;
    }

    public interface AddressItemListener {
        void onClick(AddressItemBean addressBean);
    }
}
