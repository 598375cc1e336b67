package com.elrorio.starfans.event;

/**
 * Posted when the server answers errno 4003 (the user must sign in again).
 */
public class LoginEvent {
}
