package com.elrorio.starfans.bean;

/**
 * Reply of GetActivityRequest; nothing reads it.
 */
public class ActivityBean {
}
