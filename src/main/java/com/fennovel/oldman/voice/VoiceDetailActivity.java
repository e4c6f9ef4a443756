/*
 * Screen for creating or editing a voice reminder: the user picks an hour and a minute on two
 * wheels, repeat days, a title, and a short voice clip, then sends everything as one multipart
 * request. A single recordState integer drives the voice icon. Each permission-checked tap moves
 * it idle → recording → recorded → playing → recorded. An existing reminder starts in state 4,
 * where a tap downloads its remote clip, saves it locally and plays it. A 5-second countdown stops
 * the recorder, and the recorder's onFinish callback stores the clip as voiceFile and enables
 * confirm. confirm() sends either an add or an update request, depending on whether a VoiceBean
 * came in the intent, and closes the screen on success.
 */
package com.fennovel.oldman.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.event.ContentHolder;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.DateUtils;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioPlayListener;
import com.lqr.audio.IAudioRecordListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weigan.loopview.LoopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as its own listener for both the title dialog and the recorder; most recorder tip
 * callbacks are empty, and only onStartRecord and onFinish change the UI.
 */
public class VoiceDetailActivity extends BaseActivity implements ConfirmDialog.ConfirmListener, IAudioRecordListener {

    @BindView(R.id.voice)
    ImageView mImageView;

    @BindView(R.id.repit)
    TextView mRepit;

    @BindView(R.id.tx_clear)
    TextView tx_clear;

    @BindView(R.id.name)
    TextView tx_name;

    @BindView(R.id.timeDown)
    TextView timeDown;

    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    @BindView(R.id.loopViewH)
    LoopView loopViewH;

    @BindView(R.id.loopViewM)
    LoopView loopViewM;
    /**
     * Device code taken from the map_data extra and sent as deviceCode in both add and update
     * requests.
     */
    private String mapData;

    /**
     * Clip that the playback state uses: onFinish sets it for a fresh recording, and
     * writeResponseBody sets it for a downloaded one.
     */
    private Uri recordUri;

    /**
     * Zero-padded wheel labels whose index equals their numeric value, so a wheel position maps
     * straight to an hour or minute.
     */
    private ArrayList<String> hours;
    private ArrayList<String> minutes;

    /**
     * File sent as the upload part; null means there is nothing to send, which confirm rejects
     * unless recordState is 4.
     */
    private File voiceFile;

    // 0 idle, 1 recording, 2 recorded, 3 playing, 4 remote voice not yet downloaded
    private int recordState = 0;

    private VoiceDialog voiceDialog;

    /**
     * Countdown subscription from startCountdown; it stays null until the first recording starts
     * and is disposed on stop, clear and destroy.
     */
    private Disposable timerDisposable;

    /**
     * Created on the first title edit and reused after that.
     */
    private ConfirmDialog titleDialog;

    /**
     * Reminder being edited, read from the voice extra; null means this screen adds a new
     * reminder.
     */
    private VoiceBean voiceBean;

    /**
     * Week value sent to the server, kept separate from the repeat text shown in mRepit; it stays
     * empty for a new reminder until a ContentHolder event arrives.
     */
    private String weekText = "";

    private boolean cleared;

