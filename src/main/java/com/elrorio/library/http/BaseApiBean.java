package com.elrorio.library.http;

/**
 * Reply data of a request whose answer carries nothing the app reads.
 */
public class BaseApiBean {
}
