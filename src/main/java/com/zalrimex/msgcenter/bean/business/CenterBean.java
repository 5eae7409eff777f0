/*
 * Describes one entry of a message center list: an int id, a name, an image, an int level, an
 * unread count and a OneMsgBusinessBean. The constructor sets every field.
 */
package com.zalrimex.msgcenter.bean.business;

public class CenterBean {
    private int item_id;
    private String item_name;
    private String item_image;
    private int level;
    private int un_read_msg_num;
    /**
     * Stored as passed with no null check, so it may be null; the getter returns that same
     * reference.
     */
    private OneMsgBusinessBean oneMsgBusinessBean;

    public CenterBean(int item_id, String item_name, String item_image, int level, int un_read_msg_num,
                      OneMsgBusinessBean oneMsgBusinessBean) {
        this.item_id = item_id;
        this.item_name = item_name;
        this.item_image = item_image;
        this.level = level;
        this.un_read_msg_num = un_read_msg_num;
        this.oneMsgBusinessBean = oneMsgBusinessBean;
    }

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

    public int getUn_read_msg_num() {
        return un_read_msg_num;
    }

    /**
     * The unread count is the only value changeable after construction, so a caller can lower or
     * reset it, for example from 3 to 0, while the other fields keep their constructed values.
     */
    public void setUn_read_msg_num(int un_read_msg_num) {
        this.un_read_msg_num = un_read_msg_num;
    }

    public OneMsgBusinessBean getOneMsgBusinessBean() {
        return oneMsgBusinessBean;
    }
}
