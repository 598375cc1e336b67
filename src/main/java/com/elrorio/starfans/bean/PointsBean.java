package com.elrorio.starfans.bean;

/**
 * One points record. createtime arrives as unix seconds and is replaced by the display date.
 */
public class PointsBean {
    private String title;
    private int points;
    private String createtime;

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
