/*
 * Holds the group's stars in the field named user, a list of UserBean that stays null unless
 * filled.
 */
package com.elrorio.starfans.bean.api;

import com.elrorio.starfans.bean.user.UserBean;

import java.util.List;

/**
 * A group of recommended stars.
 */
public class StarsGroupBean {
    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }
}
