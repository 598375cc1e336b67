package com.elrorio.starfans.bean;

/**
 * Reply of PushMessagesRequest; nothing reads it.
 */
public class PushMessageBean {
}
