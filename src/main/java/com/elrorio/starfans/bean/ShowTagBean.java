package com.elrorio.starfans.bean;

/**
 * Reply of GetShowTagRequest; nothing reads it.
 */
public class ShowTagBean {
}
