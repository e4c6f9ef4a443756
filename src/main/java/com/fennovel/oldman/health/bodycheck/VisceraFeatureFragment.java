/*
 * Fills a body-check detail page's lip, jaw, eye, motor, hearing and tooth fields from
 * BodyCheckDetailBean events received over RxBus. Most text views are found through rootView,
 * which onCreateView captures. The tooth status and its panel instead use the bound toothLinage
 * and toothLay fields, plus slots num1 to num4. Numeric codes become labels through inline
 * conditionals or the getComplexionName and getJawsName helpers. The error layout set up in
 * initView serves as the empty state when an event carries no viscera feature data.
 */
package com.fennovel.oldman.health.bodycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.utils.TextViewUtils;
import com.fennovel.oldman.widget.ErrorLayout;

public class VisceraFeatureFragment extends BaseFragment {
    /**
     * Made visible only when the tooth status is 2, 3 or 4 and that status's list of tooth numbers
     * is non-empty.
     */
    @BindView(R.id.toothLay)
    LinearLayout toothLay;
    @BindView(R.id.toothLinage)
    TextView toothLinage;

    /**
     * Kept from onCreateView so the subscriber can look up views that have no bound field; it is
     * whatever super.onCreateView returned.
     */
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, parent, savedInstanceState);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viscera_feature;
    }

    @Override
    protected void onPostInit() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null bean, or one without viscera feature data, shows the empty state; otherwise every
        // field below is rewritten from the event.
        RxBus.toObservable(BodyCheckDetailBean.class, this).subscribe(bodyCheckDetailBean -> {
            if (bodyCheckDetailBean != null && bodyCheckDetailBean.getVisceraFeature() != null) {
                BodyCheckDetailBean.VisceraFeatureBean visceraFeatureBean = bodyCheckDetailBean.getVisceraFeature();
                //唇口
                TextViewUtils.setText(rootView.findViewById(R.id.oralLip), visceraFeatureBean.getOralLip() == 0 ? "" : getComplexionName(visceraFeatureBean.getOralLip()));
                // As with the lip line above, 0 leaves the field blank. Codes 1 to 4 map through
                // getJawsName, and any other code also comes back blank.
                TextViewUtils.setText(rootView.findViewById(R.id.jaws), visceraFeatureBean.getJaws() == 0 ? "" : getJawsName(visceraFeatureBean.getJaws()));
                //左眼
                TextViewUtils.setText(rootView.findViewById(R.id.leftEye), visceraFeatureBean.getLeftEye());
                //右眼
                TextViewUtils.setText(rootView.findViewById(R.id.rightEye), visceraFeatureBean.getRightEye());
                //矫正后左眼
                TextViewUtils.setText(rootView.findViewById(R.id.correctedLeftEye), visceraFeatureBean.getCorrectedLeftEye());
                //矫正后右眼
                TextViewUtils.setText(rootView.findViewById(R.id.correctedRightEye), visceraFeatureBean.getCorrectedRightEye());
                //运动功能
                TextViewUtils.setText(rootView.findViewById(R.id.motorFunction),
                        visceraFeatureBean.getMotorFunction() == 1 ? "可顺利完成" : (
                                visceraFeatureBean.getMotorFunction() == 2 ? "无法独立完成任何一个动作" : ""
                        ));
                //听觉
                TextViewUtils.setText(rootView.findViewById(R.id.audition),
                        visceraFeatureBean.getAudition() == 1 ? "听见" : (
                                visceraFeatureBean.getAudition() == 2 ? "听不见" : ""
                        ));

                // Status 0 clears the text, and 1 to 4 each set a label. Statuses 2, 3 and 4 also
                // fill the number slots from their own list. Any other code leaves the previous
                // text in place.
                if (visceraFeatureBean.getToothLinage() == 0) {
                    toothLinage.setText("");
                } else if (visceraFeatureBean.getToothLinage() == 1) {
                    toothLinage.setText("正常");
                } else if (visceraFeatureBean.getToothLinage() == 2) {
                    toothLinage.setText("缺齿");
                    if (visceraFeatureBean.getAnodontia() != null && visceraFeatureBean.getAnodontia().size() > 0) {
                        toothLay.setVisibility(View.VISIBLE);
                        // Only the first four entries are shown, one per slot num1 to num4; later
                        // indexes match no case. Null entries are skipped, and their slot keeps
                        // what it had. For example, [11, null, 26] puts "11" in num1, leaves num2
                        // alone and puts "26" in num3.
                        for (int i = 0; i < visceraFeatureBean.getAnodontia().size(); i++) {
                            if (visceraFeatureBean.getAnodontia().get(i) != null) {
                                switch (i) {
                                    case 0:
                                        TextViewUtils.setText(rootView.findViewById(R.id.num1), visceraFeatureBean.getAnodontia().get(i) + "");
                                        break;
                                    case 1:
                                        TextViewUtils.setText(rootView.findViewById(R.id.num2), visceraFeatureBean.getAnodontia().get(i) + "");
                                        break;
                                    case 2:
                                        TextViewUtils.setText(rootView.findViewById(R.id.num3), visceraFeatureBean.getAnodontia().get(i) + "");
                                        break;
                                    case 3:
                                        TextViewUtils.setText(rootView.findViewById(R.id.num4), visceraFeatureBean.getAnodontia().get(i) + "");
                                        break;
                                }
                            }
                        }
                    }
                } else if (visceraFeatureBean.getToothLinage() == 3) {
                    toothLinage.setText("义齿(假牙)");
                    if (visceraFeatureBean.getFalseTooth() != null && visceraFeatureBean.getFalseTooth().size() > 0) {
                        toothLay.setVisibility(View.VISIBLE);
                        // Same four-slot mapping as the missing-tooth list, with each value shown
                        // through string concatenation; this list's entries are not checked for
                        // null first.
                        for (int i = 0; i < visceraFeatureBean.getFalseTooth().size(); i++) {
                            switch (i) {
                                case 0:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num1), visceraFeatureBean.getFalseTooth().get(i) + "");
                                    break;
                                case 1:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num2), visceraFeatureBean.getFalseTooth().get(i) + "");
                                    break;
                                case 2:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num3), visceraFeatureBean.getFalseTooth().get(i) + "");
                                    break;
                                case 3:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num4), visceraFeatureBean.getFalseTooth().get(i) + "");
                                    break;
                            }
                        }
                    }
                } else if (visceraFeatureBean.getToothLinage() == 4) {
                    toothLinage.setText("龋齿");
                    if (visceraFeatureBean.getDecayedTooth() != null && visceraFeatureBean.getDecayedTooth().size() > 0) {
                        toothLay.setVisibility(View.VISIBLE);
                        // Same four-slot mapping again, this time fed from the decayed-tooth list.
                        for (int i = 0; i < visceraFeatureBean.getDecayedTooth().size(); i++) {
                            switch (i) {
                                case 0:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num1), visceraFeatureBean.getDecayedTooth().get(i) + "");
                                    break;
                                case 1:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num2), visceraFeatureBean.getDecayedTooth().get(i) + "");
                                    break;
                                case 2:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num3), visceraFeatureBean.getDecayedTooth().get(i) + "");
                                    break;
                                case 3:
                                    TextViewUtils.setText(rootView.findViewById(R.id.num4), visceraFeatureBean.getDecayedTooth().get(i) + "");
                                    break;
                            }
                        }
                    }
                }
                // Content is shown whenever feature data exists, even if every field came out
                // blank.
                showContent();
            } else {
                showEmpty();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Configures the page used as the empty state: the data_null text with no second line, and
        // the bg_health_emty icon.
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorLayout(errorLayout);
    }

    /**
     * Truncates the code toward zero before matching, so 2.9 reads as 2. Unmapped codes give an
     * empty string.
     */
    private String getComplexionName(double status) {
        String name = "";
        switch ((int) status) {
            case 1:
                name = "红润";
                break;
            case 2:
                name = "苍白";
                break;
            case 3:
                name = "发绀";
                break;
            case 4:
                name = "皲裂";
                break;
            case 5:
                name = "疱疹";
                break;
        }
        return name;
    }

    /**
     * Truncates to int the same way getComplexionName does. Codes 1 to 4 have labels and anything
     * else returns an empty string. Code 3 gives the same label as complexion code 3.
     */
    private String getJawsName(double status) {
        String name = "";
        switch ((int) status) {
            case 1:
                name = "无充血";
                break;
            case 2:
                name = "充血";
                break;
            case 3:
                name = "发绀";
                break;
            case 4:
                name = "淋巴滤泡增生";
                break;
        }
        return name;
    }
}
