/* Stand-in for the downloader library g.g.a: the download listener, called on the main thread. */
package g.g.a;

import android.net.Uri;

public class e_2 {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, l_2 task) {
    }

    @i_2.a
    public void onProgress(String url, long loaded, long length, long useTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, l_2 task) {
        return false;
    }
}
