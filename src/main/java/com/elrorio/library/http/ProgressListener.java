/*
 * Receives the bytes written so far and the body's total length, which is -1 when unknown.
 */
package com.elrorio.library.http;

public interface ProgressListener {
    void onProgress(long written, long total);
}
