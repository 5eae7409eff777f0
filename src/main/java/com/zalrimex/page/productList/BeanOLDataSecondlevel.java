/*
 * Immutable pair of a string category id and a name, set once through the constructor and read
 * through getters.
 */
package com.zalrimex.page.productList;

public class BeanOLDataSecondlevel {
    private String category_id;
    private String name;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public BeanOLDataSecondlevel(String category_id, String name) {
        this.category_id = category_id;
        this.name = name;
    }
}
