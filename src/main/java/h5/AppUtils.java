/*
 * Resolves a string resource through the application instance that AndroidApp.onCreate sets.
 */
package h5;

import com.soltetix.angel.AndroidApp;

public final class AppUtils {
    public static String getString(int resId) {
        return AndroidApp.Companion.getInstance().getString(resId);
    }
}
