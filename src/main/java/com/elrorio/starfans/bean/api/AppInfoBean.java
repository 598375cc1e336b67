package com.elrorio.starfans.bean.api;

/**
 * Reply of GetAppInfoRequest; nothing reads it.
 */
public class AppInfoBean {
}
