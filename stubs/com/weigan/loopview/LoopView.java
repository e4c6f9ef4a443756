// Stand-in for LoopView (com.weigan.loopview, unserved): a wheel View that keeps its items and the
// selected index, draws the selected item between its neighbours, and moves the selection one
// item per row dragged.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private List<String> items = new ArrayList<>();
    private int selectedItem;
    private float downY;
    private int downItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        setInitPosition(selectedItem);
    }

    public List<String> getItems() {
        return items;
    }

    /** Selects the item at position (kept inside the list). */
    public void setInitPosition(int position) {
        if (items.isEmpty()) {
            selectedItem = 0;
        } else {
            selectedItem = Math.max(0, Math.min(position, items.size() - 1));
        }
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * 3), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = selectedItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int rows = Math.round((downY - event.getY()) / rowHeight);
                setInitPosition(downItem + rows);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int offset = -1; offset <= 1; offset++) {
            int index = selectedItem + offset;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.rgb(49, 49, 49) : Color.rgb(175, 175, 175));
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + offset * rowHeight
                    - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
