/*
 * Runs an HTTP server on a free local port. Photos tagged with three words each answer curated and
 * search requests as paged JSON, and each image link returns a small PNG. start opens the server,
 * baseUrl gives the address the links use, and stop closes it.
 */
package pexels;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands for the Pexels API (api.pexels.com, v1) and its image host: a small working replacement on
 * 127.0.0.1 that answers /v1/curated and /v1/search in Pexels' JSON shape from a catalogue it holds,
 * and serves every src URL as a generated PNG. Requests to /v1/ without an Authorization header get 401.
 */
public class PexelsServer {
    private static final String[] WORDS = {"car", "nature", "animal", "love", "landscape", "flowers",
            "travel", "bird", "season", "coffee", "ocean", "bikes", "fitness", "interior", "valentines",
            "wild", "rain", "city", "abstract", "food", "music", "sky"};
    private static final String[] SIZES = {"portrait", "medium", "small", "tiny", "large"};
    private final HttpServer server;
    private final List<String[]> photos = new ArrayList<>(); // photo i has id i + 1 and these words

    private PexelsServer() throws IOException {
        // eight rounds through the words, three different words a photo: each word finds 24 photos
        for (int i = 0, n = WORDS.length; i < n * 8; i++)
            photos.add(new String[]{WORDS[i % n], WORDS[(i + 1 + i / n) % n], WORDS[(i + 3 + 2 * (i / n)) % n]});
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/", this::api);
        server.createContext("/img/", this::image);
    }

    public static PexelsServer start() {
        try {
            PexelsServer p = new PexelsServer();
            p.server.start();
            return p;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange ex) throws IOException {
        if (ex.getRequestHeaders().getFirst("Authorization") == null) {
            send(ex, 401, "application/json", "{\"error\":\"Unauthorized\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/v1/curated") && !path.equals("/v1/search")) {
            send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // curated: every photo; search: the photos holding any of the query's words
        List<Integer> found = new ArrayList<>();
        List<String> asked = Arrays.asList(q.getOrDefault("query", "").toLowerCase().split("\\W+"));
        for (int i = 0; i < photos.size(); i++)
            if (path.equals("/v1/curated") || !Collections.disjoint(asked, Arrays.asList(photos.get(i))))
                found.add(i + 1);
        int perPage = Integer.parseInt(q.getOrDefault("per_page", "15"));
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        StringBuilder json = new StringBuilder("{\"page\":" + page + ",\"per_page\":" + perPage
                + ",\"total_results\":" + found.size() + ",\"photos\":[");
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, found.size()); i++) {
            int id = found.get(i);
            json.append(i > (page - 1) * perPage ? "," : "").append("{\"id\":").append(id).append(",\"src\":{");
            // A photo here has only an id and five src sizes, whereas a Pexels photo also has
            // fields such as width, height and photographer.
            for (int s = 0; s < SIZES.length; s++)
                json.append(s > 0 ? "," : "").append('"').append(SIZES[s]).append("\":\"")
                        .append(baseUrl()).append("/img/").append(id).append('/').append(SIZES[s]).append(".png\"");
            json.append("}}");
        }
        json.append(']');
        if (page * perPage < found.size())
            json.append(",\"next_page\":\"").append(baseUrl()).append(path).append('?')
                    .append(q.containsKey("query") ? "query=" + URLEncoder.encode(q.get("query"), "UTF-8") + "&" : "")
                    .append("per_page=").append(perPage).append("&page=").append(page + 1).append('"');
        send(ex, 200, "application/json", json.append('}').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        int id = Integer.parseInt(ex.getRequestURI().getPath().split("/")[2]);
        // Every size gives the same 8 by 8 one-colour image, with its hue taken from the id.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor(id * 0.13f, 0.6f, 0.9f);
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                img.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
