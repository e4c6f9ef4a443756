/*
 * Shows the main health problems part of a body-check detail. It follows the same RxBus pattern as
 * the other detail fragments: BodyCheckDetailBean events drive showProblems, which writes into
 * TextViews found in the rootView saved by onCreateView. Five disease categories decode their code
 * in three ways. Code 0 gives an empty string, one "other" code shows free text, and every
 * remaining code goes through a label helper. Neurologic and other-sickness problems have only the
 * three states empty, not found and free text.
 */
package com.fennovel.oldman.health.bodycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.utils.TextViewUtils;
import com.fennovel.oldman.widget.ErrorLayout;

public class MainProblemFragment extends BaseFragment {
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that showProblems can look up its TextViews after inflation.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_problem;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        // Unlike the sibling fragments, this error view uses the no_find text.
        errorLayout.setErrorTexts(getString(R.string.no_find), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorView(errorLayout);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void registerEvents() {
        // Each posted BodyCheckDetailBean re-renders all seven problem fields. No error consumer
        // is given.
        RxBus.toObservable(BodyCheckDetailBean.class, this).subscribe(bodyCheckDetailBean -> showProblems(bodyCheckDetailBean));
    }

    private void showProblems(BodyCheckDetailBean bodyCheckDetailBean) throws Exception {
        // A null bean or a bean without a health problem shows the empty state instead of the
        // fields.
        if (bodyCheckDetailBean == null || bodyCheckDetailBean.getHealthProblem() == null) {
            showEmpty();
        } else {
            showContent();
            BodyCheckDetailBean.HealthProblemBean healthProblemBean = bodyCheckDetailBean.getHealthProblem();
            TextView tvBrainVessel = rootView.findViewById(R.id.brainVessel);
            // Code 6 shows getBrainVesselOther. Codes 1 to 5 go through brainVesselText, so 3
            // gives that helper's third label.
            String brainVessel = healthProblemBean.getBrainVessel() == 0 ? "" : healthProblemBean.getBrainVessel() == 6 ? healthProblemBean.getBrainVesselOther() : brainVesselText(healthProblemBean.getBrainVessel());
            TextViewUtils.setText(tvBrainVessel, brainVessel);
            TextView tvKidneyTrouble = rootView.findViewById(R.id.kidneyTrouble);
            // Kidney trouble uses the same scheme: code 6 is free text and codes 1 to 5 are
            // labels.
            String kidneyTrouble = healthProblemBean.getKidneyTrouble() == 0 ? "" : healthProblemBean.getKidneyTrouble() == 6 ? healthProblemBean.getKidneyTroubleOther() : kidneyTroubleText(healthProblemBean.getKidneyTrouble());
            TextViewUtils.setText(tvKidneyTrouble, kidneyTrouble);
            TextView tvHeartDisease = rootView.findViewById(R.id.heartDisease);
            // For heart disease the free-text code is 7, because heartDiseaseText covers 1 to 6.
            String heartDisease = healthProblemBean.getHeartDisease() == 0 ? "" : healthProblemBean.getHeartDisease() == 7 ? healthProblemBean.getHeartDiseaseOther() : heartDiseaseText(healthProblemBean.getHeartDisease());
            TextViewUtils.setText(tvHeartDisease, heartDisease);
            TextView tvVascularDisease = rootView.findViewById(R.id.vascularDisease);
            // For vascular disease the free-text code is 4, because vascularDiseaseText covers
            // only 1 to 3.
            String vascularDisease = healthProblemBean.getVascularDisease() == 0 ? "" : healthProblemBean.getVascularDisease() == 4 ? healthProblemBean.getVascularDiseaseOther() : vascularDiseaseText(healthProblemBean.getVascularDisease());
            TextViewUtils.setText(tvVascularDisease, vascularDisease);
            TextView tvOculopathy = rootView.findViewById(R.id.oculopathy);
            // For oculopathy the free-text code is 5, because oculopathyText covers 1 to 4.
            String oculopathy = healthProblemBean.getOculopathy() == 0 ? "" : healthProblemBean.getOculopathy() == 5 ? healthProblemBean.getOculopathyOther() : oculopathyText(healthProblemBean.getOculopathy());
            TextViewUtils.setText(tvOculopathy, oculopathy);
            // Code 1 shows the fixed not-found text. Any non-zero code other than 1 shows
            // getNeurologicOther.
            String neurologic = healthProblemBean.getNeurologic() == 0 ? "" : healthProblemBean.getNeurologic() == 1 ? "未发现" : healthProblemBean.getNeurologicOther();
            TextViewUtils.setText((TextView) rootView.findViewById(R.id.neurologic), neurologic);
            // Same three-state scheme, with the free text taken from getOtherSicknessInput.
            String other = healthProblemBean.getOtherSickness() == 0 ? "" : healthProblemBean.getOtherSickness() == 1 ? "未发现" : healthProblemBean.getOtherSicknessInput();
            TextViewUtils.setText((TextView) rootView.findViewById(R.id.otherSickness), other);
        }
    }

    /**
     * Each label helper takes a double and casts it to int, so any fraction is dropped before the
     * switch. A value outside the listed cases returns an empty string.
     */
    private String oculopathyText(double oculopathy) {
        switch (((int) oculopathy)) {
            case 1:
                return "未发现";
            case 2:
                return "视网膜出血或渗出";
            case 3:
                return "视乳头水肿";
            case 4:
                return "白内障";
        }
        return "";
    }

    /**
     * Covers codes 1 to 3. Code 4 is handled as free text before this is called.
     */
    private String vascularDiseaseText(double vascularDisease) {
        switch (((int) vascularDisease)) {
            case 1:
                return "未发现";
            case 2:
                return "夹层动脉瘤";
            case 3:
                return "动脉闭塞性疾病";
        }
        return "";
    }

    /**
     * Covers codes 1 to 5. Code 6 is handled as free text by the caller.
     */
    private String brainVesselText(double brainVessel) {
        switch (((int) brainVessel)) {
            case 1:
                return "未发现";
            case 2:
                return "缺血性卒中";
            case 3:
                return "脑出血";
            case 4:
                return "蛛网膜下腔出血";
            case 5:
                return "短暂性脑缺血发作";
        }
        return "";
    }

    /**
     * Covers codes 1 to 5. Code 6 is handled as free text by the caller.
     */
    private String kidneyTroubleText(double kidney) {
        switch (((int) kidney)) {
            case 1:
                return "未发现";
            case 2:
                return "糖尿病肾病";
            case 3:
                return "肾功能衰竭";
            case 4:
                return "急性肾炎";
            case 5:
                return "慢性肾炎";
        }
        return "";
    }

    /**
     * Covers codes 1 to 6. Code 7 is handled as free text by the caller.
     */
    private String heartDiseaseText(double heart) {
        switch (((int) heart)) {
            case 1:
                return "未发现";
            case 2:
                return "心肌梗死";
            case 3:
                return "心绞痛";
            case 4:
                return "冠状动脉血运重建";
            case 5:
                return "充血性心力衰竭";
            case 6:
                return "心前区疼痛";
        }
        return "";
    }
}
