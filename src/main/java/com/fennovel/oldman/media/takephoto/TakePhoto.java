/*
 * Declares the photo-taking operations a host calls: taking from a URI, the cropping variants,
 * options, compression and permission settings, and a selection limit. It also declares the
 * lifecycle hooks the host must forward: onCreate with the saved bundle, onSaveState before
 * saving, and handleActivityResult for results. Outcomes come back through the nested
 * TakeCallback.
 */
package com.fennovel.oldman.media.takephoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fennovel.oldman.media.takephoto.compress.CompressConfig;
import com.fennovel.oldman.media.takephoto.model.CropOptions;
import com.fennovel.oldman.media.takephoto.model.CropSource;
import com.fennovel.oldman.media.takephoto.model.TException;
import com.fennovel.oldman.media.takephoto.model.TakePhotoOptions;
import com.fennovel.oldman.media.takephoto.model.TakeResult;
import com.fennovel.oldman.media.takephoto.permission.PermissionManager;

public interface TakePhoto {
    void takeFromUri(Uri uri);

    void cropImage(Uri uri, CropOptions options);

    /**
     * Unlike cropImage, this variant and takeWithOptions declare TException, so callers must
     * handle it.
     */
    void cropImageTo(Uri uri, Uri uri1, CropOptions options) throws TException;

    void compressAndCrop(Uri uri, CropOptions options);

    void cropSelected(Uri uri, CropOptions options);

    void cropById(int photoId, CropOptions cropOptions);

    void takeWithOptions(CropSource source, CropOptions options) throws TException;

    void setTakePhotoOptions(TakePhotoOptions options);

    /*
     * 设置照片获取后的压缩配置
     * */
    void enableCompress(CompressConfig config, boolean showCompressDialog);

    /**
     * @param type The permission type.
     */
        /*
    * 设置权限类型
    * */
    void setPermissionType(PermissionManager.TPermissionType type);

    void setMaxSelectCount(int max);

    /**
     * Expects the host's saved bundle; ScanActivity calls it from initEvents.
     */
    void onCreate(Bundle savedInstanceState);

    void onSaveState(Bundle savedInstanceState);

    /**
     * The host forwards every activity result here; ScanActivity does so before calling super.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    void cancel();

    /**
     * Reports one outcome per request: success with its TakeResult, failure with the result and a
     * message, or cancel.
     */
    public interface TakeCallback {
        void onTakeSuccess(TakeResult result);

        void onTakeFail(TakeResult takeResult, String msg);

        void onTakeCancel();
    }

}
