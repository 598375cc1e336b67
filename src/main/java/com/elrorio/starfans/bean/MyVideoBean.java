package com.elrorio.starfans.bean;

/**
 * Reply of GetUserVideoRequest; nothing reads it.
 */
public class MyVideoBean {
}
