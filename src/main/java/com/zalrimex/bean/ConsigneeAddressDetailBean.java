/*
 * Record of one consignee address: contact names and numbers, the address text, province, city and
 * district ids with their names, a delivery id and name, an is_default int and a tag type and
 * content. Most region and delivery fields have setters, while the contact fields, address,
 * province_name and the tag fields can only be read. Nothing is validated, and unset ints read as
 * 0.
 */
package com.zalrimex.bean;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can be put into an Intent extra or Bundle. No serialVersionUID
 * is declared, so the computed id changes whenever the fields change.
 */
public class ConsigneeAddressDetailBean implements Serializable {
    private String address_id;
    private String consignee;
    private String mobile;
    private String phone;
    private String address;
    /**
     * The id setters leave the matching names untouched, so an id and its name must be set
     * together to stay in step. province_name has no setter at all.
     */
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    private String delivery_id;
    private String delivery_name;
    private int is_default;
    private String tag_type;
    private String tag_content;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getTag_type() {
        return tag_type;
    }

    public String getTag_content() {
        return tag_content;
    }
}
