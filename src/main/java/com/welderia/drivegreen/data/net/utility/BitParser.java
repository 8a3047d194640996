/*
 * Packs and unpacks fixed-width bit fields within one long, the first size naming the most
 * significant field; for values that fit their widths, toValue rebuilds what fromValue split.
 */
package com.welderia.drivegreen.data.net.utility;

import android.support.annotation.NonNull;

public class BitParser {

    private BitParser() {
    }

    @NonNull
    public static long[] fromValue(long value, int... bitSizes) {
        // With no sizes the value is returned whole and unmasked.
        if (bitSizes.length == 0)
            return new long[]{value};
        long[] parsedValues = new long[bitSizes.length];
        int shiftValue = 0;
        for (int i = 0; i < bitSizes.length; i++) {
            int reverse_cursor = bitSizes.length - 1 - i;
            // Fields fill from the right: 45 with sizes {2,4} gives 45&15=13, then (45>>4)&3=2, so
            // the result is [2,13].
            parsedValues[reverse_cursor] = cutOnlyRightBitsFromValue(value >> shiftValue, bitSizes[reverse_cursor]);

            shiftValue += bitSizes[reverse_cursor];
        }
        return parsedValues;
    }

    public static long toValue(long[] values, int... bitSizes) {
        long returnedValue = 0;

        for (int i = 0; i < bitSizes.length; i++) {
            returnedValue = (returnedValue << (bitSizes[i])) | cutOnlyRightBitsFromValue(values[i], bitSizes[i]);
        }
        return returnedValue;
    }

    private static long cutOnlyRightBitsFromValue(long value, int bits) {
        return value & inverseBytesSet(bits);
    }

    private static long inverseBytesSet(int bits) {
        return (long) Math.pow(2, bits) - 1;
    }
}
