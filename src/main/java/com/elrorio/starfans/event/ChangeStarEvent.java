package com.elrorio.starfans.event;

import com.elrorio.starfans.bean.StarBean;

/**
 * Posted when the user picks another current star.
 */
public class ChangeStarEvent {

    public StarBean star;

    public ChangeStarEvent(StarBean star) {
        this.star = star;
    }
}
