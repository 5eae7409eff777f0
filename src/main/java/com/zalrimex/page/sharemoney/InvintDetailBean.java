/*
 * Holds one invite detail reply: its flag, three counts kept as strings, and info, the rows of
 * InvintDetailListBean; a missing info key leaves getInfo null.
 */
package com.zalrimex.page.sharemoney;

import java.util.List;

public class InvintDetailBean {
    private String flag;
    private String invint_num;
    private String register_num;
    private String used_num;
    private List<InvintDetailListBean> info;

    public String getFlag() {
        return flag;
    }

    public String getInvint_num() {
        return invint_num;
    }

    public String getRegister_num() {
        return register_num;
    }

    public String getUsed_num() {
        return used_num;
    }

    public List<InvintDetailListBean> getInfo() {
        return info;
    }
}
