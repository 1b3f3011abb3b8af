/*
 * Writes a message to the debug log under the tag LogTags.
 */
package logging;

import android.util.Log;

public final class LogTags {
    public static void log(String message) {
        Log.d("LogTags", message);
    }
}
