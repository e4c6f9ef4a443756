package com.fennovel.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.fennovel.common.R;

/**
 * Title bar with a back icon on the left, the title in the middle and an optional text action on
 * the right. Its three views are built here, so a layout only has to place the bar. The left
 * view has the id ctv_title_bar_left and the title ctv_title_bar_title, so screens can bind them.
 */
public class TitleBar extends RelativeLayout {

    private final CheckedTextView leftCtv;

    private final CheckedTextView titleCtv;

    private final CheckedTextView rightCtv;

    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        leftCtv = createCtv(RelativeLayout.ALIGN_PARENT_LEFT, 16, padding);
        leftCtv.setId(R.id.ctv_title_bar_left);
        setLeftIcon(R.drawable.add_icon_return_black);
        leftCtv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleBackClick();
            }
        });

        titleCtv = createCtv(RelativeLayout.CENTER_IN_PARENT, 18, 0);
        titleCtv.setId(R.id.ctv_title_bar_title);
        titleCtv.setTypeface(Typeface.DEFAULT_BOLD);
        titleCtv.setSingleLine();
        titleCtv.setEllipsize(TextUtils.TruncateAt.END);

        rightCtv = createCtv(RelativeLayout.ALIGN_PARENT_RIGHT, 15, padding);
        rightCtv.setVisibility(GONE);
        rightCtv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleRightClick();
            }
        });
    }

    private CheckedTextView createCtv(int rule, int textSizeSp, int padding) {
        CheckedTextView ctv = new AppCompatCheckedTextView(getContext());
        ctv.setGravity(Gravity.CENTER);
        ctv.setTextColor(Color.BLACK);
        ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        ctv.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(ctv, params);
        return ctv;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * The back icon finishes the given activity, whatever listener is set.
     */
    public void bindActivity(Activity activity) {
        leftCtv.setOnClickListener(v -> activity.finish());
    }

    public void setTitle(CharSequence title) {
        titleCtv.setText(title);
    }

    public void setTitleRes(@StringRes int titleResId) {
        setTitle(getContext().getText(titleResId));
    }

    public void setLeftIcon(@DrawableRes int iconResId) {
        setLeftIcon(ContextCompat.getDrawable(getContext(), iconResId));
    }

    /**
     * A null icon hides the back button.
     */
    public void setLeftIcon(Drawable icon) {
        leftCtv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        leftCtv.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * An empty text hides the right action.
     */
    public void setRightText(CharSequence text) {
        rightCtv.setText(text);
        rightCtv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightText(@StringRes int textResId) {
        setRightText(getContext().getText(textResId));
    }

    public void setRightTextRes(@StringRes int textResId) {
        setRightText(textResId);
    }

    public CheckedTextView getTitleCtv() {
        return titleCtv;
    }

    public CheckedTextView getRightCtv() {
        return rightCtv;
    }

    /**
     * The back icon calls onTitleBackClick and the right text onTitleRightClick; onErrorRetry and
     * onLoadingRetry are declared for BaseActivity, and no view of the bar calls them.
     */
    public interface OnTitleBarListener {
        void onTitleBackClick();

        void onTitleRightClick();

        void onErrorRetry();

        void onLoadingRetry();
    }
}
