/*
 * Shows one health archive, passed as the "health_receive_data" Parcelable, and lets the user edit
 * it field by field. Rows are built from the archive in a fixed order. A tap picks the editor for
 * that row: a text dialog for name or phone, a gender popup, or an options picker for age or
 * relation. The header row opens a photo picker, and the picked photo is uploaded. Each edit goes
 * saveField (validate, fill one slot) → submitArchive (request) → applyField (on success update
 * the cached archive and the tapped row, then post a GenericRecord). Field codes are 1 name, 2
 * phone, 3 age, 4 sex, 5 height, 6 weight and 7 relation.
 */
package com.fennovel.oldman.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.HealthInfoAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.HealthArchiveData;
import com.fennovel.oldman.entity.HealthInfoData;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.event.GenericRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.GenderPopupWindow;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.popupwindow.PhotoPickPopup;
import com.fennovel.oldman.utils.StringUtils;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ImageLoader2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 健康档案详情界面
 */
public class HealthInfoActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {

  /**
   * Label of the header (avatar) row; initArchiveInfo sets it to the head-picture text.
   */
  @BindView(R.id.tv_name)
  TextView leftKeyView;

  @BindView(R.id.top_header)
  RelativeLayout relativeLayout;

  @BindView(R.id.iv_head_logo)
  ImageView rightImageView;

  private List<HealthInfoData> infoList;

  private PhotoPickPopup headPicker;

  private GenderPopupWindow sexPopup;

  /**
   * Built on the first showPicker call and reused after that; pickerOptions is replaced on each
   * age or relation tap.
   */
  private OptionsPickerView pickerView;

  /**
   * Holds the picker's entries, its preselected index and its field code in type.
   * onPickerOptionSelected reads it back, so a selection always applies to the row opened last.
   */
  private com.fennovel.oldman.entity.OptionsPickerBean pickerOptions;

  /**
   * Created lazily on the first name or phone tap and shared by both; its mode holds the field
   * code that onConfirm passes to saveField.
   */
  private ConfirmDialog editPopup;

  /**
   * Value view of the row last tapped, set in onListItemClick and updated after a successful
   * save. It is null until a row is tapped.
   */
  private TextView rightValueView;

  /**
   * Taken from the intent, then updated in applyField after each successful save, so later pickers
   * preselect the saved value.
   */
  private HealthArchiveData archive;

  @Override
  protected void initData2(Bundle savedInstanceState) {
    // Each photo picked in the popup goes straight to uploadAvatar.
    headPicker = new PhotoPickPopup(this, file -> {
      onPhotoPicked(file);
    });
    sexPopup = new GenderPopupWindow(this, new GenderPopupWindow.GenderSelectListener() {
      @Override
      public void onMaleSelected() {
        // The sex codes are "0" for male and "1" for female, matching the "0" check used when the
        // rows are built.
        saveField(4, "0");
      }

      @Override
      public void onFemaleSelected() {
        saveField(4, "1");
      }
    });
    relativeLayout.setOnClickListener((View v) -> {
      onHeaderClick(v);
    });
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_health_info;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(R.string.healthInfoTitle);
    initArchiveInfo();
  }

  private void initArchiveInfo() {
    showContent();
    archive = getIntent().getParcelableExtra("health_receive_data");

    // The row order fixes the positions handled in onListItemClick.
    infoList = new ArrayList<>();
    // Row order sets the positions handled in onListItemClick: 0 name, 1 phone, 2 sex, 3 age, 4
    // relation.
    infoList.add(new HealthInfoData(getString(R.string.health_info_name), archive.username, true));
    infoList.add(new HealthInfoData(getString(R.string.health_info_photo), archive.phone, true));
    // Only a sex value equal to "0", ignoring case, shows the man label; null, empty or any other
    // value shows the woman label.
    infoList.add(new HealthInfoData(getString(R.string.text_sex),
            getString(!TextUtils.isEmpty(archive.sex)
                    && archive.sex.equalsIgnoreCase("0") ? R.string.text_man : R.string.text_women), true));
    infoList.add(new HealthInfoData(getString(R.string.text_age), archive.age, true));
    infoList.add(new HealthInfoData(getString(R.string.health_info_relation), archive.guardianRelation, true));

    leftKeyView.setText(getString(R.string.text_head_pic));
    // A non-empty image URL is loaded from the network. Without one, a default icon is chosen by
    // sex: "0" gives the man icon, anything else the woman icon.
    if (archive.imageUrl != null && archive.imageUrl.length() > 0) {
      ImageLoader2.loadImage(HealthInfoActivity.this, rightImageView, archive.imageUrl);
    } else {
      if ("0".equals(archive.sex)) {
        rightImageView.setImageResource(R.drawable.dangan_icon_man_sel);
      } else {
        rightImageView.setImageResource(R.drawable.dangan_icon_woman_sel);
      }
    }
    ((HealthInfoAdapter) adapter).setData(infoList);
  }

