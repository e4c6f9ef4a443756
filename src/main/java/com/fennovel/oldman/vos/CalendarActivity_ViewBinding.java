/*
 * Butter Knife binding for CalendarActivity: the constructor fills the seven weekday TextView
 * fields from the view tree, and unbind clears them again.
 */
package com.fennovel.oldman.vos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.oldman.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    private CalendarActivity target;

    @UiThread
    public CalendarActivity_ViewBinding(CalendarActivity target) {
        // With no view given, the lookups search the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or is not a
        // TextView, and the quoted field name goes into that message.
        target.mTextSunday = Utils.findRequiredViewAsType(source, R.id.text_sunday, "field 'mTextSunday'", TextView.class);
        target.mTextMonday = Utils.findRequiredViewAsType(source, R.id.text_monday, "field 'mTextMonday'", TextView.class);
        target.mTextTuesday = Utils.findRequiredViewAsType(source, R.id.text_tuesday, "field 'mTextTuesday'", TextView.class);
        target.mTextWednesday = Utils.findRequiredViewAsType(source, R.id.text_wednesday, "field 'mTextWednesday'", TextView.class);
        target.mTextThursday = Utils.findRequiredViewAsType(source, R.id.text_thursday, "field 'mTextThursday'", TextView.class);
        target.mTextFriday = Utils.findRequiredViewAsType(source, R.id.text_friday, "field 'mTextFriday'", TextView.class);
        target.mTextSaturday = Utils.findRequiredViewAsType(source, R.id.text_saturday, "field 'mTextSaturday'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarActivity target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTextSunday = null;
        target.mTextMonday = null;
        target.mTextTuesday = null;
        target.mTextWednesday = null;
        target.mTextThursday = null;
        target.mTextFriday = null;
        target.mTextSaturday = null;
    }
}
