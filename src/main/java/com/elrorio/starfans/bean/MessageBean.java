package com.elrorio.starfans.bean;

/**
 * One message row: the sender (ouid, nickname, avatar), the text and, for comment messages, the
 * content it belongs to.
 */
public class MessageBean {
    private String ouid;
    private String nickname;
    private String avatar;
    private String title;
    private String content;
    private String contentid;
    private boolean is_follow;

    public String getOuid() {
        return ouid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentid() {
        return contentid;
    }

    public boolean getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
