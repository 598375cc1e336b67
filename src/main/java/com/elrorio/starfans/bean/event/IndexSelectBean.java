package com.elrorio.starfans.bean.event;

/**
 * Posted after publishing: which home tab and which of its pages to show (a post (0, 0), a ticket (0, 1)).
 */
public class IndexSelectBean {

    public int index;
    public int childIndex;

    public IndexSelectBean(int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
    }
}
