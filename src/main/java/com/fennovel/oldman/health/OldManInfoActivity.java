/*
 * Shows one person's profile (head image, name, sex, relation) and sends the whole profile back
 * after every single edit. The path starts in initData, which reads the device code, fetches the
 * card with loadNameCard and builds the photo and sex popups. Each edit path (photo pick, sex
 * popup, name dialog, relation picker) first writes its value into a view or into headFile, then
 * calls updateNameCard. updateNameCard reads the current text of those views rather than a
 * separate model. Nothing is submitted until loadNameCard has filled oldManInfo.
 */
package com.fennovel.oldman.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.utils.RxBus;
import com.fennovel.common.utils.StringUtils;
import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.api.ApiManager;
import com.fennovel.oldman.api.BaseResponseCallback;
import com.fennovel.oldman.event.SlotRecord;
import com.fennovel.oldman.event.StubRecord;
import com.fennovel.oldman.entity.OldManInfoBean;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.popupwindow.ConfirmDialog;
import com.fennovel.oldman.popupwindow.GenderPopupWindow;
import com.fennovel.oldman.popupwindow.LoadingDialog;
import com.fennovel.oldman.popupwindow.PhotoPickPopup;
import com.fennovel.oldman.utils.UiHelper;
import com.fennovel.oldman.widget.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shows and edits one profile (head image, name, sex, relation). Each change is submitted at once
 * through updateNameCard, with no separate save step.
 */
public class OldManInfoActivity extends BaseActivity
{
	@BindView(R.id.iv_head_logo)
	CircleImageView head;

	@BindView(R.id.sex)
	TextView sex;

	@BindView(R.id.name)
	TextView name;

	/**
	 * Holds the relation text, which serves both as the picker's preselection and as the value
	 * submitted as relation.
	 */
	@BindView(R.id.gx)
	TextView gx;

	private ConfirmDialog inputPopup;
	/**
	 * Created on the first name click and reused after that, so its listener is attached only
	 * once.
	 */
	private ConfirmDialog nameInputPopup;

	private PhotoPickPopup photoPopup;
	private GenderPopupWindow sexPopup;

	/**
	 * Comes from the "device_code" intent extra and is used only for the fetch; the submit takes
	 * its device code from oldManInfo instead.
	 */
	private String deviceCode;
	/**
	 * Stays null until a non-null card arrives, and updateNameCard returns early while it is null.
	 */
	private OldManInfoBean oldManInfo;


	/**
	 * Rebuilt on every relation click from the current gx text, so the picker always opens on the
	 * relation shown now.
	 */
	private OptionsPickerBean relationOptions;
	/**
	 * Built on the first relation click, then reused with fresh data on later clicks.
	 */
	private OptionsPickerView pickerView;

	@OnClick(R.id.top_header)
	protected void headClick()
	{
		// Starts the photo path: the popup's result comes back through onActivityResult and then
		// reaches loadHeadImage via the callback given in initData.
		photoPopup.showWithDim();
	}

	@Override
	protected void initEvents(Bundle bundle)
	{
	}

	@Override
	protected void initData(Bundle bundle)
	{
		setTitle(R.string.oldman_info);
		deviceCode = getIntent().getStringExtra("device_code");
		// The request is started before the popups are built, but its result is delivered later on
		// the main thread, after this method has finished.
		loadNameCard();

		photoPopup = new PhotoPickPopup(this, file ->
		{
			// 加载头像
			loadHeadImage(file);
		});

		sexPopup = new GenderPopupWindow(this, new GenderPopupWindow.GenderSelectListener()
		{
			@Override
			public void onMaleSelected()
			{
				// These labels are mapped back to "0"/"1" by comparing with "男" in updateNameCard,
				// so both places must use the same text.
				sex.setText("男");
				// 提交更改
				updateNameCard();
			}

			@Override
			public void onFemaleSelected()
			{
				sex.setText("女");
				updateNameCard();
			}
		});

	}

	@Override
	protected void initView()
	{

	}

	/**
	 * Stores the picked file so updateNameCard attaches it, shows it at once in the head view, and
	 * then submits.
	 */
	private void loadHeadImage(File file)
	{
		headFile = file;
		Glide.with(this).load(file).into(head);
		updateNameCard();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Hands every result to the photo popup, which turns a picked photo into the File passed
		// to loadHeadImage.
		photoPopup.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.gx_layout)
	protected void gxClick()
	{
		relationOptions = UiHelper.createRelationOptions(this, gx.getText().toString());
		showRelationPicker();
	}

	@OnClick(R.id.nameLay)
	protected void nameClick()
	{
		if (nameInputPopup == null)
		{
			nameInputPopup = new ConfirmDialog(this);
			nameInputPopup.setType(2).setListener(new ConfirmDialog.ConfirmListener()
			{
				@Override
				public void onConfirm(String text)
				{
					// An empty name is rejected with a toast; nothing is changed or submitted.
					if (!StringUtils.isEmpty(text))
					{
						name.setText(text);
						updateNameCard();
					}
					else
					{
						ToastUtils.showMessageRes(R.string.name_not_null);
					}
				}

				@Override
				public void onCancel()
				{
				}
			});
		}
		// Preloads the dialog with the current name so the user edits it rather than retyping it.
		if (name.getText() != null)
			nameInputPopup.setContentText(name.getText().toString()).setMode(2);
		if (!nameInputPopup.isShowing())
		{
			nameInputPopup.show();
			// The 16-character limit is applied right after show on every open.
			nameInputPopup.setMaxLength(16);
		}
	}

