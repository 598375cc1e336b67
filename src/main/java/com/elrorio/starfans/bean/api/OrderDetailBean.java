package com.elrorio.starfans.bean.api;

/**
 * Reply of GerOrderListRequest, GetOrderDetailRequest; nothing reads it.
 */
public class OrderDetailBean {
}
