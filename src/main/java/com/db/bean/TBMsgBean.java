package com.db.bean;

/** One message of the member: its id, category, read flag (0/1) and the message as its JSON text. */
public class TBMsgBean {
    private int id;
    private int item_id;
    private int is_read;
    private String msg;

    public TBMsgBean() {
    }

    public TBMsgBean(int id, int item_id, String msg) {
        this.id = id;
        this.item_id = item_id;
        this.msg = msg;
    }

    public int getId() {
        return id;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getMsg() {
        return msg;
    }
}
