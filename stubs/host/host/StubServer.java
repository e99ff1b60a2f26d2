// Stand-in for the two outside servers the app needs, on 127.0.0.1: the app's own server
// (POST category, POST setting) and the Pixabay image search API with the PNG images its answers
// name. Its data is stubs/host/data.json.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    // every email the setting endpoint was sent, in order
    public static final List<String> emails = new ArrayList<>();
    // how long each answer waits, as on a slow network
    public static volatile int delayMillis;
    private static HttpServer server;
    private static int port;

    /** Starts the server (once) and points the app's URL settings at it. */
    public static synchronized void start() throws IOException, JSONException {
        if (server != null) return;
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = server.getAddress().getPort();
        String base = "http://127.0.0.1:" + port + "/";
        System.setProperty("wallpin.server", base);
        System.setProperty("wallpin.search", base + "api/");
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(delayMillis);
                answer(exchange, data, base);
            } catch (JSONException | InterruptedException e) {
                throw new IOException(e);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void answer(HttpExchange exchange, JSONObject data, String base) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/category")) {
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                category.put("icon", base + "image/icon" + category.getString("id") + "_96.png");
            }
            send(exchange, 200, new JSONObject().put("data", categories).toString());
        } else if (path.equals("/setting")) {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (emails) {
                emails.add(body.optString("email", null));
            }
            send(exchange, 200, data.getJSONObject("settings").toString());
        } else if (path.equals("/api/")) {
            search(exchange, data, base);
        } else if (path.startsWith("/image/")) {
            // /image/<name>_<size>.png: a square PNG of that size, in a colour of its own
            String name = path.substring("/image/".length()).replace(".png", "");
            // Every image is a flat square in a colour taken from its name's hash, drawn as a PNG,
            // where Pixabay serves real JPEG photos.
            int size = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(name.substring(0, name.lastIndexOf('_')).hashCode() & 0xFFFFFF));
            graphics.fillRect(0, 0, size, size);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, png.toByteArray());
        } else {
            send(exchange, 404, "not found");
        }
    }

    // Pixabay's answer shape: hits whose tags hold q, paged by page and per_page; only for the key the
    // setting endpoint gives out.
    private static void search(HttpExchange exchange, JSONObject data, String base) throws IOException, JSONException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        if (!data.getJSONObject("settings").getString("pixbaykey").equals(query.get("key"))) {
            send(exchange, 400, "[ERROR 400] Invalid or missing API key");
            return;
        }
        String q = query.getOrDefault("q", "").toLowerCase();
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "20"));
        JSONArray photos = data.getJSONArray("photos");
        JSONObject users = data.getJSONObject("users");
        JSONArray hits = new JSONArray();
        int total = 0;
        for (int i = 0; i < photos.length(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            if (!photo.getString("tags").toLowerCase().contains(q)) continue;
            if (total++ / perPage != page - 1) continue;
            String id = photo.getString("id");
            String userId = photo.getString("user_id");
            JSONObject user = users.getJSONObject(userId);
            String image = base + "image/photo" + id;
            hits.put(new JSONObject()
                    .put("id", photo.getInt("id"))
                    .put("pageURL", base + "photo/" + id)
                    .put("tags", photo.getString("tags"))
                    .put("previewURL", image + "_150.png")
                    .put("webformatURL", image + "_640.png")
                    .put("largeImageURL", image + "_1280.png")
                    .put("fullHDURL", image + "_1920.png")
                    .put("user_id", Integer.parseInt(userId))
                    .put("user", user.getString("name"))
                    .put("userImageURL", user.getBoolean("picture") ? base + "image/user" + userId + "_64.png" : ""));
        }
        // totalHits is the same as total here, whereas Pixabay caps totalHits at the number of
        // hits its API will page through.
        send(exchange, 200, new JSONObject().put("total", total).put("totalHits", total).put("hits", hits).toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        if (body.startsWith("{")) exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
