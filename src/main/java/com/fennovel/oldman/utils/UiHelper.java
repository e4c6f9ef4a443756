/*
 * Builds UI pieces for screens: ErrorLayout placeholders for abnormal, empty or custom-error
 * states, and OptionsPickerBean data for age, relation, height, weight, step-goal and 12-hour
 * pickers. It also checks phone numbers, showing a toast when one fails. Each picker factory fills
 * list with display strings and sets selPoition to the index of the entry matching the given
 * value. When nothing matches, selPoition keeps whatever value the new bean started with.
 */
package com.fennovel.oldman.utils;

import android.content.Context;

import com.fennovel.common.utils.ToastUtils;
import com.fennovel.oldman.R;
import com.fennovel.oldman.entity.OptionsPickerBean;
import com.fennovel.oldman.widget.ErrorLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;

// 用户界面工具
public class UiHelper {

    /**
     * The four layout factories differ only in icon and main text; the second text is always
     * empty, and errorConsumer is passed to setErrorClick.
     */
    public static ErrorLayout createUnusualDataLayout(Context context, Consumer errorConsumer) {
        ErrorLayout layout = new ErrorLayout(context);
        layout.setErrorIcon(R.drawable.data_unusual);
        layout.setErrorTexts(context.getString(R.string.data_unusual), "");
        layout.setErrorClick(errorConsumer);
        return layout;
    }

    public static ErrorLayout createNullDataLayout(Context context, Consumer errorConsumer) {
        ErrorLayout layout = new ErrorLayout(context);
        layout.setErrorIcon(R.drawable.data_null);
        layout.setErrorTexts(context.getString(R.string.data_null), "");
        layout.setErrorClick(errorConsumer);
        return layout;
    }

    /**
     * Uses the same empty-data icon as createNullDataLayout but the data_null_not text.
     */
    public static ErrorLayout createNullNotDataLayout(Context context, Consumer errorConsumer) {
        ErrorLayout layout = new ErrorLayout(context);
        layout.setErrorIcon(R.drawable.data_null);
        layout.setErrorTexts(context.getString(R.string.data_null_not), "");
        layout.setErrorClick(errorConsumer);
        return layout;
    }

    public static ErrorLayout createErrorLayout(Context context, Consumer errorConsumer, String tip) {
        ErrorLayout layout = new ErrorLayout(context);
        layout.setErrorIcon(R.drawable.data_null);
        layout.setErrorTexts(tip, "");
        layout.setErrorClick(errorConsumer);
        return layout;
    }

    public static OptionsPickerBean createAgeOptions(Context context, String age) {
        OptionsPickerBean ageOptionsPickerBean = new OptionsPickerBean();
        List<String> options = new ArrayList<>();
        // Ages 18 to 100 give 83 entries; an age of "30" selects index 12.
        for (int i = 18; i < 101; i++) {
            options.add(context.getString(R.string.age, i));
            // The given value is compared with the bare number, not with the formatted entry, so
            // age must be a plain number such as "30".
            if (String.valueOf(i).equalsIgnoreCase(age)) {
                ageOptionsPickerBean.selPoition = options.size() - 1;
            }
        }
        ageOptionsPickerBean.list = options;
        return ageOptionsPickerBean;
    }

    public static OptionsPickerBean createRelationOptions(Context context, String relation) {
        OptionsPickerBean relationOptionsPickerBean = new OptionsPickerBean();
        relationOptionsPickerBean.list = Arrays.asList(context.getResources().getStringArray(R.array.item_health_info_relation));
        // Selects the first entry that matches ignoring case; relation must equal the display text
        // itself.
        for (int j = 0; j < relationOptionsPickerBean.list.size(); j++) {
            if (relationOptionsPickerBean.list.get(j).equalsIgnoreCase(relation)) {
                relationOptionsPickerBean.selPoition = j;
                break;
            }
        }
        return relationOptionsPickerBean;
    }

    public static OptionsPickerBean createHeightOptions(Context context, String height) {
        OptionsPickerBean heightOptionsPickerBean = new OptionsPickerBean();
        List<String> options = new ArrayList<>();
        // Heights 100 to 250 give 151 entries; "170" selects index 70.
        for (int i = 100; i < 251; i++) {
            options.add(context.getString(R.string.height_d, i));
            if (String.valueOf(i).equalsIgnoreCase(height)) {
                heightOptionsPickerBean.selPoition = options.size() - 1;
            }
        }
        heightOptionsPickerBean.list = options;
        return heightOptionsPickerBean;
    }

    public static OptionsPickerBean createWeightOptions(Context context, String weight) {
        OptionsPickerBean heightOptionsPickerBean = new OptionsPickerBean();
        List<String> options = new ArrayList<>();
        // Weights 20 to 250 give 231 entries; "60" selects index 40.
        for (int i = 20; i < 251; i++) {
            options.add(context.getString(R.string.weight_d, i));
            if (String.valueOf(i).equalsIgnoreCase(weight)) {
                heightOptionsPickerBean.selPoition = options.size() - 1;
            }
        }
        heightOptionsPickerBean.list = options;
        return heightOptionsPickerBean;
    }


    public static boolean isValidPhone(Context context, String uid) {
        // Only the length (11) and a leading "1" are checked. A null uid throws
        // NullPointerException here.
        if (uid.length() == 11 && uid.substring(0, 1).equalsIgnoreCase("1")) {
            return true;
        }
        ToastUtils.show(context.getString(R.string.phone_error));
        return false;
    }

    public static OptionsPickerBean createStepOptions(Context context, String step) {
        OptionsPickerBean stepOptionsPickerBean = new OptionsPickerBean();
        List<String> options = new ArrayList<>();
        // Ten entries, 1000步 to 10000步. Here the match is against the formatted text, so step must
        // look like "3000步", which selects index 2.
        for (int i = 1000; i < 11000; i += 1000) {
            options.add(i + "步");
            if ((i + "步").equalsIgnoreCase(step)) {
                stepOptionsPickerBean.selPoition = options.size() - 1;
            }
        }
        stepOptionsPickerBean.list = options;
        return stepOptionsPickerBean;
    }

    public static OptionsPickerBean create12HourOptions(Context context, String time) {
        OptionsPickerBean timeOptionsPickerBean = new OptionsPickerBean();
        // Entries come straight from the item_12_hour array resource and time is matched against
        // their text.
        timeOptionsPickerBean.list = Arrays.asList(context.getResources().getStringArray(R.array.item_12_hour));
        for (int j = 0; j < timeOptionsPickerBean.list.size(); j++) {
            if (timeOptionsPickerBean.list.get(j).equalsIgnoreCase(time)) {
                timeOptionsPickerBean.selPoition = j;
                break;
            }
        }
        return timeOptionsPickerBean;
    }
}
