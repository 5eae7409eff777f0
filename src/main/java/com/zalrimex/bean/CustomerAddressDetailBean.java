/*
 * An address entry with delivery_id, address and is_default as read-only Strings, plus a mutable
 * isChecked flag that starts false and is toggled per entry.
 */
package com.zalrimex.bean;

public class CustomerAddressDetailBean {
    private String delivery_id;
    private String address;
    private String is_default;
    private boolean isChecked;

    public String getDelivery_id() {
        return delivery_id;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
