/* Stand-in for the downloader library g.g.a: the annotation its listeners put on onProgress. */
package g.g.a;

public class i_2 {
    public @interface a {
    }
}
