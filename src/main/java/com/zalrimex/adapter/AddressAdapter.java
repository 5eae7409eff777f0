/*
 * Shows customer addresses in a list, reusing each recycled row through its view holder, and marks
 * rows with a check icon. getView inflates or recycles a row, and bindAddress fills the address
 * text, sets the icon's visibility and attaches a click listener that carries the position and
 * address. selectAddress passes an address id to the hosting activity when the context is a
 * SingleCommodityActivity.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.bean.CustomerAddressDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

import java.util.List;

public class AddressAdapter extends BaseAdapter{

	private Context context;
	List<CustomerAddressDetailBean> addresses = null;
	boolean defaultOnly = false;
	AddressSelectListener listener;
	
	public AddressAdapter(Context context, List<CustomerAddressDetailBean> addresses, AddressSelectListener listener){
		this.context = context;
		this.addresses = addresses;
		this. listener = listener;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter: every position returns null here and id 0
		// below.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		try{
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_address, null);
				holder = new AddressViewHolder();
				holder.addressText = (TextView)convertView.findViewById(R.id.tv_customer_address);
				holder.checkIcon = (ImageView)convertView.findViewById(R.id.iv_check);
				holder.lineLayout = (RelativeLayout)convertView.findViewById(R.id.rl_address_line);
				convertView.setTag(holder);
			}else{
				holder =(AddressViewHolder)convertView.getTag();
			}
			// A failure while inflating or binding goes to CB_Util.showException, and the row is
			// still returned, possibly only partly filled.
			bindAddress(position, holder);
		}catch (Exception e) {
			CB_Util.showException(e);
		}
		return convertView;
	}

	void selectAddress(String addressId) {
		try {
			// Any other context type throws ClassCastException, which is caught, so the call does
			// nothing.
			SingleCommodityActivity activity = (SingleCommodityActivity)context;
			activity.onAddressSelected(addressId);

		} catch (Exception e) {
			return ;
		}
	}

	private void bindAddress(int position, AddressViewHolder holder) {
		if (holder == null)
			return;

		CustomerAddressDetailBean address = null;
		if (addresses != null && addresses.size() > 0
				&& position < addresses.size() && position >= 0) {
			address = addresses.get(position);
			if (address != null) {
				holder.addressText.setText(address.getAddress());
				String isDefault = address.getIs_default();
				// A default address (is_default "1", any letter case) always shows the check
				// unless defaultOnly is set. Every other row shows it only while isChecked is
				// true, and the GONE branch clears the icon left on a recycled row.
				if (defaultOnly || isDefault == null|| !isDefault.equalsIgnoreCase("1")) {
					if (address.isChecked()) {
						holder.checkIcon.setVisibility(View.VISIBLE);
					} else {
						holder.checkIcon.setVisibility(View.GONE);
					}
				}else{
					holder.checkIcon.setVisibility(View.VISIBLE);
				}
			}
		}
		// The listener is attached even when the position is out of range or the item is null; in
		// that case it carries a null address.
		holder.lineLayout.setOnClickListener(new AddressCheckClickListener(this, position, address));
	}

	static class AddressViewHolder {
		public TextView addressText;
		public ImageView checkIcon;
		public RelativeLayout lineLayout;
	}

	public interface AddressSelectListener {

		public void doOK(String addressId,String content);
	}

    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }
}
