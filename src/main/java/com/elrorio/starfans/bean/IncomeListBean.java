package com.elrorio.starfans.bean;

/**
 * Reply of MyIncomeListRequest; nothing reads it.
 */
public class IncomeListBean {
}
