package com.fennovel.oldman.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.fennovel.oldman.R;
import com.fennovel.view.ProgressDialogHelper;

/**
 * Modal loading dialog with an optional message. The request callbacks show it when they start
 * and dismiss it when they end.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        this(context, null);
    }

    public LoadingDialog(@NonNull Context context, String message) {
        super(context, R.style.views_loading_dialog);
        setContentView(ProgressDialogHelper.createContentView(context, message),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(false);
    }
}
