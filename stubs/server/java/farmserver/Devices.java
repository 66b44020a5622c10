package farmserver;

// Stand-in backend calls for the shed terminals (device0 … device60, devicepublic): reads return
// the stored device state, commands change it and leave a result that the matching ask… call reports.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Devices {

    private static final String[] KINDS_1 = {"风口", "棉被", "风机", "滴灌"};
    private static final String[][] GROUPS_1 = {{"cj_1", "cj_2", "cj_3", "cj_4"}, {"jlj_1", "jlj_2"}, {"fj_1", "fj_2"}, {"dg_1"}};

    private final Store mStore;

    Devices(Store store) {
        mStore = store;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject term(String termId, String deviceType) throws FarmServer.ApiError {
        JsonObject shed = mStore.find("sheds", "term_id", termId);
        if (shed == null) {
            throw new FarmServer.ApiError("设备不存在：" + termId);
        }
        if (deviceType != null && !deviceType.equals(Store.s(shed, "device_type"))) {
            throw new FarmServer.ApiError("设备类型不匹配：" + Store.s(shed, "shed_name"));
        }
        if (!Store.b(shed, "online")) {
            throw new FarmServer.ApiError(Store.s(shed, "shed_name") + "设备已离线");
        }
        return shed;
    }

    private List<JsonObject> terms(FarmServer.Req r, String key, String deviceType) throws FarmServer.ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Store.list(r.need(key))) {
            out.add(term(id, deviceType));
        }
        if (out.isEmpty()) {
            throw new FarmServer.ApiError("请选择控制设备");
        }
        return out;
    }

    private static JsonObject stat(JsonObject shed) {
        return shed.getAsJsonObject("stat");
    }

    /** Leaves the result of a command for the next ask… call of that kind, and logs it. */
    private void done(FarmServer.Req r, JsonObject user, JsonObject shed, String kind, String text) {
        JsonObject pending = shed.has("pending") ? shed.getAsJsonObject("pending") : new JsonObject();
        shed.add("pending", pending);
        pending.addProperty(kind, Store.s(shed, "shed_name") + text);
        mStore.log(Store.s(user, "account"), Store.s(shed, "shed_name") + text);
        r.mMsg = "控制指令已下发";
    }

    /** Reports and clears the results left by the last commands of this kind. */
    private Object ask(List<JsonObject> sheds, String kind) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject shed : sheds) {
            JsonObject pending = shed.getAsJsonObject("pending");
            if (pending != null && pending.has(kind)) {
                sb.append(sb.length() > 0 ? "\n" : "").append(pending.remove(kind).getAsString());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("continue_ask", false);
        out.addProperty("code", sb.length() > 0 ? "0" : "1");
        out.addProperty("msg", sb.length() > 0 ? sb.toString() : "未查询到待执行的指令");
        return out;
    }

    private Object askOne(FarmServer.Req r, String key, String kind) throws FarmServer.ApiError {
        mStore.auth(r);
        List<JsonObject> sheds = new ArrayList<>();
        sheds.add(term(unquote(r.need(key)), null));
        return ask(sheds, kind);
    }

    private Object askList(FarmServer.Req r, String kind) throws FarmServer.ApiError {
        mStore.auth(r);
        return ask(terms(r, "term_id_list", null), kind);
    }

    private static String unquote(String id) {
        return id.startsWith("\"") ? Store.list(id).get(0) : id;
    }

    /**
     * Whether the form set the posted value. The app posts its whole entity, with "" for the texts
     * its form does not show (and for fitMax/fitMin from DeviceAlarm_0A_View's callers) and false
     * for the flags: "" is never set, and a flag only where the form sets flags.
     */
    private static boolean set(JsonElement v, boolean flags) {
        return v != null && v.isJsonPrimitive() && !v.getAsString().isEmpty() && (flags || !v.getAsJsonPrimitive().isBoolean());
    }

    /** Copies the posted values the form set into the fields the stored state has (term_id excluded). */
    private static int merge(JsonObject target, JsonObject posted, boolean flags) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            if (!e.getKey().equals("term_id") && target.has(e.getKey()) && set(e.getValue(), flags)) {
                target.add(e.getKey(), e.getValue());
                n++;
            }
        }
        return n;
    }

    /**
     * The running parameters a save writes: for unit_id_list (type 0) those of the units, each
     * starting as a copy of the terminal's; for none or "255" the terminal's and every unit's.
     */
    private static List<JsonObject> stats(JsonObject shed, List<String> ids) throws FarmServer.ApiError {
        List<JsonObject> out = new ArrayList<>();
        JsonObject own = shed.getAsJsonObject("unit_stats");
        if (allUnits(ids)) {
            out.add(stat(shed));
            for (Map.Entry<String, JsonElement> e : own == null ? new JsonObject().entrySet() : own.entrySet()) {
                out.add(e.getValue().getAsJsonObject());
            }
            return out;
        }
        if (own == null) {
            own = new JsonObject();
            shed.add("unit_stats", own);
        }
        for (JsonObject u : units(shed, ids)) {
            String id = Store.s(u, "unit_id");
            if (!own.has(id)) {
                own.add(id, stat(shed).deepCopy());
            }
            out.add(own.getAsJsonObject(id));
        }
        return out;
    }

    private Object parameter(FarmServer.Req r, String deviceType) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("term_id"), deviceType);
        JsonObject posted = Store.obj(r.need("statInfo"));
        // Of the parameter forms only 1/16's sets flags (its 设置自动 picker); 21's posts fk_N and
        // the alarm flags as false.
        boolean flags = "16".equals(Store.s(shed, "real_device_type"));
        int n = 0;
        for (JsonObject stat : stats(shed, unitIds(r))) {
            n += merge(stat, posted, flags);
        }
        if (n == 0) {
            throw new FarmServer.ApiError("参数内容为空");
        }
        done(r, user, shed, "parameter", "运行参数设置成功");
        return null;
    }

    private Object read(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject shed = term(r.need("term_id"), null);
        if (!shed.has("stat")) {
            throw new FarmServer.ApiError("该设备没有运行状态");
        }
        return shed.get("stat");
    }

    /** The terminal runs by itself: every unit, vent or switch is on automatic. */
    static boolean isAuto(JsonObject shed) {
        String type = Store.s(shed, "device_type");
        JsonElement stat = shed.get("stat");
        if (shed.has("units") && ("0".equals(type) || "21".equals(type))) {
            for (JsonElement u : shed.getAsJsonArray("units")) {
                if (!Store.b(u.getAsJsonObject(), "unit_is_auto")) {
                    return false;
                }
            }
        }
        if ("0b".equals(type)) {
            for (JsonElement e : stat.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                if ("手自动切换".equals(Store.s(d, "devname"))) {
                    return "1".equals(d.getAsJsonArray("status").get(0).getAsString());
                }
            }
        }
        if ("60".equals(type)) {
            return "自动控制".equals(Store.s(stat.getAsJsonObject(), "mode"));
        }
        if ("1".equals(type) && !"16".equals(Store.s(shed, "real_device_type"))) {
            for (String[] group : GROUPS_1) {
                for (String g : group) {
                    String zt = Store.s(stat.getAsJsonObject(), g + "_zt");
                    if (!zt.isEmpty() && !"自动".equals(zt)) {
                        return false;
                    }
                }
            }
        }
        return !shed.has("auto") || Store.b(shed, "auto");
    }

    /** Text lines of the stored device state, for the home screen's readings. */
    static List<String> stateLines(JsonObject shed) {
        List<String> out = new ArrayList<>();
        String type = Store.s(shed, "device_type");
        JsonElement stat = shed.get("stat");
        if (shed.has("units")) {
            for (JsonElement e : shed.getAsJsonArray("units")) {
                JsonObject u = e.getAsJsonObject();
                out.add(Store.s(u, "unit_name") + ":" + Store.s(u, "unit_description"));
            }
        }
        if (shed.has("outputs")) {
            for (Map.Entry<String, JsonElement> e : shed.getAsJsonObject("outputs").entrySet()) {
                out.add(e.getKey() + ":" + e.getValue().getAsString());
            }
        }
        if ("0b".equals(type)) {
            for (JsonElement e : stat.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                JsonArray status = d.getAsJsonArray("status");
                for (int i = 0; d.has("oper") && i < status.size(); i++) {
                    if ("1".equals(status.get(i).getAsString())) {
                        out.add(Store.s(d, "devname") + ":" + d.getAsJsonArray("oper").get(i).getAsString());
                    }
                }
            }
        } else if ("60".equals(type)) {
            out.add("状态:" + Store.s(stat.getAsJsonObject(), "statu"));
            out.add("模式:" + Store.s(stat.getAsJsonObject(), "mode"));
        } else if ("1".equals(type) && "16".equals(Store.s(shed, "real_device_type"))) {
            JsonObject remote = shed.getAsJsonObject("remote");
            for (Map.Entry<String, JsonElement> e : remote == null ? new JsonObject().entrySet() : remote.entrySet()) {
                out.add(e.getKey() + ":" + e.getValue().getAsString());
            }
        } else if ("1".equals(type)) {
            for (int k = 0; k < KINDS_1.length; k++) {
                out.add(KINDS_1[k] + ":" + Store.s(stat.getAsJsonObject(), GROUPS_1[k][0] + "_zt"));
            }
        } else if ("2".equals(type) || "21".equals(type)) {
            for (int i = 1; i <= 3; i++) {
                JsonObject s = stat.getAsJsonObject();
                if (s.has("fk_" + i + "_zt") && (!s.has("fk_" + i) || Store.b(s, "fk_" + i))) {
                    out.add("风口" + i + ":" + Store.s(s, "fk_" + i + "_zt") + " " + Store.s(s, "fk_" + i + "_xc"));
                }
            }
        } else if ("4".equals(type)) {
            out.add("风口:" + Store.s(shed, "vent"));
        }
        return out;
    }

    private static String describe(String state, String step) {
        if ("开".equals(state) || "关".equals(state)) {
            return state + " " + step;
        }
        if ("放晨风".equals(state)) {
            return state + " " + step + "分钟";
        }
        return state;
    }

    // ---------------------------------------------------------------- device0 (and its units)

    /** A unit's own running parameters once saved for it alone (see stats), else the terminal's. */
    public Object device0_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        Object stat = read(r);
        JsonObject own = term(r.need("term_id"), null).getAsJsonObject("unit_stats");
        String unitId = String.valueOf(r.opt("unit_id"));
        return own != null && own.has(unitId) ? own.get(unitId) : stat;
    }

    public Object device0_getDeviceStatUnitInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonArray out = new JsonArray();
        for (String id : Store.list(r.need("term_id_list"))) {
            JsonObject shed = mStore.find("sheds", "term_id", id);
            if (shed == null) {
                throw new FarmServer.ApiError("设备不存在：" + id);
            }
            out.add(shed.has("units") ? shed.get("units").toString() : "");
        }
        return out;
    }

    /** The request's unit_id_list; empty where it has none. */
    private static List<String> unitIds(FarmServer.Req r) {
        return r.opt("unit_id_list") == null ? new ArrayList<String>() : Store.list(r.opt("unit_id_list"));
    }

    /** unit_id_list names every unit: "255" or none. */
    private static boolean allUnits(List<String> ids) {
        return ids.isEmpty() || ids.contains("255");
    }

    /** The units named by unit_id_list ("255" or none: all of them). */
    private static List<JsonObject> units(JsonObject shed, List<String> ids) throws FarmServer.ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shed.getAsJsonArray("units")) {
            JsonObject u = e.getAsJsonObject();
            if (allUnits(ids) || ids.contains(Store.s(u, "unit_id"))) {
                out.add(u);
            }
        }
        if (out.isEmpty()) {
            throw new FarmServer.ApiError("设备分区不存在");
        }
        return out;
    }

    private Object unitRemote(FarmServer.Req r, String deviceType) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        String state = r.need("state");
        String step = r.need("step");
        List<String> unitIds = unitIds(r);
        for (JsonObject shed : terms(r, "term_id_list", deviceType)) {
            if (shed.has("units")) {
                for (JsonObject u : units(shed, unitIds)) {
                    u.addProperty("unit_is_auto", "自动".equals(state));
                    u.addProperty("unit_description", describe(state, step));
                }
            }
            // The terminal's vents move only with a command for all its areas.
            if ("21".equals(deviceType) && allUnits(unitIds)) {
                vents(shed, state, step);
            }
            done(r, user, shed, "remote", "远程控制“" + describe(state, step) + "”执行成功");
        }
        return null;
    }

    private Object unitResetAuto(FarmServer.Req r, String deviceType) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("term_id"), deviceType);
        List<String> unitIds = unitIds(r);
        for (JsonObject u : units(shed, unitIds)) {
            u.addProperty("unit_is_auto", true);
            u.addProperty("unit_description", "自动");
        }
        if ("21".equals(deviceType)) {
            vents(shed, "自动", "0");
        }
        done(r, user, shed, "resetAuto", "已恢复自动控制");
        r.mMsg = "恢复自动指令已下发";
        return null;
    }

    public Object device0_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return unitRemote(r, "0");
    }

    public Object device0_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    public Object device0_ctrlParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return parameter(r, "0");
    }

    public Object device0_askParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "parameter");
    }

    public Object device0_ctrlResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return unitResetAuto(r, "0");
    }

    public Object device0_askResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "resetAuto");
    }

    // ---------------------------------------------------------------- device0_05 (switch outputs)

    public Object device0_05_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    public Object device0_05_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject states = Store.obj(r.need("state_map"));
        if (states.size() == 0) {
            throw new FarmServer.ApiError("请选择需要执行的操作");
        }
        for (JsonObject shed : terms(r, "term_id_list", "0")) {
            if (!shed.has("outputs")) {
                throw new FarmServer.ApiError(Store.s(shed, "shed_name") + "不支持该操作");
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : states.entrySet()) {
                if (!shed.getAsJsonObject("outputs").has(e.getKey())) {
                    throw new FarmServer.ApiError("设备没有" + e.getKey());
                }
                shed.getAsJsonObject("outputs").add(e.getKey(), e.getValue());
                sb.append(e.getKey()).append(e.getValue().getAsString()).append(" ");
            }
            done(r, user, shed, "remote", "远程控制“" + sb.toString().trim() + "”执行成功");
        }
        return null;
    }

    public Object device0_05_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    public Object device0_05_ctrlParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return parameter(r, "0");
    }

    public Object device0_05_askParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "parameter");
    }

    // ---------------------------------------------------------------- device0b (commands go to the PLC URL)

    public Object device0b_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    // ---------------------------------------------------------------- device1, device1_11

    private Object statList(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonArray out = new JsonArray();
        for (String id : Store.list(r.need("term_id_list"))) {
            JsonObject shed = mStore.find("sheds", "term_id", id);
            if (shed != null && Store.s(shed, "device_type").equals("1") && stat(shed).has("hava_cj")) {
                out.add(stat(shed));
            }
        }
        return out;
    }

    /** Sets every element of one kind (风口, 棉被, 风机, 滴灌) of a type-1 terminal to op. */
    private static void apply1(JsonObject stat, String kind, String op) throws FarmServer.ApiError {
        for (int k = 0; k < KINDS_1.length; k++) {
            if (KINDS_1[k].equals(kind)) {
                for (String g : GROUPS_1[k]) {
                    stat.addProperty(g + "_zt", op);
                }
                return;
            }
        }
        throw new FarmServer.ApiError("设备类型错误：" + kind);
    }

    public Object device1_getDevStatList(FarmServer.Req r) throws FarmServer.ApiError {
        return statList(r);
    }

    public Object device1_11_getDevStatList(FarmServer.Req r) throws FarmServer.ApiError {
        return statList(r);
    }

    public Object device1_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        String kind = r.need("state");
        String op = r.need("step");
        for (JsonObject shed : terms(r, "term_id_list", "1")) {
            apply1(stat(shed), kind, op);
            done(r, user, shed, "remote", "远程控制“" + kind + op + "”执行成功");
        }
        return null;
    }

    public Object device1_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    public Object device1_11_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        String[] ops = r.need("step").split("\\|");
        if (ops.length != KINDS_1.length) {
            throw new FarmServer.ApiError("操作格式错误");
        }
        for (JsonObject shed : terms(r, "term_id_list", "1")) {
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < ops.length; k++) {
                if (!"不操作".equals(ops[k])) {
                    apply1(stat(shed), KINDS_1[k], ops[k]);
                    sb.append(KINDS_1[k]).append(ops[k]).append(" ");
                }
            }
            done(r, user, shed, "remote", "远程控制“" + sb.toString().trim() + "”执行成功");
        }
        return null;
    }

    public Object device1_11_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    // ---------------------------------------------------------------- device1_16

    public Object device1_16_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    public Object device1_16_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("term_id"), "1");
        JsonObject info = Store.obj(r.need("info"));
        JsonObject remote = shed.has("remote") ? shed.getAsJsonObject("remote") : new JsonObject();
        String[][] map = {{"fk1", "风口1"}, {"fk2", "风口2"}, {"fk3", "风口3"}, {"fk4", "风口4"},
                {"fj1", "风机1"}, {"fj2", "风机2"}, {"mb1", "卷帘机1"}, {"mb2", "卷帘机2"}, {"dg", "滴灌"}};
        StringBuilder sb = new StringBuilder();
        for (String[] m : map) {
            String op = Store.s(info, m[0]);
            if (!op.isEmpty() && !"不操作".equals(op)) {
                remote.addProperty(m[1], op);
                sb.append(m[1]).append(op).append(" ");
            }
        }
        if (sb.length() == 0) {
            throw new FarmServer.ApiError("请选择需要执行的操作");
        }
        shed.add("remote", remote);
        done(r, user, shed, "remote", "远程控制“" + sb.toString().trim() + "”执行成功");
        return null;
    }

    public Object device1_16_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "remote");
    }

    public Object device1_16_ctrlParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return parameter(r, "1");
    }

    public Object device1_16_askParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "parameter");
    }

    // ---------------------------------------------------------------- device2, device4, device21

    /** Sets the vents of a type 2/21 terminal: state and, for 开, the travel step. */
    private static void vents(JsonObject shed, String state, String step) {
        JsonObject stat = stat(shed);
        for (int i = 1; i <= 3; i++) {
            if (stat.has("fk_" + i + "_zt") && (!stat.has("fk_" + i) || Store.b(stat, "fk_" + i))) {
                stat.addProperty("fk_" + i + "_zt", state);
                if ("开".equals(state)) {
                    stat.addProperty("fk_" + i + "_xc", step);
                }
            }
        }
        shed.addProperty("auto", "自动".equals(state));
    }

    private Object simpleRemote(FarmServer.Req r, String deviceType) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        String state = r.need("state");
        String step = r.need("step");
        for (JsonObject shed : terms(r, "term_id_list", deviceType)) {
            if ("4".equals(deviceType)) {
                shed.addProperty("vent", describe(state, step));
                shed.addProperty("auto", "自动".equals(state));
            } else {
                vents(shed, state, step);
            }
            done(r, user, shed, "remote", "远程控制“" + describe(state, step) + "”执行成功");
        }
        return null;
    }

    private Object simpleResetAuto(FarmServer.Req r, String deviceType) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("term_id"), deviceType);
        if ("4".equals(deviceType)) {
            shed.addProperty("vent", "自动");
        } else {
            vents(shed, "自动", "0");
        }
        shed.addProperty("auto", true);
        done(r, user, shed, "resetAuto", "已恢复自动控制");
        r.mMsg = "恢复自动指令已下发";
        return null;
    }

    public Object device2_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    public Object device2_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return simpleRemote(r, "2");
    }

    public Object device2_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    public Object device2_ctrlParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return parameter(r, "2");
    }

    public Object device2_askParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "parameter");
    }

    public Object device2_ctrlResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return simpleResetAuto(r, "2");
    }

    public Object device2_askResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "resetAuto");
    }

    public Object device4_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    public Object device4_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return simpleRemote(r, "4");
    }

    public Object device4_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    public Object device4_ctrlParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return parameter(r, "4");
    }

    public Object device4_askParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "parameter");
    }

    public Object device4_ctrlResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return simpleResetAuto(r, "4");
    }

    public Object device4_askResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "resetAuto");
    }

    public Object device21_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    public Object device21_getDeviceStatUnitInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return device0_getDeviceStatUnitInfo(r);
    }

    public Object device21_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return unitRemote(r, "21");
    }

    public Object device21_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askList(r, "remote");
    }

    public Object device21_ctrlParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return parameter(r, "21");
    }

    public Object device21_askParameter(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "parameter");
    }

    public Object device21_ctrlResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return unitResetAuto(r, "21");
    }

    public Object device21_askResetAuto(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "resetAuto");
    }

    public Object device21_ctrlDeviceAlarmInfo(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("term_id"), "21");
        JsonObject posted = Store.obj(r.need("statInfo"));
        JsonObject alarm = alarm(shed);
        for (String f : new String[]{"phone", "gwgj", "gwsx", "dwgj", "dwxx", "slgj"}) {
            if (set(posted.get(f), true)) {
                stat(shed).add(f, posted.get(f));
                alarm.add(f, posted.get(f));
            }
        }
        for (String f : new String[]{"fitMax", "fitMin"}) {
            if (set(r.mData.get(f), true)) {
                alarm.add(f, r.mData.get(f));
            }
        }
        done(r, user, shed, "alarm", "报警参数设置成功");
        return null;
    }

    public Object device21_askDeviceAlarmInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "term_id", "alarm");
    }

    // ---------------------------------------------------------------- device60

    public Object device60_getDeviceStatInfo(FarmServer.Req r) throws FarmServer.ApiError {
        return read(r);
    }

    public Object device60_ctrlRemote(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("termid"), "60");
        String step = r.need("step");
        String type = r.need("type");
        String[] moves = {"", "正转启动", "反转启动", "停止", "", "", "开到重叠", "开到预开"};
        String text;
        int n = Integer.parseInt(step);
        if ("4".equals(type) && (n == 1 || n == 2)) {
            text = n == 1 ? "自动控制" : "手动控制";
            stat(shed).addProperty("mode", text);
        } else if ("1".equals(type) && n > 0 && n < moves.length && !moves[n].isEmpty()) {
            text = moves[n];
            stat(shed).addProperty("statu", text);
        } else {
            throw new FarmServer.ApiError("控制指令错误");
        }
        done(r, user, shed, "remote", "远程控制“" + text + "”执行成功");
        return null;
    }

    public Object device60_askRemote(FarmServer.Req r) throws FarmServer.ApiError {
        return askOne(r, "termid", "remote");
    }

    // ---------------------------------------------------------------- devicepublic (alarm settings)

    private JsonObject alarm(JsonObject shed) {
        JsonObject alarms = mStore.mSeed.getAsJsonObject("alarms");
        String termId = Store.s(shed, "term_id");
        if (!alarms.has(termId)) {
            JsonObject a = new JsonObject();
            a.addProperty("shedId", Store.s(shed, "shed_id"));
            alarms.add(termId, a);
        }
        return alarms.getAsJsonObject(termId);
    }

    public Object devicepublic_getDeviceAlarmInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        return alarm(term(r.need("term_id"), null));
    }

    public Object devicepublic_addDeviceAlarmInfo(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = term(r.need("term_id"), null);
        JsonObject posted = Store.obj(r.need("device_alarm_info"));
        JsonObject alarm = alarm(shed);
        for (String f : new String[]{"gwgj", "gwsx", "dwgj", "dwxx", "slgj", "fitMax", "fitMin"}) {
            if (set(posted.get(f), true)) {
                alarm.add(f, posted.get(f));
            }
        }
        mStore.log(Store.s(user, "account"), Store.s(shed, "shed_name") + "报警参数设置成功");
        r.mMsg = "保存成功";
        return null;
    }

    public Object devicepublic_getDeviceAlarmInfoForDevice21(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject shed = term(r.need("term_id"), "21");
        JsonObject out = stat(shed).deepCopy();
        merge(out, alarm(shed), true);
        return out;
    }
}
