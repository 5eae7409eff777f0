/*
 * Holds one detail record as fifteen String fields, each with a plain getter and setter and no
 * other logic. Nothing is checked or converted: a setter stores its argument as given, null
 * included, and the getter returns it unchanged.
 */
package com.zalrimex.bean;

public class ShareFundDetailBean {

    /**
     * Kept apart from mobile below; the two are stored and read independently, and nothing here
     * keeps them in step.
     */
    private String reg_mobile;
    private String avatar_url;
    private String invite_log_id;
    private String order_id;
    private String member_id;
    /**
     * Held as a String even though it reads like a count, so callers must parse it and handle null
     * or non-numeric text themselves.
     */
    private String coupons_number;
    /**
     * Raw text only; no date parsing or format check happens in this class.
     */
    private String creation_time;
    /**
     * A String rather than a boolean, so any enabled test is a string comparison done by the
     * caller, and the value is null until set.
     */
    private String is_enable;
    private String type;
    private String invite_member_id;// 被邀请人 ID
    private String source;
    private String mobile;// 会员手机号码
    private String email;// 会员邮箱账号
    /**
     * Amount kept as text; converting it to a number, and coping with a null or malformed value,
     * is left to whoever reads it.
     */
    private String log_amount;
    private String nickname;


    public String getReg_mobile() {
        return reg_mobile;
    }

    public void setReg_mobile(String reg_mobile) {
        this.reg_mobile = reg_mobile;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getInvite_log_id() {
        return invite_log_id;
    }

    public void setInvite_log_id(String invite_log_id) {
        this.invite_log_id = invite_log_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCoupons_number() {
        return coupons_number;
    }

    public void setCoupons_number(String coupons_number) {
        this.coupons_number = coupons_number;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(String is_enable) {
        this.is_enable = is_enable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInvite_member_id() {
        return invite_member_id;
    }

    public void setInvite_member_id(String invite_member_id) {
        this.invite_member_id = invite_member_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLog_amount() {
        return log_amount;
    }

    public void setLog_amount(String log_amount) {
        this.log_amount = log_amount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
