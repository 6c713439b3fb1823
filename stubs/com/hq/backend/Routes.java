// The backend replacement for the app's server (not the real one): the route table and the logic of each endpoint,
// computed from the JSON store (doctors, patients, lab sheets, versions ...) that Backend loads from seed.json.
package com.hq.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Routes {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE = 20;
    private static final long MINUTE = 60_000L;
    private static final String[] STAGES = {"孕12-24周", "孕24-32周", "分娩", "产后1-2月", "产后7-12月"};
    private static final String[] VISIT_COUNTS = {"visit_1_12_24_count", "visit_2_24_32_count", "visit_3_deliver_count",
            "visit_4_delivery_4_8_count", "visit_5_delivery_7_12_count"};
    private static final String[] RECORD_LISTS = {"liverFunction", "antiviralDrugsArray", "HBV_DNA", "qualitative", "quantitative",
            "liverDrugArray", "punctureArray", "vaginalBleedingArray", "liver_B_Array"};
    private static final String[] BABY_LISTS = {"HBV_DNAArray", "InoculatedArray", "QualitativeArray", "QuantitativeArray"};

    final JsonObject db;
    private final Backend backend;
    private final List<Route> table = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> apiTokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codesUntil = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** A refused request: its code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    static final class Req {
        String[] p;
        JsonObject body;
        JsonObject me;
        Headers headers;
        List<Map.Entry<String, byte[]>> files;
    }

    private static final class Route {
        String verb;
        String[] path;
        boolean login;
        Handler handler;
    }

    Routes(JsonObject db, Backend backend) {
        this.db = db;
        this.backend = backend;
        account();
        profile();
        patients();
        records();
    }

    private void on(String verb, String path, boolean login, Handler handler) {
        Route route = new Route();
        route.verb = verb;
        route.path = path.split("/");
        route.login = login;
        route.handler = handler;
        table.add(route);
    }

    synchronized JsonObject call(String verb, String path, String body, List<Map.Entry<String, byte[]>> files, Headers headers) {
        String[] p = path.split("/");
        for (Route route : table) {
            boolean match = route.verb.equals(verb) && route.path.length == p.length;
            for (int i = 0; match && i < p.length; i++) {
                match = route.path[i].equals("*") || route.path[i].equals(p[i]);
            }
            if (!match) {
                continue;
            }
            try {
                Req q = new Req();
                q.p = p;
                q.headers = headers;
                q.files = files;
                q.body = body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
                q.me = route.login ? me(headers.getFirst("token")) : null;
                return envelope("200", true, "成功", GSON.toJsonTree(route.handler.handle(q)));
            } catch (Fail f) {
                return envelope(f.code, false, f.getMessage(), JsonNull.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope("500", false, "服务器错误", JsonNull.INSTANCE);
            }
        }
        return envelope("404", false, "接口不存在: " + verb + " " + path, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(String code, boolean success, String message, JsonElement data) {
        JsonObject answer = obj("code", code, "success", success, "rspMsg", message);
        answer.add("data", data);
        return answer;
    }

    // ---------------------------------------------------------------- accounts, SMS codes, tokens

    private void account() {
        on("POST", "token/v1/api_token", false, q -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            apiTokens.put(token, System.currentTimeMillis() + 10 * MINUTE);
            return obj("token", token);
        });
        on("POST", "user/v4/sentMessageYunPian", false, q -> {
            String api = q.headers.getFirst("apiToken");
            Long until = api == null ? null : apiTokens.remove(api);
            if (until == null || until < System.currentTimeMillis()) {
                throw new Fail("20301", "请求已失效，请重试");
            }
            String phone = phone(s(q.body, "phone"));
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            codesUntil.put(phone, System.currentTimeMillis() + 5 * MINUTE);
            System.out.println("[backend] SMS code for " + phone + ": " + code + " (valid 5 minutes)");
            return "验证码已发送";
        });
        on("POST", "user/v4/login", false, q -> {
            JsonObject doctor = login(s(q.body, "user_Name"), s(q.body, "user_PassWord"));
            String device = String.valueOf(s(q.body, "user_device_unique_identify"));
            JsonArray devices = a(doctor, "devices");
            if (!devices.contains(GSON.toJsonTree(device))) {
                if (empty(s(q.body, "code"))) {
                    throw new Fail("20208", "您正在新设备上登录，请输入短信验证码");
                }
                checkCode(s(doctor, "phone"), s(q.body, "code"));
                devices.add(device);
            }
            return obj("token", issue(doctor), "id", s(doctor, "user_id"));
        });
        on("POST", "user/regeister", false, q -> {
            String phone = phone(s(q.body, "user_Name"));
            if (doctor(phone) != null) {
                throw new Fail("20203", "该手机号已注册，请直接登录");
            }
            if (empty(s(q.body, "user_PassWord"))) {
                throw new Fail("20206", "请输入密码");
            }
            checkCode(phone, s(q.body, "code"));
            JsonObject doctor = obj("phone", phone, "password", s(q.body, "user_PassWord").toUpperCase(),
                    "user_id", "d" + (++nextId), "score", 0, "devices", new String[]{String.valueOf(s(q.body, "user_device_unique_identify"))});
            db.getAsJsonArray("doctors").add(doctor);
            return issue(doctor);
        });
        on("PATCH", "user/forgetPassword", false, q -> {
            String phone = phone(s(q.body, "user_Name"));
            JsonObject doctor = doctor(phone);
            if (doctor == null) {
                throw new Fail("20201", "该手机号未注册");
            }
            if (empty(s(q.body, "user_PassWord"))) {
                throw new Fail("20206", "请输入密码");
            }
            checkCode(phone, s(q.body, "code"));
            doctor.addProperty("password", s(q.body, "user_PassWord").toUpperCase());
            tokens.values().removeIf(phone::equals);
            return "密码修改成功";
        });
    }

    private JsonObject login(String phone, String password) {
        JsonObject doctor = doctor(phone);
        if (doctor == null) {
            throw new Fail("20201", "该手机号未注册");
        }
        if (password == null || !password.equalsIgnoreCase(s(doctor, "password"))) {
            throw new Fail("20202", "账号或密码错误");
        }
        return doctor;
    }

    private String issue(JsonObject doctor) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(doctor, "phone"));
        return token;
    }

    private JsonObject me(String token) {
        JsonObject doctor = token == null ? null : doctor(tokens.get(token));
        if (doctor == null) {
            throw new Fail("401", "登录已失效，请重新登录");
        }
        return doctor;
    }

    private JsonObject doctor(String phone) {
        for (JsonElement e : db.getAsJsonArray("doctors")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("20204", "请输入正确的手机号码");
        }
        return phone;
    }

    private void checkCode(String phone, String code) {
        Long until = codesUntil.get(phone);
        if (empty(code) || !code.equals(codes.get(phone)) || until < System.currentTimeMillis()) {
            throw new Fail("20205", "验证码错误或已过期");
        }
        codes.remove(phone);
    }

    // ---------------------------------------------------------------- doctor profile, clinic, notice, config

    private void profile() {
        on("GET", "user/getDoctorInfo", true, q -> q.me.has("profile") ? q.me.get("profile") : obj("user_id", s(q.me, "user_id")));
        on("GET", "user/getDoctorTitles", false, q -> db.get("titles"));
        on("GET", "user/getHospitals", false, q -> db.get("hospitals"));
        on("GET", "user/getDepartments", false, q -> db.get("departments"));
        Handler save = q -> {
            JsonObject profile = q.me.get("profile") instanceof JsonObject ? q.me.getAsJsonObject("profile") : null;
            if (profile == null) {
                profile = obj("doctor_Id", "D" + (++nextId), "doctor_Info_Creat_Time", now());
                q.me.add("profile", profile);
            }
            for (Map.Entry<String, JsonElement> e : q.body.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    profile.add(e.getKey(), e.getValue());
                }
            }
            profile.addProperty("user_id", s(q.me, "user_id"));
            profile.addProperty("doctor_User_Id", s(q.me, "user_id"));
            profile.addProperty("doctor_Is_Checked", 1);
            profile.addProperty("doctor_Info_Update_Time", now());
            return "提交成功，请等待审核";
        };
        on("POST", "user/addDoctorInfo", true, save);
        on("PATCH", "user/updateDoctorInfo", true, save);
        on("GET", "user/getDoctorClinic", true, q -> {
            JsonArray times = a(q.me, "clinicTime");
            JsonObject notice = q.me.get("notice") instanceof JsonObject ? q.me.getAsJsonObject("notice") : null;
            boolean over = notice != null && s(notice, "end_time").compareTo(now().substring(0, 10)) < 0;
            return obj("clinicTime", times.size() == 0 ? null : times, "notice", over ? null : notice);
        });
        Handler clinic = q -> {
            q.me.add("clinicTime", GSON.toJsonTree(q.p[2].split(",")));
            return "保存成功";
        };
        on("POST", "user/addDoctorClinic/*", true, clinic);
        on("POST", "user/setDoctorClinic/*", true, clinic);
        on("POST", "user/sentDoctorShortNotice", true, q -> {
            q.me.add("notice", obj("start_time", s(q.body, "startTime"), "end_time", s(q.body, "endTime"), "context", s(q.body, "context")));
            return "发送成功";
        });
        on("POST", "user/doctorShortNoticePush", true, q -> {
            int n = mine(q.me).size();
            System.out.println("[backend] notice of doctor " + s(q.me, "phone") + " pushed to " + n + " patients: " + s(q.body, "context"));
            return "已推送给" + n + "位患者";
        });
        on("POST", "user/updateDoctorShortNotice/*", true, q -> {
            q.me.remove("notice");
            return "撤销成功";
        });
        on("GET", "config/app/version", false, q -> db.get("policy"));
        on("GET", "config/app/update", false, q -> obj("app_is_update", i(newest(), "App_Is_Force_Update") == 1, "size", i(newest(), "App_Size")));
        on("GET", "config/app/update/andriod/2", false, q -> newest());
        on("POST", "file/upload", true, q -> {
            if (q.files.isEmpty()) {
                throw new Fail("20703", "没有收到文件");
            }
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : q.files) {
                urls.add(backend.saveUpload(file.getValue(), file.getKey()));
            }
            return urls;
        });
    }

    private JsonObject newest() {
        JsonObject best = null;
        for (JsonElement e : db.getAsJsonArray("versions")) {
            if (best == null || i(e.getAsJsonObject(), "App_Install_Package_Version_Code") > i(best, "App_Install_Package_Version_Code")) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- the doctor's patients: dashboard, lists, counts

    private void patients() {
        on("GET", "archives/doctor/homepage", true, q -> {
            List<JsonObject> ps = mine(q.me);
            float score = q.me.get("score").getAsFloat();
            int rank = 1;
            for (JsonElement d : db.getAsJsonArray("doctors")) {
                rank += d.getAsJsonObject().get("score").getAsFloat() > score ? 1 : 0;
            }
            JsonObject m = obj("being_managed_count", ps.size(), "successful_blocking_count", count(ps, 21),
                    "being_antiviral_count", count(ps, 52), "need_antiviral_count", count(ps, 51),
                    "pending_count", filter(ps, p -> i(p, "focus") == 1).size(),
                    "already_processed_count", filter(ps, p -> i(p, "focus") == 2).size(), "ranking_count", rank, "socre_count", score);
            for (int k = 0; k < 5; k++) {
                m.addProperty(VISIT_COUNTS[k], todo(q.me, k + 1).size());
            }
            return m;
        });
        on("GET", "archives/doctor/getDoctorNeedList/*", true, q -> rows(todo(q.me, 0), q.p[3], Routes::todoRow));
        on("GET", "archives/doctor/getDoctorNeedListByType/*/*", true,
                q -> rows(todo(q.me, Integer.parseInt(q.p[3])), q.p[4], Routes::todoRow));
        on("GET", "archives/doctor/getDoctorEmphasisList/*", true, q -> rows(focus(q.me, 1), q.p[3], Routes::focusRow));
        on("GET", "archives/doctor/getDoctorEmphasisListAlready/*", true, q -> rows(focus(q.me, 2), q.p[3], Routes::focusRow));
        on("PATCH", "archives/doctor/updatePatientReadStates/*", true, q -> {
            patient(q.me, "user_Id", q.p[3]).addProperty("read", "1");
            return "已读";
        });
        on("POST", "archives/patient/selectPatientList", true, q -> {
            boolean after = i(q.body, "delivery_Status") == 2;
            String type = s(q.body, "count_Type");
            String word = s(q.body, "search_Key_Word");
            List<JsonObject> ps = filter(mine(q.me), p -> (stage(p) >= 3) == after && (empty(type) || counted(p, Integer.parseInt(type)))
                    && (empty(word) || (s(p, "name") + " " + s(p, "phone") + " " + s(p, "code")).contains(word.trim())));
            ps.sort(order(String.valueOf(s(q.body, "order_By"))).thenComparing(p -> s(p, "code")));
            int start = i(q.body, "start");
            JsonObject page = obj("delevery_Status", i(q.body, "delivery_Status"), "has_More", (start + 1) * PAGE < ps.size());
            page.add("patient_list", rows(ps, "" + start, p -> listRow(p, s(q.me, "phone"))));
            return page;
        });
        on("GET", "archives/v3/patient/count", true, q -> {
            List<JsonObject> ps = mine(q.me);
            return obj("visitObject", obj("between_12_And_24_Number", count(ps, 11), "between_24_And_32_Number", count(ps, 12),
                    "delivery_Number", count(ps, 13), "delivery_4_And_8_Number", count(ps, 14), "delivery_7_And_12_Number", count(ps, 15),
                    "total_Number", ps.size()),
                    "blockObject", obj("success_Block_Number", count(ps, 21), "fail_Block_Number", count(ps, 22)),
                    "dnaObject", obj("dna_Between_24_And_32_Number", count(ps, 31), "dna_More_Than_2E_06_Number", count(ps, 32)),
                    "hbeagObject", obj("hbeag_Total_Number", count(ps, 41), "hbeag_Positive_Number", count(ps, 42)),
                    "antiviralObject", obj("need_Antiviral_Number", count(ps, 51), "has_Antiviral_Number", count(ps, 52)));
        });
    }

    private List<JsonObject> mine(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("patients")) {
            if (a(e.getAsJsonObject(), "doctors").contains(me.get("phone"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject patient(JsonObject me, String key, String value) {
        for (JsonObject p : mine(me)) {
            if (s(p, key).equals(value)) {
                return p;
            }
        }
        throw new Fail("20601", "未找到该患者");
    }

    private List<JsonObject> todo(JsonObject me, int stage) {
        List<JsonObject> ps = filter(mine(me), p -> b(p, "todo") && (stage == 0 || stage(p) == stage));
        ps.sort(Comparator.comparingInt(Routes::stage).thenComparing(p -> -i(p, "suspend")));
        return ps;
    }

    private List<JsonObject> focus(JsonObject me, int state) {
        List<JsonObject> ps = filter(mine(me), p -> i(p, "focus") == state);
        ps.sort(state == 1 ? Comparator.comparing(p -> String.valueOf(s(p, "read")))
                : Comparator.comparing(p -> s(p, "handledAt"), Comparator.nullsLast(Comparator.<String>reverseOrder())));
        return ps;
    }

    /** The drill-down categories of the statistics (count_Type), one predicate each. */
    private static boolean counted(JsonObject p, int type) {
        switch (type / 10) {
            case 1:
                return stage(p) == type % 10;
            case 2:
                return (type == 21 ? "成功" : "失败").equals(block(p));
            case 3:
                return stage(p) == 2 && (type == 31 || dna(p) >= 2e6);
            case 4:
                return type == 41 || "阳性".equals(s(p, "hbeag"));
            case 5:
                return type == 51 ? dna(p) >= 2e5 || onAntiviral(p) : onAntiviral(p);
            default:
                throw new Fail("20605", "无效的统计类型: " + type);
        }
    }

    private static int count(List<JsonObject> ps, int type) {
        return filter(ps, p -> counted(p, type)).size();
    }

    private static Comparator<JsonObject> order(String by) {
        switch (by) {
            case "2":
                return Comparator.comparingInt(p -> -(stage(p) * 100 + number(s(p, "week"))));
            case "3":
                return Comparator.comparingDouble(p -> -value(s(lab(p), "alt")));
            case "4":
                return Comparator.comparingDouble(p -> -dna(p));
            case "5":
                return Comparator.comparing(p -> !"阳性".equals(babyHBsAg(p)));
            default:
                return Comparator.comparing(p -> s(p, "code"), Comparator.reverseOrder());
        }
    }

    private static JsonObject todoRow(JsonObject p) {
        return obj("user_Id", s(p, "user_Id"), "user_Name", s(p, "phone"), "patient_photo", s(p, "photo"), "full_Name", s(p, "name"),
                "pregnancy_week", s(p, "week"), "patient_visit_type", "" + stage(p), "patient_suspending_day", "" + i(p, "suspend"));
    }

    private static JsonObject focusRow(JsonObject p) {
        String medication = s(p, "medication") != null ? s(p, "medication") : onAntiviral(p) ? "已服药" : "未服药";
        return obj("user_Id", s(p, "user_Id"), "user_Name", s(p, "phone"), "patient_photo", s(p, "photo"), "full_Name", s(p, "name"),
                "pregnancy_week", s(p, "week"), "patient_visit_type", stage(p), "is_read", s(p, "read"), "medication_status", medication,
                "patient_HBV_DNA_result", s(lab(p), "dna"), "patient_ALT_result", s(lab(p), "alt"),
                "alt_red", b(lab(p), "alt_Sign"), "hbv_dna_red", b(lab(p), "dna_Sign"));
    }

    private static JsonObject listRow(JsonObject p, String me) {
        String hbsag = babyHBsAg(p);
        JsonArray names = a(p, "doctorNames");
        return obj("user_Id", s(p, "user_Id"), "patient_Phone", s(p, "phone"), "patient_Name", s(p, "name"), "patient_Code", s(p, "code"),
                "patient_Photo", s(p, "photo"), "pregnancy_States", STAGES[stage(p) - 1], "last_ALT", s(lab(p), "alt"),
                "last_HBV_DNA_Result", s(lab(p), "dna"), "last_Antiviral_Record", antiviral(p), "mainDoctor", me.equals(str(a(p, "doctors"), 0)),
                "infection_Doctor_Name", str(names, 0), "obstetrics_Doctor_Name", str(names, 1), "pediatrics_Doctor_Name", str(names, 2),
                "baby_Last_Inoculated_HBV_Vaccine", vaccine(p), "order_By_HBsAg", hbsag,
                "baby_Last_HBsAg", "阳性".equals(hbsag) ? "<red>阳性</red>" : hbsag);
    }

    // ---------------------------------------------------------------- records, suggestions, focus handling, lab sheets

    private void records() {
        on("GET", "archives/patient/detail/*/*", true, q -> record(patient(q.me, "phone", q.p[3])));
        on("GET", "archives/patient/suggest/*", true, q -> advice(patient(q.me, "phone", q.p[3])));
        on("POST", "archives/doctor/addSuggestion", true, q -> {
            JsonObject p = patient(q.me, "user_Id", s(q.body, "user_Id"));
            if (empty(s(q.body, "consulting_Suggestion"))) {
                throw new Fail("20602", "请填写诊疗建议");
            }
            int visit = i(q.body, "visit_Type") >= 1 && i(q.body, "visit_Type") <= 5 ? i(q.body, "visit_Type") : stage(p);
            JsonObject item = q.body.deepCopy();
            item.remove("doctor_Id");
            item.remove("user_Id");
            item.remove("visit_Type");
            item.addProperty("pregnancy_States", STAGES[visit - 1] + "访视");
            item.addProperty("suggestion_Create_Time", now());
            item.addProperty("baby_Count", "" + a(p, "babies").size());
            prepend(p, "suggestions", item);
            p.addProperty("todo", false);
            p.addProperty("suspend", 0);
            return "发送成功";
        });
        on("GET", "archives/patient/getSuggestionRecord/*", true, q -> a(patient(q.me, "user_Id", q.p[3]), "suggestions"));
        on("GET", "archives/doctor/getGiveUpReasonList/*", true, q -> {
            JsonObject p = patient(q.me, "user_Id", q.p[3]);
            JsonArray out = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("reasons")) {
                JsonObject r = e.getAsJsonObject();
                boolean chosen = s(r, "id").equals(s(p, "reason"));
                out.add(obj("give_Up_Reason_Id", s(r, "id"), "give_Up_Reason_Content", s(r, "content"),
                        "take_Medicine_Status", s(r, "take"), "give_Up", chosen, "remark", chosen ? s(p, "remark") : null));
            }
            return out;
        });
        on("POST", "archives/doctor/addGiveupReason", true, q -> {
            JsonObject p = patient(q.me, "user_Id", s(q.body, "user_Id"));
            JsonObject reason = null;
            for (JsonElement e : db.getAsJsonArray("reasons")) {
                reason = s(e.getAsJsonObject(), "id").equals(s(q.body, "give_Up_Reason")) ? e.getAsJsonObject() : reason;
            }
            if (reason == null) {
                throw new Fail("20603", "请选择处理原因");
            }
            if (i(p, "focus") != 1) {
                throw new Fail("20604", "该患者已经处理过了");
            }
            p.addProperty("focus", 2);
            p.addProperty("reason", s(reason, "id"));
            p.addProperty("remark", s(q.body, "remark"));
            p.addProperty("medication", "1".equals(s(reason, "take")) ? "已服药" : "未服药");
            p.addProperty("handledAt", now());
            return "处理成功";
        });
        on("GET", "archives/assay/query/*/*", true, q -> rows(objects(a(patient(q.me, "phone", q.p[3]), "assays")), q.p[4], x -> x));
        Handler delete = q -> {
            for (JsonObject p : mine(q.me)) {
                JsonArray sheets = a(p, "assays");
                for (int k = 0; k < sheets.size(); k++) {
                    if (s(sheets.get(k).getAsJsonObject(), "assay_Id").equals(q.p[3])) {
                        sheets.remove(k);
                        return "删除成功";
                    }
                }
            }
            throw new Fail("20701", "化验单不存在");
        };
        on("GET", "archives/assay/delete/*", true, delete);
        on("POST", "archives/assay/del/*", true, delete);
        on("POST", "archives/assay/add", true, q -> {
            JsonObject p = patient(q.me, "phone", s(q.body, "assay_Owner_Phone"));
            JsonElement urls = q.body.get("assay_Url");
            JsonArray list = urls != null && urls.isJsonArray() ? urls.getAsJsonArray() : new JsonArray();
            if (urls != null && urls.isJsonPrimitive()) {
                list.add(urls);
            }
            if (list.size() == 0) {
                throw new Fail("20702", "请先上传化验单图片");
            }
            JsonArray added = new JsonArray();
            for (JsonElement url : list) {
                JsonObject sheet = obj("assay_Id", "a" + (++nextId), "assay_Url", url.getAsString(), "assay_Upload_Time", now(),
                        "assay_Upload_Person", s(q.body, "assay_Upload_Person"));
                prepend(p, "assays", sheet);
                added.add(sheet);
            }
            return urls.isJsonArray() ? added : added.get(0);
        });
        on("GET", "archives/patient/*", true, q -> {
            JsonObject p = patient(q.me, "phone", q.p[2]);
            JsonObject m = o(p, "medical").deepCopy();
            for (String k : RECORD_LISTS) {
                a(m, k);
            }
            m.add("baseInfo", obj("full_Name", s(p, "name"), "birth_Date", s(p, "birth"), "patient_Code", s(p, "code"),
                    "gestation_Status", s(p, "week"), "last_Menstruation_Date", s(p, "lastMenses"), "expected_Child_Birth_Date",
                    s(p, "expected"), "hepatitis_B_Date", s(p, "hbDate"), "infected_Family_Members", s(p, "family")));
            return m;
        });
        on("GET", "archives/baby/*", true, q -> {
            JsonArray out = new JsonArray();
            for (JsonObject baby : objects(a(patient(q.me, "phone", q.p[2]), "babies"))) {
                JsonObject copy = baby.deepCopy();
                o(copy, "baseInfoObject");
                for (String k : BABY_LISTS) {
                    a(copy, k);
                }
                out.add(copy);
            }
            return out;
        });
        on("GET", "patientUserInfo/getMyBaseInfo/*", true, q -> {
            JsonObject p = patient(q.me, "phone", q.p[2]);
            return obj("patient_User_Id", s(p, "user_Id"), "patient_Base_Info_Name", s(p, "name"),
                    "patient_Base_Info_Birth", s(p, "birth"), "patient_Base_Info_Photo", s(p, "photo"), "patient_Base_Info_Sex", 2);
        });
    }

    /** The follow-up record of RecordsBean: the stored sections plus base info, lab sheets and babies. */
    private static JsonObject record(JsonObject p) {
        JsonObject r = o(p, "record").deepCopy();
        o(r, "assayResult");
        String merge = s(p, "merge");
        r.add("baseInfo", obj("real_Name", s(p, "name"), "pregnancy_Week", s(p, "week"), "expected_Time", s(p, "expected"),
                "pregnancy_Time", s(p, "lastMenses"), "merge_Info", merge, "merge_Info_Sign", !empty(merge) && !"无".equals(merge)));
        JsonArray sheets = new JsonArray();
        for (JsonObject sheet : objects(a(p, "assays"))) {
            sheets.add(obj("assay_Id", s(sheet, "assay_Id"), "assay_Url", s(sheet, "assay_Url")));
        }
        r.add("assayInfos", sheets);
        JsonArray babies = new JsonArray();
        for (JsonObject baby : objects(a(p, "babies"))) {
            JsonObject base = o(baby, "baseInfoObject");
            JsonObject dna = last(a(baby, "HBV_DNAArray"));
            String hbsag = s(last(a(baby, "QualitativeArray")), "qualitative_HBsAg_Result");
            String defect = s(base, "Physiological_Defect");
            JsonArray shots = new JsonArray();
            for (JsonObject shot : objects(a(baby, "InoculatedArray"))) {
                shots.add(obj("number", "" + (i(shot, "Info_Type") - 2), "inoculated_HBV_Time", s(shot, "Inoculated_HBV_Time"),
                        "inoculated_HBV_Dose", s(shot, "Inoculated_HBV_Dose"), "inoculated_HBV_Place", s(shot, "Inoculated_HBV_Place"),
                        "inoculated_HBIG_Time", s(shot, "Inoculated_HBIG_Time"), "inoculated_HBIG_Dose", s(shot, "Inoculated_HBIG_Dose"),
                        "inoculated_HBIG_Place", s(shot, "Inoculated_HBIG_Place")));
            }
            babies.add(obj("baseInfo", obj("weight", s(base, "Weight"), "height", s(base, "Height"),
                    "head_Circumference", s(base, "Head_Circumference"), "apgar", s(base, "Apgar"),
                    "apgar_Sign", s(base, "Apgar") != null && value(s(base, "Apgar")) < 7, "physiological_Defect", defect,
                    "physiological_Defect_Sign", !empty(defect) && !"无".equals(defect), "blocking_Results", s(base, "Blocking_Results")),
                    "assayResult", obj("dna", s(dna, "Liver_HBV_DNA_Result"), "dna_Sign", i(dna, "Liver_HBV_DNA_Final") > 0,
                            "liver_Five", hbsag == null ? null : "HBsAg" + hbsag, "liver_Five_Sign", "阳性".equals(hbsag)),
                    "babyInoculateds", shots));
        }
        r.add("babyInfos", babies);
        return r;
    }

    /** The suggestion proposed for a patient, from her latest results and stage. */
    private static String advice(JsonObject p) {
        List<String> lines = new ArrayList<>();
        if (dna(p) >= 2e5 && stage(p) <= 2 && !onAntiviral(p)) {
            lines.add("HBV-DNA " + s(lab(p), "dna") + "，病毒载量高，建议孕24-28周开始口服替诺福韦(TDF)抗病毒治疗，每4-8周复查肝功能及HBV-DNA。");
        }
        if (onAntiviral(p)) {
            lines.add("目前正在服用" + antiviral(p) + "，请坚持规律服药，不可自行停药，每4-8周复查肝功能及HBV-DNA。");
        }
        if (b(lab(p), "alt_Sign")) {
            lines.add("ALT " + s(lab(p), "alt") + " U/L，肝功能异常，建议2周内复查肝功能，必要时保肝治疗。");
        }
        if (stage(p) >= 3) {
            lines.add("宝宝按0、1、6月程序完成乙肝疫苗接种，7-12月龄检测乙肝五项，评估阻断效果。");
        }
        return lines.isEmpty() ? "各项检查结果未见明显异常，请按时产检及随访。" : String.join("\n", lines);
    }

    // ---------------------------------------------------------------- values derived from a patient

    private static int stage(JsonObject p) {
        return i(p, "stage");
    }

    private static JsonObject lab(JsonObject p) {
        return o(o(p, "record"), "assayResult");
    }

    private static double dna(JsonObject p) {
        return value(s(lab(p), "dna"));
    }

    private static boolean onAntiviral(JsonObject p) {
        return a(o(p, "record"), "drugUses").size() > 0;
    }

    private static String antiviral(JsonObject p) {
        JsonArray drugs = a(o(p, "record"), "drugUses");
        return drugs.size() == 0 ? "无" : s(drugs.get(0).getAsJsonObject(), "drug_Name") + " " + s(drugs.get(0).getAsJsonObject(), "total_Daily_Dose");
    }

    /** 失败 when a baby's blocking failed, 成功 when one succeeded and none failed, else null. */
    private static String block(JsonObject p) {
        String result = null;
        for (JsonObject baby : objects(a(p, "babies"))) {
            String r = s(o(baby, "baseInfoObject"), "Blocking_Results");
            result = "失败".equals(result) || !"失败".equals(r) && !"成功".equals(r) ? result : r;
        }
        return result;
    }

    private static String babyHBsAg(JsonObject p) {
        List<JsonObject> babies = objects(a(p, "babies"));
        return babies.isEmpty() ? null : s(last(a(babies.get(0), "QualitativeArray")), "qualitative_HBsAg_Result");
    }

    private static String vaccine(JsonObject p) {
        List<JsonObject> babies = objects(a(p, "babies"));
        if (babies.isEmpty()) {
            return null;
        }
        int n = filter(objects(a(babies.get(0), "InoculatedArray")),
                shot -> !empty(s(shot, "Inoculated_HBV_Time")) && !"未接种".equals(s(shot, "Inoculated_HBV_Time"))).size();
        return n == 0 ? "未接种" : "第" + n + "针";
    }

    // ---------------------------------------------------------------- JSON helpers

    /** An object of key/value pairs; values become JSON through Gson (null stays out of the answer). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            o.add((String) pairs[k], GSON.toJsonTree(pairs[k + 1]));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        return (int) value(s(o, key));
    }

    private static boolean b(JsonObject o, String key) {
        return "true".equals(s(o, key));
    }

    /** The array under key, created empty when absent. */
    private static JsonArray a(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** The object under key, created empty when absent. */
    private static JsonObject o(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject last(JsonArray array) {
        return array.size() == 0 ? null : array.get(array.size() - 1).getAsJsonObject();
    }

    private static String str(JsonArray array, int index) {
        return array.size() > index ? array.get(index).getAsString() : null;
    }

    private static void prepend(JsonObject o, String key, JsonElement e) {
        JsonArray array = new JsonArray();
        array.add(e);
        array.addAll(a(o, key));
        o.add(key, array);
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    /** Page {@code start} (0, 1, 2 ...) of 20 rows. */
    private static JsonArray rows(List<JsonObject> list, String start, Function<JsonObject, JsonObject> row) {
        JsonArray out = new JsonArray();
        int from = Math.min(list.size(), Math.max(0, Integer.parseInt(start)) * PAGE);
        list.subList(from, Math.min(list.size(), from + PAGE)).forEach(p -> out.add(row.apply(p)));
        return out;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The number a lab value or count holds ("3.5E+07", "<20", "45"), 0 when none. */
    private static double value(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.replaceAll("[^0-9.Ee+-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first whole number in a text such as "孕16+3周". */
    private static int number(String text) {
        Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(text));
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
