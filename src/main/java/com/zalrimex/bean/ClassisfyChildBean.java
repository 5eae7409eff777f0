/*
 * Read-only pair of strings: category_id and name.
 */
package com.zalrimex.bean;

public class ClassisfyChildBean {
    private String category_id;
    private String name;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }
}
