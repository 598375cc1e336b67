package com.elrorio.starfans.bean.api;

/**
 * Reply of GetUnreadMessageRequest; nothing reads it.
 */
public class ReadMessageBean {
}
