// Stand-in for Android-PickerView (com.bigkoo.pickerview, unserved): a one-level options picker
// (a wheel over the app's list); confirm calls OnOptionsSelectListener with the chosen index.
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private List<T> options1Items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        wheel = createWheel(0, 0, null);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setPicker(List<T> optionsItems) {
        options1Items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] shown = new String[Math.max(1, options1Items.size())];
        shown[0] = "";
        for (int i = 0; i < options1Items.size(); i++) {
            shown[i] = String.valueOf(options1Items.get(i));
        }
        int keep = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.min(keep, shown.length - 1));
    }

    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    public int getSelectedOption() {
        return wheel.getValue();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, getClickView());
        }
    }
}
