/*
 * Turns a stored name into text to show.
 */
package shared.common.ui;

import android.content.Context;

public class TextHelper {
    /**
     * The app's string resource named by the stored text, or the text itself when there is none.
     */
    public static String getDisplayText(Context context, String name) {
        // getIdentifier returns 0 when the app has no string resource with that name, and the name
        // itself is then shown unchanged.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        } else {
            return name;
        }
    }
}
