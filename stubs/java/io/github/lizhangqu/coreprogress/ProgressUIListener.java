// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress, not served): listener whose
// callbacks run on the main thread. onUIProgressStart comes once before the first bytes,
// onUIProgressChanged as bytes go (numBytes so far, totalBytes, percent 0..1, speed in bytes per
// millisecond), onUIProgressFinish once all bytes are written.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {

    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
