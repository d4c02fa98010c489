package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine's
 * loopback that answers SplashActivity's POST to app-data from its own data file
 * (stubs/server/app-data.json): its ad settings, and the quotes of the asked language that were
 * added after the asked lastQuoteUpdate (seconds). On its own: mvn -q compile exec:java
 */
public final class AppDataServer {
    /** The port of the string resource server_base_url. */
    public static final int PORT = 8377;
    public static final Path DATA = Path.of("stubs/server/app-data.json");
    /** Each request body received, oldest first. */
    public static final List<JSONObject> requests = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app-data", exchange -> {
            try (exchange) {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                byte[] body;
                try {
                    JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    requests.add(request);
                    body = answer(new JSONObject(Files.readString(data)), request).toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    exchange.sendResponseHeaders(400, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static JSONObject answer(JSONObject data, JSONObject request) throws JSONException {
        long lastQuoteUpdate = request.optLong("lastQuoteUpdate");
        JSONArray all = data.getJSONObject("quotes").optJSONArray(request.optString("language"));
        JSONArray quotes = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject quote = all.getJSONObject(i);
            if (quote.getLong("added") > lastQuoteUpdate) {
                quotes.put(new JSONObject().put("t", quote.getString("t")).put("a", quote.getString("a")));
            }
        }
        return new JSONObject()
                .put("adFrequency", data.getInt("adFrequency"))
                .put("startAdFrequency", data.getInt("startAdFrequency"))
                .put("displayInterstitialAd", data.getBoolean("displayInterstitialAd"))
                .put("quotes", quotes);
    }

    public static void main(String[] args) throws IOException {
        start(PORT, DATA);
        System.out.println("App server stand-in: POST http://localhost:" + PORT + "/app-data (Ctrl+C stops it)");
    }
}
