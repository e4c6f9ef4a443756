/*
 * Lists a device's family numbers, which the server keeps in sort slots 1 to 3, with
 * swipe-to-delete and a shortcut for adding. loadFamilyList fetches the list and switches between
 * content, empty and error states. It runs again after an add, a delete, a retry, a load-more and
 * each posted ReservedRecord. Adding opens TelNumberListActivity; the chosen TelBean comes back
 * through onActivityResult and is posted to the lowest free slot. Deleting goes through a
 * ConfirmDialog whose onConfirm and onCancel close the swiped row.
 */
package com.fennovel.oldman.tel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.TelNumberAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.TelBean;
import com.fennovel.oldman.event.ReservedRecord;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.popupwindow.TelSelectPopup;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyListActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {

  /**
   * Created on the first delete request and reused afterwards.
   */
  private ConfirmDialog deleteDialog;
  private TelSelectPopup telPicker;
  /**
   * Remembers the row that was swiped open, so the dialog's confirm or cancel can close it.
   */
  private SwipeLayout swipeItem;
  private Button addButton;

  private String deviceCode;
  private ConfirmDialog tipDialog;

  @Override
  protected BaseRecyclerViewAdapter createListAdapter() {
    return createAdapter();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(getString(R.string.family_title));
    // The device code is read from "device_code" but passed on to the picker as "map_data".
    deviceCode = getIntent().getStringExtra("device_code");
    titleBar.setRightText(getString(R.string.map_add));
    titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
    View headView = View.inflate(this, R.layout.header_tel, null);
    ImageView img = headView.findViewById(R.id.bg);
    img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_family_tel));
    recyclerView.addHeaderView(headView);
    // The call permission is requested as soon as the screen opens, not when a call is placed.
    requestCallPermission();

  }


    @Override
    public void onTitleRightClick() {
        openTelPicker();
    }

    private void openTelPicker() {
        // Three entries already listed is the limit. For example, with 3 entries the tip dialog
        // shows, and with 2 the picker opens.
        int num = ((TelNumberAdapter) adapter).getData().size();
        if (num > 2) {
            // tipDialog is built in afterBindEvents, so this path expects that method to have run
            // first.
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
        } else {
            Intent intent = new Intent(this, TelNumberListActivity.class);
            intent.putExtra("tel", "tel");
            intent.putExtra("map_data", deviceCode);
            // The request code is not checked on return; onActivityResult reacts to any OK result.
            startActivityForResult(intent, 0);
        }
    }

    protected TelNumberAdapter createAdapter() {
        return new TelNumberAdapter(recyclerView, R.layout.item_tel);
    }


  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this);
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
    ErrorLayout mErrorLayout = new ErrorLayout(this);
    mErrorLayout.setErrorIcon(R.drawable.bg_emty);
    mErrorLayout.setErrorTexts(getString(R.string.data_null), "");
    addButton = mErrorLayout.getAddBt();
    // The empty view's button starts visible; loadFamilyList hides it once entries exist.
    addButton.setVisibility(View.VISIBLE);

    // Both the empty view's add button and onTitleRightClick lead to openTelPicker, so the three-entry
    // limit applies to each.
    addButton.setOnClickListener(this::onAddClicked);
    mErrorLayout.setErrorClick(this::onErrorRetry);
    setEmptyView(mErrorLayout);
    setRetryView(UiHelper.createUnusualDataLayout(this, this::onRetry));
    showLoading();
    loadFamilyList();
  }

  private void onAddClicked(View view) {
    openTelPicker();
  }

  private void onErrorRetry(Object o) throws Exception {
    showLoading();
    loadFamilyList();
  }

  private void onRetry(Object o) throws Exception {
    showLoading();
    loadFamilyList();
  }

  @Override
  protected void afterBindEvents() {
    RxBus.toObservable(ReservedRecord.class, this)
            .subscribe(this::onTelAdded);
    recyclerView.setLoadingListener(this);
    ((TelNumberAdapter) adapter).setClickListener(FamilyListActivity::onItemClick);

    ((TelNumberAdapter) adapter).setDeleteListener(this::showDeleteDialog
    );
    if ( tipDialog == null) {
      // Built once; openTelPicker shows it when the list is already full.
      tipDialog = new ConfirmDialog(this);
      tipDialog.setType(4)
              .setTitleText(getResources().getString(R.string.family_not_add));

    }
  }

  private static void onItemClick(View view) {
  }

  private void onTelAdded(ReservedRecord record) throws Exception {
    loadFamilyList();
  }

  private void showDeleteDialog(int position, String id, SwipeLayout swipeLayout) {
    swipeItem = swipeLayout;
    // The dialog is built on the first delete, with this activity as its listener for confirm and
    // cancel.
    if (deleteDialog == null) {
      deleteDialog = new ConfirmDialog(this);
      deleteDialog.setTitleText(getString(R.string.confirm_dialog_text_02))
              .setListener(this);

    }
    // The dialog is reused, so its content is reset to this entry's id on every request.
    deleteDialog.setContentText(id);
    if (!deleteDialog.isShowing()) {
      deleteDialog.show();
    }
  }

  @Override
  protected boolean isLoadingMoreEnabled() {
    // There is no paging: onLoadMore just reloads the whole list.
    return false;
  }


  protected void loadFamilyList() {
    ApiManager.getInstance().getService()
            .listFamilyPhones(deviceCode)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<List<TelBean>>() {
              @Override
              protected void onFailure(int errorCode, String errorMsg) {
                // A failure with nothing listed switches to the error view. When data is already
                // shown, the list stays and only the message appears.
                if (((TelNumberAdapter) adapter).getData() == null || ((TelNumberAdapter) adapter).getData().size() == 0) {
                  showError();
                } else if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(errorMsg);
                recyclerView.refreshComplete();
              }


              @Override
              public void onNext(List<TelBean> result) {
                showContent();
                // For an empty list the adapter is still cleared, so stale rows vanish. The title
                // action is removed, leaving the empty view's button as the only way to add.
                if (result.size() == 0) {
                  ((TelNumberAdapter) adapter).setData(result);
                  showEmpty();
                  addButton.setVisibility(View.VISIBLE);
                  titleBar.setRightText("");
                } else {
                  // A non-empty list brings back the title action and hides the empty view's
                  // button.
                  titleBar.setRightText(getString(R.string.map_add));
                  ((TelNumberAdapter) adapter).setData(result);
                  addButton.setVisibility(View.GONE);
                }
                recyclerView.refreshComplete();
              }
            });
  }




  @Override
  public void onConfirm(String s) {
    // The row is closed before the request, so it does not stay open if the delete fails.
    if (swipeItem != null) {
      swipeItem.close();
    }

    ApiManager.getInstance().getService()
            .deleteFamilyPhone(s)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<String>(new LoadingDialog(this)){
              @Override
              protected void onFailure(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(errorMsg);
              }

              @Override
              public void onNext(String s) {
                ToastUtils.show(getString(R.string.toast_01));
                // The list is refetched after a delete instead of removing the row locally, so
                // slot numbers stay as the server has them.
                FamilyListActivity.this.loadFamilyList();
              }
            })
    ;

  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
    loadFamilyList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // The picker is expected to return a non-null intent carrying the chosen entry under
      // "result".
      TelBean tel = data.getParcelableExtra("result");
      boolean iserror1 = false;
      boolean iserror2 = false;
      boolean iserror3 = false;
      // Marks which of the three sort slots the listed entries already use.
      for (TelBean bean : ((TelNumberAdapter) adapter).getData()) {
        if (bean.getSortNum() == 1) {
          iserror1 = true;
        } else if (bean.getSortNum() == 2) {
          iserror2 = true;
        } else if (bean.getSortNum() == 3) {
          iserror3 = true;
        }
      }
      // The lowest free slot wins, with the fixed label naming that slot. For example, with slots
      // {1, 3} taken the entry goes to slot 2. When all three are taken, nothing is sent.
      if (!iserror1) {
        addSortedTel(tel.getImageUrl(),tel.getPhone(), "亲情号1",1);
      } else if (!iserror2) {
        addSortedTel(tel.getImageUrl(),tel.getPhone(), "亲情号2",2);
      } else if (!iserror3) {
        addSortedTel(tel.getImageUrl(),tel.getPhone(), "亲情号3",3);
      }
    }
  }

    @Override
    public void onCancel() {
        if (swipeItem != null) {
            swipeItem.close();
        }
    }



    void requestCallPermission() {
        // Runtime permission checks exist only from API 23, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCallPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);

                // Installs a VM policy built from a fresh builder, which replaces whatever VM
                // policy was set before.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();


            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_list_add;
    }

  protected void addSortedTel(String url,String tel, String name,int num) {
    Map<String, RequestBody> requestMap = new HashMap<>();
    requestMap.put("deviceCode", textPart(deviceCode));
    requestMap.put("phone", textPart(tel));
    // The slot number is sent as decimal text, like every other field.
    requestMap.put("sortNum", textPart(num + ""));
    requestMap.put("username", textPart(name));
    // A missing image URL is sent as an empty string, so the text part is always built from a
    // non-null value.
    url = url == null ? "" : url;
    requestMap.put("imageUrl", textPart(url));

    ApiManager.getInstance().getService()
            .addPhoneFamily(requestMap)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseResponseCallback<TelBean>(new LoadingDialog(this, getString(R.string.list_view_loading))) {
              @Override
              protected void onFailure(int errorCode, String errorMsg) {
                // The list is reloaded even on failure, so the slots shown match the server before
                // the next add.
                loadFamilyList();
                if (!TextUtils.isEmpty(errorMsg)) ToastUtils.show(errorMsg);
              }

              @Override
              public void onNext(TelBean bean) {
                ToastUtils.showRes(R.string.toast_12);
                loadFamilyList();
              }
            });
  }

  private RequestBody textPart(String s) {
    return RequestBody.create(MediaType.parse("text/plain"), s);
  }


}
