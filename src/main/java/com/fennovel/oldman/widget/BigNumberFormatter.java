package com.fennovel.oldman.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Draws the numbers of a text larger than the words around them: in "8000步" the "8000" is 1.5
 * times the text size and "步" stays as it is.
 */
final class BigNumberFormatter {

    private static final float NUMBER_SCALE = 1.5f;

    private BigNumberFormatter() {
    }

    static CharSequence format(String text) {
        SpannableString spannable = new SpannableString(text);
        int start = -1;
        for (int i = 0; i <= text.length(); i++) {
            boolean numeric = i < text.length() && isNumberChar(text, i, start >= 0);
            if (numeric && start < 0) {
                start = i;
            } else if (!numeric && start >= 0) {
                spannable.setSpan(new RelativeSizeSpan(NUMBER_SCALE), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = -1;
            }
        }
        return spannable;
    }

    /**
     * Digits, and a decimal point inside a number ("36.5").
     */
    private static boolean isNumberChar(String text, int i, boolean inNumber) {
        char c = text.charAt(i);
        return Character.isDigit(c) || (c == '.' && inNumber && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1)));
    }
}
