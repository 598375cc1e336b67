/*
 * Reports upload progress by wrapping another RequestBody. Content type and length come from the
 * wrapped body, and writeTo sends that body's bytes through a counting sink into OkHttp's sink.
 */
package com.elrorio.library.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a body and tells the listener (may be null) how many bytes are written so far.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; it is -1 when the wrapped body does not know its length.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted after they pass on, so a write that throws is not reported.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }
        });
        body.writeTo(counting);
        // The flush pushes the last buffered bytes through the counter, so the final report
        // reaches total.
        counting.flush();
    }
}
