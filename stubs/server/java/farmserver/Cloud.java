package farmserver;

// Stand-ins for the outside services the app calls directly: the HK camera cloud (open.ys7.com:
// token, PTZ, capture), the DH camera cloud (openapi.lechange.cn: access token, PTZ), the PLC control
// URL (plc_ycctrl.do) and the operation-log web page.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

public class Cloud {

    private final Store mStore;
    /** HK access tokens handed out: token → app key. */
    private final JsonObject mTokens = new JsonObject();
    /** DH access tokens handed out: token → app id. */
    private final JsonObject mDhTokens = new JsonObject();
    private int mCaptures = 0;

    Cloud(Store store) {
        mStore = store;
    }

    private static String hk(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return Store.GSON.toJson(o);
    }

    /** HK paths (form fields as the open API) and the PLC URL; null for an unknown path. */
    String handle(String path, Map<String, String> form, String self) {
        if (path.equals("plc_ycctrl.do")) {
            return plc(form);
        }
        if (path.equals("api/lapp/token/get")) {
            String appKey = form.get("appKey");
            for (JsonObject c : mStore.all("cameras")) {
                if ("1".equals(Store.s(c, "camera_type")) && Store.s(c, "camera_appkey").equals(appKey)
                        && Store.s(c, "camera_secret").equals(form.get("appSecret"))) {
                    String token = "at." + Store.md5(appKey + ":" + System.nanoTime());
                    // Tokens are kept with no expiry and are never removed, so the expireTime sent
                    // back is never enforced here, unlike the public camera cloud, which rejects a
                    // token once it has expired.
                    mTokens.addProperty(token, appKey);
                    JsonObject data = new JsonObject();
                    data.addProperty("accessToken", token);
                    data.addProperty("expireTime", System.currentTimeMillis() + 7 * 86400000L);
                    return hk("200", "操作成功!", data);
                }
            }
            return hk("10017", "appKey不存在或appSecret错误", null);
        }
        JsonObject camera = null;
        String appKey = Store.s(mTokens, form.get("accessToken") == null ? "" : form.get("accessToken"));
        for (JsonObject c : mStore.all("cameras")) {
            if (Store.s(c, "camera_seq").equals(form.get("deviceSerial"))) {
                camera = c;
            }
        }
        if (!path.equals("api/lapp/device/ptz/start") && !path.equals("api/lapp/device/ptz/stop")
                && !path.equals("api/lapp/device/capture")) {
            return null;
        }
        if (appKey.isEmpty()) {
            return hk("10002", "accessToken异常或过期", null);
        }
        if (camera == null || !Store.s(camera, "camera_appkey").equals(appKey)) {
            return hk("20002", "设备不存在", null);
        }
        if (path.equals("api/lapp/device/capture")) {
            mCaptures++;
            JsonObject data = new JsonObject();
            data.addProperty("picUrl", self + "/capture/" + Store.s(camera, "camera_seq") + "-" + mCaptures + ".jpg");
            return hk("200", "操作成功!", data);
        }
        String move = path.endsWith("start") ? "start " + form.get("direction") + " speed " + form.get("speed") : "stop";
        JsonArray ptz = camera.has("ptz") ? camera.getAsJsonArray("ptz") : new JsonArray();
        // The move is only appended to the camera's ptz list and printed; no device turns, unlike
        // the public camera cloud, which drives the camera.
        ptz.add(Store.now("HH:mm:ss") + " " + move);
        camera.add("ptz", ptz);
        System.out.println("[farmserver] PTZ " + Store.s(camera, "camera_seq") + ": " + move);
        return hk("200", "操作成功!", null);
    }

