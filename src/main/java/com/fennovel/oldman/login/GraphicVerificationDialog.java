/*
 * Dialog fragment that shows a captcha image, collects the user's answer and reports back through
 * a CommonInputPartLayout.ActionListener set by the host. newInstance stores the image URL and
 * account in the arguments; initViews reads them back and loads the image with Glide. The host can
 * call loadVerificationImage again to swap in a fresh image. Refresh asks the host for a new image
 * and keeps the dialog open, while confirm hands over trimmed, non-empty input and dismisses.
 */
package com.fennovel.oldman.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.widget.BaseDialogFragment;
import com.fennovel.oldman.widget.CommonInputPartLayout;

public class GraphicVerificationDialog extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and initViews, which reads them.
     */
    private static final String verificationKeyName = "VERIFICATION_KEY";
    private static final String accountArgName = "VERIFICATION_ACCOUNT";
    @BindView(R.id.image_verification)
    ImageView verImage;
    private String account;
    private CommonInputPartLayout.ActionListener actionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.graphic_verification_dialog;
    }

    @BindView(R.id.ver_input)
    EditText verInput;

    @Override
    protected void initData() {
        bindThrottledClick(R.id.dialog_close, o -> {
            dismiss();
        });
        bindThrottledClick(R.id.image_refresh, o -> {
            // Without a listener the refresh button does nothing.
            if (actionListener != null) {
                actionListener.onCaptchaRefresh(account);
            }
        });
        bindThrottledClick(R.id.action_confirm, o -> {
            String input = verInput.getText().toString().trim();
            // Empty or whitespace-only input shows a hint and keeps the dialog open.
            if (StringUtils.isEmpty(input)) {
                ToastUtils.showToast(getString(R.string.graphic_verification_text));
                return;
            }
            if (actionListener != null) {
                actionListener.onCaptchaConfirmed(account, input);
            }
            // Dismisses after a valid answer even when no listener is set.
            dismiss();
        });
    }

    public void setActionListener(CommonInputPartLayout.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initViews(View rootView) {
        // With no arguments the account stays null and no image is loaded.
        if (getArguments() == null) {
            return;
        }
        account = getArguments().getString(accountArgName, "");
        loadVerificationImage(getArguments().getString(verificationKeyName, ""));
    }

    public void loadVerificationImage(String image) {
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still pending.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.graph_token_error)
                .error(R.drawable.graph_token_error);

        Glide.with(this)
                .load(image)
                .apply(options)
                .into(verImage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for it to apply.
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle);
    }

    public static GraphicVerificationDialog newInstance(String verKey, String accountArg) {
        Bundle args = new Bundle();
        args.putString(verificationKeyName, verKey);
        args.putString(accountArgName, accountArg);
        GraphicVerificationDialog fragment = new GraphicVerificationDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
