/*
 * Lets the user choose how a voice reminder repeats, either once or on chosen days of the week,
 * and posts the choice on the RxBus. newInstance stores the current repeat text in the arguments.
 * initViews reads it back, picks the mode and ticks the matching day boxes. Checking any day box
 * switches to weekly mode, and tapping the first row returns to repeat once and clears the boxes.
 * confirm builds the display text from the boxes, wraps it in a ContentHolder, posts it and
 * dismisses the dialog.
 */
package com.fennovel.oldman.voice;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.event.ContentHolder;
import com.fennovel.oldman.widget.BaseDialogFragment;

/**
 * desc   : 语音提醒重复周期选择对话框
 */
public class VoiceDialog extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener {

  /**
   * Tapping this row selects repeat once through first(), which the view binding attaches as a
   * click handler.
   */
  @BindView(R.id.firstLay)
  RelativeLayout fistLay;

  @BindView(R.id.secondLay)
  RelativeLayout secondLay;

  /**
   * firstImg and secondImg mark the active mode; setRepeatMode makes exactly one of them visible.
   */
  @BindView(R.id.firstImg)
  ImageView firstImg;

  @BindView(R.id.secondImg)
  ImageView secondImg;

  /**
   * confirm reads the seven day boxes in order from frist to seven, so the text it builds lists
   * the days in that order.
   */
  @BindView(R.id.first)
  CheckBox frist;
  @BindView(R.id.second)
  CheckBox second;

  @BindView(R.id.three)
  CheckBox three;
  @BindView(R.id.four)
  CheckBox four;

  @BindView(R.id.five)
  CheckBox five;
  @BindView(R.id.six)
  CheckBox six;

  @BindView(R.id.seven)
  CheckBox seven;

  /**
   * True while repeat once is active. It starts true, so a dialog opened without arguments
   * confirms as repeat once.
   */
  private boolean repeatOnce = true;
  /**
   * The text passed to newInstance. initViews matches it against the repeat-once string, the
   * everyday string and each day string.
   */
  private String voice;

