/*
 * List adapter that shows consignee addresses in one of two modes. In select mode each row shows a
 * check box the user cannot tap, ticked when its address id matches the address held in
 * WriteOrderFormActivity.consigneeAddress. In manage mode each row shows a default-address check
 * box and a delete icon, wired to listeners that call back into this adapter with the row
 * position. showDeleteConfirm builds a two-button dialog whose confirm listener gets the row view,
 * parent, position and view id. deleteAddress and setDefaultAddress each post a request through
 * HttpManager with a callback that holds this adapter and the position.
 */
package com.zalrimex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.activity.WriteOrderFormActivity;
import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.ui.DialogFactory;

import java.util.ArrayList;

public class AddressManagerAdapter extends BaseAdapter {

	Context context;
	ArrayList<ConsigneeAddressDetailBean> addresses;
	/**
	 * Id of the order form's current selection, re-read in getView during select mode and kept
	 * between binds; it stays null until a selection has been seen.
	 */
	String selectedAddressId;
	/**
	 * Reused confirm dialog, rebuilt only when it is absent or not on screen.
	 */
	Dialog deleteDialog;
	ViewClickListener listener;
	/**
	 * Chooses between the select layout and the manage layout in getView; only the four-argument
	 * constructor can turn it on.
	 */
	private boolean isSelectMode = false;

	/**
	 * Leaves listener null and select mode off.
	 */
	public AddressManagerAdapter(Context context,ArrayList<ConsigneeAddressDetailBean> addresses) {
		this.context = context;
		this.addresses = addresses;
	}

	public AddressManagerAdapter(Context context,ArrayList<ConsigneeAddressDetailBean> addresses,ViewClickListener listener) {
		this.context = context;
		this.addresses = addresses;
		this.listener = listener;
	}
	
