/*
 * Part of the backend stand-in: accounts and sessions (captcha, SMS codes, oauth/token, the session
 * check), the user's profile and settings, the app version and its download, WeChat's token service,
 * the H5 pages, stored and placeholder pictures, and the paths tests read the stand-in through.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.BackendServer.ApiError;
import static server.BackendServer.Part;
import static server.BackendServer.Raw;
import static server.BackendServer.Req;
import static server.BackendServer.arr;
import static server.BackendServer.find;
import static server.BackendServer.o;
import static server.BackendServer.obj;
import static server.BackendServer.str;

final class Accounts {
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;

    private final BackendServer s;
    /** phone → {code, type, bindToken, time} */
    private final Map<String, JsonObject> sms = new HashMap<>();
    /** captcha token → the code its picture shows */
    private final Map<String, String> graph = new HashMap<>();
    /** bind token → {platform, openId}, for a third-party account that has no phone yet */
    private final Map<String, JsonObject> bindTokens = new HashMap<>();
    /** WeChat authorization code → openid; WeChat access token → openid */
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    Accounts(BackendServer s) {
        this.s = s;
        s.on("POST captcha/sms/token", this::smsToken);
        s.on("GET captcha/graph/*", r -> new Raw(200, "image/png", captchaPng(graphCode(r.path.substring(14)))));
        s.on("POST captcha/sms", this::sendSms);
        s.on("POST captcha/sendSms", r -> sendCode(r.need("phone"), 3, null));
        s.on("POST accompanying/app/user/getPhoneCode", r -> sendCode(r.need("phone"), 1, null));
        s.on("POST oauth/token", this::token);
        s.on("GET logout", r -> {
            s.sessions.remove(r.token);
            return "";
        });
        s.on("GET mobile/user/getUserInfo", r -> o("phone", str(r.user, "phone"), "nickname", str(r.user, "nickname"),
                "imageUrl", str(r.user, "imageUrl"), "sex", r.user.get("sex")));
        s.on("POST mobile/user/updateUserImage", this::updateImage);
        s.on("POST mobile/user/updateUserSex", r -> set(r.user, "sex", r.i("sex", 0)));
        s.on("POST mobile/user/updateUserNickname", r -> set(r.user, "nickname", r.need("nickname")));
        s.on("POST mobile/user/cancelUser", this::cancelUser);
        s.on("GET mobile/setting/getUserSetting", r -> setting(r.user));
        s.on("POST mobile/setting/setUserNoDisturb", r -> {
            JsonObject st = setting(r.user);
            st.addProperty("noDisturb", r.b("noDisturb"));
            st.addProperty("gmtStart", r.p("gmtStart"));
            st.addProperty("gmtEnd", r.p("gmtEnd"));
            return "";
        });
        s.on("POST mobile/setting/setUserQuiet", r -> set(setting(r.user), "quiet", r.b("quiet")));
        s.on("GET mobile/version/getRecentVersion", this::version);
        s.on("GET download/*", this::apk);
        s.on("GET yy/files/*", this::apk);
        s.on("GET sns/oauth2/access_token", this::wechatToken);
        s.on("GET sns/userinfo", this::wechatUser);
        s.on("GET h5/*", r -> new Raw(200, "text/html;charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>"
                + r.path + "</title></head><body><h1>" + (r.path.contains("privacy") ? "隐私政策" : "用户协议")
                + "</h1><p>本页为服务条款的占位页面。</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        s.on("GET files/*", this::file);
        s.on("GET images/*", this::file);
        s.on("GET __admin/sms", r -> lastSmsCode(r.need("phone")));
        s.on("GET __admin/graph", r -> graphCode(r.need("token")));
        s.on("GET __admin/wechat/code", r -> issueWechatCode(r.p("openid")));
        s.on("GET __admin/commands", r -> BackendServer.GSON.toJsonTree(s.commands()));
        s.on("GET __admin/pushes", r -> BackendServer.GSON.toJsonTree(s.pushes()));
        s.on("GET __admin/state", r -> s.db);
    }

    // ---- sessions ----

    /** The signed-in user of a request; the app is refused (401) with 1201, 1202 or 1206 otherwise. */
    JsonObject authenticate(Req r) {
        JsonObject se = r.token == null ? null : s.sessions.get(r.token);
        if (se == null || s.user(str(se, "uid")) == null) {
            throw new ApiError(401, BackendServer.CODE_TOKEN_UNKNOWN, "登录信息无效，请重新登录");
        }
        if (se.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(401, BackendServer.CODE_TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        if (se.has("kicked")) {
            throw new ApiError(401, BackendServer.CODE_OTHER_LOGIN, "您的账号已在其他设备登录");
        }
        return s.user(str(se, "uid"));
    }

    /**
     * Issues a session. A login from another phone (another phoneUid) ends the sessions issued to the
     * account's other phones, which learn it from the push of type 12 or their next call (1206).
     */
    private JsonObject login(Req r, JsonObject u, String phoneUid) {
        String uid = str(u, "uid");
        if (phoneUid != null) {
            boolean other = false;
            for (JsonObject se : s.sessions.values()) {
                String seUid = str(se, "phoneUid");
                if (uid.equals(str(se, "uid")) && seUid != null && !seUid.equals(phoneUid)) {
                    se.addProperty("kicked", true);
                    other = true;
                }
            }
            if (other) {
                s.push(uid, "您的账号已在其他设备登录", o("type", "12", "phoneUid", phoneUid));
            }
        }
        int ttl = BackendServer.num(s.db, "tokenTtlSeconds", 7 * 86400);
        String token = BackendServer.randomToken(16);
        String refresh = BackendServer.randomToken(16);
        s.sessions.put(token, o("uid", uid, "phoneUid", phoneUid, "refresh", refresh,
                "expires", System.currentTimeMillis() + ttl * 1000L));
        if (r != null) {
            r.cookie = BackendServer.COOKIE + "=" + token + "; Path=/; Max-Age=" + ttl + "; HttpOnly";
        }
        return o("accessToken", token, "tokenType", "bearer", "refreshToken", refresh, "scope", "app",
                "expiresIn", ttl, "uid", uid, "phone", str(u, "phone"));
    }

    private Object token(Req r) {
        String grant = r.need("grant_type");
        switch (grant) {
            case "pin":
                checkSms(r.need("phone"), r.need("code"), null);
                return login(r, userOrNew(r.p("phone")), r.p("phoneUid"));
            case "third_party": {
                String platform = r.need("platform");
                String openId = r.need("openId");
                String accessToken = r.need("accessToken");
                if ("wx".equals(platform) && !openId.equals(wxTokens.get(accessToken))) {
                    throw new ApiError(BackendServer.CODE_BAD_REQUEST, "微信授权无效");
                }
                JsonObject u = find(s.users(), platform + "OpenId", openId);
                if (u != null) {
                    return login(r, u, null);
                }
                String bind = BackendServer.randomToken(12);
                bindTokens.put(bind, o("platform", platform, "openId", openId));
                return o("token", bind);
            }
            case "bind_phone": {
                JsonObject third = bindTokens.get(r.need("token"));
                if (third == null) {
                    throw new ApiError(BackendServer.CODE_BAD_REQUEST, "绑定信息已失效，请重新登录");
                }
                checkSms(r.need("phone"), r.need("code"), r.p("token"));
                JsonObject u = userOrNew(r.p("phone"));
                u.addProperty(str(third, "platform") + "OpenId", str(third, "openId"));
                bindTokens.remove(r.p("token"));
                return login(r, u, null);
            }
            case "refresh":
            case "refresh_token":
                for (Map.Entry<String, JsonObject> e : s.sessions.entrySet()) {
                    if (e.getValue().has("refresh") && str(e.getValue(), "refresh").equals(r.need("refresh_token"))) {
                        s.sessions.remove(e.getKey());
                        return login(r, s.user(str(e.getValue(), "uid")), str(e.getValue(), "phoneUid"));
                    }
                }
                throw new ApiError(401, BackendServer.CODE_TOKEN_UNKNOWN, "登录信息无效，请重新登录");
            default:
                throw new ApiError(BackendServer.CODE_BAD_REQUEST, "不支持的登录方式" + grant);
        }
    }

    /** A session for the account of phone, as a login from the phone phoneUid would give; its token. */
    String signIn(String phone, String phoneUid) {
        JsonObject u = userByPhone(phone);
        if (u == null) {
            throw new ApiError(BackendServer.CODE_NOT_FOUND, "no account for " + phone);
        }
        return str(login(null, u, phoneUid), "accessToken");
    }

    JsonObject userByPhone(String phone) {
        return find(s.users(), "phone", phone);
    }

    /** Logging in by SMS code registers a phone that has no account yet. */
    private JsonObject userOrNew(String phone) {
        JsonObject u = userByPhone(phone);
        if (u == null) {
            u = o("uid", s.newId(), "phone", phone, "nickname", "用户" + phone.substring(phone.length() - 4),
                    "sex", 0, "imageUrl", "");
            s.users().add(u);
        }
        return u;
    }

    // ---- captcha and SMS codes ----

    private Object smsToken(Req r) {
        String phone = validPhone(r.need("phone"));
        if (!arr(s.db, "graphCaptchaPhones").contains(new com.google.gson.JsonPrimitive(phone))) {
            return "";
        }
        String token = BackendServer.randomToken(12);
        graph.put(token, BackendServer.digits(4));
        return token;
    }

    private Object sendSms(Req r) {
        String phone = validPhone(r.need("phone"));
        if (arr(s.db, "graphCaptchaPhones").contains(new com.google.gson.JsonPrimitive(phone))) {
            String expected = graph.remove(String.valueOf(r.p("graphToken")));
            if (expected == null || !expected.equalsIgnoreCase(String.valueOf(r.p("graphCode")).trim())) {
                throw new ApiError(BackendServer.CODE_WRONG_GRAPH, "图形验证码错误");
            }
        }
        String bind = null;
        if (r.i("type", 1) == 2) {
            bind = r.need("bindToken");
            if (!bindTokens.containsKey(bind)) {
                throw new ApiError(BackendServer.CODE_BAD_REQUEST, "绑定信息已失效，请重新登录");
            }
        }
        return sendCode(phone, r.i("type", 1), bind);
    }

    private Object sendCode(String phone, int type, String bindToken) {
        sms.put(validPhone(phone), o("code", BackendServer.digits(6), "type", type, "bindToken", bindToken,
                "time", System.currentTimeMillis()));
        return "";
    }

    /** Checks and uses up the code last sent to phone (for a bind, sent with that bind token). */
    private void checkSms(String phone, String code, String bindToken) {
        JsonObject sent = sms.get(phone);
        if (sent == null || sent.get("time").getAsLong() + SMS_VALID_MS < System.currentTimeMillis()) {
            throw new ApiError(BackendServer.CODE_WRONG_SMS, "验证码已失效，请重新获取");
        }
        if (!str(sent, "code").equals(code.trim()) || (bindToken != null && !bindToken.equals(str(sent, "bindToken")))) {
            throw new ApiError(BackendServer.CODE_WRONG_SMS, "验证码错误");
        }
        sms.remove(phone);
    }

    private static String validPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "手机号格式不正确");
        }
        return phone;
    }

    String lastSmsCode(String phone) {
        return str(sms.get(phone), "code");
    }

    String graphCode(String token) {
        String code = graph.get(token);
        if (code == null) {
            throw new ApiError(BackendServer.CODE_NOT_FOUND, "图形验证码不存在");
        }
        return code;
    }

    // ---- profile and settings ----

    private static Object set(JsonObject o, String k, Object v) {
        o.add(k, BackendServer.el(v));
        return "";
    }

    private static JsonObject setting(JsonObject u) {
        JsonObject st = obj(u, "setting");
        if (!st.has("noDisturb")) {
            st.addProperty("noDisturb", false);
            st.addProperty("quiet", false);
            st.addProperty("gmtStart", "22:00");
            st.addProperty("gmtEnd", "07:00");
        }
        return st;
    }

    private Object updateImage(Req r) {
        Part file = r.files.get("file");
        if (file == null) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "缺少参数file");
        }
        r.user.addProperty("imageUrl", s.store(r, file));
        return o("imageUrl", str(r.user, "imageUrl"));
    }

    /** The account goes with its sessions; its devices are unbound and its shares end. */
    private Object cancelUser(Req r) {
        if (!r.need("phone").equals(str(r.user, "phone"))) {
            throw new ApiError(BackendServer.CODE_BAD_REQUEST, "手机号与当前账号不符");
        }
        checkSms(r.p("phone"), r.need("code"), null);
        String uid = r.uid();
        for (JsonObject d : BackendServer.list(s.devices())) {
            if (uid.equals(str(d, "owner"))) {
                d.add("owner", null);
                d.add("shares", new JsonArray());
            }
            BackendServer.remove(arr(d, "shares"), "userId", uid);
        }
        BackendServer.remove(s.users(), "uid", uid);
        s.sessions.values().removeIf(se -> uid.equals(str(se, "uid")));
        return "";
    }

    private Object version(Req r) {
        JsonObject v = obj(s.db, "version").deepCopy();
        v.addProperty("downloadUrl", r.base() + "download/oldman-" + str(v, "versionName") + ".apk");
        return v;
    }

    /** The update's package (and the test screen's download): placeholder bytes. */
    private Object apk(Req r) {
        return new Raw(200, "application/vnd.android.package-archive", ("placeholder package " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    // ---- WeChat's token service (answers as WeChat does: its own JSON, errcode on failure) ----

    String issueWechatCode(String openid) {
        JsonArray users = arr(obj(s.db, "wechat"), "users");
        JsonObject u = openid == null ? (users.size() > 0 ? users.get(0).getAsJsonObject() : null) : find(users, "openid", openid);
        if (u == null) {
            throw new ApiError(BackendServer.CODE_NOT_FOUND, "no such WeChat user");
        }
        String code = BackendServer.randomToken(16);
        wxCodes.put(code, str(u, "openid"));
        return code;
    }

    private Object wechatToken(Req r) {
        JsonObject wx = obj(s.db, "wechat");
        if (wx.has("appid") && !str(wx, "appid").equals(r.p("appid"))) {
            return wxError(40013, "invalid appid");
        }
        if (wx.has("secret") && !str(wx, "secret").equals(r.p("secret"))) {
            return wxError(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(r.p("grant_type"))) {
            return wxError(40002, "invalid grant_type");
        }
        String openid = r.p("code") == null ? null : wxCodes.remove(r.p("code"));
        if (openid == null) {
            return wxError(40029, "invalid code");
        }
        String token = BackendServer.randomToken(16);
        wxTokens.put(token, openid);
        return Raw.json(o("access_token", token, "expires_in", 7200, "refresh_token", BackendServer.randomToken(16),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "union-" + openid));
    }

    private Object wechatUser(Req r) {
        String openid = wxTokens.get(String.valueOf(r.p("access_token")));
        if (openid == null) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(r.p("openid"))) {
            return wxError(40003, "invalid openid");
        }
        JsonObject u = find(arr(obj(s.db, "wechat"), "users"), "openid", openid).deepCopy();
        u.add("privilege", new JsonArray());
        u.addProperty("unionid", "union-" + openid);
        return Raw.json(u);
    }

    private static Raw wxError(int code, String msg) {
        return Raw.json(o("errcode", code, "errmsg", msg));
    }

    // ---- pictures: uploaded files, else a plain placeholder in a colour of its name ----

    private Object file(Req r) {
        String name = r.path.substring(r.path.indexOf('/') + 1);
        Part p = s.stored.get(name);
        if (p != null) {
            return new Raw(200, p.type, p.data);
        }
        int w = 96;
        int[] px = new int[w * w];
        java.util.Arrays.fill(px, 0x404040 | (name.hashCode() & 0x7F7F7F));
        return new Raw(200, "image/png", png(w, w, px));
    }

    /** The captcha picture: its digits in seven-segment strokes, on a light ground. */
    static byte[] captchaPng(String code) {
        int w = 120;
        int h = 48;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xE8F0FF);
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 14, 3}, {14, 2, 3, 18}, {14, 20, 3, 18}, {2, 36, 14, 3}, {0, 20, 3, 18}, {0, 2, 3, 18}, {2, 18, 14, 3}};
        for (int i = 0; i < code.length(); i++) {
            int mask = segments[code.charAt(i) - '0'];
            for (int sgm = 0; sgm < 7; sgm++) {
                if ((mask >> sgm & 1) != 0) {
                    int[] q = rects[sgm];
                    for (int y = 0; y < q[3]; y++) {
                        for (int x = 0; x < q[2]; x++) {
                            px[(5 + q[1] + y) * w + 12 + i * 27 + q[0] + x] = 0x1A3A8A;
                        }
                    }
                }
            }
        }
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgb[y * w + x];
                        z.write(c >> 16);
                        z.write(c >> 8);
                        z.write(c);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
