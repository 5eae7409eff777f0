/*
 * Read-only record of one comment: buyer name, nickname, avatar url, user creation time, score,
 * comment text, creation time, a list of image urls, a reply and its own list of image urls. Score
 * and both times are Strings, so parsing is left to the caller, and either list is null when
 * unset.
 */
package com.zalrimex.bean;

import java.util.List;

public class DanPinCommentBean {
    private String buyer_name;
    private String nickname;
    private String avatar_url;
    private String user_creation_time;
    private String score;
    private String comment;
    private String creation_time;
    private List<String> url;
    private String reply;
    private List<String> reply_url;

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getUser_creation_time() {
        return user_creation_time;
    }

    public String getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public List<String> getUrl() {
        return url;
    }

    public String getReply() {
        return reply;
    }

    public List<String> getReply_url() {
        return reply_url;
    }
}
