package com.elrorio.starfans.bean;

/**
 * Unread tree-hole message count.
 */
public class TreeHoleMessageCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
