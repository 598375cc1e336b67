package com.elrorio.starfans.bean;

/**
 * Reply of PkAnswerRequest; nothing reads it.
 */
public class PkAnswerBean {
}
