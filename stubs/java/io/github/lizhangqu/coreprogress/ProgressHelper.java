// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress, not served): wraps an OkHttp
// RequestBody so that writing it reports upload progress to a ProgressUIListener on the main
// thread. The body's bytes are passed through unchanged.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body so that writing it posts start, progress and finish callbacks to the main
 * thread, while the bytes pass through unchanged. Each write to the counting sink posts one
 * progress callback.
 */
public final class ProgressHelper {

    private ProgressHelper() {
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        if (body == null || listener == null) return body;
        final Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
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
                final long total = contentLength();
                final long start = SystemClock.elapsedRealtime();
                main.post(() -> listener.onUIProgressStart(total));
                Sink counting = new ForwardingSink(sink) {
                    long written = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long done = written;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                        final float percent = total > 0 ? (float) done / total : 0f;
                        final float speed = (float) done / elapsed;
                        main.post(() -> listener.onUIProgressChanged(done, total, percent, speed));
                    }
                };
                BufferedSink buffered = Okio.buffer(counting);
                body.writeTo(buffered);
                buffered.flush();
                main.post(listener::onUIProgressFinish);
            }
        };
    }
}
