/*
 * Holds a single topic string, with only a getter.
 */
package com.elrorio.starfans.bean.api;

public class SuperTalkBean {
    private String topic;

    public String getTopic() {
        return topic;
    }
}
