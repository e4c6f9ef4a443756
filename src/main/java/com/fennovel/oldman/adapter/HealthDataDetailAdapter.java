/*
 * Lists individual measurements for one data type, which is set with setDataType. Each row shows
 * the time, the value with that type's unit and the meal period, and the origin note colored
 * according to its text. convert dereferences dataType, so setDataType has to run before rows are
 * bound. editable is only stored and read back and does not affect binding.
 */
package com.fennovel.oldman.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.fennovel.common.adapter.BaseRecyclerViewAdapter;
import com.fennovel.common.adapter.ViewHelper;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.HealthDataDetailBean;

public class HealthDataDetailAdapter extends BaseRecyclerViewAdapter<HealthDataDetailBean> {

    private String dataType;
    private boolean editable;

    public HealthDataDetailAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void convert(ViewHelper helper, int position, HealthDataDetailBean item) {

        helper.setText(R.id.time, item.getGmtMeasure());

        String value = item.getMeasureValue() == null ? "" : item.getMeasureValue();
        String meal = item.getPeriod() == null ? "" : item.getPeriod();

        // For "睡眠", a non-empty value gets the "翻身" prefix; for example, "3" is shown as "翻身3次 "
        // followed by the meal period, while an empty value stays empty.
        if (dataType.equals("睡眠") && !value.equals("")) {
            value = "翻身" + value;
        }


        helper.setText(R.id.value, value + unitOf(dataType) + " " + meal);
        helper.setText(R.id.note, item.getOrigin());
        // A null origin leaves the note's text color as it was.
        if (item.getOrigin() != null) {
            // This is true when the origin equals "手工录入" or is a trailing part of it; those rows
            // get color_excellent and all others get color_EF6D85.
            if ("手工录入".endsWith(item.getOrigin())) {
                helper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_excellent));
            } else {
                helper.getTextView(R.id.note).setTextColor(ContextCompat.getColor(context, R.color.color_EF6D85));
            }
        }
    }

    /**
     * This uses the same name-to-unit table as HealthDataAdapter.unitOf; any other type, including
     * null, gets an empty unit.
     */
    private String unitOf(String dataType) {

        if ("血压".equals(dataType)) {
            return "毫米汞柱";
        }
        if ("血氧".equals(dataType)) {
            return "%";
        }
        if ("呼吸".equals(dataType)) {
            return "次/分";
        }
        if ("心率".equals(dataType)) {
            return "次/分";
        }
        if ("睡眠".equals(dataType)) {
            return "次";
        }
        if ("血糖".equals(dataType)) {
            return "mmol/L";
        }
        if ("血脂".equals(dataType)) {
            return "mmol/L";
        }
        if ("体温".equals(dataType)) {
            return "度";
        }

        return "";
    }

    public boolean isEditable() {
        return editable;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
