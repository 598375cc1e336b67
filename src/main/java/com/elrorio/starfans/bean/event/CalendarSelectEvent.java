package com.elrorio.starfans.bean.event;

/**
 * Posted when a calendar cell is tapped, with the cell's time in epoch milliseconds.
 */
public class CalendarSelectEvent {
    private final long time;

    public CalendarSelectEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
