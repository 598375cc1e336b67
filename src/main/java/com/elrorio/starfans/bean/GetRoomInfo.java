package com.elrorio.starfans.bean;

/**
 * Reply of GetRoomInfoRequest; nothing reads it.
 */
public class GetRoomInfo {
}
