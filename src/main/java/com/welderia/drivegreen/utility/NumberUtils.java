/*
 * Formats numbers with one shared DecimalFormat that keeps at most two fraction digits and drops
 * the point for whole values.
 */
package com.welderia.drivegreen.utility;

import java.text.DecimalFormat;

public class NumberUtils {

    private static final DecimalFormat DECIMAL_FORMAT_WITHOUT_DECIMAL_SEPARATOR = new DecimalFormat();

    static {
        DECIMAL_FORMAT_WITHOUT_DECIMAL_SEPARATOR.setDecimalSeparatorAlwaysShown(false);
        DECIMAL_FORMAT_WITHOUT_DECIMAL_SEPARATOR.setMaximumFractionDigits(2);
    }

    public static String formatWithoutDecimalSeparator(Number number) {

        // Example: 3.0 prints as "3" and 2.5 as "2.5".
        return DECIMAL_FORMAT_WITHOUT_DECIMAL_SEPARATOR.format(number);
    }
}
