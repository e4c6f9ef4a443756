/*
 * Part of the backend stand-in: the messages a family reads (the watch's alarms, notices, reminders,
 * each read or not per user), the family group chat with the watch, and the elder's health archives
 * (the institution's records, applications for them, and the older archive list the app keeps).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.ApiError;
import static server.BackendServer.CODE_NOT_FOUND;
import static server.BackendServer.Part;
import static server.BackendServer.Req;
import static server.BackendServer.arr;
import static server.BackendServer.copy;
import static server.BackendServer.find;
import static server.BackendServer.list;
import static server.BackendServer.members;
import static server.BackendServer.now;
import static server.BackendServer.o;
import static server.BackendServer.obj;
import static server.BackendServer.str;

final class Messages {
    private final BackendServer s;

    Messages(BackendServer s) {
        this.s = s;
        // alarms, notices, reminders
        s.on("GET mobile/message/listAlarm", r -> BackendServer.toArray(alarms(r)));
        s.on("GET mobile/message/queryNewAlarmInfo", r -> {
            for (JsonObject a : alarms(r)) {
                if (!a.get("read").getAsBoolean()) {
                    return a;
                }
            }
            return new JsonObject();
        });
        s.on("GET mobile/message/detail", r -> {
            JsonObject a = find(BackendServer.toArray(alarms(r)), "id", r.need("id"));
            found(a != null);
            markRead(r, "alarms", r.p("id"));
            a.addProperty("read", true);
            return a;
        });
        s.on("POST mobile/message/updateAlarmAlreadyRead", r -> markRead(r, "alarms", null));
        s.on("POST mobile/message/updateAlreadyRead", r -> {
            String id = r.p("id") == null || r.p("id").isEmpty() ? null : r.p("id");
            markRead(r, "reminders", id);
            return markRead(r, "alarms", id);
        });
        s.on("GET mobile/message/listNotice", r -> arr(s.db, "notices"));
        s.on("GET mobile/message/listRemindMessage", this::reminders);
        s.on("GET mobile/message", r -> {
            List<JsonObject> alarms = alarms(r);
            List<JsonObject> reminds = reminderList(r);
            JsonArray notices = arr(s.db, "notices");
            JsonObject notice = notices.size() == 0 ? null : notices.get(0).getAsJsonObject();
            return o("alarm", alarms.isEmpty() ? null : o("read", alarms.get(0).get("read"), "alarmTime", str(alarms.get(0), "alarmTime"),
                    "alarmDetail", str(alarms.get(0), "alarmDetail")),
                    "message", reminds.isEmpty() ? null : o("read", reminds.get(0).get("alreadyRead"), "pushTime", str(reminds.get(0), "time"),
                            "content", str(reminds.get(0), "content")),
                    "notice", notice == null ? null : o("read", false, "pushTime", str(notice, "pushTime"), "title", str(notice, "title")));
        });
        // the family group chat
        s.on("GET mobile/wchat/group", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : s.devicesOf(r.uid())) {
                out.add(group(d, r.uid()));
            }
            return out;
        });
        s.on("GET mobile/wchat/groupDetail", r -> {
            JsonObject d = deviceOfGroup(r, r.need("id"));
            JsonArray items = new JsonArray();
            for (JsonObject m : list(memberList(d))) {
                items.add(o("userId", str(m, "userId"), "userName", str(m, "userName"), "imageUrl", str(m, "avator"),
                        "sex", m.get("sex"), "memberType", m.get("memberType")));
            }
            return o("groupId", r.p("id"), "groupName", str(chat(d), "groupName"), "groupMemberItems", items);
        });
        s.on("POST mobile/wchat/updateGroupName", r -> {
            chat(deviceOfGroup(r, r.need("id"))).addProperty("groupName", r.need("groupName"));
            return "";
        });
        s.on("POST mobile/wchat/sendMessage", this::sendMessage);
        s.on("GET mobile/wchat/offLineMessage", this::offline);
        // health archives of the institution
        s.on("GET mobile/archive/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : archives(r)) {
                out.add(o("businessArchiveId", str(a, "id"), "username", str(a, "username"), "imageUrl", str(a, "imageUrl")));
            }
            return out;
        });
        s.on("GET mobile/archive/cancel", r -> {
            arr(archive(r, r.need("archiveId")), "users").remove(new JsonPrimitive(r.uid()));
            return "";
        });
        s.on("GET mobile/archive/findBusinessArchiveInfo", r -> obj(archive(r, r.need("id")), "info"));
        s.on("GET mobile/archive/healthData", r -> {
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject x : BackendServer.sorted(arr(archive(r, r.need("archiveId")), "healthData"), "gmtMeasure", true)) {
                if (find(BackendServer.toArray(latest), "name", str(x, "name")) == null) {
                    latest.add(x);
                }
            }
            return BackendServer.toArray(latest);
        });
        s.on("GET mobile/archive/healthDataDetail", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : BackendServer.sorted(arr(archive(r, r.need("archiveId")), "healthData"), "gmtMeasure", true)) {
                if (r.need("name").equals(str(x, "name"))) {
                    out.add(x);
                }
            }
            return out;
        });
        s.on("GET mobile/archive/listHealthExamine", r -> arr(archive(r, r.need("archiveId")), "examines"));
        s.on("GET mobile/archive/getHealthExamineInfo", r -> record(r, "examines", r.need("id")));
        s.on("GET mobile/archive/listArchiveVisitList", r -> arr(archive(r, r.need("archiveId")), "visits"));
        s.on("GET mobile/archive/findArchiveVisit", r -> record(r, "visits", r.need("id")));
        s.on("POST mobile/archive/apply/addArchiveApply", this::apply);
        s.on("GET mobile/archive/apply/listArchiveApplies", r -> {
            JsonArray applies = BackendServer.toArray(BackendServer.sorted(arr(r.user, "applies"), "gmtCreate", true));
            JsonArray out = applies.deepCopy();
            for (JsonObject a : list(applies)) {
                find(arr(r.user, "applies"), "id", str(a, "id")).addProperty("read", true);
            }
            return out;
        });
        s.on("GET mobile/archive/apply/findReadArchiveApplies", r -> {
            for (JsonObject a : list(arr(r.user, "applies"))) {
                if (!a.get("read").getAsBoolean() && a.get("status").getAsInt() != 1) {
                    return true;
                }
            }
            return false;
        });
        // the archives the user keeps (older screens)
        s.on("GET mobile/healthArchives/listHealthArchives", r -> arr(r.user, "healthArchives"));
        s.on("POST mobile/healthArchives/insertHealthArchives", r -> {
            JsonObject a = copy(o("id", s.newId()), r, "username", "age", "sex", "height", "weight", "guardianRelation");
            arr(r.user, "healthArchives").add(a);
            return o("id", str(a, "id"));
        });
        s.on("POST mobile/healthArchives/updateHealthArchives", r -> {
            JsonObject a = find(arr(r.user, "healthArchives"), "id", r.need("id"));
            found(a != null);
            copy(a, r, "username", "phone", "age", "sex", "height", "weight", "guardianRelation");
            Part file = r.files.get("file");
            if (file != null) {
                a.addProperty("imageUrl", s.store(r, file));
            }
            return "";
        });
        s.on("DELETE mobile/healthArchives/deleteHealthArchives", r -> {
            found(BackendServer.remove(arr(r.user, "healthArchives"), "id", r.need("id")));
            return "";
        });
    }

    private static void found(boolean ok) {
        if (!ok) {
            throw new ApiError(CODE_NOT_FOUND, "记录不存在");
        }
    }

    // ---- alarms and reminders, read per user ----

    private static boolean readBy(JsonObject x, String uid) {
        return arr(x, "readBy").contains(new JsonPrimitive(uid));
    }

    /** The alarms of the user's devices, newest first, as the app reads them. */
    private List<JsonObject> alarms(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.devicesOf(r.uid())) {
            JsonObject card = obj(d, "nameCard");
            for (JsonObject a : list(arr(d, "alarms"))) {
                out.add(o("id", str(a, "id"), "deviceCode", str(d, "deviceCode"), "deviceName", str(d, "deviceName"),
                        "alarmType", a.get("alarmType"), "alarmName", str(a, "alarmName"), "alarmDetail", str(a, "alarmDetail"),
                        "alarmTime", str(a, "alarmTime"), "lat", a.get("lat"), "lng", a.get("lng"), "imgUrl", str(card, "imgUrl"),
                        "sex", card.get("sex"), "read", readBy(a, r.uid())));
            }
        }
        return BackendServer.sorted(BackendServer.toArray(out), "alarmTime", true);
    }

    /** Marks one item (id) or all items of kind read for the user. */
    private Object markRead(Req r, String kind, String id) {
        for (JsonObject d : s.devicesOf(r.uid())) {
            for (JsonObject x : list(arr(d, kind))) {
                if ((id == null || id.equals(str(x, "id"))) && !readBy(x, r.uid())) {
                    arr(x, "readBy").add(r.uid());
                }
            }
        }
        return "";
    }

    private List<JsonObject> reminderList(Req r) throws ParseException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.devicesOf(r.uid())) {
            for (JsonObject x : list(arr(d, "reminders"))) {
                JsonObject m = x.deepCopy();
                m.remove("readBy");
                m.addProperty("deviceCode", str(d, "deviceCode"));
                m.addProperty("alreadyRead", readBy(x, r.uid()));
                m.addProperty("operationTimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(x, "time")).getTime());
                out.add(m);
            }
        }
        return BackendServer.sorted(BackendServer.toArray(out), "time", true);
    }

    /** A page of reminders, newest first, after the one with lastId. */
    private Object reminders(Req r) throws ParseException {
        List<JsonObject> all = reminderList(r);
        int from = 0;
        String lastId = r.p("lastId");
        for (int i = 0; lastId != null && !lastId.isEmpty() && i < all.size(); i++) {
            if (lastId.equals(str(all.get(i), "id"))) {
                from = i + 1;
            }
        }
        return BackendServer.toArray(all.subList(Math.min(from, all.size()), Math.min(from + r.i("pageSize", 10), all.size())));
    }

    // ---- the family group chat: one group for each device, its members and the watch ----

    private static JsonObject chat(JsonObject d) {
        JsonObject c = obj(d, "chat");
        if (!c.has("groupId")) {
            c.addProperty("groupId", "g" + str(d, "deviceCode"));
        }
        if (!c.has("groupName")) {
            c.addProperty("groupName", str(obj(d, "nameCard"), "name") + "的家庭群");
        }
        return c;
    }

    private JsonObject deviceOfGroup(Req r, String groupId) {
        for (JsonObject d : s.devicesOf(r.uid())) {
            if (groupId.equals(str(chat(d), "groupId"))) {
                return d;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "群聊不存在");
    }

    /** Members: the owner (type 1), the family (type 2), the watch (type 3). */
    private JsonArray memberList(JsonObject d) {
        JsonArray out = new JsonArray();
        String groupId = str(chat(d), "groupId");
        for (String uid : members(d)) {
            JsonObject u = s.user(uid);
            out.add(o("userId", uid, "userName", str(u, "nickname"),
                    "avator", str(u, "imageUrl"), "sex", u == null ? 0 : u.get("sex"), "groupId", groupId,
                    "memberType", uid.equals(str(d, "owner")) ? 1 : 2));
        }
        JsonObject card = obj(d, "nameCard");
        out.add(o("userId", str(d, "deviceCode"), "userName", str(card, "name"), "avator", str(card, "imgUrl"),
                "sex", card.get("sex"), "groupId", groupId, "memberType", 3));
        return out;
    }

    private JsonObject group(JsonObject d, String uid) {
        JsonObject c = chat(d);
        List<JsonObject> msgs = BackendServer.sorted(arr(c, "messages"), "timestamp", false);
        JsonObject last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        return o("groupId", str(c, "groupId"), "groupName", str(c, "groupName"), "deviceCode", str(d, "deviceCode"),
                "deviceName", str(d, "deviceName"), "groupAvatar", str(obj(d, "nameCard"), "imgUrl"),
                "lastMessage", last == null ? null : num(last, "messageType") == 1 ? str(last, "content") : num(last, "messageType") == 2 ? "[图片]" : "[语音]",
                "lastMessageTime", last == null ? 0 : last.get("timestamp"), "unReadCnt", unread(d, uid), "memberList", memberList(d));
    }

    private static int num(JsonObject o, String k) {
        return BackendServer.num(o, k, 1);
    }

    /** Messages of others the user has not fetched yet. */
    int unread(JsonObject d, String uid) {
        long seen = BackendServer.num(obj(s.user(uid), "chatSeen"), str(chat(d), "groupId"), 0);
        int n = 0;
        for (JsonObject m : list(arr(chat(d), "messages"))) {
            n += !uid.equals(str(m, "userId")) && m.get("timestamp").getAsLong() > seen ? 1 : 0;
        }
        return n;
    }

    /** A message to the group: kept, passed on to the watch and pushed to the other members (type 8). */
    private Object sendMessage(Req r) {
        JsonObject d = deviceOfGroup(r, r.need("groupId"));
        Part file = r.files.get("file");
        String name = file == null ? "" : file.filename.toLowerCase();
        int type = file == null ? 1 : name.matches(".*\\.(jpg|jpeg|png|gif|webp)") ? 2 : 3;
        JsonObject m = o("id", r.p("messageId") != null ? r.p("messageId") : s.newId(), "userId", Long.valueOf(r.uid()),
                "userName", str(r.user, "nickname"),
                "avator", str(r.user, "imageUrl"), "toGroupId", r.p("groupId"), "messageType", type,
                "content", file == null ? r.need("content") : s.store(r, file), "timestamp", System.currentTimeMillis(),
                "duration", r.i("duration", 0));
        arr(chat(d), "messages").add(m);
        obj(r.user, "chatSeen").addProperty(r.p("groupId"), m.get("timestamp").getAsLong());
        s.command(d, "WCHAT", "messageId", str(m, "id"), "messageType", String.valueOf(type));
        for (String uid : members(d)) {
            if (!uid.equals(r.uid())) {
                s.push(uid, type == 1 ? str(m, "content") : type == 2 ? "[图片]" : "[语音]",
                        o("type", "8", "groupName", str(chat(d), "groupName"), "record", m));
            }
        }
        return "";
    }

    /** The messages of others in the user's groups sent after time (the app's latest stored message, ms; all with 0). */
    private Object offline(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject d : s.devicesOf(r.uid())) {
            all.addAll(list(arr(chat(d), "messages")));
        }
        all = BackendServer.sorted(BackendServer.toArray(all), "timestamp", false);
        long after = r.p("time") == null || r.p("time").isEmpty() ? 0 : Long.parseLong(r.p("time"));
        JsonArray out = new JsonArray();
        JsonObject seen = obj(r.user, "chatSeen");
        for (JsonObject m : all) {
            if (!r.uid().equals(str(m, "userId")) && m.get("timestamp").getAsLong() > after) {
                out.add(m);
                seen.addProperty(str(m, "toGroupId"), Math.max(m.get("timestamp").getAsLong(), BackendServer.num(seen, str(m, "toGroupId"), 0)));
            }
        }
        return out;
    }

    // ---- health archives ----

    private List<JsonObject> archives(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list(arr(s.db, "archives"))) {
            if (arr(a, "users").contains(new JsonPrimitive(r.uid()))) {
                out.add(a);
            }
        }
        return out;
    }

    private JsonObject archive(Req r, String id) {
        JsonObject a = find(BackendServer.toArray(archives(r)), "id", id);
        if (a == null) {
            throw new ApiError(CODE_NOT_FOUND, "档案不存在");
        }
        return a;
    }

    /** An examination or visit record of one of the user's archives. */
    private JsonObject record(Req r, String kind, String id) {
        for (JsonObject a : archives(r)) {
            JsonObject x = find(arr(a, kind), "id", id);
            if (x != null) {
                return x;
            }
        }
        throw new ApiError(CODE_NOT_FOUND, "记录不存在");
    }

    /**
     * An application for the archive of an ID number: passed (status 2) at once when the institution
     * keeps an archive for it, which the user then sees; otherwise under review (status 1).
     */
    private Object apply(Req r) {
        JsonObject a = copy(o("id", s.newId(), "gmtCreate", now(), "read", false), r, "username", "sex", "guardianRelation");
        a.addProperty("credentialsNo", r.need("credentialsNo"));
        JsonObject archive = find(arr(s.db, "archives"), "credentialsNo", r.p("credentialsNo"));
        a.addProperty("status", archive == null ? 1 : 2);
        if (archive != null) {
            a.addProperty("gmtAudit", now());
            if (!arr(archive, "users").contains(new JsonPrimitive(r.uid()))) {
                arr(archive, "users").add(r.uid());
            }
            s.push(r.uid(), "您的档案申请已通过", o("type", "11"));
        }
        arr(r.user, "applies").add(a);
        return "";
    }
}
