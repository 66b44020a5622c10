/*
 * Answers every call from one local HTTP server bound to 127.0.0.1. Paths under api/lapp/, the PLC
 * control path, the two openapi paths, capture images and the operation-log page go to Cloud. Any
 * other path goes to a public method taking Req on Api or Devices, found by reflection, with the
 * last underscore of the method's name read as a slash. A known app path needs a form field named
 * request holding a JSON object. Its reply is a JSON object of code (1 on success), msg and data.
 * An ApiError or malformed JSON is folded into that object rather than giving an error status.
 * Each handler runs under the Store's lock.
 */
package farmserver;

// Stand-in for the app's backend server, the camera clouds' open APIs (HK token/PTZ/capture, DH
// access token) and the PLC control URL: one local HTTP server answering from seed.json.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FarmServer {

    /** A failed call: answered as an ApiResult with this code and message. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(-1, msg);
        }
    }

    /** One app call: the decoded ApiRequest, and the message of a successful answer. */
    public static class Req {
        public final JsonObject mRequest;
        public final JsonObject mData;
        public String mMsg = "成功";

        Req(JsonObject request) {
            mRequest = request;
            mData = request.has("data") && request.get("data").isJsonObject()
                    ? request.getAsJsonObject("data") : new JsonObject();
        }

        /** A top-level field of the request ("" when missing). */
        public String top(String key) {
            return Store.s(mRequest, key);
        }

        /** A field of the request's data map, or null when missing. */
        public String opt(String key) {
            JsonElement e = mData.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A field of the request's data map that must be given. */
        public String need(String key) throws ApiError {
            String v = opt(key);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError("参数错误：缺少" + key);
            }
            return v.trim();
        }
    }

    private final HttpServer mServer;
    private final Store mStore;
    private final Cloud mCloud;
    private final Map<String, Method> mMethods = new HashMap<>();
    private final Map<String, Object> mTargets = new HashMap<>();

    private FarmServer(int port) throws IOException {
        mStore = new Store();
        mCloud = new Cloud(mStore);
        register(new Api(mStore));
        register(new Devices(mStore));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    dispatch(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        mServer.start();
    }

    /** Maps each public method m(Req) of target to the path "a/b" for the method name "a_b". */
    private void register(Object target) {
        for (Method m : target.getClass().getDeclaredMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (java.lang.reflect.Modifier.isPublic(m.getModifiers()) && p.length == 1 && p[0] == Req.class) {
                String name = m.getName();
                int cut = name.lastIndexOf('_');
                String path = name.substring(0, cut) + "/" + name.substring(cut + 1);
                mMethods.put(path, m);
                mTargets.put(path, target);
            }
        }
    }

    public static FarmServer start(int port) throws IOException {
        return new FarmServer(port);
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The verification code last sent to the account (as printed), or null. */
    public String vcode(String account) {
        synchronized (mStore) {
            JsonObject v = mStore.mVCodes.getAsJsonObject(account);
            return v == null ? null : Store.s(v, "code");
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FarmServer server = start(port);
        System.out.println("[farmserver] listening on " + server.url());
    }

    private void dispatch(HttpExchange ex) throws Exception {
        // The request line as sent: URI would read "//login/…" (two observables call "/login/…") as a host.
        String path = ex.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/+", "/").replaceAll("^/", "");
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(text);
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        String self = "http://" + (host == null ? "127.0.0.1:" + port() : host);

        if (path.startsWith("api/lapp/") || path.equals("plc_ycctrl.do")) {
            String answer;
            synchronized (mStore) {
                answer = mCloud.handle(path, form, self);
            }
            if (answer == null) {
                reply(ex, 404, "text/plain", new byte[0]);
            } else {
                reply(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        if (path.equals("openapi/accessToken") || path.equals("openapi/controlPTZ")) {
            String answer;
            synchronized (mStore) {
                answer = path.endsWith("accessToken") ? mCloud.dhAccessToken(text) : mCloud.dhPtz(text);
            }
            reply(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("capture/")) {
            reply(ex, 200, "image/jpeg", mCloud.picture(path));
            return;
        }
        if (path.equals("web/operation-log/list")) {
            String html;
            synchronized (mStore) {
                html = mCloud.operationLogPage(query.get("request"));
            }
            reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }

        Method method = mMethods.get(path);
        if (method == null) {
            reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JsonObject result = new JsonObject();
        try {
            String request = form.get("request");
            if (request == null || request.isEmpty()) {
                throw new ApiError("参数错误：缺少request");
            }
            Req req = new Req(JsonParser.parseString(request).getAsJsonObject());
            Object data;
            synchronized (mStore) {
                try {
                    data = method.invoke(mTargets.get(path), req);
                } catch (InvocationTargetException ite) {
                    throw (Exception) ite.getCause();
                }
            }
            result.addProperty("code", 1);
            result.addProperty("msg", req.mMsg);
            result.addProperty("data", data == null ? "" : data instanceof String ? (String) data : Store.GSON.toJson(data));
        } catch (ApiError e) {
            result.addProperty("code", e.code);
            result.addProperty("msg", e.getMessage());
            result.addProperty("data", "");
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
            result.addProperty("code", -1);
            result.addProperty("msg", "参数格式错误：" + e.getMessage());
            result.addProperty("data", "");
        }
        System.out.println("[farmserver] " + path + " -> " + result.get("code") + " " + result.get("msg").getAsString());
        reply(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty() || text.trim().startsWith("{")) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }
}
