/*
 * Read-only delivery check result: a string flag and a site id.
 */
package com.zalrimex.page.location;

public class DeliveryBean {
    private String flag;
    private String site_id;

    public String getFlag() {
        return flag;
    }

    public String getSite_id() {
        return site_id;
    }
}
