package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.health.ApplyRecordActivity;
import com.fennovel.oldman.health.BloodActivity;
import com.fennovel.oldman.health.HealthApplyActivity;
import com.fennovel.oldman.health.HealthDataDetailActivity;
import com.fennovel.oldman.health.HealthDataListActivity;
import com.fennovel.oldman.health.HealthInfoActivity;
import com.fennovel.oldman.health.SeeDoctorRecordDetailActivity;
import com.fennovel.oldman.health.SeeDoctorRecordListActivity;
import com.fennovel.oldman.health.bodycheck.BodyCheckActivity;
import com.fennovel.oldman.health.bodycheck.CheckBodyListActivity;
import com.fennovel.oldman.health.detail.HealthDetailActivity;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.more.BigImageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The health tab and the archive screens (J39–J47). */
public class HealthTest extends AppTestCase {

    private MainActivity main;

    /** Signs in, starts the app and opens the health tab once its archives are shown. */
    private MainActivity healthTab() {
        signIn(PHONE);
        main = launch().get();
        main.findViewById(R.id.tab_health).performClick();
        waitFor(main, "王建国");
        return main;
    }

    /**
     * Starts the screen asked for while the stand-in holds its answers, so that they come after the
     * first layout, as on a phone: the tab screens hand the answer to fragments made at layout.
     */
    private <T extends Activity> T nextLaidOut(Activity from, Class<T> type) {
        synchronized (backend) {
            return next(from, type);
        }
    }

    private static void assertShows(Activity activity, String... texts) {
        String screen = screenText(activity);
        for (String text : texts) {
            assertTrue("no \"" + text + "\" on\n" + screen, screen.contains(text));
        }
    }

    private boolean userSees(String archiveId) {
        for (JsonElement a : backend.state().getAsJsonArray("archives")) {
            JsonObject archive = a.getAsJsonObject();
            if (archiveId.equals(archive.get("id").getAsString())) {
                return archive.getAsJsonArray("users").toString().contains("\"10001\"");
            }
        }
        throw new AssertionError(archiveId);
    }

