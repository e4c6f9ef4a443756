/*
 * Form screen for creating or editing one phone-book entry for a device: a name, a number and an
 * optional photo. initData reads the intent extras, and a TelBean extra pre-fills the form and
 * switches confirm from add to update. The photo comes from PhotoPickPopup, opened only after
 * camera permission is granted. Its activity results arrive through onActivityResult under any
 * request code other than 2, because code 2 is kept for the system phone picker that fills the
 * name and number. Add and update both send multipart text parts plus an optional file part, then
 * post PendingRecord and finish on success.
 */
package com.fennovel.oldman.tel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.event.PendingRecord;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.popupwindow.PhotoPickPopup;
import com.fennovel.oldman.utils.StringUtils;
import com.fennovel.oldman.widget.ImageLoader2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddTelActivity extends BaseActivity {

  @BindView(R.id.iv_head_logo)
  CircleImageView img;

  /**
   * Non-null means the screen is editing an existing entry; conifrm uses it to choose between
   * addTel and updateTel.
   */
  private TelBean telBean;
  private boolean fromTelSource;
  private String deviceCode;
  /**
   * Set by showPhoto; a file part is attached to add or update only when this is non-null.
   */
  private File photoFile;
  private PhotoPickPopup photoPicker;
  @BindView(R.id.username)
  EditText mUserName;
  @BindView(R.id.tel)
  EditText mTel;
  private MultipartBody.Part filePart;

  @OnClick(R.id.ll_head)
  @SuppressLint("CheckResult")
  protected void picClick() {
    // The subscription result is not kept, which is why the CheckResult lint warning is
    // suppressed.
    new RxPermissions(Objects.requireNonNull(this))
            .request(Manifest.permission.CAMERA)
            .subscribe(this::onCameraPermission);
  }

  private void onCameraPermission(Boolean granted) throws Exception {
    // On denial nothing is shown and no message appears; the user must tap again to be asked
    // again.
    if (!granted) {
      return;
    }
    photoPicker.showWithDim();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setTitle(R.string.tel_add);

    // The comparison is made on the literal, so a missing extra yields false instead of throwing.
    fromTelSource = "tel".equals(getIntent().getStringExtra("tel"));
    deviceCode = getIntent().getStringExtra("map_data");
    telBean = getIntent().getParcelableExtra("tel_data");
    if (telBean != null) {
      fillFields();
    }
    // Created here because onActivityResult forwards every non-contact result to this popup, and
    // the popup reports the chosen file back through onPhotoPicked.
    photoPicker = new PhotoPickPopup(this, this::onPhotoPicked);


  }

  private void onPhotoPicked(File file) {
    showPhoto(file);
  }

  private void fillFields() {
    mUserName.setText(telBean.getUsername());
    mTel.setText(telBean.getPhone());
    // A null or empty URL leaves the avatar at its layout default.
    if (telBean.getImageUrl() != null && telBean.getImageUrl().length() > 0) {
      ImageLoader2.loadImage(this, img, telBean.getImageUrl()); //设置头像
    }
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
  }


  @OnClick(R.id.bt_confirm)
  protected void conifrm() {
    // Checks run in order and stop at the first failure. For example, a valid name with number
    // "12" is rejected for being under three characters.
    if (!StringUtils.isValidName(mUserName.getText())) {
      ToastUtils.showRes(R.string.mine_name);
      return;
    }
    if (mTel.getText().length() < 3) {
      ToastUtils.show("电话号码长度不能少于三位");
      return;
    }
    if (telBean == null) {
      addTel();
    } else {
      updateTel();
    }
  }

  @OnClick(R.id.choose)
  protected void choose() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("vnd.android.cursor.dir/phone_v2");
    // onActivityResult recognises a contact pick only by this request code, so it must not clash
    // with any code PhotoPickPopup uses.
    startActivityForResult(intent, 2);//@param requestCode 值大于零,并且是唯一的.
  }

  private void showPhoto(File file) {
    this.photoFile = file;
    // The preview appears at once, but the file is sent only when confirm is pressed.
    Glide.with(this).load(file).into(img);
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
            file);

     filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
  }

  protected void addTel() {
    Map<String, RequestBody> requestMap = new HashMap<>();
    requestMap.put("deviceCode", toTextBody(deviceCode));
    requestMap.put("phone", toTextBody(mTel.getText().toString()));
    requestMap.put("username", toTextBody(mUserName.getText().toString()));
    if (this.photoFile != null) {
      requestMap.put(String.format("file\"; filename=\"" + photoFile.getName()),
              RequestBody.create(MediaType.parse("multipart/form-data"), photoFile));
    }

    ApiManager.getInstance().getService()
            .addDevicePhoneBook(requestMap)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<TelBean>(new LoadingDialog(this, getString(R.string.toast_14))) {
              @Override
              protected void onFailure(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(errorMsg);
              }

              @Override
              public void onNext(TelBean bean) {
                // PendingRecord tells any subscriber holding the phone book to reload before this
                // screen closes.
                RxBus.post(new PendingRecord());
                ToastUtils.showRes(R.string.toast_12);
                finish();
              }
            });

  }

  protected void updateTel() {
    showLoading();

    Map<String, RequestBody> requestMap = new HashMap<>();
    // The entry's id tells the server which record to overwrite; the other fields are sent in
    // full, not as changes.
    requestMap.put("id", toTextBody(telBean.getId()));
    requestMap.put("phone", toTextBody(mTel.getText().toString()));
    requestMap.put("username", toTextBody(mUserName.getText().toString()));
    requestMap.put("deviceCode", toTextBody(deviceCode));
    if (this.photoFile != null) {
      requestMap.put(String.format("file\"; filename=\"" + photoFile.getName()),
              RequestBody.create(MediaType.parse("multipart/form-data"), photoFile));
    }
    ApiManager.getInstance().getService()
            .updateDevicePhoneBook(requestMap)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this, getString(R.string.toast_14))) {
              @Override
              protected void onFailure(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(errorMsg);
              }

              @Override
              public void onNext(String s) {
                RxBus.post(new PendingRecord());
                ToastUtils.showRes(R.string.toast_13);
                finish();
              }
            });

  }

  private RequestBody toTextBody(String s) {
    // Every text field travels as a plain-text multipart part, matching the map the service
    // methods take.
    return RequestBody.create(MediaType.parse("text/plain"), s);
  }


  @Override
  public void onActivityResult(int reqreqCode, int resultCode, Intent data) {
    super.onActivityResult(reqreqCode, resultCode, data);
    // Cancelled or failed picks are ignored for both the photo and the contact flows.
    if (resultCode == Activity.RESULT_OK) {
      if (reqreqCode != 2) {
        photoPicker.onActivityResult(reqreqCode, resultCode, data);
      } else {
        if (data == null) {
          return;
        }

        try {
          if (data.getData() != null) {
            // The projection fixes the column order: index 0 is the number and index 1 is the
            // display name, which the reads below depend on.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER, PhoneLookup.DISPLAY_NAME,
            }, null, null, null);
            try {
            // Each returned row overwrites the fields, so when several rows come back the last one
            // wins.
            while (cursor.moveToNext()) {

              String name = cursor.getString(1).replaceAll(" ", "");
              // A name that is empty after removing spaces leaves the name the user already typed
              // in place.
              if (!com.fennovel.common.utils.StringUtils.isEmpty(name)) {
                mUserName.setText(name);
              }

              // Spaces and dashes are removed, then only the last 11 characters are kept. For
              // example, "+86 123-4567-8901" becomes "+8612345678901" (14 characters) and then
              // "12345678901".
              String phoneNumber = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
              if (phoneNumber.length() > 11) {
                phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
              }
              mTel.setText(phoneNumber);
            }
            } finally {
              // Closing in finally releases the cursor even when reading a row throws.
              cursor.close();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_add_tel;
  }
}
