/*
 * Holds the theme mode enum and picks black or white text to stand out on a background colour.
 */
package shared.common.util;

import android.graphics.Color;

public class ColorHelper {
    public enum ThemeMode {
        Light, Dark
    }

    public static int getContrastColor(String color) {
        return getTextColor(Color.parseColor(color));
    }

    /**
     * White on a dark colour, black on a light one, by perceived brightness.
     */
    public static int getTextColor(int color) {
        // A weighted sum of the channels scaled to 0..255. For example, #303F9F gives (48*299 +
        // 63*587 + 159*114)/1000 = 69, which is below 128, so white.
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        if (brightness < 128) {
            return Color.WHITE;
        } else {
            return Color.BLACK;
        }
    }
}
