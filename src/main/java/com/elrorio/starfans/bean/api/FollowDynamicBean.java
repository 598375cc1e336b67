package com.elrorio.starfans.bean.api;

/**
 * Reply of GetDynamicListRequest, GetTopicListRequest; nothing reads it.
 */
public class FollowDynamicBean {
}
