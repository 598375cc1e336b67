package com.elrorio.starfans.bean.api;

/**
 * Reply of LoginPhoneRequest, LoginThirdRequest; nothing reads it.
 */
public class LoginBean {
}
