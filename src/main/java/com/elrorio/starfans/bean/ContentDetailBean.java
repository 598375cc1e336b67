package com.elrorio.starfans.bean;

/**
 * Reply of ContentDetailListRequest, ContentDetailRequest, RecommendVideoRequest; nothing reads it.
 */
public class ContentDetailBean {
}
