/*
 * The verbs buildRequest tells apart: GET sends fields in the query, POST in the body.
 */
package com.elrorio.library.http;

public enum HttpMethod {
    GET, POST
}
