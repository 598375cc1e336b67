package com.elrorio.starfans.bean;

/**
 * One cell of the calendar grid; time 0 marks a blank cell outside the month.
 */
public class CalendarBean {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
