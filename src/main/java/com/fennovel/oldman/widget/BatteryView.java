/*
 * Shows a battery icon bitmap with a coloured rounded bar drawn inside it, whose width tracks a
 * charge level. The bitmap is decoded once at construction, and its width minus an inset on both
 * sides sets the widest bar. setFillLevel scales that width, recolours the bar and repaints.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovel.common.utils.DensityUtils;
import com.fennovel.oldman.R;

public class BatteryView extends View {
    private Paint fillPaint, borderPaint;
    private Bitmap batteryBitmap;
    private float fillWidth;
    private float maxFillWidth;
    /**
     * Inset in pixels between the icon's edge and the bar, converted from 1.2 dp by DensityUtils.
     */
    private int padding;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.battery));
        batteryBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_electricity_nor_icon);
        padding = DensityUtils.dpToPx(1.2f);
        maxFillWidth = batteryBitmap.getWidth() - padding * 2;
        fillWidth = maxFillWidth;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes only from the bitmap, so the parent's measure specs and the view's
        // padding are ignored.
        setMeasuredDimension(batteryBitmap.getWidth(), batteryBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (batteryBitmap != null) {
            canvas.drawBitmap(batteryBitmap, getPaddingLeft(), getPaddingTop(), borderPaint);
            // The right edge is fillWidth used as an offset from the bar's left edge.
            canvas.drawRoundRect(
                    new RectF(padding + getPaddingLeft(), padding + getPaddingTop(), padding + getPaddingLeft() + fillWidth, batteryBitmap.getHeight() - padding),
                    3, 3, fillPaint);
        }
    }

    /**
     * level is a fraction of the full bar: a 40 px bitmap with a 3 px inset gives 34 px at 1 and
     * 17 px at 0.5. color is a colour resource id, resolved through ContextCompat.
     */
    public void setFillLevel(float level, int color) {
        fillWidth = maxFillWidth * level;
        fillPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

}
