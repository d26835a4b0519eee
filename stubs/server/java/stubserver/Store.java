/*
 * Part of the stand-in for the production API server (local runs and tests only): the in-memory
 * state loaded from the seed files in stubs/server/data, plus the account, SMS, token, upload,
 * face-check, feedback and contact endpoints. The SMS gateway is a stand-in too: a code is printed
 * to stdout and appended as "phone type code" to the file named by -Dedu.server.smsFile
 * (default target/sms-codes.txt).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    /** A registered user, as in users.json; progress and exams are filled at run time too. */
    static final class User {
        String id, phone, password, name, username, email, iden_num, company, job_code, job_name;
        String school_id, schoolName, avatar, stu, created_at, updated_at;
        Boolean needResetPasswd = false;
        /** The next n face checks fail; -1 = every check fails. */
        int face_fails;
        int face_checks;
        long study_seconds;
        List<String> courses = new ArrayList<>();
        Map<String, Progress> progress = new LinkedHashMap<>();
        List<Exams.Enrolment> exams = new ArrayList<>();
    }

    /** One user's progress in one course. */
    static final class Progress {
        List<String> finished = new ArrayList<>();
        Map<String, String> positions = new LinkedHashMap<>();
        String last_look = "";
        String updated_at;
    }

    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final long CODE_TTL_MS = 10 * 60 * 1000L;
    private final SecureRandom random = new SecureRandom();

    final String base;
    final List<User> users;
    final JsonArray courses;
    final JsonArray examSeed;
    final JsonObject index;
    final JsonObject upgrade;
    Object notice;
    final List<JsonObject> questionSeed;
    /** phone + " " + type -> {code, time}. */
    final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    final Map<String, String> lastSms = new LinkedHashMap<>();
    /** registration key -> phone. */
    final Map<String, String> registerKeys = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final List<JsonObject> feedbacks = new ArrayList<>();
    public final List<JsonObject> contacts = new ArrayList<>();

    Store(String base) {
        this.base = base;
        users = ApiServer.GSON.fromJson(seed("users.json"), new TypeToken<List<User>>() { }.getType());
        courses = seed("courses.json").getAsJsonArray();
        examSeed = seed("exams.json").getAsJsonArray();
        index = seed("app_index.json").getAsJsonObject();
        upgrade = seed("version.json").getAsJsonObject();
        JsonElement n = seed("notice.json");
        notice = n.isJsonNull() ? null : n;
        questionSeed = ApiServer.GSON.fromJson(seed("questions.json"), new TypeToken<List<JsonObject>>() { }.getType());
    }

    /** A seed file with "${base}" replaced by this server's base URL. */
    private JsonElement seed(String file) {
        String text = null;
        try {
            List<Path> dirs = new ArrayList<>();
            String prop = System.getProperty("edu.server.data");
            if (prop != null) {
                dirs.add(Paths.get(prop));
            }
            dirs.add(Paths.get("stubs", "server", "data"));
            for (Path dir : dirs) {
                if (Files.isRegularFile(dir.resolve(file))) {
                    text = new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
                    break;
                }
            }
            if (text == null) {
                try (InputStream in = Store.class.getResourceAsStream("/stubserver/data/" + file)) {
                    text = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read seed file " + file, e);
        }
        if (text == null) {
            throw new IllegalStateException("seed file " + file + " not found (stubs/server/data)");
        }
        return JsonParser.parseString(text.replace("${base}", base));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A field of a seed object as text ("" when absent or null). */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static ApiServer.ApiError fail(String msg) {
        return new ApiServer.ApiError(400, msg);
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The caller, from "Authorization: Bearer <token>"; otherwise the login-expired answer. */
    User auth(Req r) {
        if (r.token == null) {
            throw new ApiServer.ApiError(3, "登录过期，请重新登录");
        }
        String id = tokens.get(r.token);
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        throw new ApiServer.ApiError(5, "登录过期，请重新登录");
    }

    /** The caller if the request carries a valid token, else null (for calls open to anyone). */
    User optionalAuth(Req r) {
        return r.token != null && tokens.containsKey(r.token) ? auth(r) : null;
    }

    // ---- SMS, registration, login ----

    private static String smsType(String type) {
        return type == null || type.isEmpty() ? "login" : type;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
    }

    Object sendSms(Req r) {
        String phone = r.str("phone").trim();
        String type = smsType(r.str("type"));
        checkPhone(phone);
        boolean known = userByPhone(phone) != null;
        if ("register".equals(type) && known) {
            throw fail("该手机号已注册，请直接登录");
        }
        if (!"register".equals(type) && !known) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + " " + type, new String[] {code, String.valueOf(System.currentTimeMillis())});
        lastSms.put(phone, code);
        System.out.println("[stub-sms] phone=" + phone + " type=" + type + " code=" + code);
        Path file = Paths.get(System.getProperty("edu.server.smsFile", "target/sms-codes.txt"));
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.write(file, (phone + " " + type + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("[stub-sms] cannot write " + file + ": " + e);
        }
        return null;
    }

    /** Checks and uses up the code sent to this phone for this type. */
    private void useCode(String phone, String type, String code) {
        if (code.isEmpty()) {
            throw fail("请输入验证码");
        }
        String[] sent = smsCodes.get(phone + " " + smsType(type));
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL_MS) {
            throw fail("验证码已失效，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw fail("验证码错误");
        }
        smsCodes.remove(phone + " " + smsType(type));
    }

    Object verifyCodeToken(Req r) {
        String phone = r.str("phone").trim();
        checkPhone(phone);
        useCode(phone, r.str("type"), r.str("verifyCode").trim());
        String key = UUID.randomUUID().toString().replace("-", "");
        registerKeys.put(key, phone);
        return obj("key", key);
    }

    Object registerApp(Req r) {
        String phone = r.str("phone").trim();
        if (!phone.equals(registerKeys.get(r.str("key")))) {
            throw fail("验证信息已失效，请重新获取验证码");
        }
        if (userByPhone(phone) != null) {
            throw fail("该手机号已注册，请直接登录");
        }
        String password = r.str("password");
        if (password.length() < 6) {
            throw fail("密码至少6位");
        }
        if (r.str("name").trim().isEmpty() || r.str("iden_num").trim().isEmpty()) {
            throw fail("请填写姓名和身份证号");
        }
        registerKeys.remove(r.str("key"));
        User u = new User();
        u.id = String.valueOf(users.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        u.phone = phone;
        u.username = phone;
        u.password = password;
        u.name = r.str("name").trim();
        u.iden_num = r.str("iden_num").trim();
        u.company = r.str("company").trim();
        u.job_name = "";
        u.schoolName = "";
        u.avatar = "";
        u.created_at = now();
        u.updated_at = u.created_at;
        users.add(u);
        return null;
    }

    Object login(Req r) {
        String phone = r.str("phone").trim();
        User u = userByPhone(phone);
        if ("1".equals(r.str("type"))) {
            checkPhone(phone);
            if (u == null) {
                throw fail("该手机号未注册");
            }
            useCode(phone, "login", r.str("verifyCode").trim());
        } else {
            if (u == null) {
                throw fail("用户不存在");
            }
            if (!u.password.equals(r.str("password"))) {
                throw fail("密码错误");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        Map<String, Object> m = obj("id", u.id, "username", u.username, "name", u.name, "email", u.email,
                "email_verified_at", null, "api_token", token, "created_at", u.created_at,
                "updated_at", u.updated_at, "school_id", u.school_id, "avatar", u.avatar, "stu", u.stu,
                "phone", u.phone, "company", u.company, "iden_num", u.iden_num, "job_code", u.job_code,
                "job_name", u.job_name, "needResetPasswd", u.needResetPasswd);
        m.putAll(studyTotals(u));
        m.put("schoolName", u.schoolName);
        return m;
    }

    Object resetPassword(Req r) {
        String phone = r.str("phone").trim();
        User u = userByPhone(phone);
        if (u == null) {
            throw fail("该手机号未注册");
        }
        useCode(phone, "reset-password", r.str("verifyCode").trim());
        if (r.str("password").length() < 6) {
            throw fail("密码至少6位");
        }
        u.password = r.str("password");
        u.needResetPasswd = false;
        u.updated_at = now();
        tokens.values().removeIf(u.id::equals);
        return null;
    }

    private Map<String, Object> studyTotals(User u) {
        int finished = 0;
        for (Progress p : u.progress.values()) {
            finished += p.finished.size();
        }
        return obj("totalTime", String.valueOf(u.study_seconds / 60), "classHour", String.valueOf(finished));
    }

    Object userInfo(User u) {
        Map<String, Object> m = obj("username", u.username, "name", u.name, "avatar", u.avatar, "phone", u.phone,
                "iden_num", u.iden_num, "job_name", u.job_name, "schoolName", u.schoolName, "company", u.company);
        m.putAll(studyTotals(u));
        return m;
    }

    // ---- uploads, face check, feedback, contact ----

    private String store(Req.Part part) {
        if (part == null || part.bytes.length == 0) {
            throw fail("请选择要上传的图片");
        }
        String fn = part.filename == null ? "" : part.filename;
        String ext = fn.matches(".*\\.\\w{1,5}") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".png";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + ext;
        uploads.put(name, new Upload(part.contentType, part.bytes));
        return base + "uploads/" + name;
    }

    Object uploadImage(Req r) {
        optionalAuth(r);
        return obj("url", store(r.file()));
    }

    Object updateAvatar(Req r) {
        User u = auth(r);
        u.avatar = store(r.file());
        u.updated_at = now();
        return obj("url", u.avatar);
    }

    /** Passes when a non-empty photo is sent, unless the user's face_fails says otherwise. */
    Object verifyPerson(Req r) {
        User u = auth(r);
        Req.Part photo = r.file();
        u.face_checks++;
        if (photo == null || photo.bytes.length == 0) {
            throw fail("未检测到照片，请重新拍照");
        }
        if (u.face_fails != 0) {
            if (u.face_fails > 0) {
                u.face_fails--;
            }
            throw fail("人脸识别失败，请正对摄像头重新拍照");
        }
        return null;
    }

    Object submitFeedback(Req r) {
        User u = optionalAuth(r);
        JsonElement paths = r.json.get("paths");
        boolean hasImage = paths != null && paths.isJsonArray() && paths.getAsJsonArray().size() > 0;
        if (r.str("content").trim().isEmpty() && !hasImage) {
            throw fail("请输入反馈内容");
        }
        JsonObject f = r.json.deepCopy();
        f.addProperty("user_id", u == null ? null : u.id);
        f.addProperty("created_at", now());
        feedbacks.add(f);
        return null;
    }

    Object submitContact(Req r) {
        if (r.str("name").trim().isEmpty() || !r.str("phone").trim().matches("1\\d{10}")) {
            throw fail("请填写姓名和正确的手机号");
        }
        JsonObject c = r.json.deepCopy();
        c.addProperty("created_at", now());
        contacts.add(c);
        return null;
    }
}
