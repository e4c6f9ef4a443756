package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.MoreActivity;
import com.fennovel.oldman.more.MsgActivity;
import com.fennovel.oldman.tel.AddTelActivity;
import com.fennovel.oldman.tel.FamilyListActivity;
import com.fennovel.oldman.tel.SosListActivity;
import com.fennovel.oldman.tel.TelNumberListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch's phone book, SOS and family numbers and SMS alerts (J54–J57), from the home grid of
 * the app's start, on a screen tall enough to show every row.
 */
@Config(qualifiers = "h1024dp")
public class TelTest extends AppTestCase {

    /**
     * J54: a number picked from the phone's contacts, with a photo from the gallery, is saved and
     * comes back in the phone book.
     */
    @Test
    public void phoneBookAddsAContactWithPhoto() {
        TelNumberListActivity list = openFromHome("电话本", TelNumberListActivity.class);
        waitUntil(() -> find(list, "儿子") != null);
        titleAction(list);
        AddTelActivity add = next(list, AddTelActivity.class);

        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        add.findViewById(R.id.choose).performClick();
        answer(add, Intent.ACTION_PICK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        assertEquals("13500135000", add.<EditText>findViewById(R.id.tel).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.ll_head).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        waitUntil(() -> true);
        Uri picture = Uri.parse("content://media/external/images/media/3");
        shadowOf(add.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        answer(add, Intent.ACTION_PICK, new Intent().setData(picture));

        add.findViewById(R.id.bt_confirm).performClick();
        waitUntil(add::isFinishing);
        waitUntil(() -> find(list, "王阿姨") != null);
        JsonObject saved = item("phoneBook", "13500135000");
        assertEquals("王阿姨", saved.get("username").getAsString());
        assertTrue(saved.get("imageUrl").getAsString().startsWith("http"));
    }

    /**
     * J54: a row opens the editor with its number and the new name is saved; a swiped row is
     * deleted after confirming.
     */
    @Test
    public void phoneBookEditsAndDeletes() {
        TelNumberListActivity list = openFromHome("电话本", TelNumberListActivity.class);
        waitUntil(() -> find(list, "儿子") != null);
        tap(list, "儿子");
        AddTelActivity edit = next(list, AddTelActivity.class);
        assertEquals("13800138000", edit.<EditText>findViewById(R.id.tel).getText().toString());
        edit.<EditText>findViewById(R.id.username).setText("大儿子");
        edit.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> find(list, "大儿子") != null);
        assertEquals("大儿子", item("phoneBook", "13800138000").get("username").getAsString());

        row(list, "女儿").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> find(list, "女儿") == null);
        assertNull(item("phoneBook", "13900139000"));
    }

    /** J54: a name with symbols, or a number shorter than three digits, is refused before sending. */
    @Test
    public void phoneBookRefusesBadEntries() {
        TelNumberListActivity list = openFromHome("电话本", TelNumberListActivity.class);
        waitUntil(() -> find(list, "儿子") != null);
        titleAction(list);
        AddTelActivity add = next(list, AddTelActivity.class);
        add.<EditText>findViewById(R.id.username).setText("王#");
        add.<EditText>findViewById(R.id.tel).setText("13500135000");
        add.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> true);
        assertEquals(add.getString(R.string.mine_name), ShadowToast.getTextOfLatestToast());
        add.<EditText>findViewById(R.id.username).setText("王阿姨");
        add.<EditText>findViewById(R.id.tel).setText("12");
        add.findViewById(R.id.bt_confirm).performClick();
        waitUntil(() -> true);
        assertEquals("电话号码长度不能少于三位", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(3, items("phoneBook").size());
    }

    /** J55: an SOS number is picked from the phone book; with three set, "add" only tells the limit. */
    @Test
    public void sosNumbersStopAtThree() {
        SosListActivity sos = openFromHome("SOS号码", SosListActivity.class);
        waitUntil(() -> find(sos, "老伴") != null);
        titleAction(sos);
        pick(sos, "儿子");
        waitUntil(() -> find(sos, "儿子") != null);
        assertEquals(3, items("sos").size());

        titleAction(sos);
        assertNull(shadowOf(sos).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(sos.getString(R.string.sos_not_add)));
    }

