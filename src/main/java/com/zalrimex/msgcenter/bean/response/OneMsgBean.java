/*
 * Carries the same message fields as the business bean, but only the id can be read from this
 * class.
 */
package com.zalrimex.msgcenter.bean.response;

public class OneMsgBean {
    private int id;
    private String title;
    private String content;
    private String image;
    private String create_time;
    private String end_time;
    private int redirect_type;
    private PushParamBean redirect_params;

    public int getId() {
        return id;
    }
}
