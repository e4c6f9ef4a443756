/*
 * An account and password input form that inflates its layout, reacts to edits and clicks, and
 * reports user actions to an ActionListener. Two text watchers share the confirm button state, so
 * after any edit it is enabled at full opacity only while both fields hold text. The clear
 * button's visibility follows the account text when clearing is enabled. XML attributes set hints,
 * visibility, icons, input types and length limits through the public setters. startCountdown
 * disables the send box for a timed countdown on the main thread, and detaching the view cancels
 * the countdown and restores the box.
 */
package com.fennovel.oldman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.Utils;
import com.fennovel.oldman.R;
import com.fennovel.view.BaseRlCustomCompositeView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import static com.fennovel.common.utils.StringUtils.isEmpty;

public class CommonInputPartLayout extends BaseRlCustomCompositeView {
    /**
     * Each callback gets the account and password as plain strings read at the moment of the
     * event. Every call site in this class checks for a null listener first, so no listener has to
     * be set.
     */
    public interface ActionListener {
        void onCaptchaConfirmed(String account, String password);

        void onSendCode(String account, String password);

        void onCaptchaRefresh(String account);

        void onLayoutMeasured(String account, String password);

        void onConfirm(String account, String password);
    }

    /**
     * Set by setCleanButtonVisible and read by initData and isCleanEnabled. initData reads it
     * once, so its value at that moment decides whether the clear button tracks the account text.
     */
    private boolean cleanEnabled;
    @BindView(R.id.et_login_account)
    EditText  editAccount;
    @BindView(R.id.et_login_password)
    EditText  editPassword;
    @BindView(R.id.bt_confirm)
    Button    confirmButton;
    @BindView(R.id.bt_clean)
    ImageButton cleanButton;
    @BindView(R.id.login_top_divider)
    View      topDivider;
    @BindView(R.id.login_bottom_divider)
    View      bottomDivider;
    @BindView(R.id.ck_send)
    CheckBox  ckSend;
    /**
     * Assigned through setOnActionListener; null means events are dropped.
     */
    public ActionListener actionListener;
    /**
     * The top divider's measured width from its first global layout. It stays 0 until then, and
     * getEditTextWidth returns it unchanged.
     */
    private int            dividerWidth;

    public interface Callback {
    }

    public CommonInputPartLayout(Context context) {
        super(context);
    }

