/*
 * Logs an exception with its stack trace at error level; a null message is logged as "null".
 */
package shared.common.util;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Exception ex) {
        Log.e("ExceptionLogger", String.valueOf(ex.getMessage()), ex);
    }
}
