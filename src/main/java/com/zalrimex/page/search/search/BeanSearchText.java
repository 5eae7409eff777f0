/*
 * Gson target for a titled block of plain keyword strings, used for recent and hot searches.
 */
package com.zalrimex.page.search.search;

import com.zalrimex.page.search.BeanBase;
import java.util.List;

public class BeanSearchText extends BeanBase {
    private String title;
    private List<String> list;

    public String getTitle() {
        return title;
    }

    public List<String> getList() {
        return list;
    }
}
