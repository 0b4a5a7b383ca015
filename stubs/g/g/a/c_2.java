/* Stand-in for the downloader library g.g.a, which no registry here serves: the downloader. */
package g.g.a;

import android.content.Context;

public class c_2 {
    public static final c_2 instance = new c_2();

    public static c_2 d() {
        return instance;
    }

    /**
     * A new request for that context.
     */
    public o_2 g(Context context) {
        return new o_2(context);
    }
}
