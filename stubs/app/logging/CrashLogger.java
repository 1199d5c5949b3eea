/*
 * Stand-in for the crash reporter's logger (logging.CrashLogger), which no registry serves.
 * getLogger returns the shared logger, which writes to android.util.Log under its tag.
 */
package logging;

import android.util.Log;

public class CrashLogger {
    private static final CrashLogger LOGGER = new CrashLogger("CrashLogger");

    private final String tag;

    CrashLogger(String tag) {
        this.tag = tag;
    }

    public static CrashLogger getLogger() {
        return LOGGER;
    }

    public void verbose(String message) {
        Log.v(this.tag, message);
    }

    public void debug(String message) {
        Log.d(this.tag, message);
    }

    public void warning(String message) {
        Log.w(this.tag, message);
    }
}
