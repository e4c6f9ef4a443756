/*
 * Shows the voice reminders for the map_data passed in the intent and lets the user add, open,
 * toggle and delete them through the server API. Every request sends mapData. loadVoices runs on
 * each resume, after a successful delete, and after any toggle attempt, so the list is refetched
 * from the server each time. Adding is blocked, and the title action hidden, once three or more
 * reminders exist. A delete first goes through a confirm dialog, whose callback returns the
 * reminder id to onConfirm.
 */
package com.fennovel.oldman.voice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daimajia.swipe.SwipeLayout;
import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.base.BaseListActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.adapter.VoiceAdapter;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.entity.VoiceBean;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ErrorLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Objects;

/**
 * desc   : 语音提醒列表
 */
public class VoiceListActivity extends BaseListActivity implements ConfirmDialog.ConfirmListener {
  /**
   * The map_data extra; it is sent with every API call and passed on to the detail screen.
   */
  private String mapData;
  private Button addButton;
  /**
   * The swiped row whose delete was requested; it is closed when the confirm dialog is confirmed
   * or cancelled.
   */
  private SwipeLayout swipeLayout;
  /**
   * The warning shown when adding would exceed the limit; initView creates it only once.
   */
  private ConfirmDialog popup;


  @Override
  protected BaseRecyclerViewAdapter createListAdapter() {
    return createVoiceAdapter();
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_list;
  }

