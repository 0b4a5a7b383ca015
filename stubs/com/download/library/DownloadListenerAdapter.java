/* Stand-in for AgentWeb's downloader library: the download listener, called on the main thread. */
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra task) {
    }

    @DownloadingListener.MainThread
    public void onProgress(String url, long loaded, long length, long useTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra task) {
        return false;
    }
}
