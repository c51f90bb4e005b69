/*
 * Stands in for the app's own server, which can't be had. A small HTTP server (JDK only) on this
 * machine's loopback: it serves the JSON lists, images, font file and splash schedule of its data
 * folder (system property h1.server.data, default stubs/server-data) and answers the dynamic
 * requests: the random decoration/material pair, compoundFont (renders a word into a PNG), the QQ
 * and WeChat head image, and the share upload. The README lists its paths.
 */
package net.ixvotor.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 8765;

    /** Folders of the data folder served as they are. */
    private static final String[] FOLDERS = { "deco/", "materials/", "fontimgs/", "fonts/", "heads/" };
    private static final String[] LISTS = { "splash.json", "decoration.json", "fonttypes.json", "materials.json" };

    private final HttpServer server;
    private final ExecutorService executor;
    private final File data;
    private final File out;
    private final Random random = new Random();

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        data = new File(System.getProperty("h1.server.data", "stubs/server-data")).getAbsoluteFile();
        String outDir = System.getProperty("h1.server.out");
        out = outDir != null ? new File(outDir) : Files.createTempDirectory("h1-server").toFile();
        System.setProperty("h1.server.out", out.getPath());
        new File(out, "genfonts").mkdirs();
        new File(out, "shares").mkdirs();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "h1-stub-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on the port (0: any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Port from the first argument, else system property h1.server.port, else 8765; blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("h1.server.port", DEFAULT_PORT);
        StubServer s = start(port);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ data " + s.data + " out " + s.out);
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = ex.getRequestURI().getPath();
            if (raw.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><p>h1</p></body></html>".getBytes("UTF-8"));
            } else if (raw.equals("/collocation")) {
                json(ex, collocation());
            } else if (raw.startsWith("/compoundFont")) {
                json(ex, compoundFont(params(raw.substring("/compoundFont".length()), ex.getRequestURI().getRawQuery())));
            } else if (raw.equals("/qqhead")) {
                json(ex, head(ex, "qq.png"));
            } else if (raw.equals("/usermsg")) {
                json(ex, head(ex, "wx.png"));
            } else if (raw.equals("/share")) {
                share(ex);
            } else if (path.startsWith("/genfonts/")) {
                file(ex, new File(out, path.substring(1)));
            } else if (served(path.substring(1))) {
                File f = new File(data, path.substring(1));
                if (!f.isFile() && path.startsWith("/fonts/")) {
                    f = new File(data, path.substring(1) + ".ttf");
                }
                file(ex, f);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    private static boolean served(String name) {
        if (name.contains("..")) {
            return false;
        }
        for (String s : LISTS) {
            if (s.equals(name)) {
                return true;
            }
        }
        for (String s : FOLDERS) {
            if (name.startsWith(s) && name.length() > s.length()) {
                return true;
            }
        }
        return false;
    }

    /** A decoration (not the gallery's tool items) and a material, each picked at random from the lists. */
    private Map<String, Object> collocation() throws IOException {
        List<Map<String, Object>> decorations = new ArrayList<>();
        for (Object group : (List<?>) list("decoration.json")) {
            decorations.addAll(maps(((Map<?, ?>) group).get("decorations")));
        }
        decorations.removeIf(e -> "bt_frame".equals(e.get("tag")) || "bt_input".equals(e.get("tag")));
        List<Map<String, Object>> materials = new ArrayList<>();
        for (Object superGroup : (List<?>) list("materials.json")) {
            for (Map<String, Object> group : maps(((Map<?, ?>) superGroup).get("groups"))) {
                materials.addAll(maps(group.get("materials")));
            }
        }
        Map<String, Object> d = decorations.get(random.nextInt(decorations.size()));
        Map<String, Object> m = materials.get(random.nextInt(materials.size()));
        Map<String, Object> decoration = new LinkedHashMap<>();
        decoration.put("tag", d.get("tag"));
        decoration.put("src", d.get("src"));
        if (d.containsKey("scale")) {
            decoration.put("scale", d.get("scale"));
        }
        Map<String, Object> material = new LinkedHashMap<>();
        material.put("tag", m.get("tag"));
        material.put("src", m.get("src"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("decoration", decoration);
        answer.put("material", material);
        return answer;
    }

    /**
     * Draws the word in the colour and size asked, with the font whose type is wordType, into a
     * transparent PNG of the given width and height: centred for decoType 1 and 2, else centred on
     * (offsetX, offsetY), the baseline lowered as the app's own text drawing does.
     */
    private Map<String, Object> compoundFont(Map<String, String> p) throws Exception {
        int width = Math.max(1, Math.min(4096, (int) num(p, "width", 200)));
        int height = Math.max(1, Math.min(4096, (int) num(p, "height", 200)));
        int decoType = (int) num(p, "decoType", 3);
        float x = decoType == 1 || decoType == 2 ? width / 2f : num(p, "offsetX", width / 2f);
        float y = decoType == 1 || decoType == 2 ? height / 2f : num(p, "offsetY", height / 2f);
        String word = p.containsKey("word") ? p.get("word") : "";

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(Font.createFont(Font.TRUETYPE_FONT, fontFile(p.get("wordType"))).deriveFont(num(p, "size", 24)));
        g.setColor(color(p.get("color")));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(word, x - fm.stringWidth(word) / 2f, y + (fm.getAscent() - fm.getDescent()) * 2 / 3f);
        g.dispose();

        String name = File.createTempFile("word", ".png", new File(out, "genfonts")).getName(); // unique in a shared out
        javax.imageio.ImageIO.write(image, "png", new File(out, "genfonts/" + name));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imgurl", name);
        return answer;
    }

    /** The font file of the fonttypes.json entry whose type is wordType, else the first one there is. */
    private File fontFile(String wordType) throws IOException {
        for (Map<String, Object> type : maps(list("fonttypes.json"))) {
            File f = new File(data, "fonts/" + type.get("url") + ".ttf");
            if (f.isFile() && URLDecoder.decode(String.valueOf(type.get("type")), "UTF-8").equals(wordType)) {
                return f;
            }
        }
        File[] fonts = new File(data, "fonts").listFiles((dir, n) -> n.endsWith(".ttf"));
        if (fonts == null || fonts.length == 0) {
            throw new IOException("no font in " + data);
        }
        return fonts[0];
    }

    /** "#rrggbb" or "#aarrggbb". */
    private static Color color(String s) {
        if (s == null || !s.startsWith("#")) {
            return Color.BLACK;
        }
        long v = Long.parseLong(s.substring(1), 16);
        return new Color((int) (s.length() == 7 ? v | 0xff000000L : v), true);
    }

    /** The head image of the platform, as an absolute URL on the address the request came to. */
    private Map<String, Object> head(HttpExchange ex, String image) {
        String host = ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imgurl", "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/heads/" + image);
        return answer;
    }

    /**
     * Stores the POSTed image under out/shares (its token headers beside it, in a .txt of the same name) and answers ret 0;
     * an upload with no image is refused with ret 1.
     */
    private void share(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only".getBytes("UTF-8"));
            return;
        }
        byte[] body = read(ex.getRequestBody());
        Map<String, Object> answer = new LinkedHashMap<>();
        if (body.length == 0) {
            answer.put("ret", 1);
            json(ex, answer);
            return;
        }
        File f = File.createTempFile("share", ".jpg", new File(out, "shares")); // unique in a shared out
        try (OutputStream os = new FileOutputStream(f)) {
            os.write(body);
        }
        StringBuilder headers = new StringBuilder();
        for (String name : new String[] { "accesstoken", "openid", "pf", "cip" }) {
            headers.append(name).append('=').append(ex.getRequestHeaders().getFirst(name)).append('\n');
        }
        Files.write(new File(f.getPath().replace(".jpg", ".txt")).toPath(), headers.toString().getBytes("UTF-8"));
        System.out.println("share stored: " + f + " (" + body.length + " bytes, openid "
                + ex.getRequestHeaders().getFirst("openid") + ", pf " + ex.getRequestHeaders().getFirst("pf") + ")");
        answer.put("ret", 0);
        json(ex, answer);
    }

    private static Map<String, String> params(String path, String query) throws IOException {
        Map<String, String> p = new HashMap<>();
        String all = (path.startsWith("/") ? path.substring(1) : path) + "&" + (query != null ? query : "");
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static float num(Map<String, String> p, String key, float fallback) {
        try {
            return Float.parseFloat(p.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private Object list(String name) throws IOException {
        return new Json(new String(Files.readAllBytes(new File(data, name).toPath()), "UTF-8")).value();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object list) {
        return (List<Map<String, Object>>) list;
    }

    private void file(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        String n = f.getName();
        String type = n.endsWith(".json") ? "application/json; charset=utf-8"
                : n.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void json(HttpExchange ex, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        Json.write(value, sb);
        send(ex, 200, "application/json; charset=utf-8", sb.toString().getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1;) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Just enough JSON for the lists: objects, arrays, strings, numbers, true/false/null. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                while (!end('}')) {
                    String key = (String) value();
                    skip();
                    i++; // ':'
                    m.put(key, value());
                }
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                while (!end(']')) {
                    l.add(value());
                }
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"';) {
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if ("bfnrt".indexOf(c) >= 0) {
                            c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                        }
                    }
                    sb.append(c);
                }
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            return word.equals("null") ? null : word.equals("true") || word.equals("false")
                    ? (Object) Boolean.valueOf(word) : (Object) Double.valueOf(word);
        }

        /** Skips a ',' between members; true (and steps over it) at the closing bracket. */
        private boolean end(char close) {
            skip();
            if (s.charAt(i) == ',') {
                i++;
                skip();
            }
            if (s.charAt(i) == close) {
                i++;
                return true;
            }
            return false;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static void write(Object v, StringBuilder sb) {
            if (v instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    sb.append(sep);
                    write(e.getKey(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    sb.append(sep);
                    write(o, sb);
                    sep = ",";
                }
                sb.append(']');
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else {
                sb.append(v);
            }
        }
    }
}
