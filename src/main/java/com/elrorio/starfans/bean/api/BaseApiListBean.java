/*
 * Generic holder that subclasses fix to an entry type; list stays null until it is set or filled.
 */
package com.elrorio.starfans.bean.api;

import java.util.List;

/**
 * A list reply: {"list":[...]}.
 */
public class BaseApiListBean<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