	@OnClick(R.id.sexLay)
	protected void sexClick()
	{
		sexPopup.showWithDim();
	}


	@Override
	protected BasePresenter createPresenter()
	{
		return null;
	}

	@Override
	protected int getLayoutId2()
	{
		return R.layout.activity_oldman_info;
	}


	private void loadNameCard()
	{
		// The LoadingDialog is given to the callback; bindToLifecycle ties the request to this
		// activity's lifecycle.
		ApiManager.getInstance().getService().getNameCard(deviceCode)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResponseCallback<OldManInfoBean>(new LoadingDialog(this))
				{
					@Override
					public void onNext(OldManInfoBean bean)
					{
						// A null response leaves oldManInfo null, and updateNameCard then skips
						// every submit.
						if (bean == null)
							return;
						oldManInfo = bean;
						// Any sex value other than 0 is shown as "女", and updateNameCard turns
						// that label back into "1".
						if (bean.sex == 0)
							sex.setText("男");
						else
							sex.setText("女");
						// This default icon shows until imgUrl is loaded, and stays if imgUrl is
						// empty.
						if (bean.sex == 1)
							head.setImageResource(R.drawable.dangan_icon_woman_sel);
						else
							head.setImageResource(R.drawable.dangan_icon_man_sel);
						if (!StringUtils.isEmpty(bean.imgUrl))
						{
							ImageLoader2.loadWithNullIcon(OldManInfoActivity.this, head, bean.imgUrl);
						}
						name.setText(bean.name);
						gx.setText(bean.relation);
					}

					@Override
					protected void onFailure(int code, String msg)
					{
						if (!TextUtils.isEmpty(msg))
							ToastUtils.showMessage(msg);
					}
				});
	}

	/**
	 * Stays set after a submit, so every later update sends this same file again.
	 */
	private File headFile;

	private void updateNameCard()
	{

		// Edits made before the card loads, or after a failed load, are shown in the views but not
		// sent.
		if (oldManInfo == null)
			return;
		if (oldManInfo.deviceCode== null)
			return;

		Map<String, RequestBody> params = new HashMap<>();
		// The id comes from the fetched card, so the update targets the same record that was
		// loaded.
		params.put("deviceCode", RequestBody.create(MediaType.parse("text/plain"), oldManInfo.deviceCode));
		params.put("id", RequestBody.create(MediaType.parse("text/plain"), oldManInfo.id));
		params.put("name", RequestBody.create(MediaType.parse("text/plain"), name.getText().toString()));
		params.put("relation", RequestBody.create(MediaType.parse("text/plain"), gx.getText().toString()));
		// The sex label is mapped back to a code: "男" gives "0", and any other text, such as "女",
		// gives "1".
		params.put("sex", RequestBody.create(MediaType.parse("text/plain"), (sex.getText().equals("男") ? "0" : "1")));
		if (headFile != null)
		{
			// The map key puts the file name after the field name file. For example, a.jpg gives
			// the key file"; filename="a.jpg, and the body is the raw file with type
			// multipart/form-data.
			params.put(String.format("file\"; filename=\"" + headFile.getName()), RequestBody.create(MediaType.parse("multipart/form-data"), headFile));
		}
		ApiManager.getInstance().getService().updateNameCard(params)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseResponseCallback<String>(new LoadingDialog(this))
				{
					@Override
					public void onNext(String s)
					{
						// On success, two events are posted on RxBus; the returned string itself
						// is not used.
						RxBus.post(new StubRecord());
						RxBus.post(new SlotRecord());
					}

					@Override
					protected void onFailure(int code, String msg)
					{
						if (!TextUtils.isEmpty(msg))
							ToastUtils.showMessage(msg);
					}
				});
	}

	private void showRelationPicker()
	{
		// Reuse path: the data and preselection are set again because relationOptions may have
		// been rebuilt since the last show.
		if (pickerView != null)
		{
			pickerView.setPicker(relationOptions.list);
			pickerView.setSelectOptions(relationOptions.selPoition);
			pickerView.show();
		}
		else
		{

			// The lambda passes only the first column index onward; the picker is set up so that a
			// tap outside does not dismiss it.
			pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
			{
				onRelationSelected(options1, options2, options3, v);
			}).setContentTextSize(16)
					.setLineSpacingMultiplier(2.f)
					.setSubmitText(getString(R.string.confirm))
					.setCancelText(getString(R.string.cancel))
					.setSubCalSize(14)
					.setSubmitColor(ContextCompat.getColor(this, R.color.color_333333))//确定按钮文字颜色
					.setCancelColor(ContextCompat.getColor(this, R.color.color_333333))//取消按钮文字颜色
					.setTitleBgColor(ContextCompat.getColor(this, R.color.common_white))
					.setOutSideCancelable(false)
					.setDividerColor(0xffe8e8e8)//分割线
					.build();

			pickerView.setPicker(relationOptions.list);
			pickerView.setSelectOptions(relationOptions.selPoition);
			pickerView.show();
		}
	}

	private void onRelationSelected(int options1, int options2, int options3, View v)
	{
		// options1 indexes the same list passed to setPicker; options2 and options3 are not used.
		String text = relationOptions.list.get(options1);
		gx.setText(text);

		updateNameCard();
	}
}
