package com.elrorio.library.http;

/**
 * Outcome of a request: errno 0 with its data, or the error code and message.
 */
public class RequestResponse<T> {
    final int code;
    final String msg;
    final T bean;
    /** The server answered with an envelope (so a non-zero code is its errno). */
    final boolean answered;

    RequestResponse(int code, String msg, T bean, boolean answered) {
        this.code = code;
        this.msg = msg;
        this.bean = bean;
        this.answered = answered;
    }

    public boolean isSuccess() {
        return answered && code == 0;
    }

    public T getBean() {
        return bean;
    }
}
