/*
 * Read-only record for one message item: an int id, a name, an image and an int level, each
 * exposed through a getter.
 */
package com.zalrimex.msgcenter.bean.response;

public class MsgMetaBean {
    private int item_id;
    private String item_name;
    private String item_image;
    private int level;

    public int getItem_id() {
        return item_id;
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
