package com.elrorio.library.bean;

/**
 * Reply of an order request; nothing of it is read.
 */
public class OrderBean {
}
