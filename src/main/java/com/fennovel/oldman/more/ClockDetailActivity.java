/*
 * Creates or edits one reminder clock. The user picks an hour and minute on two wheels, a repeat
 * pattern and a name, and confirm sends either an add or an update request. The "voice" intent
 * extra decides the mode: when present, its time, week days and title prefill the screen, and its
 * remindId and remindStatus go into the update. Repeat choices arrive as ContentHolder events on
 * RxBus, subscribed in initView, and become repeatWeek; the name comes back through the title
 * dialog's onConfirm. Both requests send the "map_data" extra and an "HH:mm" time built from the
 * wheel positions, and a successful reply closes the screen.
 */
package com.fennovel.oldman.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.ContentHolder;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.DateUtils;
import com.fennovel.oldman.utils.StringUtils;
import com.fennovel.oldman.voice.VoiceDialog;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClockDetailActivity extends BaseActivity implements ConfirmDialog.ConfirmListener {

    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    @BindView(R.id.loopViewH)
    LoopView loopViewH;
    @BindView(R.id.loopViewM)
    LoopView loopViewM;
    @BindView(R.id.repit)
    TextView mRepit;
    @BindView(R.id.name)
    TextView tx_name;
    private ConfirmDialog titlePopup;
    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    private String mapData;
    private VoiceBean voice;
    private String repeatWeek = "";
    private VoiceDialog voiceDialog;


    private void initTimeView() {
        hours = new ArrayList<>();
        // Hour labels run from "00" to "23", and each label's index equals its value, so a wheel
        // position is the hour and a parsed hour is a position.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }

        minutes = new ArrayList<>();
        // Minutes use the same scheme, "00" to "59", so index and value again coincide.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        loopViewH.setItems(hours);
        loopViewM.setItems(minutes);
        // A missing extra leaves voice null, which puts the screen in create mode; confirm checks
        // this later.
        voice = getIntent().getParcelableExtra("voice");

        if (voice == null) {
            // Example: at 09:07 the split gives "09" and "07", which parse to 9 and 7, so the
            // wheels start at the labels "09" and "07".
            String date[] = DateUtils.formatCurrentDate("HH:mm").split(":");
            loopViewH.setInitPosition(Integer.valueOf(date[0]));
            loopViewM.setInitPosition(Integer.valueOf(date[1]));

        } else {
            // This runs after initData's setTitle, so in edit mode it replaces the add title.
            setTitle(R.string.edit);
            // remindTime must have the form "HH:mm" with numeric parts; otherwise the index or the
            // parse below throws.
            String date[] = voice.remindTime.split(":");
            loopViewH.setInitPosition(Integer.valueOf(date[0]));
            loopViewM.setInitPosition(Integer.valueOf(date[1]));
            mRepit.setText(AppHelper.formatWeekDays(this, voice.week));
            tx_name.setText(voice.title);
            // Seeds repeatWeek from the saved week, so an update that leaves the repeat row
            // untouched resends it. In create mode repeatWeek stays the empty string.
            repeatWeek = AppHelper.nonEmptyOrBlank(this, voice.week);
        }


    }

    @OnClick(R.id.repitLay)
    protected void repit() {
        // Passes the currently displayed repeat text to the dialog; the choice comes back as a bus
        // event, not as a return value.
        voiceDialog = VoiceDialog.newInstance(mRepit.getText().toString());
        voiceDialog.show(getSupportFragmentManager(), VoiceDialog.class.getName());
    }


    @OnClick(R.id.bt_confirm)
    protected void confirm() {

        // No voice means create (addClock); otherwise the existing clock is updated
        // (updateClock).
        if (voice == null) addClock();
        else updateClock();
    }

    @OnClick(R.id.namaLay)
    protected void editTitle() {
        // The dialog is built once and reused; later opens only refresh its content.
        if (titlePopup == null) {
            titlePopup = new ConfirmDialog(this);
            titlePopup.setType(2).setListener(this);
        }

        if (tx_name.getText() != null) {
            // The current name is loaded into the dialog on every open, so editing starts from
            // what is shown.
            titlePopup.setContentText(tx_name.getText().toString()).setMode(2);
        }

        if (!titlePopup.isShowing()) {
            titlePopup.show();
            // The 16-character limit is applied after show, again on every open.
            titlePopup.setMaxLength(16);
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String data) {

        // A name rejected by isValidName shows a toast and keeps the current name.
        if (!StringUtils.isValidName(data)) {
            ToastUtils.show(R.string.mine_name);
            return;
        }

        // The common isEmpty check stops an empty string from replacing the name.
        if (com.fennovel.common.utils.StringUtils.isEmpty(data)) return;
        tx_name.setText(data);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_clock_detail;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        // Every ContentHolder posted on the bus updates both the repeat text and repeatWeek. The
        // returned subscription is not kept, which is why CheckResult is suppressed.
        RxBus.toObservable(ContentHolder.class, this).subscribe(this::onRepeatSelected);
    }

    private void onRepeatSelected(ContentHolder holder) throws Exception {
        mRepit.setText(holder.content);
        // repeatWeek is derived from the same string that is displayed, so the label and the
        // request value stay in step.
        repeatWeek = AppHelper.parseWeekDays(this, holder.content);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Set before initTimeView, which replaces this title in edit mode.
        setTitle(R.string.map_add);

        // Passed unchanged to the server by both addClock and updateClock.
        mapData = getIntent().getStringExtra("map_data");

        initTimeView();
    }


    protected void updateClock() {
        // Name, repeat and time come from the screen, while remindId and remindStatus come from
        // the original voice, so an edit keeps the saved status. Wheel positions 8 and 30 send
        // "08:30". bindToLifecycle disposes the request with the activity's lifecycle, and
        // observeOn moves the callbacks to the main thread, where the toasts and finish run.
        ApiManager.getInstance().getService()
                .updateClock(voice.remindId, tx_name.getText().toString()
                        , voice.remindStatus, repeatWeek, mapData,
                        hours.get(loopViewH.getSelectedItem()) + ":" + minutes.get(loopViewM.getSelectedItem()))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_14))) {

                    @Override
                    public void onNext(Object o) {
                        // The reply body is cast to String; onSuccess is a plain method reached
                        // only from onNext.
                        onSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(int code, String error) {
                        // Empty error messages show nothing, and the screen stays open so the user
                        // can confirm again.
                        if (!TextUtils.isEmpty(error)) ToastUtils.showMessage(error);

                    }

                    public void onSuccess(String data) {
                        ToastUtils.show(R.string.toast_13);
                        finish();
                    }

                });
    }

    protected void addClock() {
        // New clocks always send status 1, unlike updates, which resend the stored status; the
        // name, repeat, map data and time are built the same way as in updateClock.
        ApiManager.getInstance().getService()
                .addClock(tx_name.getText().toString()
                        , 1, repeatWeek, mapData,
                        hours.get(loopViewH.getSelectedItem()) + ":" + minutes.get(loopViewM.getSelectedItem()))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_14))) {

                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(int code, String error) {
                        if (!TextUtils.isEmpty(error)) ToastUtils.showMessage(error);
                    }


                    public void onSuccess(String data) {
                        ToastUtils.show(R.string.toast_12);
                        finish();
                    }

                });


    }
}
