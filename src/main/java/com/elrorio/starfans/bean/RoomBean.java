package com.elrorio.starfans.bean;

/**
 * One entry of the community room list: typeid says which block it turns on (1 the tree-hole
 * user, 3 the points mall, 4 PK, 5 the game); uid, avatar and stage_name are the tree-hole user's.
 */
public class RoomBean {
    private int typeid;
    private String uid;
    private String avatar;
    private String stage_name;

    public int getTypeid() {
        return typeid;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStage_name() {
        return stage_name;
    }
}
