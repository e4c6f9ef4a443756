package com.fennovel.oldman.media.takephoto.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TakePhotoUtils {

    private TakePhotoUtils() {
    }

    /**
     * The screen that asks for permissions and receives their answer.
     */
    public static Host wrap(Activity activity) {
        return new Host(activity);
    }

    /**
     * A new file in the app's cache for a taken picture.
     */
    public static File newImageFile(Context context) {
        File dir = new File(context.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
    }

    /**
     * The file behind a uri: a file uri names it; any other uri is read into a new file in the
     * cache.
     */
    public static File toFile(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = newImageFile(context);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public static class Host {
        private final Activity activity;

        Host(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }
}
