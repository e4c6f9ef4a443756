/*
 * Connects a chat screen's input controls: text entry and sending, a two-page emotion panel shown
 * in place of the soft keyboard, and hold-to-talk voice recording with a popup. The caller builds
 * it with create, then wires views through the chainable setters, then calls initRecorder. The
 * edit text must be set before initRecorder, because initRecorder hides the keyboard through it.
 * The recycler, emotion layout, pager, send button and voice button must be set before their click
 * and touch handlers run. Text and finished voice clips leave as MessageInfo objects posted on
 * RxBus. The last measured keyboard height is kept in SharedPreferences so the emotion panel can
 * match it.
 */
package com.fennovel.oldman.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.MessageInfo;
import com.fennovel.oldman.popupwindow.PopupWindowHelper;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.utils.VoiceRecorder;

import java.io.File;

public class ChatInputDetector {
    private static final String TAG = "EmotionInputDetector";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";
    private static final String PREFS_NAME = "com.example.emotioninputdetector";
    private Activity activity;
    private EditText editText;
    private InputMethodManager inputMethodManager;
    /**
     * Panel that takes the keyboard's place; its isShown state decides the branches in the page
     * toggles and in handleBackPress.
     */
    private View emotionLayout;
    private ViewPager emotionPager;
    private SharedPreferences preferences;
    private RecyclerView recyclerView;
    private TextView voiceButton;
    private View inputLayout;
    private VoiceRecorder voiceRecorder;
    /**
     * Records which pager page the visible panel is on, so a second tap on the same page button
     * closes the panel instead of switching pages.
     */
    private Boolean firstPageActive = false;
    private Boolean secondPageActive = false;
    /**
     * False while the text field is shown and true in hold-to-talk mode; toggleVoiceMode flips it
     * after each click.
     */
    private boolean voiceMode = false;
    private PopupWindowHelper recordPopup;
    private TextView recordHintText;
    private ImageView recordImage;
    private LinearLayout recordLayout;

    private ChatInputDetector() {
    }

    /**
     * The only way to get an instance, since the constructor is private; it grabs the input method
     * service and the private preferences file that holds the cached keyboard height.
     */
    public static ChatInputDetector create(Activity activity) {
        ChatInputDetector chatInputDetector = new ChatInputDetector();
        chatInputDetector.activity = activity;
        chatInputDetector.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        chatInputDetector.preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return chatInputDetector;
    }


