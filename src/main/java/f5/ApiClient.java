/*
 * Sends a JSON POST to the app server off the main thread and reports back on the main thread.
 * post makes a Handler on the main looper, then a new thread writes the body, reads a 200 answer
 * as one string, parses it and posts onSuccess. onFinish is posted afterwards whatever happened,
 * so a caller can rely on it to end any waiting.
 */
package f5;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import config.ServerConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

public final class ApiClient {
    /**
     * POSTs the JSON body to the server's base URL + path on a thread of its own. A failed request
     * or an answer that is not a JSON object skips onSuccess.
     */
    public static void post(String path, JSONObject body, ApiCallback callback) {
        // Both callbacks are posted through this handler, so they run on the main looper and not
        // on the worker thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String url = ServerConfig.getBaseUrl() + path;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Any other status, such as 404 or 500, skips onSuccess without anything being
                // logged.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        // The \A delimiter matches only the start of input, so next() returns the
                        // whole body as one token; an empty body makes next() throw, which the
                        // catch below logs.
                        String response = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                        JSONObject json = new JSONObject(response);
                        main.post(() -> callback.onSuccess(url, response, json));
                    }
                }
            } catch (Exception e) {
                Log.e("ApiClient", url + ": " + e);
            }
            main.post(callback::onFinish);
        }).start();
    }
}
