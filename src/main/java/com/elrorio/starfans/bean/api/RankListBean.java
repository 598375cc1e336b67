/*
 * A list reply of RankUser entries. Each entry has a stage name, an avatar and an integer score,
 * and the ranking is the order the list arrives in.
 */
package com.elrorio.starfans.bean.api;

/**
 * The ranking: stars in rank order with their scores.
 */
public class RankListBean extends BaseApiListBean<RankListBean.RankUser> {

    public static class RankUser {
        private String stage_name;
        private String avatar;
        private int score;

        public String getStage_name() {
            return stage_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getScore() {
            return score;
        }
    }
}
