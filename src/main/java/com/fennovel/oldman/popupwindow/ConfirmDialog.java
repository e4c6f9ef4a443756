/*
 * A reusable confirmation dialog with a title area, an editable content field and confirm and
 * cancel buttons. Callers chain setters for the texts, type, mode and listener, then call show.
 * The view references are looked up in onCreate, which runs on the first show. show then chooses
 * which sections are visible from type and copies the stored texts into the views. Either button
 * closes the dialog and reports to the listener, and confirm passes the trimmed field text.
 */
package com.fennovel.oldman.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.oldman.R;
import com.fennovel.oldman.utils.InputLimitUtils;

public class ConfirmDialog extends Dialog {
    private TextView confirmView;
    private TextView cancelView;
    private EditText contentInput;
    private ConfirmListener listener;
    private LinearLayout buttonLayout, titleLayout;
    private TextView titleView;
    private TextView subtitleView;
    private String contentText = "";
    private String titleText = "";
    private String subtitleText = "";
    private View cancelLine;
    private Activity activity;
    /**
     * Stored only for callers to read back through getMode; nothing in this class branches on it.
     */
    private int mode;
    private int type;//显示样式 1-4，在 show() 中切换布局

    public ConfirmDialog(@NonNull Activity context) {
        this(context, 1);
    }

    /**
     * The context must be an Activity so that show can check whether it is finishing.
     */
    public ConfirmDialog(@NonNull Activity context, int type) {
        super(context, R.style.Dialog_Base);
        this.activity = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        titleView = findViewById(R.id.title_01);
        subtitleView = findViewById(R.id.title_02);
        titleLayout = findViewById(R.id.layout_01);
        buttonLayout = findViewById(R.id.layout_02);
        contentInput = findViewById(R.id.content);

        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        cancelLine = findViewById(R.id.cancel_view);

        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * cancel runs before the listener is told, while confirm notifies the listener first and then
     * cancels.
     */
    private void onCancelClicked(View v) {
        cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            // The text is trimmed, so "  12 " reaches the listener as "12" and whitespace-only
            // input arrives as an empty string.
            listener.onConfirm(contentInput.getText().toString().trim());
        }
        cancel();
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // Returning early also skips the visibility and text updates below, since they all follow
        // super.show.
        if (activity==null||activity.isFinishing()) return;
        super.show();
        // Type 2 shows the button row and hides the title area; types 1 and 3 do the reverse with
        // identical settings; any value outside 1 to 4 leaves the visibilities as they were.
        if (type == 2) {
            buttonLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            cancelLine.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            buttonLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            cancelLine.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            buttonLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            cancelLine.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            buttonLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            // Type 4 hides the cancel button and its divider. Types 1, 2 and 3 make them visible
            // again.
            cancelLine.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
        // The texts are copied on every show, so a setter called while the dialog is open takes
        // effect only at the next show.
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        contentInput.setText(contentText);
    }

    /**
     * confirmView is assigned in onCreate, so the style setters and the view setters further down
     * need the dialog to have been shown once.
     */
    public ConfirmDialog setGreenStyle() {
        confirmView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_dialog_green_bg));
        confirmView.setTextColor(ContextCompat.getColor(activity, R.color.color_00C4B9));
        return this;
    }

    public ConfirmDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public ConfirmDialog setRedStyle() {
        confirmView.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_dialog_red_bg));
        confirmView.setTextColor(ContextCompat.getColor(activity, R.color.common_white));
        return this;
    }

    public ConfirmDialog setType(int type) {
        this.type = type;
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public ConfirmDialog setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    public ConfirmDialog setSubtitleText(String subtitle) {
        this.subtitleText = subtitle;
        return this;
    }

    /**
     * Like setInputType and setConfirmText, this writes to the view directly instead of storing a
     * value for show to apply.
     */
    public void setMaxLength(int length) {
        InputLimitUtils.setMaxLength(contentInput, length);
    }

    public void setInputType(int text) {
        contentInput.setInputType(text);
    }

    public void setConfirmText(int confirm_modify) {
        confirmView.setText(confirm_modify);
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm(String input);
    }
}
