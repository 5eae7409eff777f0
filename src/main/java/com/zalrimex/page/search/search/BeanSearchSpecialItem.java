/*
 * One special entry, a display title and its link, filled by Gson.
 */
package com.zalrimex.page.search.search;

public class BeanSearchSpecialItem {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
