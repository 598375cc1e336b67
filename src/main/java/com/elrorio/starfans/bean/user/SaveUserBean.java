package com.elrorio.starfans.bean.user;

/**
 * Reply of ModifyUserRequest; nothing reads it.
 */
public class SaveUserBean {
}
