package com.elrorio.starfans.event;

/**
 * Posted after the ad-paid download of the content with this id was credited.
 */
public class DownloadSuccessEvent {
    private final String id;

    public DownloadSuccessEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
