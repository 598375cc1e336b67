package com.elrorio.starfans.bean;

/**
 * Reply of PointsGoodsDetailsRequest; nothing reads it.
 */
public class PointsGoodsDetailsBean {
}
