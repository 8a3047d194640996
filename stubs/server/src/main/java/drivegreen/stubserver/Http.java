// Stubs' server: the small request/response layer over the JDK's HTTP server.
package drivegreen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

final class Http {
    private Http() {
    }

    static final class Req {
        final String method;
        /** The path with repeated slashes collapsed, so /v1.0//customer/x is /v1.0/customer/x. */
        final String path;
        final Map<String, String> query;
        final String body;
        final HttpExchange exchange;

        Req(String method, String pathAndQuery, String body, HttpExchange exchange) {
            this.method = method;
            int q = pathAndQuery.indexOf('?');
            String p = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
            this.path = p.replaceAll("/{2,}", "/");
            this.query = parseForm(q < 0 ? null : pathAndQuery.substring(q + 1));
            this.body = body == null ? "" : body;
            this.exchange = exchange;
        }

        String header(String name) {
            return exchange == null ? null : exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty or unreadable body gives an empty object. */
        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    static final class Res {
        final int status;
        final String body;
        String contentType = "application/json; charset=utf-8";
        String location;

        Res(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Res handle(Req req) throws Exception;
    }

    static Res json(int status, JsonElement body) {
        return new Res(status, body.toString());
    }

    static Res ok(JsonElement body) {
        return json(200, body);
    }

    /** The REST API's error body: {"errors":[{"code":N,"message":"..."}]}. */
    static Res error(int httpStatus, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonArray a = new JsonArray();
        a.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", a);
        return json(httpStatus, o);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static void serve(HttpServer server, final Handler handler, ExecutorService executor) {
        server.setExecutor(executor);
        server.createContext("/", ex -> {
            Res res;
            try {
                String body = new String(Tls.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                res = handler.handle(new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath()
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()),
                        body, ex));
            } catch (Exception e) {
                e.printStackTrace();
                res = error(500, 9001, String.valueOf(e));
            }
            byte[] out = res.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            if (res.location != null) {
                ex.getResponseHeaders().set("Location", res.location);
            }
            ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }
}
