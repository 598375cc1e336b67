package com.elrorio.starfans.bean;

/**
 * A PK room as create and join return it.
 */
public class PkRoomBean {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
