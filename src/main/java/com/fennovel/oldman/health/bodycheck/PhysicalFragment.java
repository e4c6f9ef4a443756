/*
 * Shows the physical examination part of a body-check detail. BodyCheckDetailBean events arriving
 * on RxBus go through showPhysical, which fills about two dozen TextViews in the rootView saved by
 * onCreateView. Most fields use one of two decodings. In the first, 0 is empty, 1 is a fixed
 * normal or none text, and anything else shows the matching free-text input. In the second, 0 is
 * empty, one "other" code shows free text, and the remaining codes go through a label helper.
 * Barrel chest, heart rate, arrhythmia, edema, foot artery and the gynaecological note are handled
 * differently.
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

public class PhysicalFragment extends BaseFragment {
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that showPhysical can look up its TextViews after inflation.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physical;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorView(errorLayout);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void registerEvents() {
        // Each posted BodyCheckDetailBean re-renders the whole physical section. No error consumer
        // is given.
        RxBus.toObservable(BodyCheckDetailBean.class, this).subscribe(bodyCheckDetailBean -> showPhysical(bodyCheckDetailBean));
    }

    private void showPhysical(BodyCheckDetailBean bodyCheckDetailBean) throws Exception {
        // Without physical data the empty state is shown and none of the fields are touched.
        if (bodyCheckDetailBean == null || bodyCheckDetailBean.getPhysical() == null) {
            showEmpty();
        } else {
            showContent();
            BodyCheckDetailBean.PhysicalBean physicalBean = bodyCheckDetailBean.getPhysical();
            TextView tvEyeGround = rootView.findViewById(R.id.eyeGround);
            // First scheme: 1 shows the fixed normal text, and any other non-zero code shows
            // getEyeGroundInput.
            String str1 = physicalBean.getEyeGround() == 0 ? "" : physicalBean.getEyeGround() == 1 ? "正常" : physicalBean.getEyeGroundInput();
            TextViewUtils.setText(tvEyeGround, str1);
            TextView tvSkin = rootView.findViewById(R.id.skin);
            // Second scheme: code 7 shows getSkinOther, and codes 1 to 6 go through skinText.
            String str2 = physicalBean.getSkin() == 0 ? "" : physicalBean.getSkin() == 7 ? physicalBean.getSkinOther() : skinText(physicalBean.getSkin());
            TextViewUtils.setText(tvSkin, str2);
            TextView tvSclera = rootView.findViewById(R.id.sclera);
            // Code 4 is free text, and codes 1 to 3 go through scleraText.
            String str3 = physicalBean.getSclera() == 0 ? "" : physicalBean.getSclera() == 4 ? physicalBean.getScleraOther() : scleraText(physicalBean.getSclera());
            TextViewUtils.setText(tvSclera, str3);
            TextView tvLymphaden = rootView.findViewById(R.id.lymphaden);
            // Code 4 is free text, and codes 1 to 3 go through lymphadenText.
            String str4 = physicalBean.getLymphaden() == 0 ? "" : physicalBean.getLymphaden() == 4 ? physicalBean.getLymphadenOther() : lymphadenText(physicalBean.getLymphaden());
            TextViewUtils.setText(tvLymphaden, str4);
            TextView tvBarrelChest = rootView.findViewById(R.id.barrelChest);
            // There is no zero check here. 1 is yes, 2 is no, and 0 or any other value is empty.
            String str5 = physicalBean.getBarrelChest() == 1 ? "是" : physicalBean.getBarrelChest() == 2 ? "否" : "";
            TextViewUtils.setText(tvBarrelChest, str5);
            TextView tvSound = rootView.findViewById(R.id.sound);
            // Same scheme as eyeGround, with getSoundInput as the free text.
            String str6 = physicalBean.getSound() == 0 ? "" : physicalBean.getSound() == 1 ? "正常" : physicalBean.getSoundInput();
            TextViewUtils.setText(tvSound, str6);
            TextView tvRale = rootView.findViewById(R.id.rale);
            // Code 4 is free text, and codes 1 to 3 go through raleText.
            String str7 = physicalBean.getRale() == 0 ? "" : physicalBean.getRale() == 4 ? physicalBean.getRaleOther() : raleText(physicalBean.getRale());
            TextViewUtils.setText(tvRale, str7);
            TextView tvHeartRate = rootView.findViewById(R.id.heartRate);
            // A zero rate is treated as not recorded. Any other value is shown followed by the 次/分
            // unit.
            String str8 = physicalBean.getHeartRate() == 0 ? "" : physicalBean.getHeartRate() + "次/分";
            TextViewUtils.setText(tvHeartRate, str8);
            TextView tvArrhythmia = rootView.findViewById(R.id.arrhythmia);
            // No free-text code here. arrhythmiaText covers 1 to 3, and any other non-zero code
            // becomes empty.
            String str9 = physicalBean.getArrhythmia() == 0 ? "" : arrhythmiaText(physicalBean.getArrhythmia());
            TextViewUtils.setText(tvArrhythmia, str9);
            // The cacophony text goes into the view with id cacophonyInput, not one named
            // cacophony.
            TextView tvCacophony = rootView.findViewById(R.id.cacophonyInput);
            // Here and in the four fields below, code 1 shows the fixed "无" and other non-zero
            // codes show the matching input text.
            String str10 = physicalBean.getCacophony() == 0 ? "" : physicalBean.getCacophony() == 1 ? "无" : physicalBean.getCacophonyInput();
            TextViewUtils.setText(tvCacophony, str10);
            TextView tvTenderness = rootView.findViewById(R.id.tenderness);
            String str11 = physicalBean.getTenderness() == 0 ? "" : physicalBean.getTenderness() == 1 ? "无" : physicalBean.getTendernessInput();
            TextViewUtils.setText(tvTenderness, str11);
            TextView tvMass = rootView.findViewById(R.id.mass);
            String str12 = physicalBean.getMass() == 0 ? "" : physicalBean.getMass() == 1 ? "无" : physicalBean.getMassInput();
            TextViewUtils.setText(tvMass, str12);
            TextView tvHepatomegalia = rootView.findViewById(R.id.hepatomegalia);
            String str13 = physicalBean.getHepatomegalia() == 0 ? "" : physicalBean.getHepatomegalia() == 1 ? "无" : physicalBean.getHepatomegaliaInput();
            TextViewUtils.setText(tvHepatomegalia, str13);
            TextView tvSplenomegaly = rootView.findViewById(R.id.splenomegaly);
            String str14 = physicalBean.getSplenomegaly() == 0 ? "" : physicalBean.getSplenomegaly() == 1 ? "无" : physicalBean.getSplenomegalyInput();
            TextViewUtils.setText(tvSplenomegaly, str14);
            TextView tvDullness = rootView.findViewById(R.id.dullness);
            String str15 = physicalBean.getDullness() == 0 ? "" : physicalBean.getDullness() == 1 ? "无" : physicalBean.getDullnessInput();
            TextViewUtils.setText(tvDullness, str15);
            TextView tvEdema = rootView.findViewById(R.id.edema);
            // Edema has no free-text option. edemaText covers 1 to 4.
            String str16 = physicalBean.getEdema() == 0 ? "" : edemaText(physicalBean.getEdema());
            TextViewUtils.setText(tvEdema, str16);
            TextView tvArterOfFoot = rootView.findViewById(R.id.arteryOfFoot);
            // Foot artery also has no free-text option. arteryOfFootText covers 1 to 4.
            String str17 = physicalBean.getArteryOfFoot() == 0 ? "" : arteryOfFootText(physicalBean.getArteryOfFoot());
            TextViewUtils.setText(tvArterOfFoot, str17);
            TextView tvAnus = rootView.findViewById(R.id.anus);
            // Code 5 shows getAnusOther, and codes 1 to 4 go through anusText.
            String str18 = physicalBean.getAnus() == 0 ? "" : physicalBean.getAnus() == 5 ? physicalBean.getAnusOther() : anusText(physicalBean.getAnus());
            TextViewUtils.setText(tvAnus, str18);
            TextView tvPudendum = rootView.findViewById(R.id.pudendum);
            // The gynaecological fields from here to corpus and inclosure use the first scheme
            // with the fixed "正常" text.
            String str19 = physicalBean.getPudendum() == 0 ? "" : physicalBean.getPudendum() == 1 ? "正常" : physicalBean.getPudendumInput();
            TextViewUtils.setText(tvPudendum, str19);
            TextView tvVulva = rootView.findViewById(R.id.vulva);
            String str20 = physicalBean.getVulva() == 0 ? "" : physicalBean.getVulva() == 1 ? "正常" : physicalBean.getVulvaInput();
            TextViewUtils.setText(tvVulva, str20);
            TextView tvCervixUteri = rootView.findViewById(R.id.cervixUteri);
            String str21 = physicalBean.getCervixUteri() == 0 ? "" : physicalBean.getCervixUteri() == 1 ? "正常" : physicalBean.getCervixUteriInput();
            TextViewUtils.setText(tvCervixUteri, str21);
            TextView tvCorpus = rootView.findViewById(R.id.corpus);
            String str22 = physicalBean.getCorpus() == 0 ? "" : physicalBean.getCorpus() == 1 ? "正常" : physicalBean.getCorpusInput();
            TextViewUtils.setText(tvCorpus, str22);
            TextView tvInclosure = rootView.findViewById(R.id.inclosure);
            String str23 = physicalBean.getInclosure() == 0 ? "" : physicalBean.getInclosure() == 1 ? "正常" : physicalBean.getInclosureInput();
            TextViewUtils.setText(tvInclosure, str23);
            TextView tvGynaeOther = rootView.findViewById(R.id.other);
            // The gynaecological note is shown as is, in the view with id other.
            TextViewUtils.setText(tvGynaeOther, physicalBean.getGynaeOther());
        }
    }

    /**
     * Like every label helper in this class, it casts the code to int before switching and returns
     * an empty string for unlisted codes.
     */
    private String anusText(double anus) {
        switch (((int) anus)) {
            case 1:
                return "未见异常";
            case 2:
                return "触痛";
            case 3:
                return "包块";
            case 4:
                return "前列腺异常";
        }
        return "";
    }

    /**
     * Covers codes 1 to 6. Code 7 is handled as free text by showPhysical.
     */
    private String skinText(double skin) {
        switch (((int) skin)) {
            case 1:
                return "正常";
            case 2:
                return "潮红";
            case 3:
                return "苍白";
            case 4:
                return "发绀";
            case 5:
                return "黄染";
            case 6:
                return "色素沉着";
        }
        return "";
    }

    /**
     * Covers codes 1 to 3. Code 4 is handled as free text by the caller.
     */
    private String scleraText(double sclera) {
        switch (((int) sclera)) {
            case 1:
                return "正常";
            case 2:
                return "黄染";
            case 3:
                return "充血";
        }
        return "";
    }

    /**
     * Covers codes 1 to 3. Code 4 is handled as free text by the caller.
     */
    private String lymphadenText(double lymphaden) {
        switch (((int) lymphaden)) {
            case 1:
                return "未触及";
            case 2:
                return "锁骨上";
            case 3:
                return "腋窝";
        }
        return "";
    }

    /**
     * Covers codes 1 to 3. Code 4 is handled as free text by the caller.
     */
    private String raleText(double rale) {
        switch (((int) rale)) {
            case 1:
                return "无";
            case 2:
                return "干罗音";
            case 3:
                return "湿罗音";
        }
        return "";
    }

    /**
     * The only decoding for arrhythmia, since the caller has no free-text code. For example, 2
     * gives "不齐".
     */
    private String arrhythmiaText(double arrhythmia) {
        switch (((int) arrhythmia)) {
            case 1:
                return "齐";
            case 2:
                return "不齐";
            case 3:
                return "绝对不齐";
        }
        return "";
    }

    /**
     * The only decoding for edema. A code of 5 or above yields an empty string.
     */
    private String edemaText(double edema) {
        switch (((int) edema)) {
            case 1:
                return "无";
            case 2:
                return "单侧";
            case 3:
                return "双侧不对称";
            case 4:
                return "双侧对称";
        }
        return "";
    }

    /**
     * The only decoding for the foot artery field. Codes outside 1 to 4 yield an empty string.
     */
    private String arteryOfFootText(double artery) {
        switch (((int) artery)) {
            case 1:
                return "未触及";
            case 2:
                return "触及双侧对称";
            case 3:
                return "触及左侧弱或消失";
            case 4:
                return "触及右侧弱或消失";
        }
        return "";
    }
}
