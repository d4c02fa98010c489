package config;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;

public final class ServerConfig {
    /**
     * The app server's address, ending in "/": the string resource server_base_url.
     */
    public static String getBaseUrl() {
        return AndroidApp.Companion.getInstance().getString(R.string.server_base_url);
    }
}
