package com.fennovel.oldman.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.fennovel.common.base.BasePopupWindow;
import com.fennovel.oldman.R;

/**
 * Bottom sheet to choose male or female; the choice goes to the listener and closes the sheet.
 */
public class GenderPopupWindow extends BasePopupWindow {

    private final Activity activity;
    private final GenderSelectListener listener;

    public GenderPopupWindow(Activity activity, GenderSelectListener listener) {
        super(activity, R.layout.popup_gender, activity.getWindow().getDecorView(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void setupContext(Context context) {
        setOutsideTouchable(true);
    }

    @Override
    protected void initViews() {
        setClickListener(R.id.tv_male, this::onMaleClicked);
        setClickListener(R.id.tv_female, this::onFemaleClicked);
        setClickListener(R.id.tv_cancel, this::onCancelClicked);
    }

    @Override
    protected void setupViews() {
    }

    private void onMaleClicked(Object o) throws Exception {
        dismiss();
        listener.onMaleSelected();
    }

    private void onFemaleClicked(Object o) throws Exception {
        dismiss();
        listener.onFemaleSelected();
    }

    private void onCancelClicked(Object o) throws Exception {
        dismiss();
    }

    @Override
    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the sheet and dims the activity behind it until it closes.
     */
    public void showWithDim() {
        show();
        setBackgroundAlpha(activity, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(activity, 1f);
    }

    public interface GenderSelectListener {
        void onMaleSelected();

        void onFemaleSelected();
    }
}