    public CommonInputPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonInputPartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_edit_part;
    }

    @Override
    protected void initView() {
        // The clear button starts hidden; when cleanEnabled is set, updateButtons shows it once
        // the account has text.
        cleanButton.setVisibility(GONE);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        if (cleanEnabled) {
            // textChanges emits the current text as soon as it is subscribed, so the clear and
            // confirm states are set for the initial content too.
            RxTextView.textChanges(editAccount).subscribe(this::updateButtons);
        }
        bindClick(cleanButton, this::clearAccount);
        bindClick(confirmButton, this::notifyConfirm);
        // ckSend is a CheckBox, so a click also flips its checked state.
        bindClick(ckSend, this::notifySendCode);
        // The disposable is passed into onTopDividerLayout so that the first global layout can
        // clear it and stop the listener; later layouts do not change dividerWidth.
        io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        disposables.add(
                RxView.globalLayouts(topDivider)
                        .subscribe(o -> onTopDividerLayout(disposables, o)));
        // This watcher and the account watcher both write the confirm state, and each reads the
        // other field directly, so editing either field re-checks the pair.
        RxTextView.textChanges(editPassword).subscribe(this::updateConfirmByPassword);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Confirm is enabled at full opacity only when account and password are both non-empty;
     * otherwise it is disabled at half opacity. Keep this in step with updateConfirmByPassword.
     */
    private void updateButtons(CharSequence text) throws Exception {
        // RxView.visibility maps false to GONE, so an empty account removes the clear button from
        // layout.
        RxView.visibility(cleanButton).accept(!isEmpty(text));
        String passwordText = editPassword.getText().toString();
        // For example, account "abc" with an empty password gives alpha .5 and a disabled button;
        // once both are non-empty it becomes 1 and enabled.
        confirmButton.setAlpha(!isEmpty(passwordText) && !isEmpty(text) ? 1f : .5f);
        confirmButton.setEnabled(!isEmpty(passwordText) && !isEmpty(text));
    }

    private void clearAccount(Object o) throws Exception {
        // When cleanEnabled is set, clearing the Editable fires the account watcher, which hides
        // the clear button and disables confirm.
        editAccount.getText().clear();
    }

    private void notifyConfirm(Object o) throws Exception {
        if (actionListener != null) {
            actionListener.onConfirm(editAccount.getText().toString(), editPassword.getText().toString());
        }
    }

    private void notifySendCode(Object o) throws Exception {
        if (actionListener != null) {
            actionListener.onSendCode(editAccount.getText().toString(), editPassword.getText().toString());
        }
    }

    /**
     * Stores the top divider's measured width for getEditTextWidth, then sends onLayoutMeasured with
     * the current field texts.
     */
    private void onTopDividerLayout(io.reactivex.disposables.CompositeDisposable disposables, Object o) throws Exception {
        // Clearing disposes this very subscription, so the handler runs once and dividerWidth
        // keeps the width from that first pass.
        disposables.clear();
        dividerWidth = topDivider.getMeasuredWidth();
        if (actionListener != null) {
            actionListener.onLayoutMeasured(editAccount.getText().toString(), editPassword.getText().toString());
        }
    }

    private void updateConfirmByPassword(CharSequence o) throws Exception {
        String editAccountText = editAccount.getText().toString();
        confirmButton.setAlpha(!isEmpty(editAccountText) && !isEmpty(o) ? 1f : .5f);
        confirmButton.setEnabled(!isEmpty(editAccountText) && !isEmpty(o));
    }

    @Override
    protected int[] getAttrs() {
        return R.styleable.CommonInputPartLayout;
    }

    @Override
    protected void onStyleAttributes(TypedArray ta) {
        // Attributes are read by position in the CommonInputPartLayout styleable array, so each
        // index must match that array's order. A missing max length gives -1, which the length
        // setters turn into no filter; a send drawable of 0 keeps the CheckBox's own button.
        setAccountHint(ta.getString(0));
        setPasswordHint(ta.getString(10));
        setAccountVisible(ta.getBoolean(2, true));
        setPasswordVisible(ta.getBoolean(12, true));
        setTopDividerVisible(ta.getBoolean(17, true));
        setBottomDividerVisible(ta.getBoolean(5, true));
        setCleanButtonVisible(ta.getBoolean(6, true));
        setSendButtonVisible(ta.getBoolean(7, true));
        setPasswordLeftDrawable(ta.getResourceId(11, R.drawable.yanzheng_icon));
        setAccountLeftDrawable(ta.getResourceId(1, R.drawable.mobile_icon));
        setConfirmButtonText(ta.getString(8));
        setButtonSendDrawable(ta.getResourceId(15, 0));
        setButtonSendText(ta.getString(16));
        setPasswordInputType(ta.getInt(13, 1));
        setAccountInputType(ta.getInt(3, 1));
        setAccountMaxLength(ta.getInt(4, -1));
        setPasswordMaxLength(ta.getInt(14, -1));
    }

    public void setButtonSendText(String text) {
        ckSend.setText(text);
    }

    public void setButtonSendDrawable(int drawableRes) {
        if (drawableRes != 0)
            ckSend.setButtonDrawable(drawableRes);
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Length of each countdown in seconds, which is also the number of ticks intervalRange emits.
     */
    private int countdownSeconds = 60;

    /**
     * Kept so onDetachedFromWindow can cancel a running countdown.
     */
    private Disposable countdownDisposable;

    /**
     * Does nothing while the send box is disabled, so a second call cannot start a countdown that
     * overlaps a running one. The subscription is kept so that detaching the view ends the
     * countdown.
     */
    @SuppressLint("CheckResult")
    public void startCountdown() {
        if (!ckSend.isEnabled()) {
            return;
        }
        // intervalRange emits 1 through countdownSeconds, the first at once and then one each
        // second, on a background scheduler. observeOn moves the label updates and the final reset
        // onto the main thread. doOnSubscribe disables the box on the calling thread before the
        // first tick. With 60 seconds the label reads 59, 58 and so on down to 0, then
        // resetSendButton restores it.
        countdownDisposable = Observable.intervalRange(1, countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .doOnSubscribe(this::disableSendButton)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showCountdown)
                .doOnComplete(this::resetSendButton)
                .subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once disposed, doOnComplete never runs, so the reset that resetSendButton would do is
        // done here instead.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            ckSend.setText(R.string.verification_code_send);
            ckSend.setEnabled(true);
        }
    }

    private void disableSendButton(Disposable disposable) throws Exception {
        ckSend.setEnabled(false);
    }

    private void showCountdown(Long time) throws Exception {
        // time runs from 1 to countdownSeconds, so the shown remainder runs from countdownSeconds
        // - 1 down to 0.
        ckSend.setText(String.format(Utils.getAppContext().getString(R.string.time_limit_seconds_text), countdownSeconds - time));
    }

    private void resetSendButton() throws Exception {
        ckSend.setText(R.string.verification_code_send);
        ckSend.setEnabled(true);
    }

    public void setTopDividerVisible(boolean visible) {
        if (visible)
            topDivider.setVisibility(VISIBLE);
        else
            topDivider.setVisibility(GONE);
    }

    public void setBottomDividerVisible(boolean visible) {
        if (visible)
            bottomDivider.setVisibility(VISIBLE);
        else
            bottomDivider.setVisibility(GONE);
    }

    public void setAccountVisible(boolean visible) {
        if (visible)
            editAccount.setVisibility(VISIBLE);
        else
            editAccount.setVisibility(GONE);
    }

    public void setPasswordVisible(boolean visible) {
        if (visible)
            editPassword.setVisibility(VISIBLE);
        else
            editPassword.setVisibility(GONE);
    }

    public void setSendButtonVisible(boolean visible) {
        if (visible)
            ckSend.setVisibility(VISIBLE);
        else
            ckSend.setVisibility(GONE);
    }

    public void setCleanButtonVisible(boolean visible) {
        if (visible)
            cleanButton.setVisibility(VISIBLE);
        else
            cleanButton.setVisibility(GONE);
        // Only the value stored here affects text tracking, and only if it is set before initData
        // reads it.
        cleanEnabled = visible;
    }

    public void setConfirmButtonVisible(boolean visible) {
        if (visible)
            confirmButton.setVisibility(VISIBLE);
        else
            confirmButton.setVisibility(GONE);
    }

    public int getAccountPaddingWidth(boolean includeMargin) {
        // Index 0 of the relative drawables is the start drawable, which setAccountLeftDrawable
        // installs.
        Drawable left = editAccount.getCompoundDrawablesRelative()[0];
        int accountLeftPaddingWidth = 0;
        // Without a drawable, the padding alone is returned whatever includeMargin says. With a 48
        // px icon and 8 px padding, the result is 56 when includeMargin is true and 48 when it is
        // false.
        if (left == null)
            accountLeftPaddingWidth = editAccount.getCompoundDrawablePadding();
        else if (includeMargin)
            accountLeftPaddingWidth = left.getIntrinsicWidth() + editAccount.getCompoundDrawablePadding();
        else
            accountLeftPaddingWidth = left.getIntrinsicWidth();
        return accountLeftPaddingWidth;
    }

    public void setAccountLeftDrawable(@DrawableRes int drawable) {
        // A resource of 0 removes the start drawable; the other sides are always cleared.
        editAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setPasswordLeftDrawable(@DrawableRes int drawable) {
        editPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setAccountHint(String hint) {
        editAccount.setHint(hint);
    }

    public void setPasswordHint(String hint) {
        editPassword.setHint(hint);
    }

    public void setAccountInputType(int type) {
        editAccount.setInputType(type);
    }

    public void setPasswordInputType(int type) {
        editPassword.setInputType(type);
    }

    public void setConfirmButtonText(String confirmButtonText) {
        confirmButton.setText(confirmButtonText);
    }

    public void setSendButtonEnabled(boolean enabled) {
        ckSend.setEnabled(enabled);
    }

    public void setAccount(String account) {
        editAccount.setText(account);
    }

    public void setPassword(String password) {
        editPassword.setText(password);
    }

    public void toggleSendButton() {
        // Flips the checked state only; the enabled state and any running countdown are left as
        // they are.
        ckSend.toggle();
    }

    /**
     * Moves emissions to the main thread and, when the context is a BaseActivity, also composes
     * that activity's bindToLifecycle transformer, so the stream is tied to the activity's
     * lifecycle.
     */
    class ActivityTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            if (getContext() instanceof BaseActivity)
                return upstream
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(((BaseActivity) getContext()).bindToLifecycle());
            else
                return upstream
                        .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public int getEditTextWidth() {
        // This is the top divider's width as recorded by onTopDividerLayout, not a width measured
        // from an EditText.
        return dividerWidth;
    }

    public EditText getEditAccount() {
        return editAccount;
    }

    public EditText getEditPassword() {
        return editPassword;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public View getTopDivider() {
        return topDivider;
    }

    public View getBottomDivider() {
        return bottomDivider;
    }

    public boolean isCleanEnabled() {
        return cleanEnabled;
    }

    public String getAccount() {
        return editAccount.getText().toString();
    }

    public String getPassword() {
        return editPassword.getText().toString();
    }

    public void setAccountMaxLength(int maxLength) {
        // setFilters replaces every filter, including any set in XML. A negative length installs
        // none, so -1 removes the limit, while 11 caps input at 11 characters.
        editAccount.setFilters(maxLength >= 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[]{});
    }

    public void setPasswordMaxLength(int maxLength) {
        // Same rule as the account field: a negative value leaves the password with no filters at
        // all.
        editPassword.setFilters(maxLength >= 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[]{});
    }
}
