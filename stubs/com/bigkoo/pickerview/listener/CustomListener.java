// Stand-in for Android-PickerView (com.bigkoo.pickerview, unserved): handed the picker's content
// view when the app asks for its own layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
