/*
 * TextView that passes every non-null text through BigNumberFormatter before showing it.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import javax.annotation.Nullable;

public class BigNumberTextView extends AppCompatTextView {

    public BigNumberTextView(Context context) {
        this(context, null);
    }

    public BigNumberTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text leaves the current text unchanged. Any other text must be a String, since it
        // is cast before formatting.
        if (text == null) {
            return;
        }
        super.setText(BigNumberFormatter.format((String) text), type);
    }
}
