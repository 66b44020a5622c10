package farmserver;

// Stand-in backend calls for the app's account, shed, guidance, weather, market, chart, staff,
// message and camera-list screens. Each public method m_n(Req) answers the path "m/n".

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Api {

    private static final String[] SHED_FIELDS = {"shed_id", "shed_name", "crop_id", "term_id", "person_id", "num",
            "emu", "device_type", "real_device_type", "ccu_id", "ccu_seq", "crop_name"};
    private static final int PAGE_SIZE = 10;

    private final Store mStore;
    private final Random mRandom = new Random();

    Api(Store store) {
        mStore = store;
    }

    // ---------------------------------------------------------------- login

    public Object login_validate(FarmServer.Req r) throws FarmServer.ApiError {
        String account = r.top("account");
        if (account.isEmpty() || r.top("password").isEmpty()) {
            throw new FarmServer.ApiError("账号和密码不能为空");
        }
        JsonObject user = mStore.find("users", "account", account);
        if (user == null || !Store.s(user, "pwd").equalsIgnoreCase(r.top("password"))) {
            throw new FarmServer.ApiError("账号或密码错误，请重新输入");
        }
        JsonObject ent = mStore.ent();
        JsonObject info = new JsonObject();
        info.addProperty("ent_id", Store.s(ent, "ent_id"));
        info.addProperty("ent_name", Store.s(ent, "ent_name"));
        info.addProperty("leader", Store.s(ent, "leader"));
        info.addProperty("div_id", Store.s(ent, "div_id"));
        info.addProperty("person_id", Store.s(user, "person_id"));
        info.addProperty("person_name", Store.s(user, "person_name"));
        info.addProperty("user_type", Store.s(user, "user_type"));
        info.addProperty("is_guest", Store.b(user, "is_guest"));
        r.mMsg = "登录成功";
        return info;
    }

    public Object login_forgetPasswordSendVCode(FarmServer.Req r) throws FarmServer.ApiError {
        String account = r.need("account");
        JsonObject user = mStore.find("users", "account", account);
        if (user == null || Store.b(user, "is_guest")) {
            throw new FarmServer.ApiError("该账号不存在");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        JsonObject v = new JsonObject();
        v.addProperty("code", code);
        v.addProperty("time", System.currentTimeMillis());
        v.addProperty("checked", false);
        mStore.mVCodes.add(account, v);
        System.out.println("[farmserver] 验证码 " + account + ": " + code);
        r.mMsg = "验证码已发送";
        return null;
    }

    public Object login_validateVCode(FarmServer.Req r) throws FarmServer.ApiError {
        String account = r.need("account");
        String vcode = r.need("vcode");
        JsonObject v = mStore.mVCodes.getAsJsonObject(account);
        if (v == null) {
            throw new FarmServer.ApiError("请先获取验证码");
        }
        if (System.currentTimeMillis() - v.get("time").getAsLong() > 10 * 60 * 1000L) {
            throw new FarmServer.ApiError("验证码已过期，请重新获取");
        }
        if (!Store.s(v, "code").equals(vcode)) {
            throw new FarmServer.ApiError("验证码错误");
        }
        v.addProperty("checked", true);
        r.mMsg = "验证成功";
        return null;
    }

    public Object login_updatePasswordForForget(FarmServer.Req r) throws FarmServer.ApiError {
        String account = r.need("account");
        String newPassword = r.need("new_password");
        JsonObject v = mStore.mVCodes.getAsJsonObject(account);
        JsonObject user = mStore.find("users", "account", account);
        if (v == null || !Store.b(v, "checked") || user == null) {
            throw new FarmServer.ApiError("请先验证手机验证码");
        }
        user.addProperty("pwd", newPassword.toLowerCase());
        mStore.mVCodes.remove(account);
        mStore.log(account, "找回密码");
        r.mMsg = "密码修改成功";
        return null;
    }

    public Object login_updatePassword(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        user.addProperty("pwd", r.need("new_password").toLowerCase());
        mStore.log(Store.s(user, "account"), "修改密码");
        r.mMsg = "密码修改成功";
        return null;
    }

    // ---------------------------------------------------------------- sheds

    /** The sheds a user sees: the whole farm for the owner (and guest), the given sheds for staff. */
    List<JsonObject> shedsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shed : mStore.all("sheds")) {
            if ("1".equals(Store.s(user, "user_type")) || Store.s(shed, "person_id").equals(Store.s(user, "person_id"))) {
                out.add(shed);
            }
        }
        return out;
    }

    public Object shed_listById(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        List<JsonObject> sheds = new ArrayList<>();
        String entId = r.opt("ent_id");
        String personId = r.opt("person_id");
        if (entId != null) {
            if (!entId.equals(Store.s(mStore.ent(), "ent_id"))) {
                throw new FarmServer.ApiError("企业不存在");
            }
            sheds = mStore.all("sheds");
        } else if (personId != null) {
            for (JsonObject shed : mStore.all("sheds")) {
                if (Store.s(shed, "person_id").equals(personId)) {
                    sheds.add(shed);
                }
            }
        } else {
            throw new FarmServer.ApiError("参数错误：缺少ent_id或person_id");
        }
        JsonArray out = new JsonArray();
        for (JsonObject shed : sheds) {
            JsonObject info = new JsonObject();
            for (String f : SHED_FIELDS) {
                info.addProperty(f, Store.s(shed, f));
            }
            info.addProperty("ent_id", Store.s(mStore.ent(), "ent_id"));
            info.addProperty("devicestat_unit_x_info_list", shed.has("units") ? shed.get("units").toString() : "");
            out.add(info);
        }
        return out;
    }

    JsonObject shedFromInfo(FarmServer.Req r) throws FarmServer.ApiError {
        String shedId = Store.s(Store.obj(r.need("shed_info")), "shed_id");
        JsonObject shed = mStore.find("sheds", "shed_id", shedId);
        if (shed == null) {
            throw new FarmServer.ApiError("大棚不存在");
        }
        return shed;
    }

    public Object shed_envInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject shed = shedFromInfo(r);
        JsonObject env = new JsonObject();
        for (String f : new String[]{"shed_id", "term_id", "num", "emu", "shed_name", "crop_name"}) {
            env.addProperty(f, Store.s(shed, f));
        }
        env.addProperty("full_clct_time", Store.now("yyyy-MM-dd HH:mm:ss"));
        env.addProperty("product_memo", "作物：" + Store.s(shed, "crop_name") + "，定植日期："
                + Store.s(shed, "crop_start"));
        boolean online = Store.b(shed, "online");
        boolean auto = Devices.isAuto(shed);
        env.addProperty("device_state_online", online);
        env.addProperty("device_state_online_msg", online ? "<font color='#2e7d32'>设备在线</font>" : "<font color='#c62828'>设备离线</font>");
        env.addProperty("device_state_auto", auto);
        env.addProperty("device_state_auto_msg", auto ? "<font color='#2e7d32'>自动运行</font>" : "<font color='#e65100'>手动控制</font>");
        JsonArray items = new JsonArray();
        for (JsonElement e : shed.getAsJsonArray("sensors")) {
            JsonObject sensor = e.getAsJsonObject();
            List<String> values = new ArrayList<>();
            for (String[] u : UNITS) {
                if (sensor.has(u[0])) {
                    values.add(u[1] + ":" + sensor.get(u[0]).getAsString() + u[2]);
                }
            }
            items.add(item(Store.s(sensor, "subject"), values));
        }
        List<String> state = Devices.stateLines(shed);
        for (int i = 0; i < state.size(); i += 4) {
            items.add(item(i == 0 ? "设备状态" : "", state.subList(i, Math.min(i + 4, state.size()))));
        }
        env.add("envItems", items);
        JsonObject st = null;
        for (JsonObject g : mStore.all("guidance")) {
            String forShed = Store.s(g, "shed_id");
            if (forShed.equals(Store.s(shed, "shed_id")) && (st == null || Store.s(st, "shed_id").isEmpty())) {
                st = g;
            } else if (forShed.isEmpty() && st == null) {
                st = g;
            }
        }
        env.add("stInfo", st == null ? null : stInfo(st));
        return env;
    }

    private static final String[][] UNITS = {{"temperature", "温度", "℃"}, {"humidity", "湿度", "%"},
            {"concentration", "浓度", "ppm"}, {"intensity", "强度", "klux"}};

    private static JsonObject item(String subject, List<String> values) {
        JsonObject item = new JsonObject();
        item.addProperty("subject", subject);
        item.addProperty("sub_num", values.size());
        for (int i = 0; i < 4; i++) {
            item.addProperty("c_" + (i + 1), i < values.size() ? values.get(i) : "");
        }
        return item;
    }

    public Object shed_getProductUpdateInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject shed = mStore.find("sheds", "shed_id", r.need("shed_id"));
        if (shed == null) {
            throw new FarmServer.ApiError("大棚不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("memo", Store.s(shed, "shed_name") + "当前作物：" + Store.s(shed, "crop_name"));
        info.addProperty("crop_start", Store.s(shed, "crop_start"));
        info.add("cropInfoList", mStore.arr("crops"));
        return info;
    }

    public Object shed_updateShedProduct(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.authChange(r);
        JsonObject shed = mStore.find("sheds", "shed_id", r.need("shed_id"));
        if (shed == null) {
            throw new FarmServer.ApiError("大棚不存在");
        }
        String start = r.need("start_date");
        JsonObject crop = mStore.find("crops", "product_id", Store.s(Store.obj(r.need("update_info")), "product_id"));
        if (crop == null) {
            throw new FarmServer.ApiError("作物不存在，请重新选择");
        }
        shed.addProperty("crop_id", Store.s(crop, "product_id"));
        shed.addProperty("crop_name", Store.s(crop, "product_name"));
        shed.addProperty("crop_start", start);
        mStore.log(Store.s(user, "account"), Store.s(shed, "shed_name") + "更新作物为" + Store.s(crop, "product_name"));
        r.mMsg = "更新成功";
        return null;
    }

    // ---------------------------------------------------------------- guidance, weather, market, chart

    private static JsonObject stInfo(JsonObject g) {
        JsonObject st = new JsonObject();
        st.addProperty("info_id", Store.s(g, "info_id"));
        st.addProperty("title", Store.s(g, "title"));
        st.addProperty("content", Store.s(g, "content"));
        return st;
    }

    public Object st_getNextStInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        List<JsonObject> all = mStore.all("guidance");
        String id = r.need("info_id");
        for (int i = 0; i < all.size(); i++) {
            if (Store.s(all.get(i), "info_id").equals(id)) {
                return stInfo(all.get((i + 1) % all.size()));
            }
        }
        throw new FarmServer.ApiError("农事指导不存在");
    }

    public Object weather_getNowWeather(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject seed = mStore.mSeed.getAsJsonObject("weather");
        JsonArray days = seed.getAsJsonArray("days");
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        JsonObject out = new JsonObject();
        out.addProperty("region", Store.s(seed, "region"));
        out.addProperty("temperatureArea", Store.s(days.get(0).getAsJsonObject(), "temperatureArea"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject().deepCopy();
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DAY_OF_MONTH, i);
            d.addProperty("date", Store.day(-i, "MM月dd日"));
            d.addProperty("week", i == 0 ? "今天" : weeks[c.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
            list.add(d);
        }
        out.add("weatherInfos", list);
        return out;
    }

    public Object market_getMarketCollectionInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject out = new JsonObject();
        out.add("marketList", mStore.arr("markets"));
        out.add("typeList", mStore.arr("types"));
        out.add("itemList", mStore.arr("items"));
        return out;
    }

    public Object market_searchPriceList(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        String martId = r.need("mart_id");
        String cgId = r.opt("cg_id");
        String productId = r.opt("product_id");
        String month = r.need("month");
        if (mStore.find("markets", "mart_id", martId) == null) {
            throw new FarmServer.ApiError("市场不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : mStore.all("prices")) {
            if (!Store.s(p, "mart_id").equals(martId)
                    || (cgId != null && !cgId.isEmpty() && !Store.s(p, "cg_id").equals(cgId))
                    || (productId != null && !productId.isEmpty() && !Store.s(p, "product_id").equals(productId))) {
                continue;
            }
            for (JsonElement e : p.getAsJsonArray("points")) {
                String date = Store.day(e.getAsJsonArray().get(0).getAsInt(), "yyyy-MM-dd");
                if (date.startsWith(month)) {
                    JsonObject price = new JsonObject();
                    for (String f : new String[]{"mart_id", "cg_id", "product_id", "name"}) {
                        price.addProperty(f, Store.s(p, f));
                    }
                    price.addProperty("price", String.format("%.2f", e.getAsJsonArray().get(1).getAsDouble()));
                    price.addProperty("date", date);
                    out.add(price);
                }
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.s(b, "date").compareTo(Store.s(a, "date"));
            }
        });
        return out;
    }

    public Object envchart_getEnvChartCollectionInfo(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        JsonObject shed = shedFromInfo(r);
        String date = r.need("date_time").replaceAll("[^0-9]", "");
        if (date.length() < 8) {
            throw new FarmServer.ApiError("日期格式错误");
        }
        date = date.substring(0, 8);
        int days = mStore.mSeed.get("chart_days").getAsInt();
        int ago = -1;
        for (int i = 0; i < days; i++) {
            if (Store.day(i, "yyyyMMdd").equals(date)) {
                ago = i;
            }
        }
        JsonArray out = new JsonArray();
        if (ago < 0) {
            return out;
        }
        int hours = ago == 0 ? java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 1 : 24;
        JsonObject alarm = mStore.mSeed.getAsJsonObject("alarms").getAsJsonObject(Store.s(shed, "term_id"));
        for (JsonElement e : shed.getAsJsonArray("sensors")) {
            JsonObject sensor = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("shed_id", Store.s(shed, "shed_id"));
            info.addProperty("date", date);
            info.addProperty("type", Store.s(sensor, "type"));
            info.addProperty("fitMax", number(Store.s(alarm, "fitMax")));
            info.addProperty("fitMin", number(Store.s(alarm, "fitMin")));
            JsonArray readings = new JsonArray();
            for (int h = 0; h < hours; h++) {
                JsonObject x = new JsonObject();
                x.addProperty("type", Store.s(sensor, "type"));
                x.addProperty("subject", Store.s(sensor, "subject"));
                x.addProperty("clct_time", date + String.format("%02d0000", h));
                for (String f : new String[]{"temperature", "humidity", "concentration", "intensity", "speed", "ph",
                        "mm", "qy", "ghyxd", "zwxqu", "ddl", "ec"}) {
                    if (sensor.has(f)) {
                        double base = sensor.get(f).getAsDouble();
                        double swing = "humidity".equals(f) ? -0.15 : 0.2;
                        double v = base * (1 + swing * Math.sin((h - 8) * Math.PI / 12)) + ((ago * 7 + h) % 5 - 2) * 0.3;
                        x.addProperty(f, Math.round(Math.max(v, 0.1) * 10) / 10.0f);
                    } else {
                        x.addProperty(f, Float.MIN_VALUE);
                    }
                }
                readings.add(x);
            }
            info.add("envChartInfos", readings);
            out.add(info);
        }
        return out;
    }

    private static float number(String text) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            return Float.MIN_VALUE;
        }
    }

    // ---------------------------------------------------------------- staff

    private JsonObject personInfo(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("person_id", Store.s(user, "person_id"));
        p.addProperty("agr_ent_id", Store.s(mStore.ent(), "ent_id"));
        for (String f : new String[]{"name", "sex", "mobile", "email", "job"}) {
            p.addProperty(f, Store.s(user, f));
        }
        p.addProperty("user_name", Store.s(user, "account"));
        p.addProperty("pwd", "");
        List<String> names = new ArrayList<>();
        for (JsonObject shed : shedsOf(user)) {
            names.add(Store.s(shed, "shed_name"));
        }
        p.addProperty("shed_name", String.join("，", names));
        return p;
    }

    private JsonObject owner(FarmServer.Req r, boolean change) throws FarmServer.ApiError {
        JsonObject user = change ? mStore.authChange(r) : mStore.auth(r);
        if (!"1".equals(Store.s(user, "user_type"))) {
            throw new FarmServer.ApiError("只有农场管理者可以管理员工");
        }
        return user;
    }

    private JsonObject staff(String personId) throws FarmServer.ApiError {
        JsonObject user = mStore.find("users", "person_id", personId);
        if (user == null || !"2".equals(Store.s(user, "user_type"))) {
            throw new FarmServer.ApiError("员工不存在");
        }
        return user;
    }

    public Object person_getPersonInfoList(FarmServer.Req r) throws FarmServer.ApiError {
        owner(r, false);
        JsonArray out = new JsonArray();
        for (JsonObject user : mStore.all("users")) {
            if ("2".equals(Store.s(user, "user_type"))) {
                out.add(personInfo(user));
            }
        }
        return out;
    }

    public Object person_addPerson(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject me = owner(r, true);
        JsonObject p = Store.obj(r.need("person_info"));
        String account = Store.s(p, "user_name");
        if (Store.s(p, "name").isEmpty() || account.isEmpty() || Store.s(p, "pwd").isEmpty()) {
            throw new FarmServer.ApiError("姓名、登录账号和密码不允许为空");
        }
        if (mStore.find("users", "account", account) != null) {
            throw new FarmServer.ApiError("登录账号已存在");
        }
        int next = 1;
        for (JsonObject u : mStore.all("users")) {
            next = Math.max(next, Integer.parseInt(Store.s(u, "person_id").substring(1)) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("pwd", Store.s(p, "pwd").toLowerCase());
        user.addProperty("person_id", String.format("P%03d", next));
        user.addProperty("person_name", Store.s(p, "name"));
        user.addProperty("user_type", "2");
        user.addProperty("is_guest", false);
        for (String f : new String[]{"name", "sex", "mobile", "email", "job"}) {
            user.addProperty(f, Store.s(p, f));
        }
        mStore.arr("users").add(user);
        mStore.log(Store.s(me, "account"), "添加员工" + Store.s(p, "name"));
        r.mMsg = "添加成功";
        return personInfo(user);
    }

    public Object person_editPerson(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject me = owner(r, true);
        JsonObject p = Store.obj(r.need("person_info"));
        JsonObject user = staff(Store.s(p, "person_id"));
        String account = Store.s(p, "user_name");
        JsonObject other = mStore.find("users", "account", account);
        if (!account.isEmpty() && other != null && other != user) {
            throw new FarmServer.ApiError("登录账号已存在");
        }
        if (!account.isEmpty()) {
            user.addProperty("account", account);
        }
        for (String f : new String[]{"name", "sex", "mobile", "email", "job"}) {
            if (p.has(f)) {
                user.addProperty(f, Store.s(p, f));
            }
        }
        user.addProperty("person_name", Store.s(user, "name"));
        if (!Store.s(p, "pwd").isEmpty()) {
            user.addProperty("pwd", Store.s(p, "pwd").toLowerCase());
        }
        mStore.log(Store.s(me, "account"), "修改员工" + Store.s(user, "name"));
        r.mMsg = "修改成功";
        return personInfo(user);
    }

    public Object person_deletePerson(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject me = owner(r, true);
        JsonObject user = staff(Store.s(Store.obj(r.need("person_info")), "person_id"));
        for (JsonObject shed : shedsOf(user)) {
            shed.addProperty("person_id", "");
        }
        mStore.arr("users").remove(user);
        mStore.log(Store.s(me, "account"), "删除员工" + Store.s(user, "name"));
        r.mMsg = "删除成功";
        return null;
    }

    public Object person_getPersonShedInfoList(FarmServer.Req r) throws FarmServer.ApiError {
        owner(r, false);
        JsonArray out = new JsonArray();
        for (JsonObject shed : mStore.all("sheds")) {
            JsonObject user = Store.s(shed, "person_id").isEmpty() ? null : mStore.find("users", "person_id", Store.s(shed, "person_id"));
            JsonObject info = new JsonObject();
            info.addProperty("person_id", Store.s(user, "person_id"));
            info.addProperty("person_name", Store.s(user, "name"));
            info.addProperty("shed_id", Store.s(shed, "shed_id"));
            info.addProperty("shed_name", Store.s(shed, "shed_name"));
            info.addProperty("agr_ent_id", Store.s(mStore.ent(), "ent_id"));
            out.add(info);
        }
        return out;
    }

    public Object person_allotShed(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject me = owner(r, true);
        JsonObject user = staff(r.need("person_id"));
        List<String> shedIds = Store.list(r.need("shed_id_list"));
        for (String id : shedIds) {
            if (mStore.find("sheds", "shed_id", id) == null) {
                throw new FarmServer.ApiError("大棚不存在：" + id);
            }
        }
        String personId = Store.s(user, "person_id");
        for (JsonObject shed : mStore.all("sheds")) {
            if (shedIds.contains(Store.s(shed, "shed_id"))) {
                shed.addProperty("person_id", personId);
            } else if (Store.s(shed, "person_id").equals(personId)) {
                shed.addProperty("person_id", "");
            }
        }
        mStore.log(Store.s(me, "account"), "为员工" + Store.s(user, "name") + "分配" + shedIds.size() + "个大棚");
        r.mMsg = "分配成功";
        return null;
    }

    // ---------------------------------------------------------------- messages, cameras

    public Object userMessage_getUserMessageInfoList(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.auth(r);
        int page = Integer.parseInt(r.need("page_index"));
        int tag = Integer.parseInt(r.need("tag_id"));
        if (page < 1) {
            throw new FarmServer.ApiError("页码错误");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : mStore.all("messages")) {
            int id = m.get("id").getAsInt();
            if (Store.s(m, "account").equals(Store.s(user, "account")) && (tag <= 0 || page == 1 || id <= tag)) {
                mine.add(m);
            }
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("id").getAsInt() - a.get("id").getAsInt();
            }
        });
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject m = mine.get(i);
            JsonObject info = new JsonObject();
            info.addProperty("id", m.get("id").getAsInt());
            info.addProperty("account", Store.s(m, "account"));
            info.addProperty("msg", Store.s(m, "msg"));
            info.addProperty("send_time", Store.day(m.get("days_ago").getAsInt(), "yyyy-MM-dd") + " 09:30:00");
            info.addProperty("is_read", Store.b(m, "is_read"));
            info.addProperty("is_push", Store.b(m, "is_push"));
            out.add(info);
        }
        return out;
    }

    public Object userMessage_updateUserMessageRead(FarmServer.Req r) throws FarmServer.ApiError {
        JsonObject user = mStore.auth(r);
        JsonObject m = mStore.find("messages", "id", r.need("msg_id"));
        if (m == null || !Store.s(m, "account").equals(Store.s(user, "account"))) {
            throw new FarmServer.ApiError("消息不存在");
        }
        m.addProperty("is_read", true);
        return null;
    }

    public Object video_getCameraInfoList(FarmServer.Req r) throws FarmServer.ApiError {
        mStore.auth(r);
        String shedId = r.need("shed_id");
        if (mStore.find("sheds", "shed_id", shedId) == null) {
            throw new FarmServer.ApiError("大棚不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : mStore.all("cameras")) {
            if (Store.s(c, "shed_id").equals(shedId)) {
                out.add(c);
            }
        }
        return out;
    }
}
