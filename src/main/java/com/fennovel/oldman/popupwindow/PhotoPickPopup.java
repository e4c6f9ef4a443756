package com.fennovel.oldman.popupwindow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.fennovel.common.base.BasePopupWindow;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom sheet to get a picture from the camera or the gallery. The host activity forwards every
 * onActivityResult here; the picture is copied into the app's cache and handed to the listener as
 * a file. The request codes avoid 2, which AddTelActivity keeps for its contact pick.
 */
public class PhotoPickPopup extends BasePopupWindow {

    static final int REQUEST_CAMERA = 101;
    static final int REQUEST_ALBUM = 102;
    private static final String TAG = "PhotoPickPopup";

    private final Activity activity;
    private final PhotoPickListener listener;

    public PhotoPickPopup(Activity activity, PhotoPickListener listener) {
        super(activity, R.layout.popup_photo_pick, activity.getWindow().getDecorView(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void setupContext(Context context) {
        setOutsideTouchable(true);
    }

    @Override
    protected void initViews() {
        setClickListener(R.id.tv_camera, this::onCameraClicked);
        setClickListener(R.id.tv_album, this::onAlbumClicked);
        setClickListener(R.id.tv_cancel, this::onCancelClicked);
    }

    @Override
    protected void setupViews() {
    }

    /**
     * The camera hands its picture back as a bitmap in the result's "data" extra.
     */
    private void onCameraClicked(Object o) throws Exception {
        dismiss();
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void onAlbumClicked(Object o) throws Exception {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(intent, REQUEST_ALBUM);
    }

    private void onCancelClicked(Object o) throws Exception {
        dismiss();
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可用的应用");
        }
    }

    /**
     * Results of other requests, and cancelled ones, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data.getExtras();
                Object bitmap = extras == null ? null : extras.get("data");
                if (!(bitmap instanceof Bitmap)) {
                    return;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                copy(uri, file);
            }
        } catch (IOException e) {
            Log.e(TAG, "picture not saved", e);
            return;
        }
        listener.onPhotoPicked(file);
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    public void show() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the sheet and dims the activity behind it until it closes.
     */
    public void showWithDim() {
        show();
        setBackgroundAlpha(activity, 0.5f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(activity, 1f);
    }

    public interface PhotoPickListener {
        void onPhotoPicked(File file);
    }
}
