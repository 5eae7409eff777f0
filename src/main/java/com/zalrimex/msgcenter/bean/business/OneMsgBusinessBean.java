/*
 * Holds one message-center message as a read-only record: its id, title, text, image, create and
 * end times as strings, an int redirect type and a nested redirect parameter object. Each field
 * has only a getter, so every value comes from whatever fills the fields.
 */
package com.zalrimex.msgcenter.bean.business;

import com.zalrimex.msgcenter.bean.response.PushParamBean;

public class OneMsgBusinessBean {
    private int id;
    private String title;
    private String content;
    private String image;
    private String create_time;
    private String end_time;
    private int redirect_type;
    /**
     * Stays null until something sets it, so callers of getRedirect_params must handle null.
     */
    private PushParamBean redirect_params;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getRedirect_type() {
        return redirect_type;
    }

    public PushParamBean getRedirect_params() {
        return redirect_params;
    }
}
