package com.fennovel.oldman.popupwindow;

import android.widget.PopupWindow;

/**
 * Popup to pick a number for the SOS and family lists. The list screens only hold a field of this
 * type; nothing builds or shows it yet.
 */
public class TelSelectPopup extends PopupWindow {
}