    /** Opens the apply form from the tab and fills it: name, sex through its sheet, relation, ID number. */
    private HealthApplyActivity fillApply(String idNumber) {
        healthTab();
        main.findViewById(R.id.apply).performClick();
        HealthApplyActivity apply = next(main, HealthApplyActivity.class);
        apply.<TextView>findViewById(R.id.username).setText("李秀英");
        apply.findViewById(R.id.sex).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_female).performClick();
        waitFor(apply, "女");
        tap(apply.findViewById(R.id.relationLay));
        View submit = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit");
        ViewGroup wheels = (ViewGroup) ((ViewGroup) submit.getParent().getParent()).getChildAt(1);
        NumberPicker wheel = (NumberPicker) wheels.getChildAt(0);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("外孙女"));
        submit.performClick();
        apply.<TextView>findViewById(R.id.code).setText(idNumber);
        apply.findViewById(R.id.bt_confirm).performClick();
        return apply;
    }

    /** J39: the health tab lists the archives the user may see, and only those. */
    @Test
    public void healthTabListsArchives() {
        healthTab();
        assertFalse(screenText(main).contains("李秀英"));
    }

    /**
     * J40: applying with an ID number the institution keeps makes its archive the user's; the picked
     * relation reaches the server as its code (外孙女, 10).
     */
    @Test
    public void applyForArchive() {
        HealthApplyActivity apply = fillApply("440305195203032348");
        waitUntil(apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(userSees("ar2"));
        assertTrue(backend.state().getAsJsonArray("users").toString().contains("\"guardianRelation\":10"));
    }

    /** J40: an ID number whose check digit is wrong is refused before anything is sent. */
    @Test
    public void applyRefusesBadIdNumber() {
        HealthApplyActivity apply = fillApply("440305195203032345");
        waitUntil(() -> true);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        assertFalse(userSees("ar2"));
    }

    /** J41: a passed application shows a red dot; its records screen lists it and clears the dot. */
    @Test
    public void applyRecordsClearRedDot() {
        healthTab();
        waitUntil(() -> main.findViewById(R.id.red).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.record).performClick();
        ApplyRecordActivity records = next(main, ApplyRecordActivity.class);
        waitFor(records, "已通过");
        assertShows(records, "440305195001011231", "审核时间：");
        assertEquals(View.GONE, main.findViewById(R.id.red).getVisibility());
    }

    /** J42: a card's delete, confirmed, cancels the archive and the tab reloads empty. */
    @Test
    public void deleteArchive() {
        healthTab();
        main.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> main.findViewById(R.id.emtyLay).getVisibility() == View.VISIBLE);
        assertFalse(userSees("ar1"));
    }

    /** J43: an archive's details, its tabs filled from one answer. */
    @Test
    public void archiveDetailTabs() {
        healthTab();
        main.findViewById(R.id.healthDetail).performClick();
        HealthDetailActivity detail = nextLaidOut(main, HealthDetailActivity.class);
        waitFor(detail, "440305195001011231");
        assertShows(detail, "高血压/糖尿病", "硝苯地平缓释片", "一个月", "青霉素", "南山医院");
    }

    /** J44: the latest reading of each kind, a kind's history, and blood fat in its own screen. */
    @Test
    public void healthDataAndHistory() {
        healthTab();
        main.findViewById(R.id.healthData).performClick();
        HealthDataListActivity list = next(main, HealthDataListActivity.class);
        waitFor(list, "6.1mmol/L");
        assertFalse(screenText(list).contains("135/85"));
        tap(list, "血压");
        HealthDataDetailActivity history = next(list, HealthDataDetailActivity.class);
        waitFor(history, "135/85毫米汞柱");
        assertShows(history, "128/80毫米汞柱");
        tap(list, "血脂");
        BloodActivity blood = next(list, BloodActivity.class);
        waitFor(blood, "5.2mmol/L");
    }

    /** J45: body-check records and one check's tabs. */
    @Test
    public void bodyCheckRecords() {
        healthTab();
        main.findViewById(R.id.healthRecord).performClick();
        CheckBodyListActivity list = next(main, CheckBodyListActivity.class);
        waitFor(list, "张医生");
        tap(list, "张医生");
        BodyCheckActivity check = nextLaidOut(list, BodyCheckActivity.class);
        waitFor(check, "南山区社区健康服务中心");
        assertShows(check, "132.0/84.0mmHg", "体检无异常");
    }

    /** J46: doctor visits, a visit's detail, and its picture full size. */
    @Test
    public void doctorVisits() {
        healthTab();
        main.findViewById(R.id.doctorRecord).performClick();
        SeeDoctorRecordListActivity list = next(main, SeeDoctorRecordListActivity.class);
        waitFor(list, "原发性高血压");
        tap(list, "原发性高血压");
        SeeDoctorRecordDetailActivity detail = next(list, SeeDoctorRecordDetailActivity.class);
        waitFor(detail, "忌高盐饮食");
        detail.findViewById(R.id.img).performClick();
        BigImageActivity picture = next(detail, BigImageActivity.class);
        assertTrue(picture.getIntent().getStringExtra("imageUrl").endsWith("/images/visit-1.png"));
    }

    /** J47: editing an archive's name, the screen started as the code would start it. */
    @Test
    public void editArchiveName() {
        signIn(PHONE);
        HealthArchiveData data = ApiManager.getInstance().getService().listHealthArchives().blockingFirst().get(0);
        Intent intent = new Intent(context(), HealthInfoActivity.class).putExtra("health_receive_data", data);
        HealthInfoActivity info = start(Robolectric.buildActivity(HealthInfoActivity.class, intent)).get();
        tap(info, "王建国");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<TextView>findViewById(R.id.content).setText("王建华");
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(info, "王建华");
        assertEquals("王建华", backend.state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("healthArchives").get(0).getAsJsonObject().get("username").getAsString());
        // The phone row's digits-only input doesn't stay on the shared dialog for the name.
        tap(info, "13912345678");
        dialog.findViewById(R.id.tv_cancel).performClick();
        tap(info, "王建华");
        assertEquals(InputType.TYPE_CLASS_TEXT, dialog.<TextView>findViewById(R.id.content).getInputType() & InputType.TYPE_MASK_CLASS);
    }
}
