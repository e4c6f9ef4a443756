// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no served registry holds. There
// is no permission dialog on the host: each request answers with what the app has been granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value once subscribed: true only when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /**
     * Emits one Permission per name, in the order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            Permission[] results = new Permission[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = check(permissions[i]);
            }
            return Observable.fromArray(results);
        });
    }

    private Permission check(String name) {
        boolean granted = ContextCompat.checkSelfPermission(activity, name)
                == PackageManager.PERMISSION_GRANTED;
        boolean rationale = !granted
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
        return new Permission(name, granted, rationale);
    }
}
