/*
 * Reports soft-keyboard show and hide by watching how tall the window's visible area is. The
 * constructor registers a global layout listener on the first child of the activity's content
 * frame. Each layout pass runs onLayoutChanged, which compares the visible height with the last
 * one and notifies the listener on any change.
 */
package com.fennovel.oldman.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardWatcher {
    private static final String TAG = "m";
    private View contentView;
    private int previousHeight;
    private KeyboardListener listener;


    public static KeyboardWatcher create(Activity activity){
        return new KeyboardWatcher(activity);
    }

    public interface KeyboardListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private KeyboardWatcher(Activity activity) {
        // setContentView must already have run, since the watched view is this frame's first
        // child.
        FrameLayout content=(FrameLayout)activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardWatcher.this.onLayoutChanged();
            }
        });
    }

    private void onLayoutChanged() {
        int currentHeight = getVisibleHeight();
        // previousHeight starts at 0, so the first non-zero measurement always produces a
        // callback.
        if (currentHeight != previousHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            // Example: a root of 1920 px and a visible height of 1100 px give a diff of 820, which
            // is above 480, so the keyboard counts as shown.
            int diff = rootViewHeight - currentHeight;
            if (diff > rootViewHeight / 4) { // assume keyboard is shown if more than 1/4 of the screen has been covered
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            } else {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
            previousHeight = currentHeight;
        }
    }

    private int getVisibleHeight() {
        Rect visibleArea = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleArea);
        return visibleArea.bottom - visibleArea.top;
    }
}
