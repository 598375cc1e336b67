/*
 * Read-only ticket fields. sale is a string, so it is checked against "0", "1" and "2" rather than
 * numbers, and price is a string too. starttime is in seconds, so it must be multiplied by 1000
 * for Java date classes that take milliseconds.
 */
package com.elrorio.starfans.bean.api;

/**
 * A ticket notice. sale: "0" on sale, "1" locked, "2" sold; starttime in seconds.
 */
public class TicketBean {
    private boolean select;
    private String sale;
    private String title;
    private String site;
    private String location;
    private long starttime;
    private String price;

    public boolean isSelect() {
        return select;
    }

    public String getSale() {
        return sale;
    }

    public String getTitle() {
        return title;
    }

    public String getSite() {
        return site;
    }

    public String getLocation() {
        return location;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getPrice() {
        return price;
    }
}
