package com.fennovel.oldman.media.takephoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fennovel.oldman.media.takephoto.compress.CompressConfig;
import com.fennovel.oldman.media.takephoto.model.CropOptions;
import com.fennovel.oldman.media.takephoto.model.CropSource;
import com.fennovel.oldman.media.takephoto.model.TException;
import com.fennovel.oldman.media.takephoto.model.TakePhotoOptions;
import com.fennovel.oldman.media.takephoto.model.TakePhotoUtils;
import com.fennovel.oldman.media.takephoto.model.TakeResult;
import com.fennovel.oldman.media.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The TakePhoto of a screen: takes a picture with the camera or picks one with the system's
 * picker, crops it with the system's crop screen when asked, and hands the files back to the
 * callback. The screen forwards onCreate, onSaveState and handleActivityResult to it.
 */
public class TakePhotoListener implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;
    private static final int REQUEST_CROP = 1003;
    private static final String KEY_REQUEST = "takephoto_request";
    private static final String KEY_OUT = "takephoto_out";
    private static final String KEY_CROP = "takephoto_crop";

    private final Activity activity;
    private final TakeCallback callback;
    private TakePhotoOptions options;
    private CompressConfig compressConfig;
    private PermissionManager.TPermissionType permissionType;
    private int maxSelectCount = 1;
    /** The request started and not yet answered (0: none). */
    private int pendingRequest;
    /** Where the pending request writes its picture (null: the app's cache). */
    private Uri outUri;
    /** The crop that follows the pending capture or pick (null: none). */
    private CropOptions cropOptions;

    public TakePhotoListener(Activity activity, TakeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Takes a picture with the camera into uri. */
    @Override
    public void takeFromUri(Uri uri) {
        capture(uri, null);
    }

    /** Takes a picture with the camera into uri, then crops it there. */
    @Override
    public void cropImage(Uri uri, CropOptions options) {
        capture(uri, options);
    }

    /** Crops the picture at uri into uri1. */
    @Override
    public void cropImageTo(Uri uri, Uri uri1, CropOptions options) throws TException {
        if (uri == null || uri1 == null) {
            throw new TException("no picture to crop");
        }
        crop(uri, uri1, options);
    }

    /** Picks a picture from the gallery and crops it into uri. */
    @Override
    public void compressAndCrop(Uri uri, CropOptions options) {
        pick(Intent.ACTION_PICK, uri, options);
    }

    /** Picks a picture with the document picker and crops it into uri. */
    @Override
    public void cropSelected(Uri uri, CropOptions options) {
        pick(Intent.ACTION_GET_CONTENT, uri, options);
    }

    /** Crops the gallery's picture photoId. */
    @Override
    public void cropById(int photoId, CropOptions cropOptions) {
        crop(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId), null, cropOptions);
    }

    /**
     * Takes a picture from source into the app's cache, cropped when options are given. The camera
     * gives its picture only to a uri that the crop screen can read, so a cropped camera picture
     * goes through cropImage.
     */
    @Override
    public void takeWithOptions(CropSource source, CropOptions options) throws TException {
        if (source == null) {
            throw new TException("no source");
        }
        // The camera permission is asked for this call whatever the source (see PermissionManager).
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            return;
        }
        if (source == CropSource.CAMERA) {
            if (options != null) {
                throw new TException("a camera picture is cropped through cropImage");
            }
            capture(null, null);
        } else {
            pick(source == CropSource.GALLERY ? Intent.ACTION_PICK : Intent.ACTION_GET_CONTENT, null, options);
        }
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    @Override
    public void enableCompress(CompressConfig config, boolean showCompressDialog) {
        // Compression runs before the callback is told, so no dialog is shown.
        this.compressConfig = config;
    }

    @Override
    public void setPermissionType(PermissionManager.TPermissionType type) {
        this.permissionType = type;
    }

    /** Up to max pictures are taken from an uncropped pick. */
    @Override
    public void setMaxSelectCount(int max) {
        this.maxSelectCount = max;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingRequest = savedInstanceState.getInt(KEY_REQUEST);
            outUri = savedInstanceState.getParcelable(KEY_OUT);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        }
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        savedInstanceState.putInt(KEY_REQUEST, pendingRequest);
        savedInstanceState.putParcelable(KEY_OUT, outUri);
        savedInstanceState.putSerializable(KEY_CROP, cropOptions);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pendingRequest || pendingRequest == 0) {
            return;
        }
        pendingRequest = 0;
        if (resultCode != Activity.RESULT_OK) {
            callback.onTakeCancel();
            return;
        }
        try {
            List<File> files = new ArrayList<>();
            if (requestCode == REQUEST_CAPTURE) {
                if (outUri == null) {
                    files.add(saveBitmap(data));
                } else if (cropOptions != null) {
                    crop(outUri, outUri, cropOptions);
                    return;
                } else {
                    files.add(TakePhotoUtils.toFile(activity, outUri));
                }
            } else if (requestCode == REQUEST_PICK) {
                List<Uri> picked = new ArrayList<>();
                ClipData clip = data == null ? null : data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount() && picked.size() < maxSelectCount; i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
                if (picked.isEmpty() && data != null && data.getData() != null) {
                    picked.add(data.getData());
                }
                if (picked.isEmpty()) {
                    callback.onTakeFail(null, "no picture picked");
                    return;
                }
                if (cropOptions != null) {
                    crop(picked.get(0), outUri, cropOptions);
                    return;
                }
                for (Uri uri : picked) {
                    files.add(TakePhotoUtils.toFile(activity, uri));
                }
            } else {
                files.add(outUri == null ? saveBitmap(data) : TakePhotoUtils.toFile(activity, outUri));
            }
            List<TakeResult.Image> images = new ArrayList<>();
            for (File file : files) {
                images.add(finish(file));
            }
            callback.onTakeSuccess(new TakeResult(images));
        } catch (IOException e) {
            callback.onTakeFail(null, e.getMessage());
        }
    }

    /** Deletes the pictures copied into the app's cache. */
    @Override
    public void release() {
        File[] files = TakePhotoUtils.newImageFile(activity).getParentFile().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /** Drops the pending request: its answer, if it still comes, is ignored. */
    @Override
    public void cancel() {
        if (pendingRequest != 0) {
            pendingRequest = 0;
            callback.onTakeCancel();
        }
    }

    private void capture(Uri out, CropOptions crop) {
        // WAIT: the permission was asked for, and this call is made again once it is granted.
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            return;
        }
        outUri = out;
        cropOptions = out == null ? null : crop;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (out != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAPTURE);
    }

    private void pick(String action, Uri out, CropOptions crop) {
        outUri = out;
        cropOptions = crop;
        Intent intent = new Intent(action);
        intent.setType("image/*");
        if (crop == null && maxSelectCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    /** Crops src into dst, or hands the cropped picture back in the result when dst is null. */
    private void crop(Uri src, Uri dst, CropOptions crop) {
        outUri = dst;
        cropOptions = null;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        if (crop != null && crop.getAspectX() > 0 && crop.getAspectY() > 0) {
            intent.putExtra("aspectX", crop.getAspectX());
            intent.putExtra("aspectY", crop.getAspectY());
        }
        if (crop != null && crop.getOutputX() > 0 && crop.getOutputY() > 0) {
            intent.putExtra("outputX", crop.getOutputX());
            intent.putExtra("outputY", crop.getOutputY());
        }
        if (dst != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, dst);
        } else {
            intent.putExtra("return-data", true);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CROP);
    }

    private void start(Intent intent, int requestCode) {
        try {
            pendingRequest = requestCode;
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            pendingRequest = 0;
            callback.onTakeFail(null, "no app to take the picture");
        }
    }

    /** The picture the camera or crop screen gave back in the result itself, saved to the cache. */
    private File saveBitmap(Intent data) throws IOException {
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            throw new IOException("no picture returned");
        }
        return write(bitmap, TakePhotoUtils.newImageFile(activity), 100);
    }

    /** Turns the picture upright when the options ask for it, and compresses a copy when enabled. */
    private TakeResult.Image finish(File file) throws IOException {
        if (options != null && options.isEnabled()) {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                write(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), file, 100);
            }
        }
        if (compressConfig == null) {
            return new TakeResult.Image(file.getPath(), null);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int max = Math.max(1, compressConfig.getMaxPixel());
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= max) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file.getPath());
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > max) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * max / longer,
                    bitmap.getHeight() * max / longer, true);
        }
        File compressed = write(bitmap, TakePhotoUtils.newImageFile(activity), compressConfig.getQuality());
        return new TakeResult.Image(file.getPath(), compressed.getPath());
    }

    private static File write(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
    }
}