	public AddressManagerAdapter(Context context,ArrayList<ConsigneeAddressDetailBean> addresses,ViewClickListener listener,boolean isSelectMode) {
		this.context = context;
		this.addresses = addresses;
		this.listener = listener;
		this.isSelectMode = isSelectMode;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return addresses != null ? addresses.size() : 0;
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

		AddressViewHolder viewHolder = null;

		// Child views are looked up only for a freshly inflated row; a recycled row gets back the
		// holder stored as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address_manager, null);
			viewHolder = new AddressViewHolder();
			viewHolder.recipientsView = (TextView) convertView.findViewById(R.id.tv_recipients);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_tellphone);
			viewHolder.tagView = (TextView) convertView.findViewById(R.id.tv_mark);
			viewHolder.definedView = (TextView) convertView.findViewById(R.id.tv_defined);
			viewHolder.prefectureView = (TextView) convertView.findViewById(R.id.tv_prefecture);
			viewHolder.detailAddressView = (TextView) convertView.findViewById(R.id.tv_detail_address);
			viewHolder.addressLayout = (LinearLayout) convertView.findViewById(R.id.ll_address_manager);
			viewHolder.editorLayout = (RelativeLayout) convertView.findViewById(R.id.rl_editor);
			viewHolder.lastCheckBox = (CheckBox) convertView.findViewById(R.id.cb_last);
			viewHolder.definedCheckBox = (CheckBox) convertView.findViewById(R.id.cb_defined);
			viewHolder.definedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_defined);
			viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_address);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (AddressViewHolder) convertView.getTag();
		}

		// position must be within addresses, which holds when it comes from the list view under
		// getCount.
		ConsigneeAddressDetailBean address = addresses.get(position);

		viewHolder.recipientsView.setText(address.getConsignee());
		viewHolder.phoneView.setText(address.getPhone());

		// 组装区域名称
		String prefectures = address.getProvince_name() + " " + address.getCity_name();
		// The region line is the province, city, district and delivery names joined by single
		// spaces, for example "P C D X"; a null part prints as the word null.
		prefectures = prefectures + " " + address.getDistrict_name() + " " + address.getDelivery_name();

		viewHolder.prefectureView.setText(prefectures);
		viewHolder.detailAddressView.setText(address.getAddress());

		if (isSelectMode) {
			viewHolder.definedLayout.setVisibility(View.GONE);
			viewHolder.lastCheckBox.setVisibility(View.VISIBLE);
			viewHolder.lastCheckBox.setClickable(false);
			// The selection is re-read on every bind so the tick follows changes made on the order
			// form.
			if (null != WriteOrderFormActivity.consigneeAddress) {
				selectedAddressId = WriteOrderFormActivity.consigneeAddress.getAddress_id();
			}
			// The row's address id must not be null. A null selectedAddressId leaves the box
			// unticked.
			if (address.getAddress_id().equals(selectedAddressId)) {
				viewHolder.lastCheckBox.setChecked(true);
				// When the ids match but the row holds a different object, the row's object
				// becomes the stored selection and addressChangeFlag is set to 1.
				if (!WriteOrderFormActivity.consigneeAddress.equals(address)) {
					WriteOrderFormActivity.consigneeAddress = address;
					WriteOrderFormActivity.addressChangeFlag = 1;
				}
			} else {
				viewHolder.lastCheckBox.setChecked(false);
			}
		} else {
			// In manage mode the default check box mirrors is_default == 1.
			if (address.getIs_default() == 1) {
				viewHolder.definedCheckBox.setChecked(true);
			} else {
				viewHolder.definedCheckBox.setChecked(false);
			}
			viewHolder.lastCheckBox.setVisibility(View.GONE);
			viewHolder.definedLayout.setVisibility(View.VISIBLE);
			// New listeners are made on every bind, so each one carries the position of the item
			// now shown in this recycled row.
			viewHolder.definedCheckBox.setOnClickListener(new AdapterPositionListener(this, position));
			// The delete icon's own view id goes to its listener together with the row view and
			// parent.
			int finalViewHolderId = viewHolder.deleteIcon.getId();
			viewHolder.deleteIcon.setOnClickListener(new ViewHolderButtonListener(this, convertView, parent, position, finalViewHolderId));
		}
		
		// tag_type "1" and "2" show fixed labels, "3" shows the user's tag_content, and any other
		// value hides the tag. The catch also hides it, for example when tag_type is null and the
		// string switch throws.
		try {
			switch (address.getTag_type()) {
			case "1":
				// 家
				viewHolder.tagView.setBackgroundResource(R.drawable.border_address_red);
				viewHolder.tagView.setText("家");
				viewHolder.tagView.setVisibility(View.VISIBLE);
				break;
			case "2":
				// 公司
				viewHolder.tagView.setBackgroundResource(R.drawable.border_address_blue);
				viewHolder.tagView.setText("公司");
				viewHolder.tagView.setVisibility(View.VISIBLE);
				break;
			case "3":
				// 其他
				viewHolder.tagView.setBackgroundResource(R.drawable.border_address_orange);
				viewHolder.tagView.setText(address.getTag_content());
				viewHolder.tagView.setVisibility(View.VISIBLE);
				break;
			case "0":
				viewHolder.tagView.setVisibility(View.GONE);
				break;
			default:
				viewHolder.tagView.setVisibility(View.GONE);
				break;
			}
		} catch (Exception e) {
			viewHolder.tagView.setVisibility(View.GONE);
			e.printStackTrace();
		}

		// The default badge is set in both modes, unlike the check box.
		if (address.getIs_default() == 1) {
			viewHolder.definedView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.definedView.setVisibility(View.GONE);
		}

		// finalViewHolderId is reused: it holds first the editor layout's id and then the address
		// row's id, and each one goes to its own listener.
		int finalViewHolderId = viewHolder.editorLayout.getId();
		viewHolder.editorLayout.setOnClickListener(new ActivityClickListener(this, convertView, parent, position, finalViewHolderId));
		finalViewHolderId = viewHolder.addressLayout.getId();
		viewHolder.addressLayout.setOnClickListener(new ConsigneeSelectListener(this, position, convertView, parent, finalViewHolderId));
		return convertView;

	}
	
	/**
	 * Holds the child views found once for each inflated row.
	 */
	class AddressViewHolder {
		private TextView recipientsView;
		private TextView phoneView;
		private TextView tagView;
		private TextView definedView;
		private TextView prefectureView;
		private TextView detailAddressView;
		private ImageView deleteIcon;

		private LinearLayout addressLayout;
		private RelativeLayout editorLayout;
		private RelativeLayout defaultLayout;
		private RelativeLayout definedLayout;

		private CheckBox lastCheckBox;
		private CheckBox definedCheckBox;

	}

	final void showDeleteConfirm(View anchorView, ViewGroup parent, int position, int id) {
		
	    DismissListener dismissListener = new DismissListener(this);
	    RetryClickListener buttonListener = new RetryClickListener(this, anchorView, parent, position, id);
	    // A dialog already on screen is left alone, so a second tap while it is open does nothing.
	    // Otherwise a new dialog carrying this row's listeners replaces the old one and is shown.
	    if (deleteDialog == null || !deleteDialog.isShowing()) {
	        deleteDialog = DialogFactory.createTwoButtonDialog(context, null, "你确定要删除这条地址吗？", "取消", dismissListener, "确定", buttonListener);
	    }
	    if (!deleteDialog.isShowing()) {
	        deleteDialog.show();
	    }

	}

	/**
	 * Sends the session id and the row's address id. Any exception, such as a position out of
	 * range, is printed and no request is sent.
	 */
	final void deleteAddress(Context context,View convertView, ViewGroup parent, int position, int id) {
		try {

			String url = ApiUrls.ADDRESS_DEL_URL;
			RequestParams params = new RequestParams();
			params.put("session_id", AppGlobals.sessionId);
			params.put("address_id", "" + addresses.get(position).getAddress_id());
			CommonResultCallback callback = new CommonResultCallback(this, convertView, parent, position, id, context);
			HttpManager.getInstance().request(url, params, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends only address_id, without the session id and without a try block, unlike deleteAddress;
	 * SetDefaultCallback receives the position.
	 */
	final void setDefaultAddress(int position) {
		String url = ApiUrls.ADDRESS_SET_DEFAULT_ALT_URL;

		RequestParams params = new RequestParams();
		params.put("address_id", addresses.get(position).getAddress_id());
		SetDefaultCallback callback = new SetDefaultCallback(this,position);
		HttpManager.getInstance().request(url, params, callback);
	}
}
