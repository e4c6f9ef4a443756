/*
 * An error panel with two message lines and a button. Callers set both texts, choose an icon drawn
 * above the first line, reveal the second line when needed, and register a click action on the
 * first line. The button is exposed through getAddBt so the caller can configure it.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.oldman.R;
import com.fennovel.view.BaseLlCustomCompositeView;

import io.reactivex.functions.Consumer;

public class ErrorLayout extends BaseLlCustomCompositeView {
    @BindView(R.id.error_01)
    TextView mError01;
    @BindView(R.id.error_02)
    TextView mError02;
    @BindView(R.id.bt_confirm)
    Button add;

    public ErrorLayout(Context context) {
        super(context);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_error;
    }

    @Override
    protected void initData() {

    }

    public void setErrorClick(Consumer clickListener) {
        // Only the first message line gets this action; the button is left to the caller.
        bindClick(mError01, clickListener);
    }

    @Override
    protected void initListener() {

    }

    public void setErrorTexts(String errorStrOne, String errorStrTwo) {
        mError01.setText(errorStrOne);
        mError02.setText(errorStrTwo);
    }

    public void resetErrorStyle() {
        // Greys the first line and hides the second. setErrorIcon runs this reset, so
        // showSecondError must come after any setErrorIcon call.
        mError01.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        mError02.setVisibility(GONE);
    }

    public void setErrorIcon(int drawable) {
        resetErrorStyle();
        // Putting the resource in the top slot draws the icon above the text; 0 leaves the other
        // sides empty.
        mError01.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }

    public void showSecondError() {
        mError02.setVisibility(VISIBLE);
    }

    public Button getAddBt() {
        return add;
    }
}
