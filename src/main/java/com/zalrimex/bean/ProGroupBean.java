/*
 * Holds four strings for a group activity: is_group_limit, title, URL and button label, each
 * stored and returned unchanged.
 */
package com.zalrimex.bean;

public class ProGroupBean {
//    "is_group_limit": "",
//    "group_act_title": "",
//    "group_act_url": "",
//    "button_name": "去拼团"

    /**
     * is_group_limit : 1
     * group_act_title : 团长价 櫻花港粼爪蟹A肉  底价达标，一人即可开团
     * group_act_url :
     * button_name : 去开团
     */

    private String is_group_limit;
    private String group_act_title;
    /**
     * The examples show group_act_url empty, so an empty string is a normal value.
     */
    private String group_act_url;
    /**
     * The two examples carry different labels, so the text shown on the button comes from this
     * field rather than a fixed string.
     */
    private String button_name;
    public String getIs_group_limit() {
        return is_group_limit;
    }

    public void setIs_group_limit(String is_group_limit) {
        this.is_group_limit = is_group_limit;
    }

    public String getGroup_act_title() {
        return group_act_title;
    }

    public void setGroup_act_title(String group_act_title) {
        this.group_act_title = group_act_title;
    }

    public String getGroup_act_url() {
        return group_act_url;
    }

    public void setGroup_act_url(String group_act_url) {
        this.group_act_url = group_act_url;
    }

    public String getButton_name() {
        return button_name;
    }

    public void setButton_name(String button_name) {
        this.button_name = button_name;
    }
}
