/*
 * Shows a person's smoking and drinking habits from health data posted on RxBus, and registers an
 * empty-data ErrorLayout with the base fragment. onViewCreated subscribes to HealthAllBean events,
 * and each event that carries health info goes to fillHealthInfo. fillHealthInfo writes the text
 * fields by looking them up in the given root view, and shows or hides the eight bound row
 * layouts. Frequency codes become words through frequencyName, and null strings become empty text
 * through nullToEmpty. The bound layouts must already be set when an event arrives, because
 * fillHealthInfo uses them directly.
 */
package com.fennovel.oldman.health.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseFragment;
import com.fennovel.common.utils.RxBus;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthAllBean;
import com.fennovel.oldman.widget.ErrorLayout;

public class HealthInfoFragment extends BaseFragment {


    /**
     * The smoking rows. fillHealthInfo hides or shows them from the smoke frequency code and the
     * quit-smoking flag.
     */
    @BindView(R.id.smokeLay)
    RelativeLayout smokeLay;
    @BindView(R.id.smokeStLay)
    RelativeLayout smokeStLay;
    @BindView(R.id.smokeEvLay)
    RelativeLayout smokeEvLay;
    @BindView(R.id.isSmokeLay)
    RelativeLayout isSmokeLay;
    /**
     * The drinking rows. They follow the same rules as the smoking rows, using the drink code and
     * the abstinence flag.
     */
    @BindView(R.id.drinkStLay)
    RelativeLayout drinkStLay;
    @BindView(R.id.drinkEvLay)
    RelativeLayout drinkEvLay;
    @BindView(R.id.isDrinkStLay)
    RelativeLayout isDrinkStLay;
    @BindView(R.id.drinkLay)
    RelativeLayout drinkLay;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty-state view for the base fragment, using the data_null text and the empty-health
        // icon.
        ErrorLayout errorLayout = new ErrorLayout(getContext());
        errorLayout.setErrorTexts(getString(R.string.data_null), "");
        errorLayout.setErrorIcon(R.drawable.bg_health_emty);
        setErrorLayout(errorLayout);
        // Every posted HealthAllBean refills the views. A null bean, or one without health info,
        // is ignored, so the views keep what the previous event wrote.
        RxBus.toObservable(HealthAllBean.class, this).subscribe(healthAllBean -> {
            if (healthAllBean != null && healthAllBean.getHealthInfo() != null) {
                fillHealthInfo(healthAllBean.getHealthInfo(), view);
            }
        });
    }

    /**
     * Writes the fields in a fixed order: frequency, quit ages, start age and daily amount, then
     * row visibility, then the quit flags. A quit age of 0 shows as empty text; 55 shows as "55".
     * The quit-flag blocks must run last, because they set smokeLay and drinkLay again and so
     * decide the final visibility of those two rows.
     */
    private void fillHealthInfo(HealthAllBean.HealthInfoBean healthInfo, View view) {
        if (healthInfo == null) return;
        ((TextView) view.findViewById(R.id.smoke_detail)).setText(frequencyName((int) healthInfo.getSmoke()));
        //戒烟年龄
        ((TextView) view.findViewById(R.id.smoke_age)).setText(healthInfo.getEndSmoke() == 0 ? "" : healthInfo.getEndSmoke() + "");
        //戒酒年龄
        ((TextView) view.findViewById(R.id.drink_age)).setText(healthInfo.getEndDrink() == 0 ? "" : healthInfo.getEndDrink() + "");
        ((TextView) view.findViewById(R.id.smoke_age_start)).setText(nullToEmpty(healthInfo.getStartSmoke()));
        ((TextView) view.findViewById(R.id.smoke_avg)).setText(healthInfo.getSmokeOneDay() == null ? "" : healthInfo.getSmokeOneDay() + "支");
        // Smoke code 1 maps to never (从不) in frequencyName, so all four smoking rows are hidden.
        // Any other code, including 0, shows three rows and leaves smokeLay to the quit-flag block
        // below.
        if (healthInfo.getSmoke() == 1) {
            smokeStLay.setVisibility(View.GONE);
            smokeEvLay.setVisibility(View.GONE);
            isSmokeLay.setVisibility(View.GONE);
            smokeLay.setVisibility(View.GONE);
        } else {
            smokeStLay.setVisibility(View.VISIBLE);
            smokeEvLay.setVisibility(View.VISIBLE);
            isSmokeLay.setVisibility(View.VISIBLE);
        }
        // The same rule applies to drinking: code 1 hides all four drinking rows, and other codes
        // show three and leave drinkLay to the abstinence block.
        if (healthInfo.getDrink() == 1) {
            drinkEvLay.setVisibility(View.GONE);
            drinkStLay.setVisibility(View.GONE);
            isDrinkStLay.setVisibility(View.GONE);
            drinkLay.setVisibility(View.GONE);
        } else {
            drinkEvLay.setVisibility(View.VISIBLE);
            drinkStLay.setVisibility(View.VISIBLE);
            isDrinkStLay.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.drink_count)).setText(frequencyName((int) healthInfo.getDrink()));
        ((TextView) view.findViewById(R.id.drink_age_start)).setText(nullToEmpty(healthInfo.getStartDrink()));
        ((TextView) view.findViewById(R.id.drink_avg)).setText(healthInfo.getDrinkOneDay() == null ? "" : healthInfo.getDrinkOneDay() + "两");
        //是否戒烟
        if (healthInfo.getQuitSmoking() != null && healthInfo.getQuitSmoking()) {
            ((TextView) view.findViewById(R.id.smoke_is)).setText(nullToEmpty("是"));
            // A quit flag of true makes smokeLay visible again even after the code-1 branch hid
            // it. A null flag counts as not quit.
            smokeLay.setVisibility(View.VISIBLE);
        } else {
            // With smoke code 0, smoke_is is not written and keeps whatever text it held before.
            // Every other code writes 否 (no).
            if (healthInfo.getSmoke()!=0){
                ((TextView) view.findViewById(R.id.smoke_is)).setText(nullToEmpty("否"));
            }
            smokeLay.setVisibility(View.GONE);
        }
        //是否戒酒
        if (healthInfo.getAbstinence() != null && healthInfo.getAbstinence()) {
            ((TextView) view.findViewById(R.id.drink_is)).setText(nullToEmpty("是"));
            drinkLay.setVisibility(View.VISIBLE);
        } else {
            // As with smoking, drink code 0 leaves drink_is unchanged, and a null abstinence flag
            // counts as false.
            if (healthInfo.getDrink()!=0) {
                ((TextView) view.findViewById(R.id.drink_is)).setText(nullToEmpty("否"));
            }
            drinkLay.setVisibility(View.GONE);
        }
    }

    private void setTextOrEmpty(TextView viewById, String text) {
        viewById.setText(text == null ? "" : text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_healthinfo;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Maps codes 1 to 4 to never, occasionally, often and daily. Any other value, such as 0 or 5,
     * gives an empty string, so that row shows blank text.
     */
    private String frequencyName(int frequency) {
        String name = "";
        switch (frequency) {
            case 1:
                name = "从不";
                break;
            case 2:
                name = "偶尔";
                break;
            case 3:
                name = "经常";
                break;
            case 4:
                name = "每天";
                break;
        }
        return name;
    }

    private String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Maps the alcohol type codes "1" to "8" to names of kinds of drink, and any other code to an
     * empty string. A null argument throws, because a switch on a String cannot take null.
     */
    private String alcoholTypeName(String alcoholType) {
        String name = "";
        switch (alcoholType) {
            case "1":
                name = "白酒";
                break;
            case "2":
                name = "啤酒";
                break;
            case "3":
                name = "黄酒";
                break;
            case "4":
                name = "保健酒";
                break;
            case "5":
                name = "葡萄酒";
                break;
            case "6":
                name = "果酒";
                break;
            case "7":
                name = "洋酒";
                break;
            case "8":
                name = "鸡尾酒";
                break;
        }
        return name;
    }
}
