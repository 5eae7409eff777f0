/*
 * Gson target for a titled block of special entries, each with a title and a link.
 */
package com.zalrimex.page.search.search;

import com.zalrimex.page.search.BeanBase;
import java.util.List;

public class BeanSearchSpecial extends BeanBase {
    private String title;
    private List<BeanSearchSpecialItem> list;

    public String getTitle() {
        return title;
    }

    public List<BeanSearchSpecialItem> getList() {
        return list;
    }
}
