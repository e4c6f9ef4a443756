package com.fennovel.oldman.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a ready-made view in a plain, not focusable popup (the recording overlay of the chat), so
 * the touch that opened it keeps going to the view below.
 */
public class PopupWindowHelper {

    private final Activity activity;
    private final PopupWindow popupWindow;

    public PopupWindowHelper(Activity activity, View contentView) {
        this.activity = activity;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(false);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (activity.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismissIfShowing() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
