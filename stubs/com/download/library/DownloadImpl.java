/* Stand-in for AgentWeb's downloader library, which no registry here serves: the downloader. */
package com.download.library;

import android.content.Context;

public class DownloadImpl {
    public static final DownloadImpl instance = new DownloadImpl();

    public static DownloadImpl getInstance() {
        return instance;
    }

    /**
     * A new request for that context.
     */
    public ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }
}
