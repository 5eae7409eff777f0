/*
 * Holds one category row read-only: the four-argument constructor sets every field and only
 * getters follow, while the no-argument constructor leaves id and level at 0 and both texts null.
 */
package com.db.bean;

/** One message category of the member; id is the category's item_id. */
public class TBCenterBean {
    private int id;
    private String item_name;
    private String item_image;
    private int level;

    public TBCenterBean() {
    }

    public TBCenterBean(int id, String item_name, String item_image, int level) {
        this.id = id;
        this.item_name = item_name;
        this.item_image = item_image;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_image() {
        return item_image;
    }

    public int getLevel() {
        return level;
    }
}