    /**
     * A tap on the message list closes the keyboard.
     */
    public ChatInputDetector setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setOnClickListener(this::onRecyclerClick);
        return this;
    }

    private void onRecyclerClick(View view) {
        hideKeyboard();
    }

    /**
     * Focus is requested at once so the field is the target when the keyboard is later shown or
     * hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ChatInputDetector setEditText(EditText editText) {
        this.editText = editText;
        this.editText.requestFocus();
        this.editText.setOnTouchListener(ChatInputDetector::ignoreTouch);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return this;
    }

    private static boolean ignoreTouch(View view, MotionEvent event) {
        int action = event.getAction();
        return false;
    }

    public ChatInputDetector setFirstPageButton(View firstPageBtn) {
        firstPageBtn.setOnClickListener(this::toggleFirstPage);
        return this;
    }

    /**
     * Three cases: the panel is open on page two, so it switches to page 0; the panel is open on
     * page 0, so it closes; the panel is closed, so it opens on page 0. When the keyboard is up,
     * the list height is locked around the swap so the list does not jump while the keyboard
     * closes and the panel opens.
     */
    private void toggleFirstPage(View view) {
        if (this.emotionLayout.isShown()) {
            if (this.secondPageActive) {
                this.emotionPager.setCurrentItem(0);
                this.firstPageActive = true;
                this.secondPageActive = false;
            } else {
                // Closing path: the list is pinned before onPanelStateChanged and released 200 ms
                // later by scheduleContentUnlock.
                this.lockContentHeight();
                this.onPanelStateChanged(true);
                this.firstPageActive = false;
                this.scheduleContentUnlock();
            }
        } else {
            // A positive measured keyboard height means the keyboard is visible, so its height is
            // worth freezing the list against.
            if (this.isKeyboardShowing()) {
                this.lockContentHeight();
                this.showEmotionLayout();
                this.scheduleContentUnlock();
            } else {
                this.showEmotionLayout();
            }

            this.emotionPager.setCurrentItem(0);
            this.firstPageActive = true;
        }
    }

    public ChatInputDetector setSecondPageButton(View secondPageBtn) {
        secondPageBtn.setOnClickListener(this::toggleSecondPage);
        return this;
    }

    /**
     * Mirrors toggleFirstPage with the pages swapped, ending on page 1.
     */
    private void toggleSecondPage(View view) {
        if (this.emotionLayout.isShown()) {
            if (this.firstPageActive) {
                this.emotionPager.setCurrentItem(1);
                this.secondPageActive = true;
                this.firstPageActive = false;
            } else {
                this.lockContentHeight();
                this.onPanelStateChanged(true);
                this.secondPageActive = false;
                this.scheduleContentUnlock();
            }
        } else {
            if (this.isKeyboardShowing()) {
                this.lockContentHeight();
                this.showEmotionLayout();
                this.scheduleContentUnlock();
            } else {
                this.showEmotionLayout();
            }

            this.emotionPager.setCurrentItem(1);
            this.secondPageActive = true;
        }
    }

    public ChatInputDetector setSendButton(View sendBtn) {
        this.inputLayout = sendBtn;
        sendBtn.setOnClickListener(this::sendTextMessage);
        return this;
    }

    /**
     * Blank input is dropped. Otherwise the text goes out as a "text" MessageInfo on RxBus and the
     * field is cleared, so the same text is not sent twice.
     */
    private void sendTextMessage(View view) {
        if (StringUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        // 组装基本信息...
        MessageInfo chatMessage = new MessageInfo();
        chatMessage.setContent(editText.getText().toString());
        chatMessage.setFileType("text");
        RxBus.post(chatMessage);
        editText.setText("");
    }

    public ChatInputDetector setVoiceToggle(ImageView voiceToggle) {
        voiceToggle.setOnClickListener(clickedView -> toggleVoiceMode(voiceToggle, clickedView));
        return this;
    }

    /**
     * Entering voice mode shows the keyboard icon, hides the send button and closes the keyboard.
     * Leaving it reverses those steps and reopens the keyboard after a short delay.
     */
    private void toggleVoiceMode(ImageView voiceToggle, View clickedView) {
        if (voiceMode) {
            voiceToggle.setImageResource(R.drawable.icon_voice);
            inputLayout.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            voiceToggle.setImageResource(R.drawable.icon_keyboard);
            inputLayout.setVisibility(View.GONE);
            hideKeyboard();
        }
        voiceMode = !voiceMode;
        onPanelStateChanged(false);
        // The voice button flips its own visibility regardless of voiceMode, so the two stay in
        // step only if it starts GONE while voiceMode is false. The edit text is then given the
        // opposite visibility.
        voiceButton.setVisibility(voiceButton.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        editText.setVisibility(voiceButton.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ChatInputDetector setVoiceButton(TextView voiceButton) {
        this.voiceButton = voiceButton;
        this.voiceButton.setOnTouchListener(this::handleVoiceTouch);
        return this;
    }


    /**
     * The button tag carries the gesture state: "1" means the finger is inside, "2" means it has
     * slid out to cancel, and "3" means the gesture has ended. On release, "2" discards the clip;
     * any other value keeps it.
     */
    private boolean handleVoiceTouch(View view, MotionEvent event) {
        int moveX = (int) event.getX();//获取相对View的x坐标
        int moveY = (int) event.getY();//获取相对View的y坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordImage.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                // The popup is shown on press and stays up until cancel, a short-clip timeout or a
                // finished recording dismisses it.
                recordPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                voiceButton.setText("松开结束");
                recordHintText.setText("手指上滑，取消发送");
                voiceButton.setTag("1"); // 手指没有移出按钮
                voiceRecorder.startRecording(activity);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOutsideButton(moveX, moveY)) {
                    voiceButton.setText("松开结束");
                    recordHintText.setText("松开手指，取消发送");
                    recordImage.setImageDrawable(ContextCompat.getDrawable(recordImage.getContext(), R.drawable.record_cancel));
                    recordImage.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.GONE);
                    voiceButton.setTag("2"); // 手指移出按钮
                } else {
                    voiceButton.setText("松开结束");
                    recordHintText.setText("手指上滑，取消发送");
                    recordImage.setVisibility(View.GONE);
                    recordLayout.setVisibility(View.VISIBLE);
                    voiceButton.setTag("1"); // 手指没有移出按钮
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tag was set on ACTION_DOWN, so it is non-null whenever a release follows a
                // press on this button.
                if (voiceButton.getTag().equals("2")) {
                    voiceRecorder.cancelRecording();
                    recordPopup.dismissIfShowing();
                } else {
                    // The popup is not dismissed here; onRecordFinished closes it once the
                    // recorder reports the clip.
                    voiceRecorder.stopRecording();
                }
                voiceButton.setText("按住说话");
                voiceButton.setTag("3"); // 停止录音
                break;
            case MotionEvent.ACTION_CANCEL:
                if (voiceButton.getTag().equals("2")) {
                    voiceRecorder.cancelRecording();
                    recordPopup.dismissIfShowing();
                } else {
                    voiceRecorder.stopRecording();
                }
                voiceButton.setText("按住说话");
                voiceButton.setTag("3"); // 停止录音
                break;
        }
        // Consuming every event keeps the following MOVE, UP and CANCEL events coming to this
        // listener.
        return true;
    }

    /**
     * Horizontally the finger must stay within the button width. Vertically there is 50 px of
     * slack on each side. Example: with height 120, y = -40 counts as inside, while y = -60 or y =
     * 171 counts as outside.
     */
    private boolean isOutsideButton(int x, int y) {
        boolean outOfBound = false;
        if (x < 0 || x > voiceButton.getWidth()) {//判断滑动的x，y坐标是否在按钮区域内,超出返回true
            outOfBound = true;
        }
        if (y < -50 || y > voiceButton.getHeight() + 50) {
            outOfBound = true;
        }
        return outOfBound;

    }

    public ChatInputDetector setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public ChatInputDetector setEmotionPager(ViewPager emotionPager) {
        this.emotionPager = emotionPager;
        return this;
    }

    /**
     * ADJUST_RESIZE makes the window shrink for the keyboard, which getSoftInputHeight relies on
     * to see the keyboard through the visible display frame. The popup views found here are the
     * ones the touch handler and recorder callback update.
     */
    public ChatInputDetector initRecorder() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        voiceRecorder = new VoiceRecorder();
        View inflate = View.inflate(activity, R.layout.layout_microphone, null);
        recordPopup = new PopupWindowHelper(activity, inflate);
        ImageView levelView = inflate.findViewById(R.id.iv_recording_level);
        TextView timeView = inflate.findViewById(R.id.tv_recording_time);
        recordImage = inflate.findViewById(R.id.iv_recordingImg);
        recordLayout = inflate.findViewById(R.id.recordLay);
        recordHintText = inflate.findViewById(R.id.tv_recording_text);
        voiceRecorder.setRecordCallback(new VoiceRecorder.RecordCallback() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onVolumeChanged(double db, long time) {
                Log.e("声音", db + "");
                Drawable drawable = levelView.getDrawable();
                // Maps loudness onto the drawable's level range. Example: 70 dB gives (70 - 65) *
                // 1000 = 5000.
                double v1 = (db - 65) * 1000;
                drawable.setLevel((int) (v1));
                timeView.setText(AppHelper.formatDurationSeconds(time));
            }

            @Override
            public void onRecordFinished(long time, String audioPath) {
                // Clips under 1000 ms are not sent; the popup shows a too-short hint and closes
                // itself one second later.
                if (time < 1000) {
                    recordImage.setImageDrawable(ContextCompat.getDrawable(recordImage.getContext(), R.drawable.record_short));
                    recordImage.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.GONE);
                    recordHintText.setText("说话时间太短");
                    new Handler().postDelayed(this::dismissPopup, 1000L);
                } else {
                    File file = new File(audioPath);
                    Log.e("语音文件大小:", file.length() + "byte");
                    timeView.setText(AppHelper.formatDurationSeconds(0L));
                    MessageInfo chatMessage = new MessageInfo();
                    chatMessage.setFileType("voice");
                    chatMessage.setFilepath(audioPath);
                    // Converts milliseconds to whole seconds by integer division, so 2500 ms is
                    // stored as 2.
                    chatMessage.setVoiceTime(time / 1000);
                    RxBus.post(chatMessage);
                    recordPopup.dismissIfShowing();
                }
            }

            private void dismissPopup() {
                recordPopup.dismissIfShowing();
            }
        });
        return this;
    }

    /**
     * Returns true when the panel was open so the caller can consume the back press instead of
     * leaving the screen.
     */
    public boolean handleBackPress() {
        if (this.emotionLayout.isShown()) {
            onPanelStateChanged(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {

        // Uses the live keyboard height when one is visible, otherwise the last saved height, and
        // 768 px if nothing was ever saved, so the panel roughly matches the keyboard it replaces.
        int softInputHeight = getSoftInputHeight();

        if (softInputHeight <= 0) {
            softInputHeight = this.preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 768);
        }

        hideKeyboard();

        Log.e(TAG, "showEmotionLayout: ->" + softInputHeight);
        ViewGroup.LayoutParams layoutParams = this.emotionLayout.getLayoutParams();
        layoutParams.height = softInputHeight;
        this.emotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fixes the list at its current pixel height with weight 0, so the list keeps its size while
     * the keyboard and the panel trade space.
     */
    private void lockContentHeight() {
        Log.e(TAG, "lockContentHeight: ->" + recyclerView.getHeight());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.recyclerView.getLayoutParams();
        layoutParams.height = this.recyclerView.getHeight();
        layoutParams.weight = 0.0F;
    }

    private void scheduleContentUnlock() {
        // The 200 ms delay lets the keyboard or panel change settle before the list may stretch
        // again.
        this.editText.postDelayed(this::unlockContentHeight, 200L);
    }

    /**
     * Only the weight goes back to 1; the height locked earlier stays in the params.
     */
    private void unlockContentHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.weight = 1.0F;
    }

    private void showKeyboard() {
        // Waits 100 ms and requests focus before asking for the keyboard, and posts that request
        // once more so it runs after the focus change has been handled.
        this.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatInputDetector.this.editText.requestFocus();
                ChatInputDetector.this.editText.post(this::showInput);
            }

            private void showInput() {
                ChatInputDetector.this.inputMethodManager.showSoftInput(ChatInputDetector.this.editText, 0);
            }
        }, 100L);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Relies on getSoftInputHeight, so each check also refreshes the saved height when the
     * keyboard is up.
     */
    private boolean isKeyboardShowing() {
        int softInputHeight = this.getSoftInputHeight();
        return softInputHeight > 0;
    }

    /**
     * Keyboard height = root height - visible bottom - navigation bar. For example, 2160 - 1200 -
     * 0 = 960. Positive results are saved for showEmotionLayout, and any positive result counts as
     * showing in isKeyboardShowing.
     */
    private int getSoftInputHeight() {
        Rect rect = new Rect();
        this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = this.activity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = rootViewHeight - rect.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight -= this.getNavigationBarHeight();
        }

        if (softInputHeight < 0) {
            Log.w(TAG, "Warning: value of softInputHeight is below zero!");
        }

        if (softInputHeight > 0) {
            Log.e(TAG, "getSupportSoftInputHeight: ->" + softInputHeight);
            this.preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, softInputHeight).apply();
        }

        return softInputHeight;
    }

    // Difference between the real display height and the usable display height
    @TargetApi(17)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: a real height of 2340 and a usable height of 2208 give a 132 px bar; otherwise
        // the result is 0.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public void onPanelStateChanged(boolean show) {
    }
}
