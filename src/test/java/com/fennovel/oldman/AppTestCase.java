package com.fennovel.oldman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.CustomMessageDelivery;
import cn.jpush.android.api.JPushInterface;

import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.network.ApiClient;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.entity.UserData;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.store.ChatGroupStore;
import com.fennovel.oldman.store.FlowStore;
import com.fennovel.oldman.store.MembersStore;
import com.fennovel.oldman.store.MessageConverter;
import com.fennovel.oldman.store.MessageStore;
import com.fennovel.oldman.store.ObjectBoxHolder;
import com.fennovel.oldman.utils.InstallationId;
import com.fennovel.oldman.utils.NotificationUtil;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port
 * with src/test/resources/backend.json, and the "hxb"/"baseurl" setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The account of backend.json that owns the devices. */
    protected static final String PHONE = "13800138000";

    protected BackendServer backend;

    /** Activities the test started; destroyed after it, so their timers and subscriptions end. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // Earlier tests' activities and the app's singletons stay in this JVM's static fields.
        for (Activity stale; (stale = ActivityUtils.getTopActivity()) != null; ) {
            stale.finish();
        }
        MessageStore.instance = null;
        MessageConverter.instance = null;
        ChatGroupStore.instance = null;
        MembersStore.instance = null;
        FlowStore.instance = null;
        Field notifications = NotificationUtil.class.getDeclaredField("instance");
        notifications.setAccessible(true);
        notifications.set(null, null);
        backend = BackendServer.start(0, Paths.get("src/test/resources/backend.json"));
        context().getSharedPreferences("hxb", Context.MODE_PRIVATE).edit()
                .putString("baseurl", backend.baseUrl()).commit();
    }

    @After
    public void stopBackend() {
        // Runs what the last click posted: ButterKnife takes no click until it has run.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
        // The next test's app starts with an empty local store.
        if (ObjectBoxHolder.getStore() != null) {
            ObjectBoxHolder.getStore().close();
            ObjectBoxHolder.getStore().deleteAllFiles();
        }
        backend.stop();
        for (String key : FIXED_HOST_PROPERTIES) {
            System.clearProperty(key);
        }
    }

    private static final String[] FIXED_HOST_PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"};

    /**
     * Leads the host names the code fixes (WeChat's token service, the Wi-Fi gateway, a fixed IP) to
     * the backend stand-in: the JVM's proxy settings point at its proxy, and its certificate is trusted.
     * A run sets these before the app starts; here the app has started, so its HTTP client is built
     * again as MainApplication builds it, to take up the trust store. Call it before the app's first call.
     */
    protected void routeFixedHostsToBackend() {
        String[] values = {"127.0.0.1", String.valueOf(backend.proxyPort()), "127.0.0.1",
                String.valueOf(backend.proxyPort()), backend.trustStore().toString(), backend.trustStorePassword()};
        for (int i = 0; i < values.length; i++) {
            System.setProperty(FIXED_HOST_PROPERTIES[i], values[i]);
        }
        SSLContext.setDefault(backend.clientSslContext());
        HttpsURLConnection.setDefaultSSLSocketFactory(backend.clientSslContext().getSocketFactory());
        ApiClient.getInstance().initClient().addCookieJar().build();
        ApiManager.getInstance().baseUrl = "";
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in with an SMS code through the app's own service, and stores the user and subscribes its
     * push tag as LoginActivity does.
     */
    protected UserData signIn(String phone) {
        ApiManager.getInstance().getService().sendSmsCaptcha(phone, "", "", 1, "").blockingFirst();
        UserData user = ApiManager.getInstance().getService()
                .requestUserToken("pin", phone, backend.lastSmsCode(phone), InstallationId.getInstallationId(context()))
                .blockingFirst();
        user.date = new Date();
        Hawk.put("action_key_login_user", user);
        JPushInterface.setTags(context(), 0, Collections.singleton("user_" + user.uid));
        return user;
    }

    /** Hands the app what the backend pushed, as JPush would. */
    protected void deliverPushes() {
        for (BackendServer.Push push : backend.pushes()) {
            CustomMessageDelivery.deliver(context(), push.tag, push.title, push.message, push.extras);
        }
    }

    /** Starts the app as the launcher does. */
    protected static ActivityController<MainActivity> launch() {
        return start(Robolectric.buildActivity(MainActivity.class));
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(Robolectric.buildActivity(type, intent)).get();
    }

    /** Sets up an activity as Android would start it. */
    protected static <T extends Activity> ActivityController<T> start(ActivityController<T> controller) {
        STARTED.add(controller);
        return controller.setup();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible view showing exactly the text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the visible text (or the clickable view holding it). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + root);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view and runs what the click posted: ButterKnife takes no other click until then. */
    protected static void tap(View view) {
        view.performClick();
        waitUntil(() -> true);
    }

    protected static void waitFor(Activity activity, String text) {
        try {
            waitUntil(() -> screenText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on\n" + screenText(activity));
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
