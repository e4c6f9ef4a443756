/*
 * Renders the auxiliary-examination section of one body-check record. initData first shows an
 * empty-state view, then subscribes to RxBus for BodyCheckDetailBean events. Each bean that
 * arrives goes to showAccessoryExamine, which writes about thirty values into text views found
 * through rootView and then switches to the content view. If the bean or its section is absent, it
 * switches to the empty view instead. rootView is saved in onCreateView, so it has to be set
 * before any bean is rendered.
 */
package com.fennovel.oldman.health.bodycheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.BodyCheckDetailBean;
import com.fennovel.oldman.utils.TextViewUtils;
import com.fennovel.oldman.widget.ErrorLayout;

public class AccesssoryExamineFragment extends BaseFragment {

    /**
     * View returned by the base class's onCreateView; every findViewById in showAccessoryExamine
     * goes through it, unlike the other tabs that use bound fields.
     */
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the base-built view so later bus events can look up child views without a binding
        // step.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Empty-state view with the data_null text, no second line and the empty-health icon,
        // handed to the base class through onContentViewChanged before the subscription is made.
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null),"");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        onContentViewChanged(errorLayout);

        // Each BodyCheckDetailBean posted on RxBus (BodyCheckActivity posts one after loading) is
        // rendered here; the returned Disposable is discarded, which the CheckResult suppression
        // covers.
        RxBus.toObservable(BodyCheckDetailBean.class,this)
                .subscribe(detailBean -> showAccessoryExamine(detailBean));
    }

    /**
     * Two formatting rules recur below. Numeric fields show blank when the value is 0; otherwise
     * they show the value's string form plus a unit, so ALT 35 becomes "35 U/L". Coded fields map
     * 1 to fixed text and 2 to either the matching free-text Input field or a second fixed word,
     * and any other code shows blank.
     */
    private void showAccessoryExamine(BodyCheckDetailBean detailBean) throws Exception {
        if (detailBean != null && detailBean.getAccessoryExamine()!=null) {
            BodyCheckDetailBean.AccessoryExamineBean accessoryExamine = detailBean.getAccessoryExamine();
            // Zero means "not entered" here, so a genuinely measured 0 also displays as blank.
            TextViewUtils.setText(rootView.findViewById(R.id.alt),accessoryExamine.getAlt()==0?"":accessoryExamine.getAlt()+" U/L");
            TextViewUtils.setText(rootView.findViewById(R.id.ast),accessoryExamine.getAst()==0?"":accessoryExamine.getAst()+ " U/L");
            // Free-text string fields are passed straight to TextViewUtils with no zero or code
            // check.
            TextViewUtils.setText(rootView.findViewById(R.id.bloodRoutineOther),accessoryExamine.getBloodRoutineOther());
            TextViewUtils.setText(rootView.findViewById(R.id.bloodSugar),accessoryExamine.getBloodSugar()==0?"":accessoryExamine.getBloodSugar()+ " mmol/L");
            // Code 1 shows "正常" (normal), code 2 shows the typed text from getCervicalSmearInput,
            // and any other code is blank. The electrocardiogram, rays, ultrasonic and
            // ultrasonicOther lines follow the same pattern.
            TextViewUtils.setText(rootView.findViewById(R.id.cervicalSmear),accessoryExamine.getCervicalSmear()==1?"正常":accessoryExamine.getCervicalSmear() == 2 ?accessoryExamine.getCervicalSmearInput():"");
            TextViewUtils.setText(rootView.findViewById(R.id.cholesterol),accessoryExamine.getCholesterol()==0?"":accessoryExamine.getCholesterol()+ "mmol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.dbil),accessoryExamine.getDbil()==0?"":accessoryExamine.getDbil()+ " umol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.cr),accessoryExamine.getCr()==0?"":accessoryExamine.getCr()+ " umol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.electrocardiogram),accessoryExamine.getElectrocardiogram()==1?"正常":accessoryExamine.getElectrocardiogram()==2?accessoryExamine.getElectrocardiogramInput():"");
            // Code 1 shows "阴性" (negative), 2 shows "阳性" (positive), and anything else is blank;
            // hepatitisB uses the same mapping.
            TextViewUtils.setText(rootView.findViewById(R.id.excrement),accessoryExamine.getExcrement() == 1?"阴性":accessoryExamine.getExcrement()==2?"阳性":"");
            TextViewUtils.setText(rootView.findViewById(R.id.hematuria),accessoryExamine.getHematuria());
            TextViewUtils.setText(rootView.findViewById(R.id.hemoglobin),accessoryExamine.getHemoglobin()==0?"":accessoryExamine.getHemoglobin()+ " g/L");
            TextViewUtils.setText(rootView.findViewById(R.id.hepatitisB),accessoryExamine.getHepatitisB() == 1?"阴性":accessoryExamine.getHepatitisB() ==2?"阳性":"");
            TextViewUtils.setText(rootView.findViewById(R.id.highCholesterol),accessoryExamine.getHighCholesterol()==0?"":accessoryExamine.getHighCholesterol()+ " mmol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.leucocyte),accessoryExamine.getLeucocyte()==0?"":accessoryExamine.getLeucocyte()+ " 10^9/L");
            TextViewUtils.setText(rootView.findViewById(R.id.lowCholesterol),accessoryExamine.getLowCholesterol()==0?"":accessoryExamine.getLowCholesterol()+ " mmol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.other),accessoryExamine.getOther());
            TextViewUtils.setText(rootView.findViewById(R.id.platelet),accessoryExamine.getPlatelet()==0?"":accessoryExamine.getPlatelet()+ " 10^9/L");
            TextViewUtils.setText(rootView.findViewById(R.id.rays),accessoryExamine.getRays() == 1?"正常":accessoryExamine.getRays()==2?accessoryExamine.getRaysInput():"");
            TextViewUtils.setText(rootView.findViewById(R.id.serumPotassium),accessoryExamine.getSerumPotassium()==0?"":accessoryExamine.getSerumPotassium()+ " mmol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.serumSodium),accessoryExamine.getSerumSodium()==0?"":accessoryExamine.getSerumSodium()+ " mmol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.sugarHaemproteins),accessoryExamine.getSugarHaemproteins()==0?"":accessoryExamine.getSugarHaemproteins()+"%");
            TextViewUtils.setText(rootView.findViewById(R.id.tbil),accessoryExamine.getTbil()==0?"":accessoryExamine.getTbil()+" umol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.tg),accessoryExamine.getTg()==0?"":accessoryExamine.getTg()+" mmol/L");
            TextViewUtils.setText(rootView.findViewById(R.id.ultrasonic),accessoryExamine.getUltrasonic() == 1?"正常":accessoryExamine.getUltrasonic()==2?accessoryExamine.getUltrasonicInput():"");
            TextViewUtils.setText(rootView.findViewById(R.id.ultrasonicOther),accessoryExamine.getUltrasonicOther() == 1?"正常":accessoryExamine.getUltrasonicOther()==2?accessoryExamine.getUltrasonicOtherInput():"");
            TextViewUtils.setText(rootView.findViewById(R.id.urea),accessoryExamine.getUrea()==0?"":accessoryExamine.getUrea()+" mmol/L");
            // Appending "" only converts the number to text, so urineAcetone, urineSugar and
            // urokinase show with no unit.
            TextViewUtils.setText(rootView.findViewById(R.id.urineAcetone),accessoryExamine.getUrineAcetone()==0?"":accessoryExamine.getUrineAcetone()+"");
            TextViewUtils.setText(rootView.findViewById(R.id.urineHaemproteins),accessoryExamine.getUrineHaemproteins()==0?"":accessoryExamine.getUrineHaemproteins()+" mg/dl");
            TextViewUtils.setText(rootView.findViewById(R.id.urineOther),accessoryExamine.getUrineOther());
            TextViewUtils.setText(rootView.findViewById(R.id.urineSugar),accessoryExamine.getUrineSugar()==0?"":accessoryExamine.getUrineSugar()+"");
            TextViewUtils.setText(rootView.findViewById(R.id.urokinase),accessoryExamine.getUrokinase()==0?"":accessoryExamine.getUrokinase()+"");
            TextViewUtils.setText(rootView.findViewById(R.id.haemproteins),accessoryExamine.getHaemproteins()==0?"":accessoryExamine.getHaemproteins()+" g/L");

            // Switches to the content view only after every field has been filled.
            showContent();
        }else {
            // Reached for a null bean or a bean whose accessory-examine section is null.
            showEmpty();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * This layout must contain every id looked up in showAccessoryExamine.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accessory_examine;
    }

    @Override
    protected void onPostInit() {

    }
}