    /**
     * Fills both wheels and sets where they start: the current time for a new reminder, or the
     * stored remindTime for an edit. Example: "07:30" splits into "07" and "30", giving positions
     * 7 and 30, which show "07" and "30" because of the padding.
     */
    private void initPickerData() {
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }
        minutes = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minutes.add("0" + j);
            } else {
                minutes.add(j + "");
            }
        }
        loopViewH.setItems(hours);
        loopViewM.setItems(minutes);
        voiceBean = getIntent().getParcelableExtra("voice");

        if (voiceBean == null) {
            String currentDate = DateUtils.formatCurrentDate("HH:mm");
            String[] split = currentDate.split(":");
            loopViewH.setInitPosition(Integer.valueOf(split[0]));
            loopViewM.setInitPosition(Integer.valueOf(split[1]));
        } else {
            setTitle(R.string.edit);
            String[] split = voiceBean.remindTime.split(":");
            loopViewH.setInitPosition(Integer.valueOf(split[0]));
            loopViewM.setInitPosition(Integer.valueOf(split[1]));
            mRepit.setText(AppHelper.formatWeekDays(this, voiceBean.week));
            tx_name.setText(voiceBean.title);
            weekText = AppHelper.nonEmptyOrBlank(this, voiceBean.week);
            // Edit mode starts in state 4 with the clip still remote, so confirm is enabled
            // without a local file; confirm() accepts state 4 for this reason.
            recordState = 4;
            mImageView.setBackgroundResource(R.drawable.ic_voice_play);

            tx_clear.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
            Drawable drawable = ContextCompat.getDrawable(this,
                    R.drawable.ic_voice_clear_enable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tx_clear.setCompoundDrawables(drawable, null, null, null);
            timeDown.setText("点击播放");
            bt_confirm.setEnabled(true);
            bt_confirm.setAlpha(1f);
        }
    }

    /**
     * onRecordPermissionResult receives the Boolean result from this chain. This is the handler
     * for taps on the voice icon.
     */
    @SuppressLint("CheckResult")
    protected void onVoiceClick() {
        VoiceDetailActivity voiceDetailActivity = this;
        new RxPermissions(Objects.requireNonNull(this))
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(voiceDetailActivity::onRecordPermissionResult);
    }


    /**
     * Receives the RECORD_AUDIO grant result, and a denial leaves the state unchanged. Each branch
     * runs the action for the current state and then moves on: 0 starts recording → 1, 1 stops →
     * 2, 2 plays recordUri → 3, 3 stops playback → 2. State 4 only starts the download, and the
     * move to 3 happens in onVoiceReady once the file is written.
     */
    private void onRecordPermissionResult(Boolean aBoolean) throws Exception {
        if (!aBoolean) {
            return;
        }
        if (0 == recordState) {
            startRecording();
            recordState = 1;
        } else if (1 == recordState) {
            stopRecording();
            recordState = 2;

        } else if (2 == recordState) {
            // The playback listener in playVoice also sets 3 on start and 2 on stop or completion,
            // so the state follows the player's own events as well.
            playVoice(recordUri);
            recordState = 3;
        } else if (3 == recordState) {
            stopPlayer();
            recordState = 2;
        } else if (4 == recordState) {
            downloadVoice(voiceBean.voiceURL);
        }
    }

    /**
     * Returns to state 0 from any state: it stops the countdown, discards any recording and
     * playback, and disables confirm. Because voiceFile is nulled and the state leaves 4, an
     * edited reminder then needs a new recording before it can be confirmed.
     */
    @OnClick(R.id.tx_clear)
    protected void clearRecording() {
        cleared = true;
        // The null check covers clearing before any recording has started.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        cancelRecording();
        stopPlayer();
        mImageView.setBackgroundResource(R.drawable.ic_voice_def);
        timeDown.setText("请录音");
        tx_clear.setTextColor(ContextCompat.getColor(this, R.color.color_8290B8));
        Drawable drawable = ContextCompat.getDrawable(this,
                R.drawable.ic_voice_clear_dis);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tx_clear.setCompoundDrawables(drawable, null, null, null);
        voiceFile = null;
        bt_confirm.setEnabled(false);
        bt_confirm.setAlpha(0.5f);
        recordState = 0;
    }

    @OnClick(R.id.repitLay)
    protected void repit() {
        // The dialog opens seeded with the repeat text currently shown.
        voiceDialog = VoiceDialog.newInstance(mRepit.getText().toString());
        voiceDialog.show(getSupportFragmentManager(), VoiceDialog.class.getName());
    }

    /**
     * Needs a clip (a local file, or the untouched remote one in state 4) and a non-empty title,
     * and each failure shows a toast. Whether voiceBean is present decides between add and update.
     */
    @OnClick(R.id.bt_confirm)
    protected void confirm() {
        if (voiceFile == null && recordState != 4) {
            ToastUtils.showRes(R.string.voice_please_add);
            return;
        }
        if (StringUtils.isEmpty(tx_name.getText())) {
            ToastUtils.showRes(R.string.toast_21);
            return;
        }
        if (voiceBean == null) {
            // 添加任务
            addRemind();
        } else {
            // 修改任务
            updateRemind();
        }
    }

    /**
     * The dialog is refilled with the current name on every call; show() and setMaxLength(16) run
     * only when it is not already on screen.
     */
    @OnClick(R.id.titleLay)
    protected void editTitle() {
        if (titleDialog == null) {
            titleDialog = new ConfirmDialog(this);
            titleDialog.setType(2).setListener(this);
        }
        if (tx_name.getText() != null)
            titleDialog.setContentText(tx_name.getText().toString()).setMode(2);
        if (!titleDialog.isShowing()) {
            titleDialog.show();
            titleDialog.setMaxLength(16);
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * An invalid name shows a toast and keeps the old title. Empty content is ignored without a
     * message, but only after it has passed isValidName.
     */
    @Override
    public void onConfirm(String content) {
        if (!com.fennovel.oldman.utils.StringUtils.isValidName(content)) {
            ToastUtils.showRes(R.string.mine_name);
            return;
        }
        if (StringUtils.isEmpty(content))
            return;
        tx_name.setText(content);
    }

    /**
     * On API 23 and above, asks for storage and camera permissions when read access is missing.
     * The request is asynchronous, so initData carries on without waiting for the answer.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0x1);// 定义的权限,随便定义一个非负
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        }
    }

    /**
     * Sets up the recorder before the wheels. It creates the yxboldmen folder on external storage,
     * points the shared AudioRecordManager at it and registers this activity as its listener, so
     * recordings are saved there and onStartRecord and onFinish reach this screen. initPickerData
     * may then replace the add title with the edit title.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.map_add);
        requestStoragePermission();
        mapData = getIntent().getStringExtra("map_data");
        File file = new File(Environment.getExternalStorageDirectory(), "yxboldmen");
        if (!file.exists()) {
            file.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(file.getAbsolutePath());
        AudioRecordManager.getInstance(this).setAudioRecordListener(this);
        initPickerData();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    /**
     * Voice icon taps go through onVoiceClick, so every state change first passes the permission
     * request. A ContentHolder event updates both the shown repeat text and weekText, which is the
     * value actually sent.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        subscribeClick(mImageView, o -> onVoiceClick());
        RxBus.observe(ContentHolder.class, this)
                .subscribe((c) -> {
                    mRepit.setText(c.content);
                    weekText = AppHelper.parseWeekDays(this, c.content);
                });
    }

    @Override
    public void initTipView() {

    }

    @Override
    public void setRecordingTipView() {

    }

    @Override
    public void setAudioShortTipView() {

    }

    @Override
    public void setCancelTipView() {

    }

    @Override
    public void destroyTipView() {

    }

    @Override
    public void onRecordCancel() {

    }

    /**
     * Recorder callback that shows the pause icon once recording has begun.
     */
    @Override
    public void onStartRecord() {
        mImageView.setBackgroundResource(R.drawable.ic_voice_pause);
    }

    @Override
    public void setTimeoutTipView(int value) {

    }

    @Override
    public void onAudioDBChanged(int time) {

    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_voice_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Recorder callback for a finished clip, whether a tap or the countdown stopped it. It keeps
     * the clip as a Uri for playback and as a File for upload, then enables confirm.
     */
    @Override
    public void onFinish(Uri uri, int duration) {
        recordState = 2;
        mImageView.setBackgroundResource(R.drawable.ic_voice_play);
        recordUri = uri;
        voiceFile = AppHelper.getFileFromUri(uri, this);
        bt_confirm.setEnabled(true);
        bt_confirm.setAlpha(1f);
    }

    /**
     * Emits 0 to i once per second, the first immediately. With i = 5 that is six ticks, labelled
     * 00:00:05 down to 00:00:00; completion then stops the recorder.
     */
    @SuppressLint("SetTextI18n")
    private void startCountdown(int i) {
        VoiceDetailActivity voiceDetailActivity = this;

        timerDisposable = Flowable.intervalRange(0L, i + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long aLong) -> {
                    voiceDetailActivity.updateCountdown(i, aLong);
                })
                .doOnComplete(() -> {
                    voiceDetailActivity.onCountdownFinish();
                })
                .subscribe();
    }

    /**
     * Shows the seconds left; for example, with i = 5 and tick 2 the label reads "00:00:03".
     */
    private void updateCountdown(int i, Long aLong) throws Exception {
        timeDown.setText("00:00:0" + (i - aLong));
    }

    private void onCountdownFinish() throws Exception {
        stopRecording();
    }

    /**
     * Gives the clear control its enabled look, starts the recorder and limits the clip with a
     * 5-second countdown.
     */
    private void startRecording() {
        tx_clear.setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
        Drawable drawable = ContextCompat.getDrawable(this,
                R.drawable.ic_voice_clear_enable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tx_clear.setCompoundDrawables(drawable, null, null, null);
        AudioRecordManager.getInstance(this).startRecord();
        startCountdown(5);
    }

    /**
     * Expects startCountdown to have set timerDisposable; it is reached from state 1 or from the
     * countdown's completion, and both come after startRecording.
     */
    private void stopRecording() {
        AudioRecordManager.getInstance(this).stopRecord();
        timerDisposable.dispose();
        timeDown.setText(R.string.voice_stop);
    }

    private void continueRecording() {
        AudioRecordManager.getInstance(this).continueRecord();
    }

    private void cancelRecording() {
        AudioRecordManager.getInstance(this).destroyRecord();
    }

    /**
     * Plays through the shared AudioPlayManager. The listener keeps the icon, the label and
     * recordState in step with the player, and returns to state 2 whether playback is stopped or
     * runs to the end.
     */
    private void playVoice(Uri uri) {
        AudioPlayManager.getInstance().startPlay(this, uri, new IAudioPlayListener() {

            @Override
            public void onStart(Uri uri) {
                mImageView.setBackgroundResource(R.drawable.ic_voice_pause);
                recordState = 3;
                timeDown.setText(R.string.voice_start);
            }

            @Override
            public void onStop(Uri uri) {
                mImageView.setBackgroundResource(R.drawable.ic_voice_play);
                recordState = 2;
                timeDown.setText(R.string.voice_stop);
            }

            @Override
            public void onComplete(Uri uri) {
                mImageView.setBackgroundResource(R.drawable.ic_voice_play);
                recordState = 2;
                timeDown.setText(R.string.voice_stop);
            }
        });
    }

    private void stopPlayer() {
        AudioPlayManager.getInstance().stopPlay();
    }

    /**
     * Fetches the stored clip with Retrofit's asynchronous enqueue while a loading dialog is
     * shown. A failed HTTP status or an empty body only closes the dialog, while a network failure
     * also shows its message. The body is copied on a new thread so file I/O stays off the main
     * thread.
     */
    private void downloadVoice(String url) {
        VoiceDetailActivity voiceDetailActivity = this;
        showLoadingDialogRes(R.string.list_view_loading);
        ApiManager.getInstance().getService().downloadFile(url)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            voiceDetailActivity.dismissLoadingDialog();
                            return;
                        }
                        new Thread(() -> voiceDetailActivity.writeResponseBody(response.body())).start();

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        voiceDetailActivity.dismissLoadingDialog();
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            ToastUtils.showText(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Overwrites yxboldmen/myvoice.voice by copying the body in 4096-byte chunks. On success it
     * sets voiceFile and recordUri, then passes playback to the UI thread through onFileSaved.
     * Since voiceFile is now set, a later update request uploads this downloaded copy as the file
     * part. A read or write error closes the loading dialog; an error while closing the streams
     * returns false without touching the UI.
     */
    private boolean writeResponseBody(ResponseBody body) {
        try {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            File file = new File(Environment.getExternalStorageDirectory(), "yxboldmen/myvoice.voice");
            if (file.exists()) {
                file.delete();
            }
            try {
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                voiceFile = file;
                recordUri = Uri.parse(voiceFile.getAbsolutePath());
                onFileSaved();
                return true;
            } catch (IOException e) {
                runOnUiThread(this::dismissLoadingDialog);
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }

    }

    /**
     * Called from the download thread, so the UI work is posted with runOnUiThread.
     */
    private void onFileSaved() {
        VoiceDetailActivity voiceDetailActivity = this;
        runOnUiThread(voiceDetailActivity::onVoiceReady);

    }

    /**
     * The loading dialog closes before playback starts; the state becomes 3 here, which is the
     * first time it leaves 4.
     */
    private void onVoiceReady() {
        dismissLoadingDialog();
        playVoice(recordUri);
        recordState = 3;
    }


    /**
     * Builds the multipart fields for a new reminder. remindStatus is fixed at "1", and remindTime
     * joins the two wheel labels, so positions 7 and 5 give "07:05". The clip is added only when
     * voiceFile is set. Success shows a toast and finishes the activity; failure only shows a
     * non-empty message.
     */
    protected void addRemind() {
        Map map = new HashMap();
        map.put("deviceCode", RequestBody.create(MediaType.parse("text/plain"), mapData));
        map.put("title", RequestBody.create(MediaType.parse("text/plain"), tx_name.getText().toString()));
        map.put("remindTime", RequestBody.create(MediaType.parse("text/plain"), hours.get(loopViewH.getSelectedItem()) + ":" + minutes.get(loopViewM.getSelectedItem())));
        map.put("remindStatus", RequestBody.create(MediaType.parse("text/plain"), "1"));
        map.put("week", RequestBody.create(MediaType.parse("text/plain"), weekText));
        if (voiceFile != null) {
            map.put(String.format("file\"; filename=\"" + voiceFile.getName()), RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile));
        }
        ApiManager.getInstance().getService().addVoiceRemind(map)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_14))) {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(int errCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }

                    public void onSuccess(String o) {
                        ToastUtils.showRes(R.string.toast_12);
                        VoiceDetailActivity.this.finish();
                    }
                });
    }

    /**
     * Sends the same fields as addRemind plus remindId, with remindStatus copied from the edited
     * reminder instead of fixed at 1. The file part is included only when voiceFile is set, that
     * is after a new recording or a download.
     */
    protected void updateRemind() {
        Map map = new HashMap();
        map.put("deviceCode", RequestBody.create(MediaType.parse("text/plain"), mapData));
        map.put("title", RequestBody.create(MediaType.parse("text/plain"), tx_name.getText().toString()));
        map.put("remindTime", RequestBody.create(MediaType.parse("text/plain"), hours.get(loopViewH.getSelectedItem()) + ":" + minutes.get(loopViewM.getSelectedItem())));
        map.put("remindStatus", RequestBody.create(MediaType.parse("text/plain"), voiceBean.remindStatus + ""));
        map.put("remindId", RequestBody.create(MediaType.parse("text/plain"), voiceBean.remindId));
        map.put("week", RequestBody.create(MediaType.parse("text/plain"), weekText));
        if (voiceFile != null) {
            map.put(String.format("file\"; filename=\"" + voiceFile.getName()), RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile));
        }
        ApiManager.getInstance().getService().updateVoiceRemind(map)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback(new LoadingDialog(this, getString(R.string.toast_14))) {
                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(int errCode, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showText(message);
                        }
                    }

                    public void onSuccess(String o) {
                        ToastUtils.showRes(R.string.toast_13);
                        VoiceDetailActivity.this.finish();
                    }
                });
    }

    /**
     * Stops the countdown, the recorder and the player so the shared managers do not keep running
     * for a closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        AudioRecordManager.getInstance(this).destroyRecord();
        AudioPlayManager.getInstance().stopPlay();
    }

}
