/* Stand-in for AgentWeb's downloader library: a download task. */
package com.download.library;

import java.io.File;

public class Extra {
    public String url;
    public File file;
}
