// Stand-in for the mall's API server: a loopback HTTP server answering the app's API paths from the state in Store.
package mallserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every host and prefix the app calls (/api/store|shop|starpye|brand/app/v1/...) reaches the same Store:
 * requests are routed by the path after the prefix.
 */
public class MallServer {
    static final Pattern API = Pattern.compile("^/api/[^/]+/app/v1/+(.*?)/*$");
    private final HttpServer http;
    private final Store store;

    /** Port 0 picks a free port; the seed comes from the classpath (/seed.json) or stubs/server/seed.json. */
    public MallServer(int port) throws IOException {
        this(port, null);
    }

    public MallServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(readSeed(seedPath), getBaseUrl());
        http.createContext("/", this::serve);
    }

    public MallServer start() {
        http.start();
        System.out.println("[mallserver] listening on " + getBaseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's system property mall.api. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Test-only: the payment channel's notice that the order is paid. */
    public boolean markPaid(String orderSn) {
        return store.markPaid(orderSn);
    }

    /** The last SMS code the server generated (also written to stdout). */
    public String lastSmsCode() {
        return store.lastSmsCode();
    }

    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    public Store getStore() {
        return store;
    }

    static String readSeed(String path) throws IOException {
        if (path == null) path = System.getProperty("mall.seed");
        if (path == null) {
            try (InputStream in = MallServer.class.getResourceAsStream("/seed.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            path = "stubs/server/seed.json";
        }
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                reply(ex, 200, "image/png", image(path));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] f = store.files.get(path.substring(7));
                reply(ex, f == null ? 404 : 200, "image/png", f == null ? new byte[0] : f);
                return;
            }
            if (path.startsWith("/h5/")) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(4) + "</h3></body></html>";
                reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/sns/")) {
                Map<String, String> query = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), query);
                reply(ex, 200, "application/json; charset=utf-8", json(store.wechat(path.substring(5), query)));
                return;
            }
            Matcher m = API.matcher(path);
            if (!m.matches()) {
                reply(ex, 404, "application/json", json(Store.fail("Not Found")));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] upload = null;
            if (type.startsWith("multipart/form-data")) upload = filePart(body, type);
            else parse(new String(body, StandardCharsets.UTF_8), params);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if ((token == null || token.isEmpty()) && params.containsKey("Authorization")) token = params.get("Authorization");
            JsonObject res = store.handle(method, m.group(1), params, token, upload);
            System.out.println("[mallserver] " + method + " " + m.group(1) + " " + params + " -> "
                    + (res == null ? "404" : res.get("result") + " " + res.get("message")));
            if (res == null) reply(ex, 404, "application/json", json(Store.fail("Not Found")));
            else reply(ex, 200, "application/json; charset=utf-8", json(res));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "application/json", json(Store.fail("Server Error: " + e)));
        }
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The bytes of the multipart part named "file" (FileUploadUtils' avatar upload). */
    static byte[] filePart(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?s).*name=\"file\".*")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** JSON in UTF-8. */
    static byte[] json(JsonObject o) {
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain coloured square for every seeded picture URL. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Standalone: java mallserver.MallServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null).start();
    }
}
