package com.elrorio.starfans.bean.api;

/**
 * Reply of GetTopicOrderRequest; nothing reads it.
 */
public class TopicOrderBean {
}
