/*
 * A drop-down popup anchored to a view that offers two choices and reports them to a listener as 1
 * or 2. Showing it dims the anchor's activity to half alpha, and dismissing restores full alpha.
 * Because of this, the anchor's context must be an Activity.
 */
package com.fennovel.oldman.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;

import com.fennovel.common.base.BasePopupWindow;
import com.fennovel.common.utils.DensityUtils;
import com.fennovel.oldman.R;

public class HomeAddPopup extends BasePopupWindow {

    private HomeAddListener listener;

    public HomeAddPopup(Context context, View anchorView) {
        // The fixed size of 132 by 100 dp is converted to pixels for the current screen density.
        super(context, R.layout.popup_home_add, anchorView, DensityUtils.dp2px(132.0F), DensityUtils.dp2px(100.0F));
    }

    @Override
    protected void setupContext(Context context) {
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_bg_shape));
    }

    @Override
    protected void setupViews() {

    }

    public void setListener(HomeAddListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setClickListener(R.id.add_archives, this::onArchivesClicked);
        setClickListener(R.id.add_device, this::onDeviceClicked);
    }

    private void onArchivesClicked(Object o) throws Exception {
        dispatchSelection(1);
    }

    private void onDeviceClicked(Object o) throws Exception {
        dispatchSelection(2);
    }

    private void dispatchSelection(int type) {
        // Without a listener the click is ignored and the popup stays open.
        if (listener == null) return;
        listener.onSelected(type);
        dismiss();
    }

    @Override
    public void show() {
        // The offsets of -30 and -20 pixels shift the popup left and up from its end-aligned
        // position under the anchor.
        PopupWindowCompat.showAsDropDown(this, anchorView, -30, -20, Gravity.END);
        setBackgroundAlpha(((Activity) anchorView.getContext()), 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(((Activity) anchorView.getContext()), 1f);
    }

    public interface HomeAddListener {
        /**
         * @param type 1-亲情档案，2-设备
         */
        void onSelected(int type);
    }
}
