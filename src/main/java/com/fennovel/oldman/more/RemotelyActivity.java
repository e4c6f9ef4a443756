/*
 * Confirms and sends one remote command to a device: find watch, restart, factory reset or
 * shutdown, chosen by the "remotely" extra. initData picks the title, hint, button text, image and
 * dialog title for that command. The confirm button opens a ConfirmDialog whose onConfirm callback
 * sends the command. Two server calls are used, depending on the command, and both report success
 * or a non-empty server error as a toast.
 */
package com.fennovel.oldman.more;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.widget.ImageLoader2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RemotelyActivity extends BaseActivity implements ConfirmDialog.ConfirmListener{

  @BindView(R.id.tx_hint)
  TextView mTextView;
  @BindView(R.id.bt_confirm)
  Button mConfirm;
  @BindView(R.id.img)
  ImageView img;

  /**
   * Created once in initData and then reused; this activity is its listener, so a confirmation
   * arrives in onConfirm.
   */
  private ConfirmDialog popupWindow;
  /**
   * Holds one of the command codes; it selects the screen text and is also sent to the server as
   * the command.
   */
  private String remotelyType;
  /**
   * The device key sent with each command.
   */
  private String mapData;

  @Override
  protected int getLayoutId2() {
    return R.layout.activity_more_remotely;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    remotelyType = getIntent().getStringExtra("remotely");
    mapData = getIntent().getStringExtra("map_data");
    // Default picture, kept when remotelyType matches none of the cases below; each case replaces
    // it with its own image.
    ImageLoader2.loadRoundedDrawable(this,img, ContextCompat.getDrawable(this,R.drawable.bg_remotely),10);
    if(popupWindow == null){
      popupWindow = new ConfirmDialog(this);
    }
    popupWindow.setListener(this);
    //FIND_WATCH  查找手表
    //REMOTE_RESTART  远程重启
    //RECOVER_SETTING  恢复出厂设置
    //REMOTE_SHUTDOWN 远程关机
    switch(remotelyType){
      case "FIND_WATCH":
        setTitle(R.string.more_find_title);
        mTextView.setText(R.string.more_find_text);
        popupWindow.setMode(3).setTitleText(getString(R.string.more_find_dialog));
        mConfirm.setText(R.string.more_find_start);
        ImageLoader2.loadRoundedDrawable(this,img,ContextCompat.getDrawable(this, R.drawable.bg_remotely_findwtach),10);
      break;
      case "REMOTE_RESTART":
        setTitle(R.string.more_restart_title);
        mTextView.setText(R.string.more_restart_text);
        popupWindow.setMode(3).setTitleText(getString(R.string.more_restart_dialog));
        mConfirm.setText(R.string.more_restart_title);
        ImageLoader2.loadRoundedDrawable(this,img,ContextCompat.getDrawable(this, R.drawable.bg_remotely_restart),10);
      break;
      case "RECOVER_SETTING":
        setTitle(R.string.more_restore_title);
        mTextView.setText(R.string.more_restore_text);
        popupWindow.setMode(3).setTitleText(getString(R.string.more_restore_dialog));
        mConfirm.setText(R.string.more_restore_title);
        ImageLoader2.loadRoundedDrawable(this,img,ContextCompat.getDrawable(this, R.drawable.bg_remotely_recover),10);
      break;
      case "REMOTE_SHUTDOWN":
        setTitle(R.string.more_close_title);
        mTextView.setText(R.string.more_close_text);
        popupWindow.setMode(3).setTitleText(getString(R.string.more_close_dialog));
        mConfirm.setText(R.string.more_close_title);
        ImageLoader2.loadRoundedDrawable(this,img,ContextCompat.getDrawable(this, R.drawable.bg_remotely_shutdown),10);
      break;

    }
  }

  @Override
  protected void initEvents(Bundle savedInstanceState) {

  }

  /**
   * 点击确定
   */
  @OnClick(R.id.bt_confirm)
  protected void confim() {
    // Prevents repeated taps from opening the dialog again while it is already showing.
    if(!popupWindow.isShowing()){
      popupWindow.show();
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onConfirm(String text) {

    // FIND_WATCH and RECOVER_SETTING use sendInstruction; REMOTE_RESTART and REMOTE_SHUTDOWN use
    // sendAsyncInstruction. Any other type sends nothing.
    switch(remotelyType){
      case "FIND_WATCH":
      case "RECOVER_SETTING":
        sendInstruction();
      break;
      case "REMOTE_RESTART":
      case "REMOTE_SHUTDOWN":
        sendAsyncInstruction();
      break;
    }
  }

  /**
   * Cancelling the dialog sends nothing.
   */
  @Override
  public void onCancel() {

  }

  /**
   * 发送指令
   */
  private void sendInstruction() {
    // Sends remotelyType for mapData and passes the callback a LoadingDialog built with the
    // toast_15 string.
    ApiManager.getInstance().getService()
        .sendInstruction(mapData,remotelyType)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback(new LoadingDialog(this,getString(R.string.toast_15))) {
          @Override
          public void onNext(Object data) {
            onCommandSent((String) data);
          }

          /**
           * 发送命令后要做的事
           */
          public void onCommandSent(String data) {
            // Success only shows a toast; the screen stays open, so the command can be sent again.
            ToastUtils.showSuccess(R.string.map_send);
          }

          @Override
          protected void onFailure(int statusCode, String errMsg) {
            // When the server message is empty, a failure shows no toast.
            if (!TextUtils.isEmpty(errMsg)) {
              ToastUtils.show(errMsg);
            }
          }
        });
  }

  /**
   * 发送开关机指令
   */
  private void sendAsyncInstruction() {
    // Same handling as sendInstruction, but sends through sendAsyncInstruction.
    ApiManager.getInstance().getService()
        .sendAsyncInstruction(mapData,remotelyType)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseCallback(new LoadingDialog(this,getString(R.string.toast_15))) {
          @Override
          public void onNext(Object data) {
            onCommandSent((String) data);
          }

          /**
           * 发送命令后做的事
           */
          public void onCommandSent(String data) {
            ToastUtils.showSuccess(R.string.map_send);
          }

          @Override
          protected void onFailure(int statusCode, String errMsg) {
            if (!TextUtils.isEmpty(errMsg)) {
              ToastUtils.show(errMsg);
            }
          }
        });
  }


}
