/*
 * Draws a horizontal row of indicator cells from the left padding. The cell at currentPosition is
 * painted as a filled square of side 2 × cellSize in selectedColor, and every other cell as a
 * circle of radius cellSize in unselectedColor. Count, position, sizes and colours are read from
 * XML attributes once in the constructor, and both setters repaint after changing state. onMeasure
 * asks for the same width and height that the drawing loop fills.
 */
package com.fennovel.oldman.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fennovel.oldman.R;

public class BannerIndicatorView extends View {

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;

    /**
     * One paint is shared by all cells, and its colour is switched per cell inside the drawing
     * loop, so each branch sets the colour before painting.
     */
    private Paint paint;
    private int cellCount = 0;
    private int cellSpacing = 10;
    private int cellSize = 10;
    private int currentPosition;
    private int indicatorMode = STYLE_DEFAULT;
    private Drawable unselectedDrawable;
    private Drawable selectedDrawable;

    private int selectedColor;
    private int unselectedColor;

    public BannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        readAttributes(context, attrs);
        loadDrawables();

    }

    /**
     * Attributes are fetched by index into the styleable array, so each index must match the
     * position of its attr in the BannerIndicatorView declaration. Size and spacing fall back to
     * 10 px.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorView);
        cellCount = a.getInt(0, 0);
        currentPosition = a.getInt(3, 0);
        indicatorMode = a.getInt(4, STYLE_DEFAULT);
        cellSize = a.getDimensionPixelOffset(2, 10);
        cellSpacing = a.getDimensionPixelOffset(1, 10);
        selectedColor = a.getColor(5, 0xFFFFFFFF);
        unselectedColor = a.getColor(6, 0xFFF0F0F0);
        a.recycle();
    }

    public int getCellCount() {
        return cellCount;
    }

    public void setCellCount(int cellCount) {
        this.cellCount = cellCount;
        invalidate();
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicators(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each cell is 2 × cellSize wide, and cellSpacing is added only between neighbours. For 3
        // cells with size 10, spacing 10 and no padding, the width is 3·20 + 2·10 = 80 and the
        // height is 20.
        int width = getPaddingLeft() + getPaddingRight() + cellSize * 2 * cellCount + cellSpacing *
                (cellCount - 1);
        int height = getPaddingTop() + getPaddingBottom() + cellSize * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height,
                heightMeasureSpec));

    }

    private void drawIndicators(Canvas canvas) {
        for (int i = 0; i < this.cellCount; i++) {
            // Cells step by one diameter plus one gap, so with the default sizes cell 2 starts at
            // paddingLeft + 60.
            int startX = getPaddingLeft() + cellSize * i * 2 + cellSpacing * i;
            // If currentPosition lies outside 0..cellCount−1, no cell matches and every cell is
            // drawn as a circle.
            if (i == currentPosition) {
                paint.setColor(selectedColor);
                Rect r = new Rect();
                r.left = startX;
                r.right = startX + cellSize * 2;
                r.top = getPaddingTop();
                r.bottom = r.top + cellSize * 2;
                canvas.drawRect(r, paint);
            } else {
                paint.setColor(unselectedColor);
                // Circles are centred on the view's actual height, while the selected square is
                // placed down from the top padding.
                canvas.drawCircle(startX + cellSize, getHeight() / 2, cellSize, paint);
            }
        }
    }

    /**
     * Loads both indicator drawables and sets each one's bounds to its intrinsic size. The
     * constructor calls this after the attributes are read.
     */
    public void loadDrawables() {
        unselectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_banner_unselect);
        selectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_health_indicator);
        Rect indicatorBound = new Rect(0, 0, unselectedDrawable.getIntrinsicWidth(),
                unselectedDrawable.getIntrinsicHeight());
        unselectedDrawable.setBounds(indicatorBound);

        Rect activeindicatorBound = new Rect(0, 0, selectedDrawable
                .getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
        selectedDrawable.setBounds(activeindicatorBound);
    }
}
