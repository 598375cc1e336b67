package com.elrorio.starfans.bean;

/**
 * Reply of PkResultRequest; nothing reads it.
 */
public class PkResultBean {
}
