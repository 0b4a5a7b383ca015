/* Stand-in for the downloader library g.g.a: a download task. */
package g.g.a;

import java.io.File;

public class l_2 {
    public String url;
    public File file;
}