    /** A small picture, as the capture's picUrl points at. */
    byte[] picture(String path) throws IOException {
        // The picture is drawn here as a green field with the file name from the path written on
        // it, not taken from any camera, unlike the public cloud, whose capture link leads to a
        // snapshot from the device.
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x4caf50));
        g.fillRect(0, 0, 160, 90);
        g.setColor(new Color(0x1b5e20));
        g.fillRect(0, 60, 160, 30);
        g.setColor(Color.WHITE);
        g.drawString(path.substring(path.lastIndexOf('/') + 1), 8, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    private static String dh(String code, String msg, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (token != null) {
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", token);
            result.add("data", data);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", "1");
        o.add("result", result);
        return Store.GSON.toJson(o);
    }

    /** DH access token: the system object must be signed with the camera's app secret. */
    String dhAccessToken(String body) {
        JsonObject req;
        try {
            req = Store.obj(body);
        } catch (RuntimeException e) {
            return dh("OP1003", "参数取值不合法(参数格式有误或为空)，请修正参数值", null);
        }
        JsonObject system = req.has("system") && req.get("system").isJsonObject() ? req.getAsJsonObject("system") : null;
        JsonObject params = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : null;
        if (system == null || params == null) {
            return dh("OP1002", "参数缺失，请确认参数是否有缺失", null);
        }
        String appId = Store.s(system, "appId");
        if (appId.isEmpty()) {
            return dh("OP1008", "appId为空", null);
        }
        JsonObject camera = null;
        for (JsonObject c : mStore.all("cameras")) {
            if ("2".equals(Store.s(c, "camera_type")) && Store.s(c, "camera_appkey").equals(appId)) {
                camera = c;
            }
        }
        if (camera == null || Store.s(system, "time").isEmpty() || Store.s(system, "nonce").isEmpty()
                || !"1.0".equals(Store.s(system, "ver"))) {
            return dh("SN1003", "签名参数错误", null);
        }
        String sign = Store.md5("time:" + Store.s(system, "time") + ",nonce:" + Store.s(system, "nonce")
                + ",appSecret:" + Store.s(camera, "camera_secret"));
        if (!sign.equalsIgnoreCase(Store.s(system, "sign"))) {
            return dh("SN1001", "签名异常", null);
        }
        long age;
        try {
            age = Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(Store.s(system, "time")));
        } catch (NumberFormatException e) {
            return dh("SN1003", "签名参数错误", null);
        }
        if (age > 300) {
            return dh("SN1002", "签名超时", null);
        }
        if (!Store.s(params, "phone").equals(Store.s(camera, "camera_phone"))) {
            return dh("TK1004", "当前用户的手机号码还未跟您的应用绑定，请先进行“用户绑定”先进行用户绑定的操作", null);
        }
        String token = "Kt_" + Store.md5(appId + ":" + Store.s(system, "nonce"));
        mDhTokens.addProperty(token, appId);
        return dh("0", "操作成功", token);
    }

    /** DH PTZ: the token must be one handed out for the camera's app id; the move is recorded. */
    String dhPtz(String body) {
        JsonObject params;
        try {
            params = Store.obj(body).getAsJsonObject("params");
        } catch (RuntimeException e) {
            params = null;
        }
        if (params == null) {
            return dh("OP1002", "参数缺失，请确认参数是否有缺失", null);
        }
        String appId = Store.s(mDhTokens, Store.s(params, "token"));
        if (appId.isEmpty()) {
            return dh("TK1002", "accessToken无效或已过期", null);
        }
        JsonObject camera = null;
        for (JsonObject c : mStore.all("cameras")) {
            if ("2".equals(Store.s(c, "camera_type")) && Store.s(c, "camera_seq").equals(Store.s(params, "deviceId"))
                    && Store.s(c, "camera_appkey").equals(appId)) {
                camera = c;
            }
        }
        if (camera == null) {
            return dh("DV1002", "设备不存在", null);
        }
        double h = params.get("h").getAsDouble();
        double v = params.get("v").getAsDouble();
        String direction = v > 0 ? "up" : v < 0 ? "down" : h < 0 ? "left" : h > 0 ? "right" : "stop";
        String move = Store.s(params, "operation") + " " + direction + " " + Store.s(params, "duration");
        JsonArray ptz = camera.has("ptz") ? camera.getAsJsonArray("ptz") : new JsonArray();
        ptz.add(Store.now("HH:mm:ss") + " " + move);
        camera.add("ptz", ptz);
        System.out.println("[farmserver] PTZ " + Store.s(camera, "camera_seq") + ": " + move);
        return dh("0", "操作成功", null);
    }

    /** PLC control of a 0b terminal: name is shed name + device name (or + "参数" + parameter name). */
    private String plc(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        String termId = form.get("termid") == null ? "" : form.get("termid");
        String name = form.get("name") == null ? "" : form.get("name");
        JsonObject shed = mStore.find("sheds", "term_id", termId);
        String error = null;
        if (shed == null || !"0b".equals(Store.s(shed, "device_type"))) {
            error = "设备不存在";
        } else if (!termId.startsWith(form.get("ccuid") + "-")) {
            error = "中心站编号错误";
        } else {
            error = "未知的控制项：" + name;
            for (JsonElement e : shed.getAsJsonArray("stat")) {
                JsonObject d = e.getAsJsonObject();
                String prefix = Store.s(d, "shedname");
                if (d.has("paramname")) {
                    JsonArray names = d.getAsJsonArray("paramname");
                    for (int i = 0; i < names.size(); i++) {
                        if ((prefix + "参数" + names.get(i).getAsString()).equals(name)) {
                            d.getAsJsonArray("paramvalue").set(i, new com.google.gson.JsonPrimitive(String.valueOf(form.get("value"))));
                            error = null;
                        }
                    }
                } else if ((prefix + Store.s(d, "devname")).equals(name)) {
                    String label = "手自动切换".equals(Store.s(d, "devname"))
                            ? ("1".equals(form.get("value")) ? "自动" : "0".equals(form.get("value")) ? "手动" : "")
                            : String.valueOf(form.get("text"));
                    JsonArray oper = d.getAsJsonArray("oper");
                    int index = -1;
                    for (int i = 0; i < oper.size(); i++) {
                        if (oper.get(i).getAsString().equals(label)) {
                            index = i;
                        }
                    }
                    if (index < 0) {
                        error = "控制指令错误：" + label;
                    } else {
                        JsonArray status = d.getAsJsonArray("status");
                        for (int i = 0; i < status.size(); i++) {
                            status.set(i, new com.google.gson.JsonPrimitive(i == index ? "1" : "0"));
                        }
                        error = null;
                    }
                }
            }
        }
        reply.addProperty("status", error == null ? "ok" : "error");
        if (error != null) {
            reply.addProperty("msg", error);
        } else {
            mStore.log("plc", name + " " + (form.get("text") == null || form.get("text").isEmpty() ? form.get("value") : form.get("text")));
        }
        return Store.GSON.toJson(reply);
    }

    /** The operation-log page: the request's account and the operations logged for it. */
    String operationLogPage(String request) {
        String account = "";
        String password = "";
        try {
            String base64 = request.replace('-', '+').replace('*', '/').replace('_', '=');
            String json = new String(java.util.Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
            account = Store.s(Store.obj(json), "account");
            password = Store.s(Store.obj(json), "password");
        } catch (RuntimeException e) {
            account = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>操作日志</title></head><body>");
        JsonObject user = mStore.find("users", "account", account);
        if (user == null || !Store.s(user, "pwd").equalsIgnoreCase(password)) {
            sb.append("<p>登录信息无效，请重新登录</p>");
        } else {
            sb.append("<h3>账号：").append(escape(account)).append("</h3><ul>");
            int n = 0;
            for (JsonElement e : mStore.mLog) {
                JsonObject line = e.getAsJsonObject();
                if (Store.s(line, "account").equals(account) || "plc".equals(Store.s(line, "account"))) {
                    sb.append("<li>").append(Store.s(line, "time")).append(" ").append(escape(Store.s(line, "text"))).append("</li>");
                    n++;
                }
            }
            sb.append("</ul>");
            if (n == 0) {
                sb.append("<p>暂无操作记录</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
