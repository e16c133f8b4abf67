/*
 * Stand-in for the community's server: the HTTP plumbing of the stand-in server, i.e. the
 * parsed request (query, form, JSON, multipart), the response, the error answer and the router.
 */
package com.pelbetra.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {

    private Http() {
    }

    /**
     * One uploaded file of a multipart body.
     */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * A request as the handlers read it. Form fields of urlencoded and multipart bodies both land
     * in form; a JSON body in json; files of a multipart body in files.
     */
    static final class Req {
        final String method;
        final String path;
        final List<String> segments;
        final Headers headers;
        final byte[] body;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        JsonElement json;
        Ctx ctx;

        Req(String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            this.path = path;
            List<String> segs = new ArrayList<>();
            if (!path.isEmpty()) {
                for (String s : path.split("/", -1)) {
                    segs.add(decode(s));
                }
            }
            this.segments = segs;
            this.headers = headers;
            this.body = body;
            this.query = parseUrlEncoded(rawQuery);
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.US);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(header("Content-Type"));
            } else if (body.length > 0 && (type.contains("json") || type.isEmpty())) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String q(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String f(String key) {
            List<String> values = form.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> fl(String key) {
            List<String> values = form.get(key);
            return values == null ? Collections.emptyList() : values;
        }

        /**
         * A query parameter, else a form field, else a top-level string of the JSON body.
         */
        String any(String key) {
            String value = q(key);
            if (value == null) {
                value = f(key);
            }
            if (value == null && json != null && json.isJsonObject() && json.getAsJsonObject().has(key)
                    && json.getAsJsonObject().get(key).isJsonPrimitive()) {
                value = json.getAsJsonObject().get(key).getAsString();
            }
            return value;
        }

        String p(String key) {
            return params.get(key);
        }

        JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        private void parseMultipart(String contentType) {
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.US).startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length());
                    if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                        boundary = boundary.substring(1, boundary.length() - 1);
                    }
                }
            }
            if (boundary == null) {
                return;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length;
                if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                    break;
                }
                headerStart += 2; // CRLF after the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                if (headerEnd < 0) {
                    break;
                }
                int next = indexOf(body, delimiter, headerEnd + 4);
                if (next < 0) {
                    break;
                }
                String partHeaders = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                String name = null;
                String filename = null;
                String partType = null;
                for (String line : partHeaders.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.US);
                    if (lower.startsWith("content-disposition:")) {
                        name = dispositionValue(line, "name");
                        filename = dispositionValue(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    if (filename != null) {
                        files.put(name, new Part(name, filename, partType, content));
                    } else {
                        form.computeIfAbsent(name, k -> new ArrayList<>())
                                .add(new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next;
            }
        }

        private static String dispositionValue(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    String value = piece.substring(key.length() + 1);
                    if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                    return value;
                }
            }
            return null;
        }
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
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

    static Map<String, List<String>> parseUrlEncoded(String text) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return result;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * A response: status, content type, body and extra headers.
     */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Resp json(int status, JsonElement element) {
            return new Resp(status, "application/json; charset=utf-8",
                    element.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Resp ok(JsonElement element) {
            return json(200, element);
        }

        static Resp text(int status, String text) {
            return new Resp(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Resp noContent() {
            return new Resp(204, null, new byte[0]);
        }

        Resp header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /**
     * An error answer in the app's error shape {"errors":{field:[message]}}.
     */
    static final class Error extends RuntimeException {
        final int status;
        final JsonObject body;

        Error(int status, String field, String message) {
            super(status + " " + field + " " + message);
            this.status = status;
            this.body = errors(field, message);
        }

        Error(int status, JsonObject body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }

        static JsonObject errors(String field, String message) {
            JsonObject errors = new JsonObject();
            com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
            messages.add(message);
            errors.add(field, messages);
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            return body;
        }
    }

    static Error unauthorized() {
        return new Error(401, "base", "You need to sign in or sign up before continuing.");
    }

    static Error forbidden(String message) {
        return new Error(403, "base", message);
    }

    static Error notFound() {
        return new Error(404, "base", "Not found");
    }

    static Error invalid(String field, String message) {
        return new Error(422, field, message);
    }

    /**
     * Collects 422 messages per field and throws them together.
     */
    static final class Errors {
        private final Map<String, List<String>> messages = new LinkedHashMap<>();

        void add(String field, String message) {
            messages.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
        }

        boolean isEmpty() {
            return messages.isEmpty();
        }

        void throwIfAny() {
            if (messages.isEmpty()) {
                return;
            }
            JsonObject errors = new JsonObject();
            for (Map.Entry<String, List<String>> entry : messages.entrySet()) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (String message : entry.getValue()) {
                    list.add(message);
                }
                errors.add(entry.getKey(), list);
            }
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            throw new Error(422, body);
        }
    }

    interface Handler {
        Resp handle(Req req) throws Exception;
    }

    /**
     * Routes by method and path pattern ("api/v1/posts/{id}"), first match in the order added, so
     * fixed segments are added before {param} ones.
     */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, Handler handler) {
            routes.add(new Object[]{method, pattern.split("/"), handler});
        }

        /**
         * The handler for the request with its path params filled in, or null.
         */
        Handler match(Req req) {
            for (Object[] route : routes) {
                if (!route[0].equals(req.method)) {
                    continue;
                }
                String[] pattern = (String[]) route[1];
                if (pattern.length != req.segments.size()) {
                    continue;
                }
                Map<String, String> params = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < pattern.length && ok; i++) {
                    String p = pattern[i];
                    String s = req.segments.get(i);
                    if (p.startsWith("{") && p.endsWith("}")) {
                        params.put(p.substring(1, p.length() - 1), s);
                    } else {
                        ok = p.equals(s);
                    }
                }
                if (ok) {
                    req.params.putAll(params);
                    return (Handler) route[2];
                }
            }
            return null;
        }

        boolean hasPath(Req req) {
            for (Object[] route : routes) {
                String[] pattern = (String[]) route[1];
                if (pattern.length != req.segments.size()) {
                    continue;
                }
                boolean ok = true;
                for (int i = 0; i < pattern.length && ok; i++) {
                    ok = pattern[i].startsWith("{") || pattern[i].equals(req.segments.get(i));
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
