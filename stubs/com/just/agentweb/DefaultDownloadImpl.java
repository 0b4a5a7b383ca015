/* Stand-in for AgentWeb's DefaultDownloadImpl: a download the page starts goes to the downloader. */
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.ResourceRequest;

public abstract class DefaultDownloadImpl implements DownloadListener {
    /**
     * This stub drops all three arguments, unlike AgentWeb's DefaultDownloadImpl, which keeps them
     * for its downloads.
     */
    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
    }

    public abstract ResourceRequest createResourceRequest(String url);

    public abstract void taskEnqueue(ResourceRequest request);

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        taskEnqueue(createResourceRequest(url));
    }
}
