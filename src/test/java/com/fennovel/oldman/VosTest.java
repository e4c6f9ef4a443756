package com.fennovel.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.fennovel.common.widget.TitleBar;
import com.fennovel.oldman.module.MainActivity;
import com.fennovel.oldman.vos.BloodDetailActivity;
import com.fennovel.oldman.vos.BloodReportActivity;
import com.fennovel.oldman.vos.CalendarActivity;
import com.fennovel.oldman.vos.HeartDetailActivity;
import com.fennovel.oldman.vos.HeartReportActivity;
import com.fennovel.oldman.vos.SleepDetailctivity;
import com.fennovel.oldman.vos.SleepReportActivity;
import com.fennovel.oldman.vos.SleepSettingActivity;
import com.fennovel.oldman.vos.StepDetailActivity;
import com.fennovel.oldman.vos.StepReportActivity;
import com.fennovel.oldman.vos.StepSettingActivity;
import com.fennovel.oldman.vos.TerDetailActivity;
import com.fennovel.oldman.vos.TerSettingActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The health readings reached from the home tab's rows (J27–J38), against backend.json's watch 865123040000011. */
public class VosTest extends AppTestCase {

    private static final String WATCH = "865123040000011";

    /** Signs in, starts the app and taps the home tab's health row with that name. */
    private <T extends Activity> T openRow(String name, Class<T> type) {
        signIn(PHONE);
        MainActivity main = launch().get();
        waitUntil(() -> healthRow(main.getWindow().getDecorView(), name) != null);
        View row = healthRow(main.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return next(main, type);
    }

    /** Taps the title bar's right text ("Report", "Calendar"). */
    private static void titleRight(Activity activity) {
        ((TitleBar) activity.findViewById(R.id.titleBar)).getRightCtv().performClick();
    }

    /** Waits with a frame's time passing each round, so lists lay out and scroll to what arrived. */
    private static void waitFrames(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void waitLaidOut(Activity activity, String text) {
        try {
            waitFrames(() -> screenText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + screenText(activity));
        }
    }

    /** The visible health row name showing exactly that text, or null. */
    private static TextView healthRow(View view, String text) {
        return find(view, R.id.tv_name, text);
    }

    /** The visible text view with that id showing exactly that text, or null. */
    private static TextView find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the open picker's wheel to the option showing that text and confirms. */
    private static void pick(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) findType(dialog.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    private static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the sleep screen, opens the monitoring window (22:00-07:00) and turns its start to that hour. */
    private static SleepSettingActivity sleepWindowFrom(SleepDetailctivity sleep, int hour) {
        tap(sleep.findViewById(R.id.setting));
        SleepSettingActivity setting = next(sleep, SleepSettingActivity.class);
        waitLaidOut(setting, "22:00-07:00");
        tap(setting.findViewById(R.id.start_time_layout));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) findType(picker, NumberPicker.class)).setValue(hour);
        picker.findViewWithTag("submit").performClick();
        return setting;
    }

    private JsonObject setting(String kind) {
        for (JsonElement d : backend.state().getAsJsonArray("devices")) {
            if (WATCH.equals(d.getAsJsonObject().get("deviceCode").getAsString())) {
                return d.getAsJsonObject().getAsJsonObject("settings").getAsJsonObject(kind);
            }
        }
        throw new AssertionError(WATCH);
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    /** J27: today's heart rate with the day's readings; "start" has the watch measure, and its push reloads the screen. */
    @Test
    public void heartRateTodayAndMeasure() {
        HeartDetailActivity heart = openRow("心率", HeartDetailActivity.class);
        waitLaidOut(heart, day(0) + " 07:30:00");
        String screen = screenText(heart);
        assertTrue(screen, screen.contains("88\n") && screen.contains(day(0) + " 12:10:00"));
        assertTrue(screen, !screen.contains(day(-1)));

        tap(heart.findViewById(R.id.start));
        waitLaidOut(heart, heart.getString(R.string.toast_17));
        assertEquals("HR_MEASURE", backend.commands().get(backend.commands().size() - 1).type);
        deliverPushes();
        waitLaidOut(heart, "76\n");
        assertTrue(heart.findViewById(R.id.start).isEnabled());
    }

    /** J28: the heart-rate report for today, then for the day picked in the calendar. */
    @Test
    public void heartReportForPickedDay() {
        HeartDetailActivity heart = openRow("心率", HeartDetailActivity.class);
        titleRight(heart);
        HeartReportActivity report = next(heart, HeartReportActivity.class);
        TextView value = report.findViewById(R.id.value);
        TextView time = report.findViewById(R.id.time);
        waitLaidOut(report, "80");
        assertEquals("72", ((TextView) report.findViewById(R.id.min)).getText().toString());
        assertEquals("88 12:10", value.getText() + " " + time.getText());
        LineChart chart = report.findViewById(R.id.chart);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());

        titleRight(report);
        Intent asked = shadowOf(report).getNextStartedActivityForResult().intent;
        CalendarActivity calendar = start(Robolectric.buildActivity(CalendarActivity.class, asked)).get();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        String cell = yesterday.getYear() + "-" + yesterday.getMonthValue() + "-" + yesterday.getDayOfMonth();
        waitUntil(() -> {
            View v = calendar.getWindow().getDecorView().findViewWithTag(cell);
            return v != null && ((View) v.getParent()).findViewById(R.id.device_routeDate).getVisibility() == View.VISIBLE;
        });
        View item = (View) calendar.getWindow().getDecorView().findViewWithTag(cell).getParent();
        GridView grid = (GridView) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        assertTrue(calendar.isFinishing());
        shadowOf(report).receiveResult(asked, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        waitLaidOut(report, "08:00");
        assertEquals("65", value.getText().toString());
        assertEquals(day(-1), ((TextView) report.findViewById(R.id.ctv_title_bar_title)).getText().toString());
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    /** J29: today's blood pressure, what it means, and the day's readings. */
    @Test
    public void bloodPressureToday() {
        BloodDetailActivity blood = openRow("血压", BloodDetailActivity.class);
        waitLaidOut(blood, "118/76");
        String screen = screenText(blood);
        assertTrue(screen, screen.contains("126/82") && screen.contains("正常") && !screen.contains("142/91"));
    }

    /** J30: today's blood-pressure report: lowest, highest, mean and both curves of the chart. */
    @Test
    public void bloodReportToday() {
        BloodDetailActivity blood = openRow("血压", BloodDetailActivity.class);
        titleRight(blood);
        BloodReportActivity report = next(blood, BloodReportActivity.class);
        waitLaidOut(report, "122/79");
        assertEquals("118/76", ((TextView) report.findViewById(R.id.min)).getText().toString());
        assertEquals("126/82", ((TextView) report.findViewById(R.id.max)).getText().toString());
        LineChart chart = report.findViewById(R.id.chart);
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(76f, chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);
    }

    /** J31: today's steps, the distance from the wearer's height, the goal, and the last days. */
    @Test
    public void stepsToday() {
        StepDetailActivity steps = openRow("步数", StepDetailActivity.class);
        waitLaidOut(steps, "3560");
        String screen = screenText(steps);
        assertTrue(screen, screen.contains("2.51公里") && screen.contains("6000") && screen.contains("8210"));
        assertTrue(screen, screen.contains(steps.getString(R.string.step_goal_unfinish)));
    }

    /** J32: the step report by day, then by week (the first bar is selected: the oldest day, the oldest week). */
    @Test
    public void stepReportByDayAndWeek() {
        StepDetailActivity steps = openRow("步数", StepDetailActivity.class);
        titleRight(steps);
        StepReportActivity report = next(steps, StepReportActivity.class);
        TextView num1 = report.findViewById(R.id.num1);
        TextView num2 = report.findViewById(R.id.num2);
        waitLaidOut(report, day(-9).substring(5));
        // The screen asks for the day report twice: both answers are in (no loading dialog left) before the week is asked for.
        waitFrames(() -> num1.getText().toString().equals("5230") && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("3.69", num2.getText().toString());
        // the chart's ground shows both the selected (white) bar and the others
        int chart = ((ColorDrawable) report.findViewById(R.id.x_recycler_view).getBackground()).getColor();
        assertTrue(chart != Color.WHITE && chart != report.getColor(R.color.color_char_step));

        tap(report.findViewById(R.id.weekLay));
        // backend.json's steps from nine days ago to today; the oldest week is the one nine days ago falls in
        int[] daily = {5230, 7012, 6420, 9310, 4102, 8800, 6650, 7303, 8210, 3560};
        LocalDate sunday = LocalDate.now().minusDays(9).with(DayOfWeek.SUNDAY);
        int all = 0;
        int days = 0;
        for (int i = 0; i < daily.length && !LocalDate.now().minusDays(9 - i).isAfter(sunday); i++) {
            all += daily[i];
            days++;
        }
        String total = String.valueOf(all);
        waitFrames(() -> num2.getText().toString().equals(total));
        assertEquals(String.valueOf(all / days), num1.getText().toString());
    }

    /** J33: the pedometer settings; a new daily target is saved and comes back when the screen opens again. */
    @Test
    public void stepSettingSaved() {
        StepDetailActivity steps = openRow("步数", StepDetailActivity.class);
        tap(steps.findViewById(R.id.setting));
        StepSettingActivity setting = next(steps, StepSettingActivity.class);
        waitLaidOut(setting, "6000步");
        tap(setting.findViewById(R.id.numLay));
        pick("8000步");
        waitUntil(() -> setting("step").get("targetStep").getAsInt() == 8000);
        assertEquals(170, setting("step").get("height").getAsInt());

        tap(steps.findViewById(R.id.setting));
        StepSettingActivity again = next(steps, StepSettingActivity.class);
        waitLaidOut(again, "8000步");
    }

    /** J34: last night's sleep, its rating and the last nights' turns. */
    @Test
    public void sleepLastNight() {
        SleepDetailctivity sleep = openRow("睡眠", SleepDetailctivity.class);
        waitLaidOut(sleep, "翻身12次");
        String screen = screenText(sleep);
        assertTrue(screen, screen.contains(sleep.getString(R.string.sleep_excellent)) && screen.contains(day(-1)));
    }

    /** J35: the sleep report by day, then by month (the first bar is selected: the oldest night, the oldest month). */
    @Test
    public void sleepReportByDayAndMonth() {
        SleepDetailctivity sleep = openRow("睡眠", SleepDetailctivity.class);
        titleRight(sleep);
        SleepReportActivity report = next(sleep, SleepReportActivity.class);
        waitLaidOut(report, "监测时间：22:10-06:20");
        String screen = screenText(report);
        assertTrue(screen, screen.contains("翻身14次") && screen.contains("睡眠良好"));

        tap(report.findViewById(R.id.monLay));
        // backend.json's turns from four nights ago to last night; a night of at most 40 turns (优 or 良) is good
        int[] rolls = {14, 35, 11, 45, 12};
        int well = 0;
        int bad = 0;
        for (int i = 0; i < rolls.length; i++) {
            if (LocalDate.now().minusDays(4 - i).getMonth() == LocalDate.now().minusDays(4).getMonth()) {
                well += rolls[i] <= 40 ? 1 : 0;
                bad += rolls[i] <= 40 ? 0 : 1;
            }
        }
        String good = String.valueOf(well);
        waitUntil(() -> ((TextView) report.findViewById(R.id.num1)).getText().toString().equals(good));
        assertEquals(String.valueOf(bad), ((TextView) report.findViewById(R.id.num2)).getText().toString());
    }

    /** J36: the sleep-monitoring window; a new start time is saved and comes back when the screen opens again. */
    @Test
    public void sleepWindowSaved() {
        SleepDetailctivity sleep = openRow("睡眠", SleepDetailctivity.class);
        SleepSettingActivity setting = sleepWindowFrom(sleep, 21);
        waitLaidOut(setting, "21:00-07:00");
        tap(setting.findViewById(R.id.bt_confirm));
        waitUntil(setting::isFinishing);
        assertEquals("21:00", setting("sleep").get("gmtStart").getAsString());

        tap(sleep.findViewById(R.id.setting));
        waitLaidOut(next(sleep, SleepSettingActivity.class), "21:00-07:00");
    }

    /** J36's rule: a window that starts when it ends is refused before anything is sent. */
    @Test
    public void sleepWindowOfNoLengthRefused() {
        SleepSettingActivity setting = sleepWindowFrom(openRow("睡眠", SleepDetailctivity.class), 7);
        waitLaidOut(setting, "07:00-07:00");
        tap(setting.findViewById(R.id.bt_confirm));
        waitUntil(() -> setting.getString(R.string.sleep_not_same).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("22:00", setting("sleep").get("gmtStart").getAsString());
        assertTrue(!setting.isFinishing());
    }

    /** J37: the temperature readings of the day, wrist or forehead, and what each means (the server's words colour the rows). */
    @Test
    public void temperatureReadings() {
        TerDetailActivity ter = openRow("体温", TerDetailActivity.class);
        waitLaidOut(ter, "37.8");
        String screen = screenText(ter);
        assertTrue(screen, screen.contains("36.5\n℃\n正常") && screen.contains("℃ 额温") && screen.contains("℃ 手腕") && !screen.contains("36.8"));
        TextView fever = find(ter.getWindow().getDecorView(), R.id.note, ter.getString(R.string.ter_high));
        assertEquals(ContextCompat.getColor(ter, R.color.color_fast), fever.getCurrentTextColor());
    }

    /** J38: automatic temperature measurement; a new interval is saved and comes back when the screen opens again. */
    @Test
    public void temperatureSettingSaved() {
        TerDetailActivity ter = openRow("体温", TerDetailActivity.class);
        tap(ter.findViewById(R.id.setting));
        TerSettingActivity setting = next(ter, TerSettingActivity.class);
        waitLaidOut(setting, "2小时");
        tap(setting.findViewById(R.id.lay));
        pick("8小时");
        tap(setting.findViewById(R.id.bt_confirm));
        waitUntil(setting::isFinishing);
        assertEquals(8, setting("temperature").get("hour").getAsInt());

        tap(ter.findViewById(R.id.setting));
        TerSettingActivity again = next(ter, TerSettingActivity.class);
        waitLaidOut(again, "8小时");
    }

    /** J38: switching automatic measurement off saves when no interval was ever set (hour 0). */
    @Test
    public void temperatureOffWithoutIntervalSaved() {
        synchronized (backend) {
            setting("temperature").addProperty("hour", 0);
        }
        TerDetailActivity ter = openRow("体温", TerDetailActivity.class);
        tap(ter.findViewById(R.id.setting));
        TerSettingActivity setting = next(ter, TerSettingActivity.class);
        Switch automatic = setting.findViewById(R.id.swich_close);
        waitUntil(automatic::isChecked);
        tap(automatic);
        tap(setting.findViewById(R.id.bt_confirm));
        waitUntil(setting::isFinishing);
        assertFalse(setting("temperature").get("temperatureSwitch").getAsBoolean());
    }
}
