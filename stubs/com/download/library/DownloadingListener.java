/* Stand-in for AgentWeb's downloader library: the annotation its listeners put on onProgress. */
package com.download.library;

public interface DownloadingListener {
    @interface MainThread {
    }
}
