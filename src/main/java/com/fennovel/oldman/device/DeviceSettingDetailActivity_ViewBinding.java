/*
 * Butter Knife binding that looks up the six views DeviceSettingDetailActivity marks with
 * @BindView and assigns them to its fields; unbind sets those fields back to null.
 */
package com.fennovel.oldman.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DeviceSettingDetailActivity_ViewBinding implements Unbinder {
    private DeviceSettingDetailActivity target;

    @UiThread
    public DeviceSettingDetailActivity_ViewBinding(DeviceSettingDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceSettingDetailActivity_ViewBinding(DeviceSettingDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or of the wrong type, naming the
        // field in the message.
        target.mTopHeader = Utils.findRequiredViewAsType(source, R.id.top_header, "field 'mTopHeader'", RelativeLayout.class);
        target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.delete_device, "field 'mDeleteButton'", Button.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.iv_head_logo = Utils.findRequiredViewAsType(source, R.id.iv_head_logo, "field 'iv_head_logo'", CircleImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceSettingDetailActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so each binding can be released only
        // once.
        this.target = null;

        target.mTopHeader = null;
        target.mDeleteButton = null;
        target.tv_name = null;
        target.tv_info = null;
        target.iv_head_logo = null;
        target.shareIcon = null;
    }
}
