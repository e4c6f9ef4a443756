/*
 * Part of the backend stand-in: what the watch reports, as the data file gives it (positions, heart
 * rate, blood pressure and temperature readings, daily steps, nights of sleep), and what the backend
 * makes of it for the app: the home dashboard, the map, tracks and calendars, the day, week and month
 * reports. Also the safe areas and the measuring settings, which the app keeps here.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.BackendServer.ApiError;
import static server.BackendServer.CODE_BAD_REQUEST;
import static server.BackendServer.CODE_NOT_FOUND;
import static server.BackendServer.Req;
import static server.BackendServer.arr;
import static server.BackendServer.copy;
import static server.BackendServer.find;
import static server.BackendServer.members;
import static server.BackendServer.now;
import static server.BackendServer.o;
import static server.BackendServer.obj;
import static server.BackendServer.setting;
import static server.BackendServer.str;

final class WatchData {
    /** type → name, unit, of the health rows on the home screen. */
    private static final Map<String, String[]> KINDS = new LinkedHashMap<>();

    static {
        KINDS.put("step", new String[]{"步数", "步"});
        KINDS.put("sleep", new String[]{"睡眠", "次"});
        KINDS.put("hr", new String[]{"心率", "次/分"});
        KINDS.put("bp", new String[]{"血压", "mmHg"});
        KINDS.put("temp", new String[]{"体温", "℃"});
    }

    private final BackendServer s;

    WatchData(BackendServer s) {
        this.s = s;
        s.on("GET mobile/home/getDeviceDataByDeviceCode", this::dashboard);
        // map
        s.on("GET mobile/map/allDevicePosition", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : s.devicesOf(r.uid())) {
                out.add(position(d, last(d)));
            }
            return out;
        });
        s.on("GET mobile/map/getDevicePosition", this::locate);
        s.on("GET mobile/map/listLocus", r -> {
            JsonObject d = s.dev(r);
            JsonArray items = new JsonArray();
            // newest first: the app reverses the list to play the day in time order
            for (JsonObject p : BackendServer.sorted(arr(d, "positions"), "positionTime", true)) {
                if (str(p, "positionTime").startsWith(r.need("date"))) {
                    items.add(p);
                }
            }
            return o("imageUrl", str(obj(d, "nameCard"), "imgUrl"), "sex", obj(d, "nameCard").get("sex"), "locusItems", items);
        });
        s.on("GET mobile/map/listLocusCalendar", r -> {
            JsonArray out = new JsonArray();
            for (String day : days(positions(s.dev(r)), "positionTime")) {
                if (day.compareTo(r.need("start")) >= 0 && day.compareTo(r.need("end")) <= 0) {
                    out.add(day);
                }
            }
            return out;
        });
        s.on("POST mobile/baidu/uploadTrack", r -> {
            JsonObject d = s.anyDevice(r.need("code"));
            if (d == null || !members(d).contains(r.uid())) {
                throw new ApiError(CODE_NOT_FOUND, "设备不存在或未绑定");
            }
            arr(d, "positions").add(o("lat", BackendServer.typed(r.need("latitude")), "lng", BackendServer.typed(r.need("longitude")),
                    "address", "", "positionTime", now()));
            return "";
        });
        // safe areas
        s.on("GET mobile/map/listFence", r -> arr(s.dev(r), "fences"));
        s.on("POST mobile/map/saveFence", r -> {
            JsonArray fences = arr(s.dev(r), "fences");
            if (fences.size() >= 10) {
                throw new ApiError(CODE_BAD_REQUEST, "最多只能设置10个安全区域");
            }
            String id = s.newId();
            fences.add(copy(fence(o("id", id, "fenceId", id, "deviceCode", r.p("deviceCode")), r), r, "defaultFlag"));
            return "";
        });
        s.on("POST mobile/map/editFence", r -> {
            fence(fence(s.dev(r), r.need("fenceId")), r);
            return "";
        });
        s.on("POST mobile/map/deleteFence", r -> {
            fence(s.dev(r), r.need("fenceId"));
            BackendServer.remove(arr(s.dev(r), "fences"), "fenceId", r.p("fenceId"));
            return "";
        });
        // readings
        s.on("GET mobile/device/uploadData/findByDeviceIdAndType", this::vos);
        s.on("POST mobile/device/hrSetting/sendHrInstruction", this::measureHeartRate);
        s.on("GET mobile/device/uploadData/findHrHistoryData", r -> report(s.dev(r), "hr", r.need("queryDate")));
        s.on("GET mobile/device/uploadData/findBpHistoryData", r -> report(s.dev(r), "bp", r.need("queryDate")));
        s.on("GET mobile/device/uploadData/listDataCalendar", r -> {
            JsonArray out = new JsonArray();
            for (String day : days(readings(s.dev(r), r.need("type")), "gmtCreate")) {
                out.add(o("gmtCreate", day));
            }
            return out;
        });
        // steps and sleep
        s.on("GET mobile/device/uploadData/findDeviceStepData", this::stepDetail);
        s.on("POST mobile/device/uploadData/listStepDayReport", r -> stepReports(s.dev(r), "day"));
        s.on("POST mobile/device/uploadData/listStepWeekReport", r -> stepReports(s.dev(r), r.need("type")));
        s.on("GET mobile/device/uploadData/findDeviceSleepData", this::sleepDetail);
        s.on("POST mobile/device/uploadData/listSleepDayReport", r -> sleepReports(s.dev(r), "day"));
        s.on("POST mobile/device/uploadData/listSleepReport", r -> sleepReports(s.dev(r), r.need("type")));
        // measuring settings
        s.on("GET mobile/device/stepSetting/findByDeviceCode", r -> stepSetting(s.dev(r)));
        s.on("POST mobile/device/stepSetting/addDeviceStepSetting",
                r -> s.save(r, "step", "STEP_SETTING", "stepSwitch", "height", "targetStep"));
        s.on("GET mobile/device/sleepSetting/findByDeviceCode", r -> sleepSetting(s.dev(r)));
        s.on("POST mobile/device/sleepSetting/addDeviceSleepSetting",
                r -> s.save(r, "sleep", "SLEEP_SETTING", "sleepSwitch", "gmtStart", "gmtEnd"));
        s.on("GET mobile/device/temperature/findByDeviceCode", r -> withCode(s.dev(r),
                setting(s.dev(r), "temperature", "temperatureSwitch", false, "hour", 1)));
        s.on("POST mobile/device/temperature/addAddDeviceTemperatureSetting",
                r -> s.save(r, "temperature", "TEMPERATURE_SETTING", "temperatureSwitch", "hour"));
    }

    // ---- the home dashboard ----

    private Object dashboard(Req r) {
        JsonObject d = s.dev(r);
        JsonObject card = obj(d, "nameCard");
        JsonObject at = last(d);
        JsonArray rows = new JsonArray();
        JsonArray types = d.has("healthTypes") ? d.getAsJsonArray("healthTypes") : BackendServer.GSON.toJsonTree(KINDS.keySet()).getAsJsonArray();
        for (JsonElement t : types) {
            String type = t.getAsString();
            JsonObject latest = latest(d, type);
            rows.add(o("type", type, "name", KINDS.get(type)[0], "unit", KINDS.get(type)[1], "deviceCode", str(d, "deviceCode"),
                    "icon", r.base() + "images/vos-" + type + ".png", "value", str(latest, "value"),
                    "gmtCreate", str(latest, "gmtCreate"), "referenceResult", str(latest, "referenceResult")));
        }
        JsonArray functions = new JsonArray();
        int i = 0;
        for (JsonElement code : arr(d, "home")) {
            JsonObject f = s.devicesApi.function(r, code.getAsString(), ++i);
            f.addProperty("unReadNum", "WCHAT".equals(code.getAsString()) ? s.messages.unread(d, r.uid()) : 0);
            functions.add(f);
        }
        return o("deviceType", BackendServer.num(d, "deviceType", 1), "businessType", BackendServer.num(d, "businessType", 0),
                "mapType", BackendServer.num(d, "mapType", 0), "dataType", !d.has("dataType") || d.get("dataType").getAsBoolean(),
                "deviceStatus", BackendServer.num(d, "deviceStatus", 1), "electricity", str(d, "electricity"),
                "simCard", str(d, "simCard"), "address", str(at, "address"), "gmtUpdate", str(at, "positionTime"),
                "latitude", at == null ? 0 : at.get("lat"), "longitude", at == null ? 0 : at.get("lng"),
                "nameCardVO", o("id", str(card, "id"), "name", str(card, "name"), "deviceCode", str(d, "deviceCode"),
                        "sex", str(card, "sex"), "imgUrl", str(card, "imgUrl"), "relation", Devices.relation(d, r.uid())),
                "healthArchiveDetailVOS", rows, "frequentFunctionVOS", functions, "carouselImages", obj(s.db, "carouselImages"));
    }

    /** The newest value of a health row: a reading, the last day's steps or the last night's turns. */
    private JsonObject latest(JsonObject d, String type) {
        if ("step".equals(type) || "sleep".equals(type)) {
            List<JsonObject> days = BackendServer.sorted(arr(d, "step".equals(type) ? "steps" : "sleep"), "date", false);
            JsonObject day = days.isEmpty() ? null : days.get(days.size() - 1);
            return day == null ? null : o("value", str(day, "step".equals(type) ? "step" : "roll"), "gmtCreate", str(day, "date"));
        }
        List<JsonObject> all = readings(d, type);
        return all.isEmpty() ? null : reading(type, all.get(all.size() - 1));
    }

    // ---- positions ----

    private static List<JsonObject> positions(JsonObject d) {
        return BackendServer.sorted(arr(d, "positions"), "positionTime", false);
    }

    private static JsonObject last(JsonObject d) {
        List<JsonObject> all = positions(d);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static JsonObject position(JsonObject d, JsonObject at) {
        JsonObject card = obj(d, "nameCard");
        return o("deviceCode", str(d, "deviceCode"), "deviceName", str(d, "deviceName"), "username", str(card, "name"),
                "imageUrl", str(card, "imgUrl"), "sex", card.get("sex"), "archiveId", str(d, "archiveId"),
                "deviceStatus", BackendServer.num(d, "deviceStatus", 1), "lat", at == null ? 0 : at.get("lat"),
                "lng", at == null ? 0 : at.get("lng"), "address", str(at, "address"), "positionTime", str(at, "positionTime"),
                "positionTimeStr", str(at, "positionTime"));
    }

    /**
     * Locate now: the command goes to the watch and the answer is the last known place. Polled after
     * it, the watch's new fix (locateFix in the data file) arrives, or nothing (lat 0) while it has none.
     */
    private Object locate(Req r) {
        JsonObject d = s.dev(r);
        if (r.b("sendInstruct")) {
            s.command(d, "LOCATE", "sendInstructTime", String.valueOf(r.p("sendInstructTime")));
            d.addProperty("locating", true);
            return position(d, last(d));
        }
        if (!d.has("locating")) {
            return position(d, last(d));
        }
        if (!d.has("locateFix")) {
            return position(d, null);
        }
        JsonObject fix = d.getAsJsonObject("locateFix").deepCopy();
        fix.addProperty("positionTime", now());
        arr(d, "positions").add(fix);
        d.remove("locating");
        return position(d, fix);
    }

    private JsonObject fence(JsonObject d, String fenceId) {
        JsonObject f = find(arr(d, "fences"), "fenceId", fenceId);
        if (f == null) {
            throw new ApiError(CODE_NOT_FOUND, "安全区域不存在");
        }
        return f;
    }

    private static JsonObject fence(JsonObject f, Req r) {
        return copy(f, r, "radius", "lat", "lng", "fenceName", "address", "enterFenceRemind", "leaveFenceRemind");
    }

    // ---- readings: heart rate, blood pressure, temperature ----

    private static List<JsonObject> readings(JsonObject d, String type) {
        return BackendServer.sorted(arr(obj(d, "readings"), type), "gmtCreate", false);
    }

    /** A reading with its unit and what it means against the usual range. */
    private static JsonObject reading(String type, JsonObject x) {
        String value = str(x, "value");
        String result = "正常";
        if ("bp".equals(type)) {
            String[] sd = value.split("/");
            int sys = Integer.parseInt(sd[0].trim());
            int dia = Integer.parseInt(sd[1].trim());
            result = sys >= 140 || dia >= 90 ? "偏高" : sys < 90 || dia < 60 ? "偏低" : result;
        } else {
            double v = Double.parseDouble(value);
            double low = "temp".equals(type) ? 36.0 : 60;
            double high = "temp".equals(type) ? 37.3 : 100;
            // the words the app's rows compare: a temperature is fever or too low, a pulse high or low
            boolean temp = "temp".equals(type);
            result = v > high ? (temp ? "发热" : "偏高") : v < low ? (temp ? "体温过低" : "偏低") : result;
        }
        JsonObject out = o("value", value, "gmtCreate", str(x, "gmtCreate"), "unit", KINDS.get(type)[1], "referenceResult", result);
        // a temperature's tempType (1: wrist) comes from the data file as the watch reported it
        if (x.has("tempType")) {
            out.add("tempType", x.get("tempType"));
        }
        return out;
    }

    /** The newest reading of a kind, with the readings of its day (newest first). */
    private Object vos(Req r) {
        String type = r.need("type");
        if (!KINDS.containsKey(type)) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误type");
        }
        List<JsonObject> all = readings(s.dev(r), type);
        JsonObject out = all.isEmpty() ? o("unit", KINDS.get(type)[1]) : reading(type, all.get(all.size() - 1));
        out.addProperty("name", KINDS.get(type)[0]);
        JsonArray day = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i), "gmtCreate").startsWith(str(out, "gmtCreate").substring(0, 10))) {
                day.add(reading(type, all.get(i)));
            }
        }
        out.add("deviceUploadDataDetailVOS", day);
        return out;
    }

    /** The watch measures now; its result (nextHr in the data file) comes in, and the phones hear of it. */
    private Object measureHeartRate(Req r) {
        JsonObject d = s.dev(r);
        s.command(d, "HR_MEASURE");
        if (d.has("nextHr")) {
            arr(obj(d, "readings"), "hr").add(o("value", str(d, "nextHr"), "gmtCreate", now()));
            for (String uid : members(d)) {
                s.push(uid, "心率测量完成", o("type", "4", "deviceCode", str(d, "deviceCode")));
            }
        }
        return "";
    }

    /** A day's readings of a kind: the newest, lowest, highest and mean, and each reading for the chart. */
    private static Object report(JsonObject d, String type, String date) {
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject x : readings(d, type)) {
            if (str(x, "gmtCreate").startsWith(date)) {
                day.add(x);
            }
        }
        JsonObject out = o("unit", KINDS.get(type)[1]);
        if (day.isEmpty()) {
            out.add("uploadDataDetails", new JsonArray());
            return out;
        }
        int parts = "bp".equals(type) ? 2 : 1;
        double[] sum = new double[parts];
        JsonObject min = day.get(0);
        JsonObject max = day.get(0);
        JsonArray details = new JsonArray();
        // newest first: the app walks the rows backwards, so its chart gets them in time order
        for (int k = day.size() - 1; k >= 0; k--) {
            JsonObject x = day.get(k);
            double[] v = values(x);
            for (int i = 0; i < parts; i++) {
                sum[i] += v[i];
            }
            min = v[0] < values(min)[0] ? x : min;
            max = v[0] > values(max)[0] ? x : max;
            // the chart places a reading by its time of day (HH:mm)
            details.add(o("value", str(x, "value"), "gmtCreate", str(x, "gmtCreate").substring(11, 16)));
        }
        StringBuilder avg = new StringBuilder();
        for (int i = 0; i < parts; i++) {
            double mean = sum[i] / day.size();
            avg.append(i > 0 ? "/" : "").append("temp".equals(type) ? String.format("%.1f", mean) : String.valueOf(Math.round(mean)));
        }
        JsonObject newest = day.get(day.size() - 1);
        out.addProperty("avgData", avg.toString());
        out.addProperty("minData", str(min, "value"));
        out.addProperty("maxData", str(max, "value"));
        out.addProperty("recentData", str(newest, "value"));
        out.addProperty("gmtCreate", str(newest, "gmtCreate"));
        out.add("uploadDataDetails", details);
        return out;
    }

    private static double[] values(JsonObject x) {
        String[] p = str(x, "value").split("/");
        double[] v = new double[p.length];
        for (int i = 0; i < p.length; i++) {
            v[i] = Double.parseDouble(p[i].trim());
        }
        return v;
    }

    // ---- steps and sleep ----

    private static JsonObject stepSetting(JsonObject d) {
        return withCode(d, setting(d, "step", "stepSwitch", true, "height", 165, "targetStep", 8000));
    }

    private static JsonObject sleepSetting(JsonObject d) {
        return withCode(d, setting(d, "sleep", "sleepSwitch", true, "gmtStart", "22:00", "gmtEnd", "07:00"));
    }

    private static JsonObject withCode(JsonObject d, JsonObject st) {
        JsonObject out = st.deepCopy();
        out.addProperty("deviceCode", str(d, "deviceCode"));
        return out;
    }

    /** Kilometres walked: a step is 0.415 of the wearer's height. */
    private static String km(long steps, JsonObject d) {
        return String.format("%.2f", steps * BackendServer.num(stepSetting(d), "height", 165) * 0.415 / 100000);
    }

    private Object stepDetail(Req r) {
        JsonObject d = s.dev(r);
        JsonObject st = stepSetting(d);
        List<JsonObject> days = BackendServer.sorted(arr(d, "steps"), "date", false);
        JsonObject out = st.deepCopy();
        JsonArray recent = new JsonArray();
        for (int i = days.size() - 1; i >= 0 && i >= days.size() - 7; i--) {
            recent.add(o("date", str(days.get(i), "date"), "step", days.get(i).get("step")));
        }
        out.add("steps", recent);
        if (!days.isEmpty()) {
            JsonObject last = days.get(days.size() - 1);
            out.addProperty("date", str(last, "date"));
            out.addProperty("step", last.get("step").getAsInt());
            out.addProperty("mileage", km(last.get("step").getAsLong(), d));
        }
        return out;
    }

    private Object sleepDetail(Req r) {
        JsonObject d = s.dev(r);
        List<JsonObject> nights = BackendServer.sorted(arr(d, "sleep"), "date", false);
        JsonObject out = o("sleepSwitch", sleepSetting(d).get("sleepSwitch"));
        JsonArray recent = new JsonArray();
        for (int i = nights.size() - 1; i >= 0 && i >= nights.size() - 7; i--) {
            recent.add(o("date", str(nights.get(i), "date"), "roll", str(nights.get(i), "roll")));
        }
        out.add("rolls", recent);
        if (!nights.isEmpty()) {
            out.addProperty("date", str(nights.get(nights.size() - 1), "date"));
            out.addProperty("roll", str(nights.get(nights.size() - 1), "roll"));
        }
        return out;
    }

    /** Days one by one ("day", oldest first), or summed by week or month (newest first: the app turns those round). */
    private static Map<String, List<JsonObject>> periods(List<JsonObject> days, String type) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject x : days) {
            LocalDate date = LocalDate.parse(str(x, "date"));
            String key;
            if ("week".equals(type)) {
                LocalDate monday = date.with(DayOfWeek.MONDAY);
                key = monday.toString().substring(5) + "~" + monday.plusDays(6).toString().substring(5);
            } else if ("month".equals(type)) {
                key = date.toString().substring(0, 7);
            } else if ("day".equals(type)) {
                key = date.toString();
            } else {
                throw new ApiError(CODE_BAD_REQUEST, "参数错误type");
            }
            if (!out.containsKey(key)) {
                out.put(key, new ArrayList<JsonObject>());
            }
            out.get(key).add(x);
        }
        return out;
    }

    private static Object stepReports(JsonObject d, String type) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : periods(BackendServer.sorted(arr(d, "steps"), "date", !"day".equals(type)), type).entrySet()) {
            long all = 0;
            for (JsonObject x : e.getValue()) {
                all += x.get("step").getAsLong();
            }
            long avg = all / e.getValue().size();
            out.add("day".equals(type) ? o("date", e.getKey().substring(5), "step", String.valueOf(all), "mileage", km(all, d))
                    : o("period", e.getKey(), "allStep", all, "dayAvgStep", avg, "allMileage", km(all, d), "dayAvgMileage", km(avg, d)));
        }
        return out;
    }

    /** A night with at most 40 turns counts as good sleep: the app's detail screen rates it 优 or 良. */
    private static Object sleepReports(JsonObject d, String type) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : periods(BackendServer.sorted(arr(d, "sleep"), "date", !"day".equals(type)), type).entrySet()) {
            int all = 0;
            int well = 0;
            for (JsonObject x : e.getValue()) {
                all += x.get("roll").getAsInt();
                well += x.get("roll").getAsInt() <= 40 ? 1 : 0;
            }
            JsonObject night = e.getValue().get(0);
            out.add("day".equals(type)
                    ? o("date", e.getKey().substring(5), "gmtStart", str(night, "gmtStart"), "gmtEnd", str(night, "gmtEnd"),
                    "roll", all, "referenceResult", well > 0 ? "睡眠良好" : "睡眠较差")
                    : o("period", e.getKey(), "allRoll", all, "avgRollDay", all / e.getValue().size(),
                    "wellDay", String.valueOf(well), "badDay", String.valueOf(e.getValue().size() - well)));
        }
        return out;
    }

    // ---- helpers ----

    /** The days (yyyy-MM-dd) that have items, in order. */
    private static TreeSet<String> days(List<JsonObject> items, String timeKey) {
        TreeSet<String> out = new TreeSet<>();
        for (JsonObject x : items) {
            out.add(str(x, timeKey).substring(0, 10));
        }
        return out;
    }
}
