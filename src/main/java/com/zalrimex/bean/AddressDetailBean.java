/*
 * Mutable holder for one region record: four String fields, parent_region_id, region_code,
 * region_id and region_name, each with a plain getter and setter. No value is checked or
 * converted, so whatever is set, null included, comes back unchanged.
 */
package com.zalrimex.bean;

public class AddressDetailBean {
    private String parent_region_id;
    private String region_code;
    private String region_id;
    private String region_name;

    public String getParent_region_id() {
        return parent_region_id;
    }

    public void setParent_region_id(String parent_region_id) {
        this.parent_region_id = parent_region_id;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
