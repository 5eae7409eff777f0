/*
 * One row of InvintDetailBean's info list. Every value, amount, is_enable and creation_time
 * included, stays the string the reply carried, so callers parse or compare it themselves. Only
 * getters exist, so a reflective parser fills the fields.
 */
package com.zalrimex.page.sharemoney;

public class InvintDetailListBean {
    private String unique_id;
    private String nickname;
    private String reg_mobile;
    private String source;
    private String amount;
    private String is_enable;
    private String creation_time;

    public String getUnique_id() {
        return unique_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReg_mobile() {
        return reg_mobile;
    }

    public String getSource() {
        return source;
    }

    public String getAmount() {
        return amount;
    }

    public String getIs_enable() {
        return is_enable;
    }

    public String getCreation_time() {
        return creation_time;
    }
}