    /** J56: a family number picked from the phone book takes the lowest free slot and its label. */
    @Test
    public void familyNumberTakesFreeSlot() {
        FamilyListActivity family = openFromMore("亲情号码", FamilyListActivity.class);
        waitUntil(() -> find(family, "亲情号1") != null);
        titleAction(family);
        pick(family, "女儿");
        waitUntil(() -> find(family, "亲情号2") != null);
        JsonObject saved = item("family", "13900139000");
        assertEquals(2, saved.get("sortNum").getAsInt());
        assertEquals("亲情号2", saved.get("username").getAsString());
    }

    /** J56: once the last family number is deleted, the next one added takes the first slot again. */
    @Test
    public void familyNumberAfterTheLastIsDeleted() {
        FamilyListActivity family = openFromMore("亲情号码", FamilyListActivity.class);
        waitUntil(() -> find(family, "亲情号1") != null);
        row(family, "亲情号1").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> family.<TitleBar>findViewById(R.id.titleBar).getRightCtv().getText().length() == 0);
        tap(family, "添加");
        pick(family, "女儿");
        waitUntil(() -> item("family", "13900139000") != null);
        assertEquals(1, item("family", "13900139000").get("sortNum").getAsInt());
    }

    /** J57: the saved SMS alerts show; a number from the phone book is saved with the switches. */
    @Test
    public void smsAlertsSaved() {
        MsgActivity msg = openFromMore("短信提醒", MsgActivity.class);
        waitUntil(() -> "13800138000".equals(msg.<TextView>findViewById(R.id.call).getText().toString()));
        assertTrue(msg.<Switch>findViewById(R.id.low).isChecked());
        msg.findViewById(R.id.call).performClick();
        pick(msg, "老伴");
        assertEquals("13600136000", msg.<TextView>findViewById(R.id.call).getText().toString());
        msg.<Switch>findViewById(R.id.low).setChecked(false);
        msg.findViewById(R.id.bt_confirm).performClick();
        waitUntil(msg::isFinishing);
        JsonObject sms = device().getAsJsonObject("settings").getAsJsonObject("sms");
        assertEquals("13600136000", sms.get("phone").getAsString());
        assertEquals(1, sms.get("sosSms").getAsInt());
        assertEquals(0, sms.get("lowElectricSms").getAsInt());
    }

    // ---- helpers ----

    /** Picks the named entry in the phone book that the screen opened as a picker, and hands it back. */
    private void pick(Activity caller, String name) {
        TelNumberListActivity picker = next(caller, TelNumberListActivity.class);
        waitUntil(() -> find(picker, name) != null);
        tap(picker, name);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        waitUntil(() -> true);
    }

    /** The phone's contacts, as the host's contacts app hands back the row the user picked. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                boolean number = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]);
                values[i] = number ? "+86 135-0013-5000" : "王 阿姨";
            }
            row.addRow(values);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Signs in, starts the app (the user has let it place calls) and taps the home grid's entry. */
    private <T extends Activity> T openFromHome(String entry, Class<T> type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> find(main, entry) != null);
        tap(main, entry);
        return next(main, type);
    }

    /** Signs in, starts the app, opens "more" from the home grid and taps its entry. */
    private <T extends Activity> T openFromMore(String entry, Class<T> type) {
        MoreActivity more = openFromHome("更多", MoreActivity.class);
        waitUntil(() -> find(more, entry) != null);
        tap(more, entry);
        return next(more, type);
    }

    /** Taps the title bar's right-hand action. */
    private static void titleAction(Activity activity) {
        activity.<TitleBar>findViewById(R.id.titleBar).getRightCtv().performClick();
        waitUntil(() -> true);
    }

    /** Answers the activity's last request for a result, as the app the intent reached would. */
    private static void answer(Activity activity, String action, Intent result) {
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, asked.getAction());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        waitUntil(() -> true);
    }

    /** The watch's record in the stand-in. */
    private JsonObject device() {
        return backend.state().getAsJsonArray("devices").get(0).getAsJsonObject();
    }

    private JsonArray items(String kind) {
        return device().getAsJsonArray(kind);
    }

    /** The watch's saved item of that kind with that phone number, or null. */
    private JsonObject item(String kind, String phone) {
        for (JsonElement e : items(kind)) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The list row (its swipe layout) that shows the text. */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view instanceof SwipeLayout)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts the dialog shows. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

}
