/*
 * Stand-in for the app's HTTP backend (hosts www.app-backend.example and www.app-server.example), which
 * can't be had. Own code, written from the app's calls only (util/ApiClient, the activities' request URLs
 * and the callbacks that read the replies). The app reaches it as an HTTP proxy (JVM settings
 * http.proxyHost/http.proxyPort), so requests carry absolute URLs; both hosts get the same answers.
 * Every JSON reply is the envelope {result, prompt, data}, result 1 on success. State lives in memory
 * while it runs; uploaded and served files sit in a temporary folder.
 * Start: java backend.BackendServer <port, 0 = free> [release=<file> version=<code> title=<t> content=<c>] [pages=<dir>]
 * (pages: image files named <page address>.<ext>, the backgrounds of the printed pages it knows).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer implements HttpHandler {

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dir;
    /** Users by phone, as the Contact fields the app reads; passwords apart. */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<Map<String, Object>> shares = new ArrayList<>();
    /** Files it serves under /files/, and the printed pages' backgrounds by page address. */
    private final Map<String, File> files = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private String releaseName;
    private int versionCode;
    private String releaseTitle = "", releaseContent = "";

    private BackendServer(int port) throws IOException {
        dir = Files.createTempDirectory("backend").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops serving and removes the folder that held the uploads. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    /** The release the update check offers, and its file for the download. */
    public synchronized BackendServer release(File file, int code, String title, String content) {
        releaseName = file.getName();
        files.put(releaseName, file);
        versionCode = code;
        releaseTitle = title;
        releaseContent = content;
        return this;
    }

    /** A printed page it knows: its page address and background image. */
    public synchronized BackendServer page(String address, File image) {
        files.put("page-" + image.getName(), image);
        pages.put(address, "page-" + image.getName());
        return this;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Map<String, String> options = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] option = args[i].split("=", 2);
            options.put(option[0], option.length > 1 ? option[1] : "");
        }
        if (options.containsKey("release")) {
            backend.release(new File(options.get("release")), Integer.parseInt(options.getOrDefault("version", "0")),
                    options.getOrDefault("title", ""), options.getOrDefault("content", ""));
        }
        File[] images = options.containsKey("pages") ? new File(options.get("pages")).listFiles() : null;
        for (File image : images == null ? new File[0] : images) {
            backend.page(image.getName().replaceFirst("\\.[^.]*$", ""), image);
        }
        System.out.println(backend.port());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String base = "http://" + (uri.getHost() != null ? uri.getRawAuthority()
                    : exchange.getRequestHeaders().getFirst("Host"));
            String path = uri.getPath();
            if (path.startsWith("/files/")) {
                File file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                if (file == null || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
            } else if (path.equals("/index.php/Index/sy")) {
                synchronized (this) {
                    json(exchange, 1, "", map("versionCode", versionCode,
                            "url", releaseName == null ? "" : base + "/files/" + releaseName,
                            "title", releaseTitle, "content", releaseContent));
                }
            } else if (path.equals("/index.php")) {
                Map<String, String> query = parse(uri.getRawQuery());
                Map<String, String> fileNames = new HashMap<>();
                Map<String, byte[]> uploads = new HashMap<>();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    multipart(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9),
                            query, fileNames, uploads);
                }
                synchronized (this) {
                    api(exchange, base, query, fileNames, uploads);
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String base, Map<String, String> q, Map<String, String> fileNames,
            Map<String, byte[]> uploads) throws IOException {
        String tel = q.getOrDefault("tel", "");
        Map<String, Object> user = users.get(tel);
        switch (q.getOrDefault("a", "")) {
            case "reg":
                if (tel.isEmpty() || q.getOrDefault("password", "").isEmpty()) {
                    json(exchange, 0, "手机号或密码不能为空", null);
                } else if (user != null) {
                    json(exchange, 0, "该手机号已注册", null);
                } else {
                    user = map("id", nextId++, "name", tel, "tel", tel, "job", "", "sex", 0, "email", "", "address", "");
                    users.put(tel, user);
                    passwords.put(tel, q.get("password"));
                    json(exchange, 1, "注册成功", user);
                }
                break;
            case "login":
                if (user == null) {
                    json(exchange, 0, "该手机号未注册", null);
                } else if (!passwords.get(tel).equals(q.get("password"))) {
                    json(exchange, 0, "密码错误", null);
                } else {
                    json(exchange, 1, "登录成功", user);
                }
                break;
            case "uppass":
                if (user == null || q.getOrDefault("password", "").isEmpty()) {
                    json(exchange, 0, user == null ? "该手机号未注册" : "密码不能为空", null);
                } else {
                    passwords.put(tel, q.get("password"));
                    json(exchange, 1, "密码修改成功", null);
                }
                break;
            case "sms":
                String code = String.format("%06d", random.nextInt(1000000));
                System.out.println("SMS to " + tel + ": 您的验证码是" + code);
                json(exchange, 1, "验证码已发送", map("sms", code));
                break;
            case "upinfo":
                user = userById(q.get("id"));
                if (user == null) {
                    json(exchange, 0, "用户不存在", null);
                } else if (uploads.containsKey("img")) {
                    String url = keep(base, "avatar-" + user.get("id") + "-", fileNames.get("img"), uploads.get("img"));
                    user.put("job", url);
                    json(exchange, 1, "头像上传成功", map("img", url));
                } else {
                    for (String key : Arrays.asList("name", "email", "address")) {
                        if (q.containsKey(key)) {
                            user.put(key, q.get(key));
                        }
                    }
                    user.put("sex", toInt(q.get("sex"), (Integer) user.get("sex")));
                    json(exchange, 1, "保存成功", user);
                }
                break;
            case "sharelist":
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> share : shares) {
                    if (share.get("uid").equals(toInt(q.get("uid"), -1))) {
                        list.add(map("id", share.get("id"), "name", share.get("name"), "addtime", share.get("addtime")));
                    }
                }
                json(exchange, 1, "", list);
                break;
            case "sharedel":
                List<String> ids = Arrays.asList(q.getOrDefault("id", "").split(","));
                boolean removed = shares.removeIf(share -> ids.contains(String.valueOf(share.get("id"))));
                json(exchange, removed ? 1 : 0, removed ? "删除成功" : "分享不存在", null);
                break;
            case "addpackage":
                if (userById(q.get("uid")) == null || !uploads.containsKey("pack")) {
                    json(exchange, 0, "上传失败", null);
                } else {
                    String src = keep(base, "share-" + nextId + "-", fileNames.get("pack"), uploads.get("pack"));
                    shares.add(map("id", nextId++, "uid", toInt(q.get("uid"), -1), "name", q.getOrDefault("name", ""),
                            "addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                    json(exchange, 1, "分享成功", map("src", src));
                }
                break;
            case "feedback":
                if (q.getOrDefault("info", "").isEmpty()) {
                    json(exchange, 0, "反馈内容不能为空", null);
                } else {
                    System.out.println("Feedback from user " + q.get("uid") + ": " + q.get("info"));
                    json(exchange, 1, "感谢您的反馈", null);
                }
                break;
            case "serach":
                String page = pages.get(q.getOrDefault("code", ""));
                json(exchange, page == null ? 0 : 1, page == null ? "未找到该页面" : "",
                        page == null ? null : map("url", base + "/files/" + page));
                break;
            case "url":
                json(exchange, 1, "", map("url", base + "/index.php?m=Index&a=news&type="
                        + URLEncoder.encode("商场", "UTF-8")));
                break;
            case "news":
                String title = q.getOrDefault("type", "").replace("&", "&amp;").replace("<", "&lt;");
                send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + title + "</title></head><body><h1>" + title + "</h1><p>" + title + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                break;
            default:
                json(exchange, 0, "未知请求", null);
        }
    }

    private Map<String, Object> userById(String id) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("id").equals(toInt(id, -1))) {
                return user;
            }
        }
        return null;
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    private String keep(String base, String prefix, String fileName, byte[] data) throws IOException {
        String name = prefix + new File(fileName == null ? "file" : fileName).getName();
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        files.put(name, file);
        return base + "/files/" + name;
    }

    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    /** multipart/form-data: text parts go into fields, file parts into fileNames and uploads. */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields,
            Map<String, String> fileNames, Map<String, byte[]> uploads) {
        byte[] delimiter = ("\r\n--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            int next = indexOf(body, delimiter, headersStart - 2);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            if (fileName != null) {
                fileNames.put(name, fileName);
                uploads.put(name, content);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        return at < 0 ? null : headers.substring(at + key.length() + 3, headers.indexOf('"', at + key.length() + 3));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static void json(HttpExchange exchange, int result, String prompt, Object data) throws IOException {
        StringBuilder out = new StringBuilder();
        write(out, map("result", result, "prompt", prompt, "data", data));
        send(exchange, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof Map) {
            String comma = "{";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(comma);
                write(out, entry.getKey());
                out.append(':');
                write(out, entry.getValue());
                comma = ",";
            }
            out.append(comma.equals("{") ? "{}" : "}");
        } else if (value instanceof List) {
            String comma = "[";
            for (Object item : (List<?>) value) {
                out.append(comma);
                write(out, item);
                comma = ",";
            }
            out.append(comma.equals("[") ? "[]" : "]");
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else {
            out.append(value);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
