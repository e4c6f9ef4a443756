/*
 * Draws a speech-bubble shape: a rounded rectangle with a triangular arrow on one side, filled
 * with either a solid colour or a bitmap scaled to fit. All geometry comes from the Builder and is
 * fixed afterwards. Each draw resets the path and rebuilds it from the stored rectangle, using the
 * builder method for the chosen arrow side. That stored rectangle, not bounds later set on the
 * drawable, decides where the shape appears and what intrinsic size is reported.
 */
package com.fennovel.oldman.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BubbleDrawable extends Drawable {
    /**
     * 箭头位置
     */
    public static enum ArrowLocation {
        LEFT(0),
        RIGHT(1),
        TOP(2),
        BOTTOM(3);

        private int mValue;

        ArrowLocation(int value) {
            mValue = value;
        }

        /**
         * Returns the constant whose int value matches and falls back to LEFT otherwise, so both 7
         * and -1 give LEFT.
         */
        public static ArrowLocation mapIntToValue(final int stateInt) {
            for (ArrowLocation value : ArrowLocation.values()) {
                if (stateInt == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        public static ArrowLocation getDefault() {
            return LEFT;
        }

        public int getIntValue() {
            return mValue;
        }
    }

    public enum BubbleType {
        COLOR,
        BITMAP
    }

    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The rectangle passed to Builder.setRect; every path coordinate and the intrinsic size are
     * taken from it.
     */
    private RectF bounds;
    private float arrowWidth;
    /**
     * Used as the side of each corner arc's bounding box, so it acts as a diameter; the Builder
     * doubles the radius it is given.
     */
    private float cornerRadius;
    private float arrowHeight;
    private float arrowOffset;
    private BubbleType bubbleType;
    private int color;
    /**
     * Kept apart from the paint because drawBubble's setColor replaces the paint's alpha, after
     * which this value is applied again.
     */
    private int alpha = 255;
    private Bitmap bitmap;
    private BitmapShader shader;
    private ArrowLocation arrowLocation;

    private BubbleDrawable(Builder builder) {
        this.bounds = builder.bounds;
        this.cornerRadius = builder.cornerRadius;
        this.arrowHeight = builder.arrowHeight;
        this.arrowWidth = builder.arrowWidth;
        this.arrowOffset = builder.arrowOffset;
        this.color = builder.color;
        this.bitmap = builder.bitmap;
        this.arrowLocation = builder.arrowLocation;
        this.bubbleType = builder.bubbleType;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        drawBubble(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the area beside the arrow stay
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) bounds.height();
    }

    private void buildArrowPath(ArrowLocation location, Path path){
        switch (location){
            case LEFT:
                buildLeftArrowPath(bounds, path);
                break;

            case RIGHT:
                buildRightArrowPath(bounds, path);
                break;

            case TOP:
                buildTopArrowPath(bounds, path);
                break;

            case BOTTOM:
                buildBottomArrowPath(bounds, path);
                break;

        }
    }

    private void drawBubble(Canvas canvas) {
        switch (bubbleType) {

            case COLOR:
                paint.setColor(color);
                // Scales the colour's own alpha by the drawable alpha: a colour alpha of 128 with
                // setAlpha(128) draws at 64.
                paint.setAlpha(Color.alpha(color) * alpha / 255);
                break;

            case BITMAP:
                // Without a bitmap nothing is drawn, not even the outline.
                if (bitmap == null) {
                    return;
                }
                // The shader is created once and reused, but its matrix is recomputed on every
                // draw.
                if (shader == null) {
                    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }
                paint.setShader(shader);
                updateShaderMatrix();
                break;
        }

        path.reset();
        buildArrowPath(arrowLocation, path);
        canvas.drawPath(path, paint);
    }
    
    private void buildLeftArrowPath(RectF rect, Path path) {
        // The arrow occupies a strip arrowWidth wide at the left. The path starts just after the
        // top-left corner and runs clockwise round the body before cutting in for the arrow.
        path.moveTo(rect.left + arrowWidth + cornerRadius, rect.top);
        path.lineTo(rect.width() - cornerRadius, rect.top);
        path.arcTo(new RectF(rect.right - cornerRadius, rect.top, rect.right, rect.top + cornerRadius), 270, 90);
        path.lineTo(rect.right, rect.bottom - cornerRadius);
        path.arcTo(new RectF(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right, rect.bottom), 0, 90);
        path.lineTo(rect.left + arrowWidth + cornerRadius, rect.bottom);
        path.arcTo(new RectF(rect.left + arrowWidth, rect.bottom - cornerRadius, rect.left + arrowWidth + cornerRadius, rect.bottom), 90, 90);
        // The arrow's y values use arrowOffset measured from y = 0, not from rect.top. The base
        // spans arrowOffset to arrowOffset + arrowHeight, and the tip sits on rect.left halfway
        // between.
        path.lineTo(rect.left + arrowWidth, arrowHeight + arrowOffset);
        path.lineTo(rect.left, arrowOffset + arrowHeight / 2);
        path.lineTo(rect.left + arrowWidth, arrowOffset);
        path.lineTo(rect.left + arrowWidth, rect.top + cornerRadius);
        path.arcTo(new RectF(rect.left + arrowWidth, rect.top, rect.left + arrowWidth + cornerRadius, rect.top + cornerRadius), 180, 90);
        path.close();
    }

    private void buildTopArrowPath(RectF rect, Path path) {
        // A strip arrowHeight tall at the top holds the arrow. The start point is where the
        // top-left arc ends, or the arrow's left base if that is nearer the left edge. For
        // example, offset 50 with cornerRadius 20 starts at left + 20.
        path.moveTo(rect.left + Math.min(arrowOffset, cornerRadius), rect.top + arrowHeight);
        path.lineTo(rect.left + arrowOffset, rect.top + arrowHeight);
        // The apex sits on rect.top, centred over the base that runs from left + arrowOffset to
        // left + arrowOffset + arrowWidth.
        path.lineTo(rect.left + arrowWidth / 2 + arrowOffset, rect.top);
        path.lineTo(rect.left + arrowWidth + arrowOffset, rect.top + arrowHeight);
        path.lineTo(rect.right - cornerRadius, rect.top + arrowHeight);
        path.arcTo(new RectF(rect.right - cornerRadius, rect.top + arrowHeight, rect.right, rect.top + arrowHeight + cornerRadius), 270, 90);
        path.lineTo(rect.right, rect.bottom - cornerRadius);
        path.arcTo(new RectF(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right, rect.bottom), 0, 90);
        path.lineTo(rect.left + cornerRadius, rect.bottom);
        path.arcTo(new RectF(rect.left, rect.bottom - cornerRadius, rect.left + cornerRadius, rect.bottom), 90, 90);
        path.lineTo(rect.left, rect.top + arrowHeight + cornerRadius);
        path.arcTo(new RectF(rect.left, rect.top + arrowHeight, rect.left + cornerRadius, rect.top + arrowHeight + cornerRadius), 180, 90);
        path.close();
    }

    private void buildRightArrowPath(RectF rect, Path path) {
        path.moveTo(rect.left + cornerRadius, rect.top);
        path.lineTo(rect.width() - cornerRadius - arrowWidth, rect.top);
        path.arcTo(new RectF(rect.right - cornerRadius - arrowWidth, rect.top, rect.right - arrowWidth, rect.top + cornerRadius), 270, 90);
        // Mirror of the left arrow: the tip touches rect.right at arrowOffset + arrowHeight / 2,
        // again measured from y = 0.
        path.lineTo(rect.right - arrowWidth, arrowOffset);
        path.lineTo(rect.right, arrowOffset + arrowHeight / 2);
        path.lineTo(rect.right - arrowWidth, arrowOffset + arrowHeight);
        path.lineTo(rect.right - arrowWidth, rect.bottom - cornerRadius);
        path.arcTo(new RectF(rect.right - cornerRadius - arrowWidth, rect.bottom - cornerRadius, rect.right - arrowWidth, rect.bottom), 0, 90);
        path.lineTo(rect.left + arrowWidth, rect.bottom);
        path.arcTo(new RectF(rect.left, rect.bottom - cornerRadius, rect.left + cornerRadius, rect.bottom), 90, 90);
        path.arcTo(new RectF(rect.left, rect.top, rect.left + cornerRadius, rect.top + cornerRadius), 180, 90);
        path.close();
    }
 
    private void buildBottomArrowPath(RectF rect, Path path) {
        path.moveTo(rect.left + cornerRadius, rect.top);
        path.lineTo(rect.width() - cornerRadius, rect.top);
        path.arcTo(new RectF(rect.right - cornerRadius, rect.top, rect.right, rect.top + cornerRadius), 270, 90);
        // A strip arrowHeight tall at the bottom holds the arrow, so the body's lower corners sit
        // arrowHeight above rect.bottom.
        path.lineTo(rect.right, rect.bottom - arrowHeight - cornerRadius);
        path.arcTo(new RectF(rect.right - cornerRadius, rect.bottom - cornerRadius - arrowHeight, rect.right, rect.bottom - arrowHeight), 0, 90);
        path.lineTo(rect.left + arrowWidth + arrowOffset, rect.bottom - arrowHeight);
        // The apex lies on rect.bottom at left + arrowOffset + arrowWidth / 2, and the path
        // crosses the arrow base from right to left.
        path.lineTo(rect.left + arrowOffset + arrowWidth / 2, rect.bottom);
        path.lineTo(rect.left + arrowOffset, rect.bottom - arrowHeight);
        // As with the top arrow, the line stops at the arrow base instead of the arc's end when
        // arrowOffset is smaller than cornerRadius.
        path.lineTo(rect.left + Math.min(cornerRadius, arrowOffset), rect.bottom - arrowHeight);
        path.arcTo(new RectF(rect.left, rect.bottom - cornerRadius - arrowHeight, rect.left + cornerRadius, rect.bottom - arrowHeight), 90, 90);
        path.lineTo(rect.left, rect.top + cornerRadius);
        path.arcTo(new RectF(rect.left, rect.top, rect.left + cornerRadius, rect.top + cornerRadius), 180, 90);
        path.close();
    }

    private void updateShaderMatrix() {
        Matrix matrix = new Matrix();
        matrix.set(null);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Taking the smaller ratio makes the whole bitmap fit inside the rectangle with its aspect
        // ratio kept. For example, a 400×400 bitmap in a 200×100 rectangle scales by 0.25 to
        // 100×100, and CLAMP repeats the edge pixels over the rest.
        float scaleFactor = Math.min((float) getIntrinsicWidth() / bitmapWidth, (float) getIntrinsicHeight() / bitmapHeight);
        matrix.postScale(scaleFactor, scaleFactor);
        // The bitmap is scaled first and only then moved to the rectangle's top-left corner, so
        // the offset itself is not scaled.
        matrix.postTranslate(bounds.left, bounds.top);
        shader.setLocalMatrix(matrix);
    }


    public static class Builder {
        /**
         * Defaults are in pixels. These statics are not final, so reassigning one changes the
         * starting value of every Builder created afterwards and the fallbacks BubbleLinearLayout
         * reads.
         */
        public static float DEFAULT_ARROW_WIDTH = 25;
        public static float DEFAULT_ARROW_HEIGHT = 25;
        public static float DEFAULT_CORNER_RADIUS = 20;
        public static float DEFAULT_ARROW_OFFSET = 50;
        public static int DEFAULT_COLOR = 0xffff0000;
        private RectF bounds;
        private float arrowWidth = DEFAULT_ARROW_WIDTH;
        private float cornerRadius = DEFAULT_CORNER_RADIUS;
        private float arrowHeight = DEFAULT_ARROW_HEIGHT;
        private float arrowOffset = DEFAULT_ARROW_OFFSET;
        private int color = DEFAULT_COLOR;
        private ArrowLocation arrowLocation = ArrowLocation.LEFT;
        private BubbleType bubbleType = BubbleType.COLOR;
        private Bitmap bitmap;

        public Builder setRect(RectF rect) {
            this.bounds = rect;
            return this;
        }

        public Builder setArrowWidth(float width) {
            this.arrowWidth = width;
            return this;
        }
 
        public Builder setCornerRadius(float radius) {
            // Stored doubled because the path code uses this value as a diameter: 10 gives
            // 20-pixel arc boxes, which is a 10-pixel corner radius.
            this.cornerRadius = radius * 2;

            return this;
        }

        public Builder setArrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder setArrowOffset(float offset) {
            this.arrowOffset = offset;
            return this;
        }
 
        public Builder setColor(int color) {
            this.color = color;
            // setColor and setBitmap each switch the fill type, so whichever of them, or
            // setBubbleType, is called last decides the fill.
            setBubbleType(BubbleType.COLOR);
            return this;
        }
 
        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            setBubbleType(BubbleType.BITMAP);
            return this;
        }
 
        public Builder setArrowLocation(ArrowLocation location) {
            this.arrowLocation = location;
            return this;
        }


        public Builder setBubbleType(BubbleType bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }


        public BubbleDrawable build() {
            // The rectangle is the only required setting; every other field has a default.
            if(bounds == null){
                throw new IllegalArgumentException("BubbleDrawable Rect can not be null" );
            }
            return new BubbleDrawable(this);
        }
    }
}
