package com.elrorio.library.http;

/**
 * Hears every error code a server answers with, before the request's own callback.
 */
public interface IDefaultError {
    void onDefaultError(int errno, String msg);
}
