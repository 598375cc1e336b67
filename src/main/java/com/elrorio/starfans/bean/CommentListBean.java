/*
 * Extends the generic list reply, so the comments arrive under "list", each giving the commenter's
 * nickname and the comment text.
 */
package com.elrorio.starfans.bean;

import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * The comments of one content.
 */
public class CommentListBean extends BaseApiListBean<CommentListBean.Comment> {

    public static class Comment {
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
