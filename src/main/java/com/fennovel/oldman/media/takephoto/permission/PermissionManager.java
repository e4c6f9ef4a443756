package com.fennovel.oldman.media.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.fennovel.oldman.media.takephoto.TakePhoto;
import com.fennovel.oldman.media.takephoto.model.InvocationInfo;
import com.fennovel.oldman.media.takephoto.model.TakePhotoUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * The permission gate of TakePhoto: the calls that may open the camera need the camera
 * permission; it is asked for when missing, and the call is made again once it is granted.
 */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static final int REQUEST_CODE = 2000;

    /** The TakePhoto calls that may start the camera. */
    private static final List<String> CAMERA_METHODS = Arrays.asList("takeFromUri", "cropImage", "takeWithOptions");

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * NOT_NEED for a call that needs no permission, GRANTED when it is held, else asks for it and
     * gives WAIT.
     */
    public static TPermissionType checkPermission(TakePhotoUtils.Host host, Method method) {
        if (!CAMERA_METHODS.contains(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = host.getActivity();
        if (ContextCompat.checkSelfPermission(activity, CAMERA[0]) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, CAMERA, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /**
     * The answer to checkPermission's request; NOT_NEED for an answer to another request.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Granted: makes the waiting call again. Denied: tells the user and the callback.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvocationInfo pending,
                                               TakePhoto.TakeCallback callback) {
        if (TPermissionType.GRANTED.equals(type) && pending != null) {
            try {
                pending.getMethod().invoke(pending.getProxy(), pending.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                callback.onTakeFail(null, cause.getMessage());
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            String msg = "没有相机权限，无法拍照";
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            callback.onTakeFail(null, msg);
        }
    }
}
