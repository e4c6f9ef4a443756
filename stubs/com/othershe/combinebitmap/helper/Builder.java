// Stand-in for CombineBitmap (com.othershe.combinebitmap, unserved): collects the settings, then
// build() downloads each URL over HTTP (the placeholder stands in for one that fails), combines
// the images through the layout manager off the main thread, and shows the result in the
// ImageView; a tap on the ImageView reports which image was hit.
package com.othershe.combinebitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.layout.ILayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Builder {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The URLs each ImageView was last handed (touched on the main thread only). */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    private final Context context;
    private ILayoutManager layoutManager = new DingLayoutManager();
    private int size;
    private int gap;
    private int gapColor = Color.WHITE;
    private int placeholder;
    private String[] urls = new String[0];
    private ImageView imageView;
    private OnSubItemClickListener subItemClickListener;
    private OnProgressListener progressListener;

    public Builder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Size of the combined image in dp. */
    public Builder setSize(int sizeDp) {
        size = dp2px(sizeDp);
        return this;
    }

    /** Gap between the images in dp. */
    public Builder setGap(int gapDp) {
        gap = dp2px(gapDp);
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public Builder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public Builder setUrls(String... urls) {
        this.urls = urls == null ? new String[0] : urls;
        return this;
    }

    public Builder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public Builder setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.subItemClickListener = listener;
        return this;
    }

    public Builder setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void build() {
        if (size <= 0) {
            size = dp2px(48);
        }
        final String[] sources = Arrays.copyOf(urls, Math.min(urls.length, 4));
        final String key = Arrays.toString(sources);
        if (imageView != null) {
            PENDING.put(imageView, key);
            bindClicks(imageView, sources.length);
        }
        if (progressListener != null) {
            progressListener.onStart();
        }
        EXECUTOR.execute(() -> {
            Bitmap[] bitmaps = new Bitmap[sources.length];
            for (int i = 0; i < sources.length; i++) {
                bitmaps[i] = download(sources[i]);
                if (bitmaps[i] == null) {
                    bitmaps[i] = placeholderBitmap();
                }
            }
            final Bitmap result = layoutManager.combineBitmap(size, gap, gapColor, bitmaps);
            MAIN.post(() -> {
                // a recycled ImageView may have been handed other URLs meanwhile
                if (imageView != null && key.equals(PENDING.get(imageView))) {
                    imageView.setImageBitmap(result);
                }
                if (progressListener != null) {
                    progressListener.onComplete(result);
                }
            });
        });
    }

    private void bindClicks(ImageView view, final int count) {
        if (subItemClickListener == null) {
            view.setOnTouchListener(null);
            return;
        }
        final OnSubItemClickListener listener = subItemClickListener;
        final ILayoutManager manager = layoutManager;
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
                float x = event.getX() * size / v.getWidth();
                float y = event.getY() * size / v.getHeight();
                int index = manager.findIndex(size, count, x, y);
                if (index >= 0) {
                    listener.onSubItemClick(index);
                }
            }
            return true;
        });
    }

    private Bitmap download(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                try (InputStream in = response.body().byteStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap placeholderBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable drawable = placeholder == 0 ? null : ContextCompat.getDrawable(context, placeholder);
        Canvas canvas = new Canvas(bitmap);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.LTGRAY);
        }
        return bitmap;
    }

    private int dp2px(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
