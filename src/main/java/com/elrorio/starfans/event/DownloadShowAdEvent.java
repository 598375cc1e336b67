package com.elrorio.starfans.event;

/**
 * Asks the screen to play the reward ad before a download; type 1 is an image download.
 */
public class DownloadShowAdEvent {
    private final int downLoadType;

    public DownloadShowAdEvent(int downLoadType) {
        this.downLoadType = downLoadType;
    }

    public int getDownLoadType() {
        return downLoadType;
    }
}
