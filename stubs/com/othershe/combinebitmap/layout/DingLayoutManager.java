// Stand-in for CombineBitmap (com.othershe.combinebitmap, unserved): round layout of up to four
// images: one fills the circle; two take the left and right halves; three take the left half and
// the right quarters; four take the quarters; gaps are drawn between them.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DingLayoutManager implements ILayoutManager {

    @Override
    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Path circle = new Path();
        circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int count = Math.min(bitmaps.length, 4);
        for (int i = 0; i < count; i++) {
            drawCentreCrop(canvas, bitmaps[i], cell(size, count, i), paint);
        }
        if (count > 1 && gap > 0) {
            paint.setColor(gapColor);
            paint.setStrokeWidth(gap);
            canvas.drawLine(size / 2f, 0, size / 2f, size, paint);
            if (count == 3) {
                canvas.drawLine(size / 2f, size / 2f, size, size / 2f, paint);
            } else if (count == 4) {
                canvas.drawLine(0, size / 2f, size, size / 2f, paint);
            }
        }
        return result;
    }

    private static RectF cell(int size, int count, int index) {
        float half = size / 2f;
        if (count == 1) {
            return new RectF(0, 0, size, size);
        }
        if (count == 2) {
            return index == 0 ? new RectF(0, 0, half, size) : new RectF(half, 0, size, size);
        }
        if (count == 3) {
            return index == 0 ? new RectF(0, 0, half, size)
                    : index == 1 ? new RectF(half, 0, size, half) : new RectF(half, half, size, size);
        }
        float left = index % 2 == 0 ? 0 : half;
        float top = index < 2 ? 0 : half;
        return new RectF(left, top, left + half, top + half);
    }

    private static void drawCentreCrop(Canvas canvas, Bitmap bitmap, RectF dst, Paint paint) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.max(dst.width() / bitmap.getWidth(), dst.height() / bitmap.getHeight());
        int srcWidth = Math.max(1, Math.round(dst.width() / scale));
        int srcHeight = Math.max(1, Math.round(dst.height() / scale));
        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + srcWidth, top + srcHeight), dst, paint);
    }

    @Override
    public int findIndex(int size, int count, float x, float y) {
        boolean left = x < size / 2f;
        boolean top = y < size / 2f;
        switch (Math.min(count, 4)) {
            case 1:
                return 0;
            case 2:
                return left ? 0 : 1;
            case 3:
                return left ? 0 : top ? 1 : 2;
            case 4:
                return (top ? 0 : 2) + (left ? 0 : 1);
            default:
                return -1;
        }
    }
}
