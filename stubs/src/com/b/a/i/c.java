// Stand-in for the HTTP client library the app calls as com.b.a: download progress.
package com.b.a.i;

public class c {
    /** Bytes written so far. */
    public final long currentSize;
    /** Bytes expected in all, or -1 when the server did not say. */
    public final long totalSize;

    public c(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** From 0 to 1, or -1 when the total is unknown. */
    public float fraction() {
        if (totalSize <= 0) {
            return -1f;
        }
        return Math.min(1f, (float) currentSize / totalSize);
    }
}
