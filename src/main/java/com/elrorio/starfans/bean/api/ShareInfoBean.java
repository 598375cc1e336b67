package com.elrorio.starfans.bean.api;

/**
 * Reply of GetShareInfoRequest; nothing reads it.
 */
public class ShareInfoBean {
}
