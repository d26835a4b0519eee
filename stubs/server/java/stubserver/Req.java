/*
 * Part of the stand-in for the production API server (local runs and tests only): one parsed HTTP
 * request: query parameters, a JSON body, multipart parts and the bearer token.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** One multipart part; filename is null for a plain field. */
    static final class Part {
        String name;
        String filename;
        String contentType = "application/octet-stream";
        byte[] bytes;
    }

    final Map<String, String> query = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    JsonObject json = new JsonObject();
    final String token;

    Req(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                } else if (!pair.isEmpty()) {
                    query.put(decode(pair), "");
                }
            }
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        } else if (body.length > 0) {
            try {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) {
                    json = el.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                throw new ApiServer.ApiError(400, "操作失败，请检查数据后重试");
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String t = auth != null && auth.startsWith("Bearer") ? auth.substring(6).trim() : "";
        token = t.isEmpty() ? null : t;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query parameter or JSON body field as text ("" when absent or null). */
    String str(String key) {
        if (query.containsKey(key)) {
            return query.get(key);
        }
        JsonElement el = json.get(key);
        return el == null || el.isJsonNull() ? "" : el.isJsonPrimitive() ? el.getAsString() : el.toString();
    }

    int num(String key, int dflt) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The first part that carries a file. */
    Part file() {
        for (Part p : parts) {
            if (p.filename != null) {
                return p;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] body, byte[] boundary) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int end = next - 2;
            part.bytes = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            parts.add(part);
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
