// Stand-in for the HTTP client library OkGo: a callback that writes the response body to
// folder/fileName (creating the folder), reports progress through downloadProgress and hands the
// File to onSuccess.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo derives a file name from the response when fileName is empty; this stub always uses
 * fileName exactly as given.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String folder;
    private final String fileName;

    public FileCallback(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    /** Download progress, on the main thread. */
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response body");
        }
        long lastReport = 0;
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress();
                }
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        postProgress();
        return file;
    }

    private void postProgress() {
        // OkGo's Progress carries byte counts and speed, but the one posted here is empty.
        final Progress progress = new Progress();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
