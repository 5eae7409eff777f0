/*
 * Holds one parent region with its child regions and finds a child by region id. Its toString
 * returns the parent's region id, which AddressManger uses as the map key.
 */
package com.zalrimex.util;

import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.page.base.ConfuseBean;

import java.util.ArrayList;
import java.util.List;

public class AddressItem extends ConfuseBean {

	private AddressDetailBean parentAddress;

	private ArrayList<AddressDetailBean> childAreaInfo = new ArrayList<>();

	public AddressItem() {

	}

	public AddressDetailBean getParentAddress() {
		return parentAddress;
	}

	public void setParentAddress(AddressDetailBean parentAddress) {
		this.parentAddress = parentAddress;
	}

	public ArrayList<AddressDetailBean> getChildAreaInfo() {
		return childAreaInfo;
	}

	public void setChildAreaInfo(ArrayList<AddressDetailBean> childAreaInfo) {
		this.childAreaInfo = childAreaInfo;
	}

	/**
	 * This overload appends rather than replaces; an ArrayList argument picks the other overload,
	 * which swaps the list reference and can set it to null.
	 */
	public void setChildAreaInfo(List<AddressDetailBean> childAreaInfo) {
		if (this.childAreaInfo != null) {
			this.childAreaInfo.addAll(childAreaInfo);
		}
	}

	/**
	 * Linear scan returning the first child whose region id equals id, or null.
	 */
	public AddressDetailBean findChildAreaInfo(String id) {
		if (id != null && childAreaInfo != null) {
			for (int i = 0; i < childAreaInfo.size(); i++) {
				if (childAreaInfo.get(i)!= null && id.equals(childAreaInfo.get(i).getRegion_id())) {
					return childAreaInfo.get(i);
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		if (parentAddress != null && parentAddress.getRegion_id() != null) {
			return parentAddress.getRegion_id();
		}
		return "AddressItem [parentAddress=" + parentAddress + "]";
	}


}
