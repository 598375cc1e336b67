package com.elrorio.starfans.bean;

/**
 * Reply of GetMqttClientRequest; nothing reads it.
 */
public class MqttBean {
}
