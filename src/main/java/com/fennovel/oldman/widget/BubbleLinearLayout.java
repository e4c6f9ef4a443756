/*
 * LinearLayout that uses a BubbleDrawable as its own background. Bubble size, colour and arrow
 * side are read once from XML attributes. On every size change to a non-empty size, a new drawable
 * is built for the area inside the padding and set as the background.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fennovel.oldman.R;

public class BubbleLinearLayout extends LinearLayout {
    private float arrowWidth;
    private float arrowHeight;
    private float cornerRadius;
    private float arrowOffset;
    private int bubbleColor;
    private BubbleDrawable.ArrowLocation arrowLocation;
    private BubbleDrawable bubbleDrawable;

    public BubbleLinearLayout(Context context) {
        super(context);
        // No attributes are read here, so the bubble dimensions and colour keep their Java default
        // of zero, and the arrow location takes the same default as an unset attribute.
        readAttributes(null);
        arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(0);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Attributes are fetched by index into the BubbleView styleable, so each index must match that
     * declaration's attr order. Missing ones fall back to the Builder's pixel defaults, and the
     * corner radius is later doubled by setCornerRadius.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleView);
            arrowWidth = a.getDimension(4, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = a.getDimension(1, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            cornerRadius = a.getDimension(0, BubbleDrawable.Builder.DEFAULT_CORNER_RADIUS);
            arrowOffset = a.getDimension(3, BubbleDrawable.Builder.DEFAULT_ARROW_OFFSET);
            bubbleColor = a.getColor(5, BubbleDrawable.Builder.DEFAULT_COLOR);
            arrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(a.getInt(2, 0));
            a.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            updateBackground(w, h);
        }
    }

    private void createBubbleDrawable(int left, int right, int top, int bottom) {
        // An inverted rectangle skips the build, so the previous drawable (null the first time) is
        // set again. For example, width 100 with 60 px padding on each side gives left 60 and
        // right 40.
        if (right < left || bottom < top) {
            return;
        }

        RectF rectF = new RectF(left, top, right, bottom);
        bubbleDrawable = new BubbleDrawable.Builder().setRect(rectF)
                .setArrowLocation(arrowLocation)
                .setBubbleType(BubbleDrawable.BubbleType.COLOR)
                .setCornerRadius(cornerRadius)
                .setArrowHeight(arrowHeight)
                .setArrowWidth(arrowWidth)
                .setArrowOffset(arrowOffset)
                .setColor(bubbleColor)
                .build();
    }

    private void updateBackground(int w, int h) {
        // The bubble covers only the area inside the padding, so the padding band around it is
        // left undrawn.
        createBubbleDrawable(getPaddingLeft(), w - getPaddingRight(), getPaddingTop(), h - getPaddingBottom());
        setBackgroundDrawable(bubbleDrawable);
    }
}
