/*
 * Tints a menu item's icon with one colour resource; ColorStateList.valueOf gives that colour for
 * every state, so pressed or disabled icons keep the same tint.
 */
package shared.common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

public class MenuItemTinter {
    public static void tint(Context context, MenuItem item, int colorRes) {
        MenuItemCompat.setIconTintList(item, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
