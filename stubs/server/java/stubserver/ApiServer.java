/*
 * Stand-in for the production API server of the app (the host CrmApiService talks to), for local
 * runs and tests only. One process, in-memory state loaded from the seed files in stubs/server/data.
 * It answers every CrmApiService endpoint with the CRMResponseJson envelope and serves uploaded
 * files, generated seed images, tiny placeholder videos and small web pages by URL.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start in-process with {@code ApiServer.start(0)} (0 = a free port), or as a process with
 * {@code main(port)}. Every API call is handled under one lock on the shared {@link Store}.
 */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

    /** A business error: sent as HTTP 200 with this code and message in the envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Courses courses;
    private final Exams exams;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();

    private ApiServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
            courses = new Courses(store);
            exams = new Exams(store);
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        registerRoutes();
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub API server on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        ApiServer server = start(port);
        System.out.println("Stub API server listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return store.base;
    }

    /** The last SMS code sent to this phone (any type), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Sets what getAndroidUpgrade reports (the app itself is versionCode 1, "1.0.0"). */
    public void setVersion(int versionCode, String newVersion) {
        synchronized (store) {
            store.upgrade.getAsJsonObject("config").addProperty("version_code", versionCode);
            store.upgrade.getAsJsonObject("config").addProperty("new_version", newVersion);
        }
    }

    /** Sets what getAppNotice reports; a null version makes the answer's data null. */
    public void setNotice(String version, Boolean closable, String title, String message) {
        synchronized (store) {
            store.notice = version == null ? null : Store.obj("version", version, "closable", closable,
                    "title", title, "message", message);
        }
    }

    /** The next n face checks of this user fail (-1: always fail, 0: pass). */
    public void setFaceFails(String phone, int n) {
        synchronized (store) {
            store.userByPhone(phone).face_fails = n;
        }
    }

    /** Read access to the kept state (feedback, contact, uploads...) for test assertions. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void registerRoutes() {
        routes.put("GET /api/app/app_notice", r -> store.notice);
        routes.put("GET /api/app/android_upgrade", r -> store.upgrade);
        routes.put("GET /api/app/index_json", r -> GSON.toJson(store.index));
        routes.put("POST /api/app/contact", store::submitContact);
        routes.put("POST /api/app/feedback", store::submitFeedback);
        routes.put("POST /api/app/upload_img", store::uploadImage);
        routes.put("POST /api/user/sms", store::sendSms);
        routes.put("POST /api/user/verify_code_token", store::verifyCodeToken);
        routes.put("POST /api/user/register_app", store::registerApp);
        routes.put("POST /api/user/login", store::login);
        routes.put("POST /api/user/reset-password", store::resetPassword);
        routes.put("GET /api/user/info", r -> store.userInfo(store.auth(r)));
        routes.put("POST /api/user/update_logo", store::updateAvatar);
        routes.put("POST /api/user/verify-person", store::verifyPerson);
        routes.put("GET /api/courses/my", courses::myCourses);
        routes.put("GET /api/courses/course-duration", courses::courseDuration);
        routes.put("GET /api/courses/record-log", courses::recordLog);
        routes.put("GET /api/courses/{id}", courses::courseDetail);
        routes.put("POST /api/app/saveQuestion", courses::saveQuestion);
        routes.put("GET /api/app/questionList", courses::questionList);
        routes.put("GET /api/app/myQuestion", courses::myQuestions);
        routes.put("GET /api/app/questionDetail", courses::questionDetail);
        routes.put("GET /api/app/my-exam", exams::myExams);
        routes.put("GET /api/app/get-exam-info", exams::examInfo);
        routes.put("GET /api/exams/is-can-exam/", exams::checkAvailable);
        routes.put("GET /api/app/go-exam", exams::goExam);
        routes.put("GET /api/app/show-exam-subject", exams::paper);
        routes.put("POST /api/app/save-exam", exams::saveExam);
        routes.put("GET /api/app/user-exam-result", exams::result);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path);
            } else if ("GET".equals(ex.getRequestMethod())) {
                files(ex, path);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器错误(500)，请联系总部运营", null));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        Function<Req, Object> route = routes.get(method + " " + path);
        String idParam = null;
        if (route == null && path.matches("/api/courses/[^/]+") && "GET".equals(method)) {
            route = routes.get("GET /api/courses/{id}");
            idParam = path.substring("/api/courses/".length());
        }
        if (route == null) {
            boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            int status = known ? 405 : 404;
            send(ex, status, "application/json; charset=utf-8",
                    envelope(status, known ? "请求方法不支持" : "请求数据不存在", null));
            return;
        }
        byte[] body;
        try {
            Req req = new Req(ex);
            if (idParam != null) {
                req.query.put("id", idParam);
            }
            Object data;
            synchronized (store) {
                data = route.apply(req);
            }
            body = envelope(200, "success", data);
        } catch (ApiError e) {
            body = envelope(e.code, e.getMessage(), null);
        }
        String logged = new String(body, StandardCharsets.UTF_8);
        System.out.println("[stub-api] " + method + " " + ex.getRequestURI() + " -> "
                + (logged.length() > 300 ? logged.substring(0, 300) + "..." : logged));
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        env.put("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        env.put("logid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    /** Uploads, generated seed images, placeholder videos and small web pages. */
    private void files(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/uploads/")) {
            Store.Upload up;
            synchronized (store) {
                up = store.uploads.get(name);
            }
            if (up != null) {
                send(ex, 200, up.contentType, up.bytes);
                return;
            }
        } else if (path.startsWith("/img/") && name.matches("[\\w.-]+\\.(png|jpg|jpeg)")) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", image(name));
            return;
        } else if (path.startsWith("/video/") && name.matches("[\\w.-]+\\.mp4")) {
            // Not a playable video: ExoPlayer under Robolectric decodes nothing anyway. A real
            // MP4 can be put in place of this for manual runs on a device.
            send(ex, 200, "video/mp4", ("stub video " + name).getBytes(StandardCharsets.UTF_8));
            return;
        } else if (path.startsWith("/page/")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1><p>本地测试页面</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A solid image whose colour comes from the name; "WxH" in the name sets its size. */
    static byte[] image(String name) throws IOException {
        int w = 200;
        int h = 120;
        Matcher m = SIZE.matcher(name);
        if (m.find()) {
            w = Math.max(1, Math.min(1200, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(1200, Integer.parseInt(m.group(2))));
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
