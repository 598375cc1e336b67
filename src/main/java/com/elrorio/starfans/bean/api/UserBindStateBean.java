package com.elrorio.starfans.bean.api;

/**
 * Reply of GetUserBindRequest; nothing reads it.
 */
public class UserBindStateBean {
}
