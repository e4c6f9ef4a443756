/*
 * Shows one image full-screen in a zoomable PhotoView, loaded from the "imageUrl" intent extra. A
 * tap closes the screen, and a long press opens a confirm dialog whose confirm saves the image as
 * it currently appears to the gallery. initData does all the wiring: it enables zooming, starts
 * the load, builds the dialog once and attaches the long-press handler, so onConfirm can only run
 * after initData.
 */
package com.fennovel.oldman.more;

import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.utils.AppHelper;
import com.fennovel.oldman.widget.ImageLoader2;

public class BigImageActivity extends BaseActivity implements ConfirmDialog.ConfirmListener {

    @BindView(R.id.image)
    PhotoView image;
    private ConfirmDialog optionPopup;

    @Override
    protected void initEvents(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Turns on PhotoView's zoom and pan handling; without this call the image stays fixed at
        // its initial scale.
        image.enable();

        String path = getIntent().getStringExtra("imageUrl");
        // An empty or missing extra skips loading and leaves the view blank, but the long-press
        // save still stays attached.
        if (!StringUtils.isEmpty(path)) ImageLoader2.loadImage(ActivityUtils.getTopActivity(), image, path);


        if (optionPopup == null) {
            optionPopup = new ConfirmDialog(this).setListener(this);
            optionPopup.setType(4).setTitleText(getResources().getString(R.string.save_pic));
        }

        image.setOnLongClickListener(v -> {
            optionPopup.show();
            // Returning true consumes the long press, so the tap handler bound to click() does not
            // also fire and close the screen.
            return true;
        });
    }

    @OnClick(R.id.image)
    protected void click() {
        finish();
    }

    @Override
    protected TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    protected StatusBarMode getStatusBarMode() {
        return StatusBarMode.Screen;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String data) {
        // The drawing cache holds what the view currently renders, including zoom and pan, so the
        // saved picture is the on-screen view rather than the source file. The cache is switched
        // on only around the copy and turned off afterwards.
        image.setDrawingCacheEnabled(true);
        // The file name is the app name followed by the current milliseconds and ".png", so
        // repeated saves get distinct names. The toast shows only when the save reports success; a
        // failure gives no message.
        if (AppHelper.saveBitmapToGallery(this, Bitmap.createBitmap(image.getDrawingCache()), getString(R.string.app_name) + System.currentTimeMillis() + ".png")) {
            ToastUtils.show(R.string.toast_18);
        }
        image.setDrawingCacheEnabled(false);
    }
}
