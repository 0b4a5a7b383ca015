/* Stand-in for the downloader library g.g.a: a download request, fetched over HTTP into a file. */
package g.g.a;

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

public class o_2 {
    public Context context;
    public Map<String, String> headers = new HashMap<>();
    public int retry;
    public long timeout;
    // What e, b and h are for does not show in their callers: h keeps its value, e and b take none.
    public boolean h;
    public l_2 task = new l_2();
    public Handler handler = new Handler(Looper.getMainLooper());

    public o_2(Context context) {
        this.context = context;
    }

    public void k(String url) {
        task.url = url;
    }

    public void e() {
    }

    public void a(String name, String value) {
        if (!name.isEmpty()) {
            headers.put(name, value);
        }
    }

    public void h(boolean value) {
        h = value;
    }

    public void b() {
    }

    public void j(int retry) {
        this.retry = retry;
    }

    public void f(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Downloads on a background thread into the Download folder of the app's external files, tried
     * again up to retry times on failure.
     */
    public void c(final e_2 listener) {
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

    public void download(final e_2 listener) throws Exception {
        final long start = System.currentTimeMillis();
        final HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
        connection.setConnectTimeout((int) timeout);
        connection.setReadTimeout((int) timeout);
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
