/*
 * Part of the backend stand-in: the family's devices (list, binding, name card, name, SIM, sharing),
 * the watch settings the app keeps there (phone numbers, clocks, voice reminders, modes, messages),
 * the commands passed on to the watch, its remote photos, and the Wi-Fi gateway the pairing asks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.ApiError;
import static server.BackendServer.CODE_BAD_REQUEST;
import static server.BackendServer.CODE_CONFLICT;
import static server.BackendServer.CODE_NOT_FOUND;
import static server.BackendServer.Part;
import static server.BackendServer.Raw;
import static server.BackendServer.Req;
import static server.BackendServer.arr;
import static server.BackendServer.find;
import static server.BackendServer.list;
import static server.BackendServer.members;
import static server.BackendServer.now;
import static server.BackendServer.o;
import static server.BackendServer.obj;
import static server.BackendServer.str;

final class Devices {
    private final BackendServer s;

    Devices(BackendServer s) {
        this.s = s;
        s.on("GET mobile/home/deviceList", this::deviceList);
        s.on("GET mobile/home/checkDevice", this::checkDevice);
        s.on("GET mobile/device/nameCard", r -> nameCard(s.dev(r)));
        s.on("POST mobile/device/nameCard", this::saveNameCard);
        s.on("POST mobile/home/bindDevice", this::bindWithArchive);
        s.on("POST mobile/home/bindDeviceWithArchive", this::bindWithArchive);
        s.on("POST mobile/home/updateDeviceInfo", r -> set(s.dev(r), "deviceName", r.need("deviceName")));
        s.on("POST mobile/home/unbindDevice", this::unbind);
        s.on("GET mobile/home/listMoreByDeviceCode", this::more);
        s.on("GET mobile/device/setting/findDeviceInfo", this::deviceInfo);
        s.on("POST mobile/device/setting/updateDeviceSimCard", r -> set(s.dev(r), "simCard", r.need("simCard")));
        // sharing
        s.on("GET mobile/home/listDeviceShareUser", r -> people(shareUids(s.dev(r))));
        s.on("POST mobile/home/addDeviceShareUser", this::share);
        s.on("POST mobile/home/deleteDeviceShareUser", this::unshare);
        s.on("GET mobile/my/listUserReceiveDevice", r -> people(receiverUids(r.uid())));
        s.on("GET mobile/my/listAllDeviceShareUser", r -> people(providerUids(r.uid())));
        s.on("GET mobile/my/listShareUserDevice", r -> sharedDevices(receivers(r.uid(), r.need("userId"))));
        s.on("GET mobile/my/listDeviceByProvideUserId", r -> sharedDevices(providers(r.uid(), r.need("userId"))));
        s.on("POST mobile/my/removeShareUserAllDevice", r -> dropShares(receivers(r.uid(), r.need("userId")), r.p("userId")));
        s.on("POST mobile/my/removeReceiveUserAllDevice", r -> dropShares(providers(r.uid(), r.need("userId")), r.uid()));
        s.on("POST mobile/my/removeDeviceFromReceiveUser", r -> dropShares(java.util.Collections.singletonList(s.dev(r)), r.uid()));
        // settings kept for the watch
        s.on("GET mobile/device/timingShutdown", r -> BackendServer.setting(s.dev(r), "timingShutdown", "time", "07:00", "status", 0));
        s.on("POST mobile/device/timingShutdown", r -> s.save(r, "timingShutdown", "TIMING_SHUTDOWN", "time", "status"));
        s.on("GET mobile/device/nightPattern", r -> BackendServer.setting(s.dev(r), "nightPattern", "status", 0));
        s.on("POST mobile/device/nightPattern", r -> s.save(r, "nightPattern", "NIGHT_PATTERN", "status"));
        s.on("GET mobile/device/setting/posPattern", r -> BackendServer.setting(s.dev(r), "posPattern", "frequency", 600).get("frequency"));
        s.on("POST mobile/device/setting/posPattern", r -> s.save(r, "posPattern", "POSITION", "frequency", "posCode"));
        s.on("GET mobile/device/phoneBook/smsSetting", r -> BackendServer.setting(s.dev(r), "sms", "phone", "", "sosSms", 0, "lowElectricSms", 0));
        s.on("POST mobile/device/phoneBook/smsRemind", r -> s.save(r, "sms", "SMS", "phone", "sosSms", "lowElectricSms"));
        s.on("GET mobile/message/messageSetting", r -> arr(s.dev(r), "messageSettings"));
        s.on("POST mobile/message/messageSetting", this::messageSetting);
        // phone numbers on the watch
        contacts("phoneBook", "phoneBook/findByDeviceCode", "phoneBook/addDevicePhoneBook", "phoneBook/deleteById", "PHONE_BOOK", 50);
        s.on("POST mobile/device/phoneBook/updateDevicePhoneBook", r -> {
            saveContact(r, "phoneBook", "PHONE_BOOK", 50);
            return "";
        });
        contacts("sos", "phoneSos/listDevicePhoneSos", "phoneSos/addDevicePhoneSos", "phoneSos/deleteById", "SOS", 3);
        contacts("family", "phoneFamily/listDevicePhoneFamily", "phoneFamily/addDevicePhoneFamily", "phoneFamily/deleteById",
                "FAMILY_AFFECTION_NUMBER", 3);
        // clocks and voice reminders
        s.on("GET mobile/device/clock", r -> arr(s.dev(r), "clocks"));
        s.on("POST mobile/device/addClock", r -> saveRemind(r, "clocks", "ALARM_CLOCK"));
        s.on("POST mobile/device/clock", r -> saveRemind(r, "clocks", "ALARM_CLOCK"));
        s.on("GET mobile/device/voiceRemind/list", r -> arr(s.dev(r), "voiceReminds"));
        s.on("POST mobile/device/voiceRemind/add", r -> saveRemind(r, "voiceReminds", "VOICE_REMIND"));
        s.on("POST mobile/device/voiceRemind/update", r -> saveRemind(r, "voiceReminds", "VOICE_REMIND"));
        s.on("POST mobile/device/voiceRemind/status/update", r -> saveRemind(r, "voiceReminds", "VOICE_REMIND"));
        s.on("DELETE mobile/device/voiceRemind/delete", r -> {
            JsonObject d = s.dev(r);
            found(BackendServer.remove(arr(d, "voiceReminds"), "remindId", r.need("remindId")));
            s.command(d, "VOICE_REMIND", "delete", r.p("remindId"));
            return "";
        });
        // commands to the watch
        s.on("POST mobile/more/instruction/sendInstruction", this::instruction);
        s.on("POST mobile/more/instruction/sendAsyncInstruction", this::instruction);
        s.on("GET mobile/device/voiceTutelage", r -> {
            s.command(s.dev(r), "MONITOR", "phone", r.need("phone"));
            return "";
        });
        s.on("GET mobile/device/chargeWithFlux", this::chargeQuery);
        s.on("GET mobile/device/rcapture/listByDeviceCode", r -> BackendServer.toArray(BackendServer.sorted(arr(s.dev(r), "photos"), "gmtCreate", true)));
        s.on("DELETE mobile/device/rcapture/deleteById", r -> deleteFromAny(r, "photos", "id"));
        // Wi-Fi pairing
        s.on("GET mobile/device/lexin/getDeviceId", r -> str(s.dev(r), "gatewayId"));
        s.on("POST devicegateway_service/wifi/matchingWifi", this::matchWifi);
        s.on("POST devicegateway_service/wifi/getMatchingWifiInfo", this::wifiInfo);
    }

    // ---- devices ----

    private Object deviceList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : s.devicesOf(r.uid())) {
            JsonObject card = obj(d, "nameCard");
            out.add(o("id", str(d, "id"), "deviceCode", str(d, "deviceCode"), "deviceName", str(d, "deviceName"),
                    "categoryId", str(d, "categoryId"), "iconUrl", str(d, "iconUrl"), "userName", str(card, "name"),
                    "userImg", str(card, "imgUrl"), "sex", card.get("sex"), "isShare", !r.uid().equals(str(d, "owner"))));
        }
        return out;
    }

    private Object checkDevice(Req r) {
        JsonObject d = s.anyDevice(r.need("deviceCode"));
        if (d == null) {
            throw new ApiError(CODE_NOT_FOUND, "设备不存在，请核对设备号");
        }
        if (members(d).contains(r.uid())) {
            throw new ApiError(CODE_CONFLICT, "您已绑定该设备");
        }
        if (str(d, "owner") != null) {
            throw new ApiError(CODE_CONFLICT, "该设备已被绑定，请联系管理员分享");
        }
        return "";
    }

    /** The device of a request that the user may bind: free, or already the user's. */
    private JsonObject bindable(Req r) {
        JsonObject d = s.anyDevice(r.need("deviceCode"));
        if (d == null) {
            throw new ApiError(CODE_NOT_FOUND, "设备不存在，请核对设备号");
        }
        if (str(d, "owner") == null) {
            d.addProperty("owner", r.uid());
            d.add("shares", new JsonArray());
        } else if (!members(d).contains(r.uid())) {
            throw new ApiError(CODE_CONFLICT, "该设备已被绑定，请联系管理员分享");
        }
        return d;
    }

    private static JsonObject nameCard(JsonObject d) {
        JsonObject c = obj(d, "nameCard");
        return o("id", str(c, "id"), "name", str(c, "name"), "imgUrl", str(c, "imgUrl"), "sex", c.get("sex"),
                "relation", str(c, "relation"), "deviceCode", str(d, "deviceCode"));
    }

    /** Saving the elder's name card for a free device binds it to the user (adding a device). */
    private Object saveNameCard(Req r) {
        JsonObject d = bindable(r);
        JsonObject c = obj(d, "nameCard");
        if (!c.has("id")) {
            c.addProperty("id", s.newId());
        }
        BackendServer.copy(c, r, "name", "relation", "sex");
        Part file = r.files.get("file");
        if (file != null) {
            c.addProperty("imgUrl", s.store(r, file));
        }
        return "";
    }

    private Object bindWithArchive(Req r) {
        bindable(r).addProperty("archiveId", r.need("archiveId"));
        return "";
    }

    /** The owner's unbinding frees the device and ends its shares; a family member's ends only theirs. */
    private Object unbind(Req r) {
        JsonObject d = s.dev(r);
        if (r.uid().equals(str(d, "owner"))) {
            d.add("owner", null);
            d.add("shares", new JsonArray());
            d.remove("nameCard");
        } else {
            BackendServer.remove(arr(d, "shares"), "userId", r.uid());
        }
        return "";
    }

    private Object more(Req r) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement code : arr(s.dev(r), "more")) {
            out.add(function(r, code.getAsString(), ++i));
        }
        return out;
    }

    /** A function of the watch as the home grid and the "more" page show it. */
    JsonObject function(Req r, String code, int sortNum) {
        return o("code", code, "name", str(obj(s.db, "functionNames"), code), "icon", r.base() + "images/fn-" + code + ".png",
                "sortNum", sortNum);
    }

    private Object deviceInfo(Req r) {
        JsonObject d = s.dev(r);
        JsonObject c = obj(d, "nameCard");
        return o("deviceCode", str(d, "deviceCode"), "deviceName", str(d, "deviceName"), "simCard", str(d, "simCard"),
                "imageUrl", str(c, "imgUrl"), "username", str(c, "name"), "sex", c.get("sex"),
                "guardianRelation", relation(d, r.uid()));
    }

    /** How the user is related to the elder: the owner's name card, or what the share says. */
    static String relation(JsonObject d, String uid) {
        JsonObject share = find(arr(d, "shares"), "userId", uid);
        return share != null ? str(share, "relation") : str(obj(d, "nameCard"), "relation");
    }

    private static Object set(JsonObject o, String k, String v) {
        o.addProperty(k, v);
        return "";
    }

    // ---- sharing ----

    private static List<String> shareUids(JsonObject d) {
        List<String> m = members(d);
        return m.isEmpty() ? m : m.subList(1, m.size());
    }

    private Object share(Req r) {
        JsonObject d = s.dev(r);
        if (!r.uid().equals(str(d, "owner"))) {
            throw new ApiError(CODE_BAD_REQUEST, "只有管理员可以分享设备");
        }
        JsonObject to = s.accounts.userByPhone(r.need("phone").trim());
        if (to == null) {
            throw new ApiError(CODE_NOT_FOUND, "该手机号尚未注册");
        }
        if (members(d).contains(str(to, "uid"))) {
            throw new ApiError(CODE_CONFLICT, "该用户已在分享列表中");
        }
        arr(d, "shares").add(o("userId", str(to, "uid"), "relation", r.p("relation")));
        s.push(str(to, "uid"), str(r.user, "nickname") + "向您分享了设备", o("type", "10"));
        return "";
    }

    private Object unshare(Req r) {
        JsonObject d = s.dev(r);
        String userId = r.need("userId");
        if (!r.uid().equals(str(d, "owner")) && !r.uid().equals(userId)) {
            throw new ApiError(CODE_BAD_REQUEST, "只有管理员可以取消分享");
        }
        found(BackendServer.remove(arr(d, "shares"), "userId", userId));
        return "";
    }

    /** The devices uid owns that are shared with someone (with userId, when given). */
    private List<JsonObject> receivers(String uid, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.devicesOf(uid)) {
            if (uid.equals(str(d, "owner")) && !shareUids(d).isEmpty() && (userId == null || shareUids(d).contains(userId))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The devices shared with uid (by userId, when given). */
    private List<JsonObject> providers(String uid, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.devicesOf(uid)) {
            if (!uid.equals(str(d, "owner")) && (userId == null || userId.equals(str(d, "owner")))) {
                out.add(d);
            }
        }
        return out;
    }

    /** The users (without repeats) as the share lists show them. */
    private Object people(List<String> uids) {
        JsonArray out = new JsonArray();
        for (String u : new java.util.LinkedHashSet<>(uids)) {
            JsonObject user = s.user(u);
            out.add(o("userId", u, "nickname", str(user, "nickname"), "phone", str(user, "phone"),
                    "imageUrl", str(user, "imageUrl"), "checkId", 0));
        }
        return out;
    }

    /** The family members the user's devices are shared with. */
    private List<String> receiverUids(String uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject d : receivers(uid, null)) {
            out.addAll(shareUids(d));
        }
        return out;
    }

    /** The owners of the devices shared with the user. */
    private List<String> providerUids(String uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject d : providers(uid, null)) {
            out.add(str(d, "owner"));
        }
        return out;
    }

    private static JsonArray sharedDevices(List<JsonObject> devices) {
        JsonArray out = new JsonArray();
        for (JsonObject d : devices) {
            out.add(o("deviceCode", str(d, "deviceCode"), "deviceName", str(d, "deviceName"), "iconUrl", str(d, "iconUrl")));
        }
        return out;
    }

    private static Object dropShares(List<JsonObject> devices, String userId) {
        for (JsonObject d : devices) {
            BackendServer.remove(arr(d, "shares"), "userId", userId);
        }
        return "";
    }

    // ---- settings kept for the watch ----

    private Object messageSetting(Req r) {
        JsonObject item = find(arr(s.dev(r), "messageSettings"), "key", r.need("key"));
        found(item != null);
        item.addProperty("status", r.i("status", 0));
        return "";
    }

    // ---- phone numbers ----

    private void contacts(String kind, String list, String add, String delete, String command, int limit) {
        s.on("GET mobile/device/" + list, r -> arr(s.dev(r), kind));
        s.on("POST mobile/device/" + add, r -> saveContact(r, kind, command, limit));
        s.on("DELETE mobile/device/" + delete, r -> {
            JsonObject d = deviceHolding(r, kind, "id", r.need("id"));
            BackendServer.remove(arr(d, kind), "id", r.p("id"));
            sendNumbers(d, kind, command);
            return "";
        });
    }

    private Object saveContact(Req r, String kind, String command, int limit) {
        JsonObject d = s.dev(r);
        JsonArray all = arr(d, kind);
        JsonObject c = r.p("id") == null ? null : find(all, "id", r.p("id"));
        if (r.p("id") != null) {
            found(c != null);
        }
        String phone = r.need("phone").trim();
        JsonObject same = find(all, "phone", phone);
        if (same != null && same != c) {
            throw new ApiError(CODE_CONFLICT, "该号码已存在");
        }
        if (c == null && r.p("sortNum") != null) {
            c = find(all, "sortNum", r.p("sortNum"));
        }
        if (c == null) {
            if (all.size() >= limit) {
                throw new ApiError(CODE_BAD_REQUEST, "最多只能设置" + limit + "个号码");
            }
            c = o("id", s.newId());
            all.add(c);
        }
        c.addProperty("phone", phone);
        c.addProperty("username", r.p("username") != null ? r.p("username") : str(c, "username"));
        if (r.p("sortNum") != null) {
            c.addProperty("sortNum", r.i("sortNum", 0));
        }
        Part file = r.files.get("file");
        c.addProperty("imageUrl", file != null ? s.store(r, file) : r.p("imageUrl") != null ? r.p("imageUrl") : str(c, "imageUrl"));
        sendNumbers(d, kind, command);
        return c;
    }

    private void sendNumbers(JsonObject d, String kind, String command) {
        StringBuilder numbers = new StringBuilder();
        for (JsonObject c : list(arr(d, kind))) {
            numbers.append(numbers.length() == 0 ? "" : ",").append(str(c, "phone"));
        }
        s.command(d, command, "numbers", numbers.toString());
    }

    /** The user's device whose list kind holds an item with key = id. */
    private JsonObject deviceHolding(Req r, String kind, String key, String id) {
        for (JsonObject d : s.devicesOf(r.uid())) {
            if (find(arr(d, kind), key, id) != null) {
                return d;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "记录不存在");
    }

    private Object deleteFromAny(Req r, String kind, String key) {
        JsonObject d = deviceHolding(r, kind, key, r.need(key));
        BackendServer.remove(arr(d, kind), key, r.p(key));
        return "";
    }

    private static void found(boolean ok) {
        if (!ok) {
            throw new ApiError(CODE_NOT_FOUND, "记录不存在");
        }
    }

    // ---- clocks and voice reminders (at most three each) ----

    private Object saveRemind(Req r, String kind, String command) {
        JsonObject d = s.dev(r);
        JsonArray all = arr(d, kind);
        JsonObject item;
        if (r.p("remindId") != null) {
            item = find(all, "remindId", r.p("remindId"));
            found(item != null);
        } else {
            if (all.size() >= 3) {
                throw new ApiError(CODE_BAD_REQUEST, "最多只能设置3个");
            }
            item = o("remindId", s.newId());
            all.add(item);
        }
        for (String k : new String[]{"title", "remindTime", "week"}) {
            if (r.p(k) != null) {
                item.addProperty(k, r.p(k));
            }
        }
        item.addProperty("remindStatus", r.i("remindStatus", BackendServer.num(item, "remindStatus", 1)));
        Part file = r.files.get("file");
        if (file != null) {
            item.addProperty("voiceURL", s.store(r, file));
        }
        s.command(d, command, "remindId", str(item, "remindId"), "remindTime", str(item, "remindTime"),
                "week", str(item, "week"), "remindStatus", str(item, "remindStatus"));
        return "";
    }

    // ---- commands ----

    /** A command the watch takes; a remote photo comes back from the watch as the data file says. */
    private Object instruction(Req r) {
        JsonObject d = s.dev(r);
        String code = r.need("code");
        s.command(d, code);
        JsonArray next = arr(d, "nextPhotos");
        if ("REMOTE_PHOTO".equals(code) && next.size() > 0) {
            JsonObject photo = next.remove(0).getAsJsonObject();
            photo.addProperty("id", s.newId());
            photo.addProperty("gmtCreate", now());
            arr(d, "photos").add(photo);
            for (String uid : members(d)) {
                s.push(uid, "远程拍照已完成", o("type", "5", "deviceCode", str(d, "deviceCode")));
            }
        }
        return "";
    }

    /** The watch texts the operator and its SMS reply reaches the phones by push (type 6). */
    private Object chargeQuery(Req r) {
        JsonObject d = s.dev(r);
        String type = r.need("type");
        String phone = r.need("phone");
        s.command(d, "CHARGE_QUERY", "phone", phone, "type", type, "operator", r.need("operator"));
        String reply = str(obj(d, "smsReplies"), type);
        if (reply != null) {
            s.push(r.uid(), reply, o("type", "6", "deviceCode", str(d, "deviceCode"), "queryType", type, "phone", phone,
                    "pushTime", now()));
        }
        return "";
    }

    // ---- the Wi-Fi gateway (its own envelope, code 200 = success) ----

    private Object matchWifi(Req r) {
        JsonObject d = find(s.devices(), "gatewayId", r.p("deviceId"));
        if (d == null) {
            return Raw.json(o("code", 404, "message", "device not found"));
        }
        d.add("wifi", o("ssid", r.need("ssid"), "updated", System.currentTimeMillis()));
        s.command(d, "CONFIG_WIFI", "ssid", r.p("ssid"));
        return Raw.json(o("code", 200, "message", "success", "data", o("wifiConfigType", BackendServer.num(d, "wifiConfigType", 1))));
    }

    /** Once asked to, the watch joins the network unless the data file says it can't. */
    private Object wifiInfo(Req r) {
        JsonObject d = find(s.devices(), "gatewayId", r.p("deviceId"));
        if (d == null) {
            return Raw.json(o("code", 404, "message", "device not found"));
        }
        JsonObject wifi = d.getAsJsonObject("wifi");
        boolean joined = wifi != null && (!d.has("wifiJoins") || d.get("wifiJoins").getAsBoolean());
        return Raw.json(o("code", 200, "message", "success", "data", joined
                ? o("wifiStatus", 2, "ssid", str(wifi, "ssid"), "updated", wifi.get("updated"))
                : o("wifiStatus", 1)));
    }
}
