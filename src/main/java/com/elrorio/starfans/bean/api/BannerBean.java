package com.elrorio.starfans.bean.api;

/**
 * Reply of GetHotBannerRequest; nothing reads it.
 */
public class BannerBean {
}
