package com.fennovel.oldman.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: names, mobile numbers and resident ID numbers.
 */
public final class StringUtils {

    /** Chinese characters, letters and digits only; the empty text passes, callers check it apart. */
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9]*");
    /** Eleven digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** The old 15-digit form, or 17 digits and a check character. */
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[0-9Xx]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean isValidName(CharSequence text) {
        return text != null && NAME.matcher(text).matches();
    }

    public static boolean isPhoneNumber(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * An 18-character number must also carry the right check character (weighted sum mod 11).
     */
    public static boolean isValidIdCard(CharSequence text) {
        if (text == null || !ID_CARD.matcher(text).matches()) {
            return false;
        }
        if (text.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }
}
