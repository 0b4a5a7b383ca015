/* Stand-in for AgentWeb's downloader library: a download request, fetched over HTTP into a file. */
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ResourceRequest {
    public Context context;
    public Map<String, String> headers = new HashMap<>();
    public int retry;
    public long blockMaxTime;
    // Progress is posted on every read, and no notification shows and no file is opened, so
    // quickProgress and autoOpenIgnoreMD5 take no action and the indicator flag is only kept.
    public boolean enableIndicator;
    public Extra task = new Extra();
    public Handler handler = new Handler(Looper.getMainLooper());

    public ResourceRequest(Context context) {
        this.context = context;
    }

    public void url(String url) {
        task.url = url;
    }

    public void quickProgress() {
    }

    public void addHeader(String name, String value) {
        if (!name.isEmpty()) {
            headers.put(name, value);
        }
    }

    public void setEnableIndicator(boolean value) {
        enableIndicator = value;
    }

    public void autoOpenIgnoreMD5() {
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setBlockMaxTime(long blockMaxTime) {
        this.blockMaxTime = blockMaxTime;
    }

    /**
     * Downloads on a background thread into the Download folder of the app's external files, tried
     * again up to retry times on failure.
     */
    public void enqueue(final DownloadListenerAdapter listener) {
        task.file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(task.url).getLastPathSegment());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                for (int i = 0; i <= retry; i++) {
                    try {
                        download(listener);
                        error = null;
                        break;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                final Exception result = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result, Uri.fromFile(task.file), task.url, task);
                    }
                });
            }
        }).start();
    }

    public void download(final DownloadListenerAdapter listener) throws Exception {
        final long start = System.currentTimeMillis();
        final HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
        connection.setConnectTimeout((int) blockMaxTime);
        connection.setReadTimeout((int) blockMaxTime);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        final long length = connection.getContentLengthLong();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(task.url, headers.get("User-Agent"), connection.getHeaderField("Content-Disposition"), connection.getContentType(), length, task);
            }
        });
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.file)) {
            byte[] buffer = new byte[8192];
            long loaded = 0;
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                loaded += n;
                final long progress = loaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(task.url, progress, length, System.currentTimeMillis() - start);
                    }
                });
            }
        }
    }
}
