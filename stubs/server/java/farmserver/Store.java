package farmserver;

// Stand-in backend state: a fresh copy of seed.json per server instance, changed by the app's calls.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final JsonObject mSeed;
    /** Verification codes by account: code, time, checked. */
    final JsonObject mVCodes = new JsonObject();
    /** Operation log lines: time, account, text. */
    final JsonArray mLog = new JsonArray();

    Store() {
        mSeed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/farmserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonArray arr(String key) {
        return mSeed.getAsJsonArray(key);
    }

    JsonObject ent() {
        return mSeed.getAsJsonObject("ent");
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** The first element of the seed list key whose field equals value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : arr(list)) {
            if (s(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The caller's account checked against the password hash it sends; code -4 sends the app back to login. */
    JsonObject auth(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = find("users", "account", r.top("account"));
        if (user == null || !s(user, "pwd").equalsIgnoreCase(r.top("password"))) {
            throw new FarmServer.ApiError(-4, "登录信息已失效，请重新登录");
        }
        return user;
    }

    /** As auth, for calls that change something: guests may only look. */
    JsonObject authChange(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = auth(r);
        if (b(user, "is_guest")) {
            throw new FarmServer.ApiError("游客不能操作该功能");
        }
        return user;
    }

    void log(String account, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        line.addProperty("account", account);
        line.addProperty("text", text);
        mLog.add(line);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The date daysAgo days before today in the given pattern. */
    static String day(int daysAgo, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** A JSON array given as text (the app nests lists as JSON strings); a bare string becomes one element. */
    static List<String> list(String json) {
        List<String> out = new ArrayList<>();
        JsonElement e = JsonParser.parseString(json);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        } else if (!e.isJsonNull()) {
            out.add(e.getAsString());
        }
        return out;
    }

    static JsonObject obj(String json) {
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonObject()) {
            throw new IllegalStateException("需要JSON对象");
        }
        return e.getAsJsonObject();
    }
}
