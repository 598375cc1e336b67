package com.elrorio.starfans.event;

/**
 * Posted when the home pager enters (true) or leaves (false) the video page.
 */
public class ChangeToHomeVieoPage {

    public boolean isVideoPage;

    public ChangeToHomeVieoPage(boolean isVideoPage) {
        this.isVideoPage = isVideoPage;
    }
}
