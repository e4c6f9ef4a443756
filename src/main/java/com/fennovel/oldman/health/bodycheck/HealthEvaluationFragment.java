/*
 * Shows the health evaluation part of a body-check detail. registerEvents subscribes, bound to
 * this fragment, to BodyCheckDetailBean events on RxBus. Each event passes through showEvaluation,
 * which switches between the empty state and content. It then fills the evaluate, guide,
 * riskControl and other TextViews, looked up in the rootView captured by onCreateView. Numeric
 * codes in the evaluation become display strings here, with describeRiskControl joining the
 * risk-control codes.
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

import java.util.List;

public class HealthEvaluationFragment extends BaseFragment {
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept so that showEvaluation can find its TextViews when an event
        // arrives later.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_evaluation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the error view to the data_null text and the health empty icon.
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorView(errorLayout);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void registerEvents() {
        // Each BodyCheckDetailBean posted on RxBus redraws this section. No error consumer is
        // passed to subscribe.
        RxBus.toObservable(BodyCheckDetailBean.class, this).subscribe(bodyCheckDetailBean -> showEvaluation(bodyCheckDetailBean));
    }

    /**
     * A null bean or a bean without a health evaluation shows the empty state. Otherwise all four
     * fields are rewritten from the evaluation.
     */
    private void showEvaluation(BodyCheckDetailBean bodyCheckDetailBean) throws Exception {
        if (bodyCheckDetailBean == null || bodyCheckDetailBean.getHealthEvaluation() == null) {
            showEmpty();
        } else {
            showContent();
            BodyCheckDetailBean.HealthEvaluationBean healthEvaluationBean = bodyCheckDetailBean.getHealthEvaluation();
            String str = null;
            // Joins evaluateInput with commas, for example ["a","b"] becomes "a,b". A null or
            // empty list leaves str null.
            if (healthEvaluationBean.getEvaluateInput() != null && healthEvaluationBean.getEvaluateInput().size() > 0) {
                for (String s : healthEvaluationBean.getEvaluateInput()) {
                    if (str == null) {
                        str = s;
                    } else {
                        str += "," + s;
                    }
                }
            }
            TextView tvEvaluate = rootView.findViewById(R.id.evaluate);
            // The evaluate code decides what is shown. Code 0 blanks the text and code 1 replaces
            // it with the fixed no-abnormality text. Any other code keeps the comma-joined input
            // from above.
            if (healthEvaluationBean.getEvaluate() == 0) {
                str = "";
            } else if (healthEvaluationBean.getEvaluate() == 1) {
                str = "体检无异常";
            }
            TextViewUtils.setText(tvEvaluate, str);
            TextView tvGuide = rootView.findViewById(R.id.guide);
            String guide = "";
            // Guide codes 1 to 3 map to fixed labels. Any other value, including 0, leaves the
            // text empty.
            if (healthEvaluationBean.getGuide() == 1) {
                guide = "纳入慢性病患者健康管理";
            } else if (healthEvaluationBean.getGuide() == 2) {
                guide = "健康复查";
            } else if (healthEvaluationBean.getGuide() == 3) {
                guide = "建议转诊";
            }
            TextViewUtils.setText(tvGuide, guide);
            TextView tvRiskControl = rootView.findViewById(R.id.riskControl);
            // An empty risk-control list shows an empty string. Otherwise describeRiskControl
            // builds the text.
            String riskControl = healthEvaluationBean.getRiskControl().size() == 0 ? "" : describeRiskControl(healthEvaluationBean.getRiskControl(), healthEvaluationBean);
            TextViewUtils.setText(tvRiskControl, riskControl);
            TextView tvOther = rootView.findViewById(R.id.other);
            TextViewUtils.setText(tvOther, healthEvaluationBean.getOther());
        }
    }

    /**
     * Builds one label per code, joined by "/". Code 5 appends the loseWeight value followed by
     * kg, and code 6 appends the vaccination text. An unknown code adds only its separator, so [1,
     * 9] gives "戒烟/".
     */
    private String describeRiskControl(List<Integer> riskControl, BodyCheckDetailBean.HealthEvaluationBean healthEvaluationBean) {
        String string = "";
        for (int i = 0; i < riskControl.size(); i++) {
            if (i != 0) {
                string += "/";
            }
            if (riskControl.get(i) == 1) {
                string += "戒烟";
            } else if (riskControl.get(i) == 2) {
                string += "健康饮酒";
            } else if (riskControl.get(i) == 3) {
                string += "饮食";
            } else if (riskControl.get(i) == 4) {
                string += "锻炼";
            } else if (riskControl.get(i) == 5) {
                string += "减体重:" + healthEvaluationBean.getLoseWeight() + "kg";
            } else if (riskControl.get(i) == 6) {
                string += "建议接种疫苗:" + healthEvaluationBean.getVaccination();
            }
        }
        return string;
    }
}
