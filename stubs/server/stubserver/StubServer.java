// Stand-in for the school server: answers each call from a JSON data file keyed by path (see
// README.md), stores uploads in a folder and serves that folder back under common/upload/download/.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String UPLOAD = "common/upload/fileupload";
    private static final String DOWNLOAD = "common/upload/download/";

    public static class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private final JSONObject data;
    private final File folder;
    private final HttpServer server;
    private final List<Request> requests = new ArrayList<>();
    private final AtomicInteger uploadCount = new AtomicInteger();

    private StubServer(JSONObject data, int port, File folder) throws IOException {
        this.data = data;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** data: a data file's path, or the JSON text itself; folder: null for a fresh temp folder. */
    public static StubServer start(String data, int port, String folder) throws IOException {
        String text = data.trim().startsWith("{") ? data
                : new String(Files.readAllBytes(new File(data).toPath()), StandardCharsets.UTF_8);
        File dir = folder == null || folder.isEmpty()
                ? Files.createTempDirectory("stubserver").toFile() : new File(folder);
        dir.mkdirs();
        return new StubServer(JSON.parseObject(text, Feature.OrderedField), port, dir);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to use as the app's server address (apiUrl / BASE_URL). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public File getFolder() {
        return folder;
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        if (path.equals(UPLOAD)) {
            upload(ex, body);
        } else if (path.startsWith(DOWNLOAD)) {
            log(ex.getRequestMethod(), path, "");
            download(ex, path.substring(DOWNLOAD.length()));
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            log(ex.getRequestMethod(), path, text);
            Object req;
            try {
                req = JSON.parse(text);
            } catch (RuntimeException e) {
                req = null;
            }
            Object reply = data.containsKey(path) ? resolve(path, data.get(path), req)
                    : fail("stub server: no entry for path " + path);
            send(ex, 200, "application/json; charset=UTF-8",
                    JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object resolve(String path, Object entry, Object req) {
        if (entry instanceof JSONObject) {
            JSONObject jo = (JSONObject) entry;
            if (jo.containsKey("cases")) {
                for (Object c : jo.getJSONArray("cases")) {
                    JSONObject cs = (JSONObject) c;
                    if (matches(cs.getJSONObject("match"), req))
                        return resolve(path, cs.get("reply"), req);
                }
                return fail("stub server: no case of path " + path + " matches the request");
            }
            if (jo.containsKey("rsphead") || jo.containsKey("Result"))
                return jo;
        }
        JSONObject ret = new JSONObject(true);
        ret.put("rsphead", head(0, ""));
        ret.put("data", entry);
        return ret;
    }

    private static boolean matches(JSONObject match, Object req) {
        if (match == null)
            return true;
        for (Map.Entry<String, Object> e : match.entrySet()) {
            if (!same(lookup(req, e.getKey()), e.getValue()))
                return false;
        }
        return true;
    }

    // A dotted key is looked up in the request's data, or in the whole body when data lacks it.
    private static Object lookup(Object body, String key) {
        String[] keys = key.split("\\.");
        Object cur = body instanceof JSONObject ? ((JSONObject) body).get("data") : null;
        if (!(cur instanceof JSONObject && ((JSONObject) cur).containsKey(keys[0])))
            cur = body;
        for (String k : keys)
            cur = cur instanceof JSONObject ? ((JSONObject) cur).get(k) : null;
        return cur;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    private static JSONObject head(int code, String prompt) {
        JSONObject h = new JSONObject(true);
        h.put("code", code);
        h.put("prompt", prompt);
        return h;
    }

    private static JSONObject fail(String prompt) {
        JSONObject ret = new JSONObject(true);
        ret.put("rsphead", head(1, prompt));
        ret.put("data", null);
        return ret;
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        byte[] delim = ("--" + (bm.find() ? bm.group(1) : "")).getBytes(StandardCharsets.ISO_8859_1);
        JSONObject reply = new JSONObject(true);
        reply.put("isOk", false);
        String logged = "(no file part)";
        int at = indexOf(body, delim, 0);
        while (at >= 0 && delim.length > 2) {
            int next = indexOf(body, delim, at + delim.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || headEnd < 0 || headEnd > next)
                break;
            String headers = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            Matcher fm = Pattern.compile("name=\"([^\"]*)\"; *filename=\"([^\"]*)\"").matcher(headers);
            if (fm.find()) {
                // The stored name keeps only the extension: the app keeps the shown name itself,
                // and a name in strict multipart mode arrives with '?' for non-ASCII characters.
                String name = fm.group(2), stored;
                String ext = name.replaceFirst("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
                do {
                    stored = "upload-" + uploadCount.incrementAndGet() + ext;
                } while (new File(folder, stored).exists());
                int start = headEnd + 4, len = next - 2 - start;
                OutputStream out = Files.newOutputStream(new File(folder, stored).toPath());
                out.write(body, start, len);
                out.close();
                JSONObject value = new JSONObject(true);
                value.put("path", stored);
                JSONArray values = new JSONArray();
                values.add(value);
                reply.put("isOk", true);
                reply.put("values", values);
                logged = fm.group(1) + "=" + name + " -> " + stored + " (" + len + " bytes)";
                break;
            }
            at = next;
        }
        log(ex.getRequestMethod(), UPLOAD, logged);
        send(ex, 200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    // The app asks for name_S.ext / name_M.ext thumbnails of uploaded images; the original stands in.
    private void download(HttpExchange ex, String name) throws IOException {
        File f = new File(folder, name);
        if (!f.isFile())
            f = new File(folder, name.replaceFirst("_[SM](\\.[^./]*)$", "$1"));
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(f.getName());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    private void log(String method, String path, String body) {
        Request r = new Request(method, path, body);
        synchronized (requests) {
            requests.add(r);
        }
        System.out.println("[stub-server] " + r);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Command line: StubServer dataFile [port] [downloadFolder] */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubserver.StubServer <data.json> [port, 0 = any] [download folder]");
            System.exit(2);
        }
        StubServer s = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0, args.length > 2 ? args[2] : null);
        System.out.println("Stub server at " + s.getUrl() + " (files in " + s.getFolder() + ")");
    }
}
