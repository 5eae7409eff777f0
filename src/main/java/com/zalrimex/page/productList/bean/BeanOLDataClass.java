/*
 * Category entry that the list activities parse with Gson; its field names match JSON keys such as
 * category_id and name. It adds icon_url and bigData to whatever ConfuseBean provides.
 */
package com.zalrimex.page.productList.bean;

import com.zalrimex.page.base.ConfuseBean;

public class BeanOLDataClass extends ConfuseBean {
    private String category_id;
    private String name;
    private String icon_url;
    private String bigData;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBigData() {
        return bigData;
    }
}
