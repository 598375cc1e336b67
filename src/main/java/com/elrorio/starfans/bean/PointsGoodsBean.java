package com.elrorio.starfans.bean;

/**
 * Reply of PointsGoodsRequest; nothing reads it.
 */
public class PointsGoodsBean {
}
