package com.elrorio.starfans.event;

/**
 * Asks the main screen's pages for a jump; action 101 opens the tree hole.
 */
public class MainJumpEvent {

    public int action;

    public MainJumpEvent(int action) {
        this.action = action;
    }
}
