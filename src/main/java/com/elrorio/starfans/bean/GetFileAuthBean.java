package com.elrorio.starfans.bean;

/**
 * Reply of GetFileAuthRequest; nothing reads it.
 */
public class GetFileAuthBean {
}