  private void uploadAvatar(File file) {
    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    // The photo is sent as one multipart part named "file", using the file's own name.
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

    ApiManager.getInstance().getService().updateHealthArchivesFile(archive.id, body)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
              @Override
              public void onNext(String o) {
                onUploaded(o);
              }

              @Override
              protected void onFailure(int code, String message) {
                if (!TextUtils.isEmpty(message)) {
                  ToastUtils.showText(message);
                }
              }

              public void onUploaded(String ignored) {
                // On success the change event is posted, and the local file is shown rather than
                // downloading the stored image again.
                postArchiveChanged();
                ImageLoader2.loadFile(HealthInfoActivity.this, rightImageView, file);
              }
            });
  }

  private void onPhotoPicked(File file) {
    uploadAvatar(file);
  }

  private void onHeaderClick(View view) {
    headPicker.showWithDim();
  }

  // field: 1 name, 2 phone, 3 age, 4 sex, 5 height, 6 weight, 7 relation
  private void saveField(int field, String value) {
    // Only the slot for the edited field gets a value; every other slot stays null when passed to
    // submitArchive.
    String name = null, phone = null, age = null, sex = null, height = null, weight = null;
    String relation = null;
    switch (field) {
      case 1:
        // An invalid name shows a toast and returns, so no request is sent and nothing changes.
        if (!StringUtils.isValidName(value)) {
          ToastUtils.showTextRes(R.string.mine_name);
          return;
        }
        name = value;
        break;
      case 2:
        // An invalid phone also returns before any request.
        if (!UiHelper.isValidPhone(this, value)) {
          return;
        }
        phone = value;
        break;
      case 4:
        sex = value;
        break;
      case 3:
        age = value;
        break;
      case 5:
        height = value;
        break;
      case 6:
        weight = value;
        break;
      case 7:
        relation = value;
        break;
    }
    // For a code outside 1 to 7, no case matches and the request is still sent with every slot
    // null. The raw value is passed along so that applyField can use it after success.
    submitArchive(field, name, phone, age, sex, height, weight, relation, value);
  }

  /**
   * field and value are final so that the success callback can pass them to applyField once the
   * update succeeds.
   */
  private void submitArchive(final int field, String name, String phone, String age, String sex,
                             String height, String weight, String relation, final String value) {
    ApiManager.getInstance().getService().updateHealthArchives(archive.id, name, phone, age, sex, height, weight, relation)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)) {
              @Override
              public void onNext(String o) {
                onSubmitted(o);
              }

              @Override
              protected void onFailure(int code, String message) {
                if (!TextUtils.isEmpty(message)) {
                  ToastUtils.showText(message);
                }
              }

              public void onSubmitted(String ignored) {
                applyField(field, value);
              }
            });
  }

  /**
   * Runs only after a successful update. It mirrors the value into the cached archive, then writes
   * display text into rightValueView, the row tapped last.
   */
  private void applyField(int field, String value) {
    switch (field) {
      case 1:
        archive.username = value;
        break;
      case 2:
        archive.phone = value;
        break;
      case 4:
        // Sex writes its display label here and returns early at the end, because the row shows a
        // label rather than the stored code.
        rightValueView.setText(getString(value.equalsIgnoreCase("0") ? R.string.text_man : R.string.text_women));
        archive.sex = value;
        break;
      case 3:
        archive.age = value;
        break;
      case 5:
        archive.height = value;
        // The archive keeps the raw number, and the row shows it formatted through the height_s
        // resource; weight uses weight_s the same way.
        value = getString(R.string.height_s, value);
        break;
      case 6:
        archive.weight = value;
        value = getString(R.string.weight_s, value);
        break;
      case 7:
        archive.guardianRelation = value;
        break;
    }
    // The event is posted for every field, sex included, before the row text is updated.
    postArchiveChanged();
    if (field == 4) {
      return;
    }
    rightValueView.setText(value);
  }

  private void postArchiveChanged() {
    // A fresh, empty GenericRecord is posted on RxBus after each successful save or avatar upload.
    GenericRecord record = new GenericRecord();
    RxBus.post(record);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result is forwarded to headPicker, which handles results by request code.
    headPicker.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected BaseRecyclerViewAdapter createListAdapter() {
    return createAdapter();
  }

  @Override
  protected void onListItemClick(ViewGroup parent, View v, int position) {
    super.onListItemClick(parent, v, position);
    HealthInfoData data = ((HealthInfoAdapter) adapter).getData().get(position);
    // Saved before branching so that applyField can later update this row's value view.
    rightValueView = v.findViewById(R.id.tv_right);
    if (position == 0) {
      if (editPopup == null) {
        editPopup = new ConfirmDialog(this);
        editPopup.setType(2).setListener(this);
      }
      // The dialog mode becomes the field code: row 0 gives 1 (name) and row 1 gives 2 (phone).
      // The current row text is prefilled, and the name is limited to 16 text characters.
      editPopup.setContentText(rightValueView.getText().toString()).setMode(position + 1);
      if (!editPopup.isShowing()) {
        editPopup.show();
        editPopup.setInputType(InputType.TYPE_CLASS_TEXT);
        editPopup.setMaxLength(16);
      }
    } else if (position == 1) {
      if (editPopup == null) {
        editPopup = new ConfirmDialog(this);
        editPopup.setType(2).setListener(this);
      }
      editPopup.setContentText(rightValueView.getText().toString()).setMode(position + 1);
      if (!editPopup.isShowing()) {
        editPopup.show();
        editPopup.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Phone input is numeric and limited to 11 characters.
        editPopup.setMaxLength(11);
      }
    } else if (position == 2) {
      sexPopup.showWithDim();
    } else if (position == 3) {
      // Age options preselect the current age; type 3 makes onPickerOptionSelected save the choice
      // as field 3.
      pickerOptions = UiHelper.createAgeOptions(this, archive.age);
      pickerOptions.type = 3;
      showPicker();
    } else if (position == 4) {
      // Relation options preselect the current relation and save as field 7.
      pickerOptions = UiHelper.createRelationOptions(this, archive.guardianRelation);
      pickerOptions.type = 7;
      showPicker();
    }
  }

  @Override
  public void onConfirm(String content) {
    // getMode returns the field code set when the row was tapped, so the same dialog can serve
    // both name and phone.
    saveField(editPopup.getMode(), content);
  }

  @Override
  public void onCancel() {

  }

  protected HealthInfoAdapter createAdapter() {
    return new HealthInfoAdapter(recyclerView, R.layout.item_health_info);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this);
  }

  @Override
  protected boolean isLoadingMoreEnabled() {
    return false;
  }

  @Override
  protected boolean isPullRefreshEnabled() {
    return false;
  }

  @Override
  protected TopBarType getTopBarType() {
    return TopBarType.TitleBar;
  }

  private void showPicker() {
    // On a reused picker, the list and the preselected index are replaced so that it shows the row
    // opened last.
    if (pickerView != null) {
      pickerView.setPicker(pickerOptions.list);
      pickerView.setSelectOptions(pickerOptions.selPoition);
      pickerView.show();
      return;
    }
    // First use: the picker is built with its styling once, then given the current list and
    // selection just like the reuse path.
    pickerView = new OptionsPickerBuilder(this, (int options1, int options2, int options3, View v) -> {
      onPickerOptionSelected(options1, options2, options3, v);
    })
            .setContentTextSize(16).setLineSpacingMultiplier(2.0F)
            .setSubmitText(getString(R.string.confirm)).setCancelText(getString(R.string.cancel))
            .setSubCalSize(14).setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))
            .setCancelColor(ContextCompat.getColor(this, R.color.color_333333))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.common_white)).setOutSideCancelable(false)
            .setDividerColor(0xFFE8E8E8)
            .build();
    pickerView.setPicker(pickerOptions.list);
    pickerView.setSelectOptions(pickerOptions.selPoition);
    pickerView.show();
  }

  private void onPickerOptionSelected(int options1, int options2, int options3, View view) {
    // options1 indexes into the picker list. The other two wheel indexes and the view are ignored.
    String text = pickerOptions.list.get(options1);
    if (pickerOptions.type == 3) {
      // Age entries lose their last character before saving; for example, a 3-character entry
      // keeps its first 2. Types 5 and 6 drop the last 2 characters, and type 7 keeps the full
      // text.
      text = text.substring(0, text.length() - 1);
    } else if (pickerOptions.type == 6
            || pickerOptions.type == 5) {
      text = text.substring(0, text.length() - 2);
    }
    saveField(pickerOptions.type, text);
  }
}
