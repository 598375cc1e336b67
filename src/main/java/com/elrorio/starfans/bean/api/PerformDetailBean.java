package com.elrorio.starfans.bean.api;

/**
 * Reply of PerformDetailRequest; nothing reads it.
 */
public class PerformDetailBean {
}
