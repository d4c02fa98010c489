/*
 * Holds one quote's text and author and converts it to and from a compact JSON object with keys
 * "t" and "a", which is the form QuoteRepository persists. It also builds a share link from the
 * encrypted JSON.
 */
package alarm;

import config.ServerConfig;

import util.Crypto;

import org.json.JSONException;
import org.json.JSONObject;

public class Quote {
    public String text;
    public String author;

    public static Quote fromJson(JSONObject json) throws JSONException {
        Quote record = new Quote();
        record.text = json.getString("t");
        record.author = json.getString("a");
        return record;
    }

    public String getAuthorTag() {
        return "-" + author + "-";
    }

    /**
     * The JSON is encrypted, then '=' and '+' are removed and the result reversed. On any failure
     * the code stays empty and the URL ends in "share/".
     */
    public String getShareUrl() {
        String code = "";
        try {
            var text = Crypto.encrypt(toJson().toString(), "key");
            text = text.replace("=", "").replace("+", "");
            text = new StringBuilder(text).reverse().toString();
            code = text;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ServerConfig.getBaseUrl() + "share/" + code;
    }

    public String getText() {
        return text;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("t", text);
        json.put("a", author);
        return json;
    }
}
