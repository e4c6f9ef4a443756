package com.fennovel.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.common.R;
import com.fennovel.common.utils.StringUtils;

/**
 * Shows a custom spinner dialog. It keeps only the latest dialog, so a second showProgress
 * dismisses the first before replacing it.
 */
public class ProgressDialogHelper {


    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }

    public Dialog getCurrentDialog() {
        return dialog;
    }

    public void setDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void showProgress(Activity activity, CharSequence message, boolean cancelable) {
        // No dialog is created for a finishing activity, and isShowing then answers false. The
        // setters need an earlier showProgress to have created one.
        if (activity.isFinishing()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.views_loading_dialog);
        dialog.setContentView(createContentView(activity, message), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(cancelable);
        // A touch outside never cancels the dialog. Back press cancels it only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The dialog's content, also used by LoadingDialog: the turning image and the message below
     * it, hidden when the message is empty.
     */
    public static View createContentView(Context context, CharSequence message) {
        View view = LayoutInflater.from(context).inflate(R.layout.views_progress_dialog, null);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.views_dialog_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.views_img);
        TextView messageView = (TextView) view.findViewById(R.id.views_tip);
        // An empty message hides the text line.
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.view_wait_progress_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        imageView.startAnimation(anim);
        messageView.setText(message);
        return content;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }


}
