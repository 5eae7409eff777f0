/*
 * Holds the result of an automatic login: a flag string, a session id, a login token and a nested
 * MemberinfoBean. Each accessor pair reads or writes one field directly with no validation, so
 * every value, including the member info, is null until set.
 */
package com.zalrimex.bean;

/**
 * 自动登录实体类
 */
public class AutoLoginBean {
    private String flag;
    private String session_id;
    private String login_token;
    private MemberinfoBean member_info;
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getSession_id() {
        return session_id;
    }
    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
    public String getLogin_token() {
        return login_token;
    }
    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
    public MemberinfoBean getMember_info() {
        return member_info;
    }
    public void setMember_info(MemberinfoBean member_info) {
        this.member_info = member_info;
    }
}