  @Override
  protected BasePresenter createPresenter() {
    // There is no presenter; requests go straight to ApiManager from this activity.
    return null;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(R.string.voice_title);
    titleBar.setRightText(getString(R.string.map_add));
    titleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.color_4775F4));
    mapData = getIntent().getStringExtra("map_data");
  }

  private void addVoice() {
    // More than two items means three or more, so the limit is three reminders. At the limit the
    // warning is shown instead of the detail screen, and isShowing keeps it from opening twice.
    if (((VoiceAdapter) adapter).getData().size() > 2) {
      if (!popup.isShowing()) {
        popup.show();
      }
      return;
    }
    Intent intent = new Intent(this, VoiceDetailActivity.class);
    intent.putExtra("map_data", mapData);
    ActivityUtils.startActivity(intent);
  }

  @Override
  public void onTitleRightClick() {
    addVoice();
  }

  @Override
  public void onLoadMore() {
    // Load-more refetches the whole list, because the request takes no page argument.
    super.onLoadMore();
    loadVoices();
  }

  protected void loadVoices() {
    // Fetches the full list for mapData. Results are handled on the main thread, and the
    // subscription is tied to the activity lifecycle.
    ApiManager.getInstance().getService().listVoiceReminds(mapData)
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseResponseCallback() {
           @Override
           public void onNext(Object obj) {
             // The callback delivers an untyped object, which is cast to the reminder list.
             List<VoiceBean> voiceBeanList = (List<VoiceBean>) obj;
             handleVoices(voiceBeanList);
           }

           public void handleVoices(List<VoiceBean> list) {
             showContent();
             // An empty list hides the add text and shows the empty view. One or two items show
             // it, and three or more hide it, matching the limit in addVoice().
             if (list.size() == 0) {
               titleBar.setRightText("");
               showEmpty();
             } else {
               titleBar.setRightText(getString(R.string.map_add));
               if (list.size() > 2) {
                 titleBar.setRightText("");
               }
               ((VoiceAdapter) adapter).setData(list);
             }
             // Ends the list's refresh or load-more indicator for both empty and non-empty
             // results.
             recyclerView.refreshComplete();
           }

           @Override
           protected void onFailure(int code, String errorMessage) {
             //请求失败，加载更多失败回调
             recyclerView.refreshComplete();
             // The error view is shown only when nothing is loaded yet. Otherwise the current list
             // is kept and just a toast is shown.
             if (((VoiceAdapter) adapter).getData() == null || ((VoiceAdapter) adapter).getData().size() == 0) {
               showError();
             } else {
               if (!TextUtils.isEmpty(errorMessage)) {
                 ToastUtils.show(errorMessage);
               }
             }
           }
         }
      );
  }

  @Override
  public void onConfirm(String id) {
    if (swipeLayout != null) {
      swipeLayout.close();
    }
    ApiManager.getInstance().getService().deleteVoiceRemind(id, mapData)
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
           @Override
           public void onNext(Object obj) {
             String result = (String) obj;
             handleResult(result);
           }

           public void handleResult(String set) {
             ToastUtils.show(getString(R.string.toast_01));
             loadVoices();
           }

           @Override
           protected void onFailure(int code, String errorMessage) {
             if (!TextUtils.isEmpty(errorMessage)) {
               ToastUtils.show(errorMessage);
             }
           }
         }
      );
  }

  @Override
  public void onCancel() {
    if (swipeLayout != null) {
      swipeLayout.close();
    }
  }

  protected VoiceAdapter createVoiceAdapter() {
    return new VoiceAdapter(recyclerView, R.layout.item_voice);
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(this);
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {
    // The empty view has its own add button, which goes through the same three-item limit as the
    // title action. Tapping the view itself shows loading and refetches.
    ErrorLayout emptyErrorLayout = new ErrorLayout(this);
    emptyErrorLayout.setErrorIcon(R.drawable.bg_emty);
    emptyErrorLayout.setErrorTexts(getString(R.string.data_null), "");
    addButton = emptyErrorLayout.getAddBt();
    addButton.setVisibility(View.VISIBLE);
    addButton.setOnClickListener(v -> {
      addVoice();
    });
    emptyErrorLayout.setErrorClick(o -> {
      showLoading();
      loadVoices();
    });
    setEmptyView(emptyErrorLayout);
    //使用统一的未知状态页面
    setRetryView(UiHelper.createUnusualDataLayout(this, o -> {
      showLoading();
      loadVoices();
    }));
    showLoading();
  }

  @Override
  protected void onResume() {
    // Reloading on every resume picks up changes made while another screen was in front.
    super.onResume();
    loadVoices();
  }

  @Override
  @SuppressLint("CheckResult")
  protected void onListItemClick(ViewGroup parent, View view, int position) {
    // Opening a reminder needs the RECORD_AUDIO permission; if it is denied, the click does
    // nothing. The item is passed as a Parcelable, so the cast requires the adapter's items to
    // implement it.
    new RxPermissions(Objects.requireNonNull(this)).request("android.permission.RECORD_AUDIO")
      .subscribe(aBoolean -> {
        if (!aBoolean) {
          return;
        }
        Intent intent = new Intent(this, VoiceDetailActivity.class);
        intent.putExtra("voice", (Parcelable) ((VoiceAdapter) adapter).getItem(position));
        intent.putExtra("map_data", mapData);
        ActivityUtils.startActivity(intent);
      });
  }

  @Override
  protected void initView() {
    // The check listener sends true as state 1 and false as state 0. The null check keeps the
    // limit warning from being built again if initView runs more than once.
    super.initView();
    ((VoiceAdapter) adapter).setCheckListener((voiceData, data, position) -> {
      updateVoiceState(voiceData, data ? 1 : 0);
    });
    ((VoiceAdapter) adapter).setDeleteListener(this::confirmDelete);
    if (popup == null) {
      popup = new ConfirmDialog(this);
      popup.setType(4).setTitleText(getResources().getString(R.string.voice_not_add));
    }

  }

  /**
   * The reminder id travels in the dialog's content text and comes back to onConfirm.
   */
  private void confirmDelete(String remindId, SwipeLayout swipe) {
    swipeLayout = swipe;
    ConfirmDialog dialog = new ConfirmDialog(this);
    dialog.setTitleText(getString(R.string.confirm_dialog_text_02)).setContentText(remindId).setListener(this);
    dialog.show();
  }

  protected void updateVoiceState(String voiceId, int state) {
    // Sends the new state and reloads on both success and failure. A toggle the server rejects
    // therefore falls back to the server's state after the error toast.
    ApiManager.getInstance().getService().updateVoiceRemindStatus(mapData, voiceId, state)
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseCallback(new LoadingDialog(this)) {
      @Override
      public void onNext(Object obj) {
        String result = (String) obj;
        handleResult(result);
      }

      public void handleResult(String result) {
        loadVoices();
      }

      @Override
      protected void onFailure(int code, String errorMessage) {
        ToastUtils.show(errorMessage);
        loadVoices();
      }
    });

  }
}
