/*
 * Renders the basic-information section of a body-check record: vital signs, body measurements and
 * self-assessment scores. The TextView fields are filled by BasicInfoFragment_ViewBinding.
 * initData installs an empty-state view, and onPostInit subscribes to RxBus for
 * BodyCheckDetailBean. showBasicInfo writes each value, turning numeric codes into labels through
 * three switch helpers.
 */
package com.fennovel.oldman.health.bodycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.utils.TextViewUtils;
import com.fennovel.oldman.widget.ErrorLayout;

public class BasicInfoFragment extends BaseFragment {

    /**
     * Fields are package-private so BasicInfoFragment_ViewBinding can assign and clear them.
     */
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.pulse)
    TextView pulse;
    @BindView(R.id.breathe)
    TextView breathe;
    @BindView(R.id.blood)
    TextView blood;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.kummerBund)
    TextView kummerBund;
    @BindView(R.id.bmi)
    TextView bmi;
    @BindView(R.id.healthState)
    TextView healthState;
    @BindView(R.id.qualityOfLife)
    TextView qualityOfLife;
    @BindView(R.id.cognitive)
    TextView cognitive;
    @BindView(R.id.feelingState)
    TextView feelingState;
    @BindView(R.id.dumpsGrade)
    TextView dumpsGrade;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basicinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Same empty-state setup as the other tabs: data_null text and the empty-health icon,
        // passed to onContentViewChanged.
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null),"");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        onContentViewChanged(errorLayout);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onPostInit() {
        // Each BodyCheckDetailBean posted on RxBus is rendered by showBasicInfo; the discarded
        // Disposable is why CheckResult is suppressed.
        RxBus.toObservable(BodyCheckDetailBean.class,this)
                .subscribe(detailBean -> showBasicInfo(detailBean));
    }

    /**
     * Switches to content before filling the views. A value of 0 always renders as blank, and any
     * other value renders with its unit or label.
     */
    private void showBasicInfo(BodyCheckDetailBean detailBean) throws Exception {
        if (detailBean != null&&detailBean.getBasicInformation()!=null) {
            showContent();
            BodyCheckDetailBean.BasicInformationBean basicInformation = detailBean.getBasicInformation();
            TextViewUtils.setText(temperature,basicInformation.getTemperature()==0?"":basicInformation.getTemperature()+" ℃");
            TextViewUtils.setText(pulse,basicInformation.getPulse()==0?"":basicInformation.getPulse()+" 次/分");
            TextViewUtils.setText(breathe,basicInformation.getBreathe()==0?"":basicInformation.getBreathe()+" 次/分");
            // Only systolic is tested for zero, so diastolic is printed whatever it holds. The
            // result has the form systolic/diastolic followed by "mmHg" with no space.
            TextViewUtils.setText(blood,basicInformation.getSystolicPressure()==0?"":basicInformation.getSystolicPressure()+"/"+
                    basicInformation.getDiastolicPressure()+"mmHg");

            // The two literals join into " cm"; the weight and waist lines below are built the
            // same way.
            TextViewUtils.setText(height,basicInformation.getHeight()==0?"":basicInformation.getHeight()+"" +
                    " cm");
            TextViewUtils.setText(weight,basicInformation.getWeight()==0?"":basicInformation.getWeight()+"" +
                    " kg");
            TextViewUtils.setText(kummerBund,basicInformation.getKummerBund()==0?"":basicInformation.getKummerBund()+"" +
                    " cm");
            TextViewUtils.setText(bmi,basicInformation.getBmi()==0?"":basicInformation.getBmi()+"kg/m²");
            // A code of 0 is blanked here first; a nonzero code outside the helper's cases also
            // comes back as "".
            TextViewUtils.setText(healthState,basicInformation.getHealthState()==0?"":healthStateText(basicInformation.getHealthState()));
            TextViewUtils.setText(qualityOfLife,basicInformation.getQualityOfLife()==0?"":qualityOfLifeText(basicInformation.getQualityOfLife()));
            TextViewUtils.setText(cognitive,basicInformation.getCognitive()==0?"":cognitiveText(basicInformation.getCognitive()));
            // feelingState goes through cognitiveText, so it shows the same screening-negative or
            // screening-positive labels as cognitive.
            TextViewUtils.setText(feelingState,basicInformation.getFeelingState()==0?"":cognitiveText(basicInformation.getFeelingState()));
            // dumpsGrade is already text and is passed through unchanged.
            TextViewUtils.setText(dumpsGrade,basicInformation.getDumpsGrade());
        }else {
            showEmpty();
        }
    }

    /**
     * The cast truncates, so 2.7 becomes 2 and shows "基本满意". Codes 1 to 5 run from satisfied,
     * through basically satisfied, can't say and not very satisfied, to dissatisfied; any other
     * code returns "".
     */
    private String healthStateText(double healthState){
        switch ((int)healthState){
            case 1:
                return "满意";
            case 2:
                return "基本满意";
            case 3:
                return "说不清楚";
            case 4:
                return "不太满意";
            case 5:
                return "不满意";
        }
        return "";
    }

    /**
     * Codes 1 to 4 map to self-care, mild dependence, moderate dependence and unable to self-care;
     * anything else returns "".
     */
    private String qualityOfLifeText(double qualityOfLife){
        switch ((int)qualityOfLife){
            case 1:
                return "可自理";
            case 2:
                return "轻度依赖";
            case 3:
                return "中度依赖";
            case 4:
                return "不能自理";
        }
        return "";
    }

    /**
     * Code 1 means rough screening negative and code 2 rough screening positive; other codes,
     * after int truncation, return "".
     */
    private String cognitiveText(double cognitive){
        switch ((int)cognitive){
            case 1:
                return "粗筛阴性";
            case 2:
                return "粗筛阳性";
        }
        return "";
    }
}
