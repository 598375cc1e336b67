package com.elrorio.library.http;

/**
 * Answers of a request, on the main thread; onFinish follows either onSuccess or onError.
 */
public class RequestCallback<T> {
    public void onSuccess(int code, T data) {
    }

    public void onError(int code, String msg) {
    }

    public void onFinish() {
    }
}
