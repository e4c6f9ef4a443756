/*
 * Draws a filled rectangle from the view's top-left corner, horizontalLength wide and
 * verticalLength tall, after stroking its four edges as separate lines. Both lengths come from XML
 * attributes with a 20 px fallback. Every paint is given the same colour on each draw.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.fennovel.oldman.R;

/**
 * 绘制矩形的简化版
 */
public class ChatView extends View {
    private Paint leftPaint;
    private Paint topPaint;
    private Paint rightPaint;
    private Paint bottomPaint;
    /**
     * Boxed from the float attribute values and unboxed again for each drawing call.
     */
    private Float horizontalLength;
    private Float verticalLength;

    public ChatView(Context context) {
        this(context, null);

    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChatViews);
        // In the ChatViews styleable, index 1 gives the width and index 0 gives the height, both
        // in pixels.
        horizontalLength =  array.getDimension(1, 20);

        verticalLength = array.getDimension(0,20);

        leftPaint = new Paint();

        topPaint = new Paint();

        rightPaint = new Paint();

        bottomPaint = new Paint();

        array.recycle();
    }

    /**
     * Context.getColor needs API 23, which is why onDraw carries this requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        leftPaint.setColor(getContext().getColor(R.color.color_091433));

        topPaint.setColor(getContext().getColor(R.color.color_091433));

        rightPaint.setColor(getContext().getColor(R.color.color_091433));

        bottomPaint.setColor(getContext().getColor(R.color.color_091433));

        canvas.drawLine(0, 0, horizontalLength, 0, topPaint);

        canvas.drawLine(horizontalLength, 0, horizontalLength, verticalLength, rightPaint);

        canvas.drawLine(horizontalLength, verticalLength, 0, verticalLength,
                bottomPaint);

        canvas.drawLine(0, verticalLength, 0, 0,
                leftPaint);

        // A new Paint fills by default, so this rectangle covers the area the four lines outline,
        // in the same colour.
        canvas.drawRect(0,0,horizontalLength,verticalLength,leftPaint);
    }
}
