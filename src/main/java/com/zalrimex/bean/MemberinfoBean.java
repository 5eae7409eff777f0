/*
 * Carries a member's id, nickname, mobile, email and avatar url, plus have_password and
 * validate_email, all as getter-only strings.
 */
package com.zalrimex.bean;

public class MemberinfoBean {
    private String member_id;
    private String nickname;
    private String mobile;
    private String email;
    private String avatar_url;
    /**
     * have_password and validate_email are strings, not booleans, so callers compare text; the
     * class defines no accepted values.
     */
    private String have_password;
    private String validate_email;

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getHave_password() {
        return have_password;
    }

    public String getValidate_email() {
        return validate_email;
    }
}
