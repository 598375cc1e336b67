package com.elrorio.starfans.bean;

/**
 * Reply of GetActorShowRequest, GetShowRequest; nothing reads it.
 */
public class ShowBean {
}