  /**
   * Stores the caller's current repeat text under the "voice" key, which initViews reads back.
   */
  public static VoiceDialog newInstance(String data) {
    Bundle bundle = new Bundle();
    bundle.putString("voice", data);
    VoiceDialog dialog = new VoiceDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Registering the dialog on all seven boxes means a check on any of them switches the mode to
   * weekly. The cancel and confirm buttons are wired through bindThrottledClick.
   */
  @Override
  protected void initData() {
    frist.setOnCheckedChangeListener(this);
    second.setOnCheckedChangeListener(this);
    three.setOnCheckedChangeListener(this);
    four.setOnCheckedChangeListener(this);
    five.setOnCheckedChangeListener(this);
    six.setOnCheckedChangeListener(this);
    seven.setOnCheckedChangeListener(this);
    bindThrottledClick(R.id.tv_cancel, this::cancel);
    bindThrottledClick(R.id.tv_confirm, this::confirm);

  }

  private void cancel(Object o) throws Exception {
    dismiss();
  }

  /**
   * In repeat-once mode the holder gets the repeat-once string. Otherwise the day strings of the
   * checked boxes are joined in box order and then formatted.
   */
  private void confirm(Object obj) throws Exception {
    ContentHolder holder = new ContentHolder();
    String content = holder.content;
    if (repeatOnce) {
      holder.content = getString(R.string.voice_repit_one);
    } else {
      if (frist.isChecked()) {
        content = getString(R.string.one);
      }
      if (second.isChecked()) {
        content += getString(R.string.two);
      }
      if (three.isChecked()) {
        content += getString(R.string.three);
      }
      if (four.isChecked()) {
        content += getString(R.string.four);
      }
      if (five.isChecked()) {
        content += getString(R.string.five);
      }
      if (six.isChecked()) {
        content += getString(R.string.six);
      }
      if (seven.isChecked()) {
        content += getString(R.string.seven);
      }
      // With no day checked, a toast is shown and the method returns early, so the dialog stays
      // open and nothing is posted.
      if (StringUtils.isEmpty(content)) {
        ToastUtils.showRes(R.string.voice_repit_count);
        return;
      }
      // 七天全选显示为每天，否则逐个拼成“周X”
      if (content.length() == 7) {
        content = getString(R.string.voice_everyday);
      } else {
        // Each character becomes its own "周" entry, with a space before every entry except the
        // first. For a three-character string the loop runs with i = 0, 1, 2 and yields three
        // entries separated by two spaces. The length-seven test above treats seven characters as
        // all days checked.
        char[] chars = content.toCharArray();
        content = "";
        for (int i = 0; i < chars.length; i++) {
          if (i == 0) {
            content = content + "周" + chars[i];
          } else {
            content = content + " 周" + chars[i];
          }
        }
      }
      holder.content = content;
    }
    // The holder is posted in both modes, and the dialog closes only after posting.
    RxBus.post(holder);
    dismiss();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // setStyle must run in onCreate, before the dialog is created, for CommonDialogStyle to take
    // effect.
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.CommonDialogStyle);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // A transparent window background lets the layout's own background show instead of the default
    // dialog frame.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics dm = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
      Window window = dialog.getWindow();
      // The width is three quarters of the screen width; on a 1080-pixel-wide display that is 810
      // pixels, and the height wraps the content.
      double width = dm.widthPixels * 0.75;
      window.setLayout((int) width, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
  }


  /**
   * Restores the earlier choice. Any text other than the repeat-once string switches to weekly
   * mode and ticks each box whose day string occurs in it. The everyday string is then matched as
   * a whole and ticks all seven boxes.
   */
  @Override
  protected void initViews(View view) {
    if (getArguments() == null) {
      return;
    }
    voice = getArguments().getString("voice");
    if (!getString(R.string.voice_repit_one).equals(voice)) {
      setRepeatMode(false);
      if (voice.contains(getString(R.string.one))) {
        frist.setChecked(true);
      }
      if (voice.contains(getString(R.string.two))) {
        second.setChecked(true);
      }

      if (voice.contains(getString(R.string.three))) {
        three.setChecked(true);
      }
      if (voice.contains(getString(R.string.four))) {
        four.setChecked(true);
      }
      if (voice.contains(getString(R.string.five))) {
        five.setChecked(true);
      }
      if (voice.contains(getString(R.string.six))) {
        six.setChecked(true);
      }
      if (voice.contains(getString(R.string.seven))) {
        seven.setChecked(true);
      }
    }
    if (getString(R.string.voice_everyday).equals(voice)) {
      frist.setChecked(true);
      second.setChecked(true);

      three.setChecked(true);
      four.setChecked(true);
      five.setChecked(true);
      six.setChecked(true);
      seven.setChecked(true);
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.dialog_voice;
  }


  /**
   * Selecting the first row means repeat once and clears every day box.
   */
  @OnClick(R.id.firstLay)
  protected void first() {
    setRepeatMode(true);
  }

  /**
   * Weekly mode leaves the boxes as they are. Clearing the boxes in repeat-once mode fires
   * onCheckedChanged with false, which does nothing, so the two methods do not call each other in
   * a loop.
   */
  private void setRepeatMode(Boolean is) {
    if (is) {
      repeatOnce = true;
      firstImg.setVisibility(View.VISIBLE);
      secondImg.setVisibility(View.GONE);
      frist.setChecked(false);
      second.setChecked(false);
      three.setChecked(false);
      four.setChecked(false);
      five.setChecked(false);
      six.setChecked(false);
      seven.setChecked(false);
    } else {
      repeatOnce = false;
      firstImg.setVisibility(View.GONE);
      secondImg.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Only a newly checked box switches to weekly mode. Unchecking the last box leaves weekly mode
   * on, and confirm then rejects the empty selection.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      setRepeatMode(false);
    }
  }
}
