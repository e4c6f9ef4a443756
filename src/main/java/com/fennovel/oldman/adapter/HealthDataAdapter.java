/*
 * Shows the latest reading for each health data category. Each row has a name, a line joining
 * time, meal period and source, a category icon, and the value followed by its unit. The category
 * name drives both unitOf and iconOf, which check it against the same fixed list of names. A name
 * outside that list gets an empty unit and the default icon. When a value is present, only the
 * number is enlarged and bolded, and the unit keeps the default style.
 */
package com.fennovel.oldman.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthDataBean;

public class HealthDataAdapter extends BaseRecyclerViewAdapter<HealthDataBean> {

    public HealthDataAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthDataBean item) {


        helper.setText(R.id.tv_name, item.getName());

        // Null fields become empty strings so the joined line never contains "null"; if all three
        // are null, the line is just two spaces.
        String time = item.getGmtMeasure() == null ? "" : item.getGmtMeasure();
        String source = item.getOrigin() == null ? "" : item.getOrigin();
        String meal = item.getPeriod() == null? "" : item.getPeriod();

        helper.setText(R.id.time, time + " " + meal + " " + source);
        helper.setImageDrawable(R.id.iv_head_logo, iconOf(item.getName()));
        if (item.getMeasureValue() != null) {

            // The spans cover only [0, value length), so the appended unit stays unstyled; for
            // example, value "120/80" with name "血压" gives "120/80毫米汞柱", and only its first six
            // characters are styled.
            SpannableString str = new SpannableString(item.getMeasureValue() + unitOf(item.getName()));
            str.setSpan(new AbsoluteSizeSpan(20, true), 0, item.getMeasureValue().length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);//设置字号为20sp，
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getMeasureValue().length(), Spanned
                    .SPAN_INCLUSIVE_EXCLUSIVE);//设置为加粗
            helper.getTextView(R.id.value).setText(str);

        } else{

            // A missing value still shows the unit after the "-/-" placeholder.
            helper.getTextView(R.id.value).setText("-/-" + unitOf(item.getName()));
        }
    }

    /**
     * Matching is by exact equals with the literal as receiver, so a null or unlisted name falls
     * through to an empty unit.
     */
    private String unitOf(String name) {

        if ("血压".equals(name)) {
            return "毫米汞柱";
        }
        if ("血氧".equals(name)) {
            return "%";
        }
        if ("呼吸".equals(name)) {
            return "次/分";
        }
        if ("心率".equals(name)) {
            return "次/分";
        }
        if ("睡眠".equals(name)) {
            return "次";
        }
        if ("血糖".equals(name)) {
            return "mmol/L";
        }
        if ("血脂".equals(name)) {
            return "mmol/L";
        }
        if ("体温".equals(name)) {
            return "度";
        }

        return "";
    }

    /**
     * A null or unlisted name falls through to the same drawable used for "血压".
     */
    private Drawable iconOf(String name) {

        if ("血压".equals(name)) {
            return  ContextCompat.getDrawable(context, R.drawable.ic_healthdata_blood);
        }
        if ("血氧".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_blood_oxygem);
        }
        if ("呼吸".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_brath);
        }
        if ("心率".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_heart);
        }
        if ("睡眠".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_sleep);
        }
        if ("血糖".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_bloodsugar);
        }
        if ("血脂".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_blood_fat);
        }
        if ("体温".equals(name)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_temp);
        }

        return ContextCompat.getDrawable(context, R.drawable.ic_healthdata_blood);
    }
}
