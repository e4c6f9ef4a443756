// Stand-in for Android-PickerView (com.bigkoo.pickerview, unserved): told the chosen time when
// the time picker is confirmed; v is the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
