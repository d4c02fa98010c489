package f5;

import org.json.JSONObject;

/**
 * Called on the main thread: onSuccess for a good JSON answer, then onFinish in every case.
 */
public interface ApiCallback {
    void onSuccess(String url, String response, JSONObject json);

    void onFinish();
}
