/*
 * Builds a list of 21 whole-hour UTC offsets, from ten hours behind to ten hours ahead, sorted by
 * offset. Each entry pairs a localized label from string resources with a formatted zone name.
 * getTimZones drives the work: it reads the resource-to-offset table from initTimeZoneMap, turns
 * each millisecond offset into a GMT ID through getTimeText, points the shared formatter at that
 * zone and formats it. The formatter is one static instance whose zone is reset on each pass, so
 * each setTimeZone must come directly before its format call.
 */
package com.welderia.drivegreen.utility;

import android.content.Context;
import android.util.SparseIntArray;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class TimeZoneUtils {
	
	/**
	 * Pattern "zzz" yields the short zone name; the zone is set per entry in getTimZones, not
	 * here.
	 */
	private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("zzz", Locale.getDefault());

    /**
     * One row of the list: mGmtText is the formatter's zone name, mCitiesText is the resolved
     * resource string, and mRawOffset is the offset in milliseconds, which is also the sort key.
     */
    public static class FormattedTimeZone {

        public String mGmtText;
        public String mCitiesText;
        public int mRawOffset;

        FormattedTimeZone(String gmtText, String citiesText, int rawOffset) {
            this.mGmtText = gmtText;
            this.mCitiesText = citiesText;
            this.mRawOffset = rawOffset;
        }

        /**
         * Prints the two text fields only; mRawOffset is left out.
         */
        @Override
        public String toString() {
            return "FormattedTimeZone{" +
                    "mGmtText='" + mGmtText + '\'' +
                    ", mCitiesText='" + mCitiesText + '\'' +
                    '}';
        }
    }

    /**
     * Construct the Time Zone value by using GMT offset
     */
    public static String getTimeText(long offset) {
        // Pads to two digits only for non-negative values: 5 gives "05", but -5 gives "-5",
        // because the minus sign already fills the width of two.
        String result = String.format("%02d", offset);
        if (offset >= 0) {
            result = "GMT+" + result + ":00";
        } else if (offset < 0) {
            // For negatives the sign is split off and the digits are re-padded, e.g. -5 → "-5" →
            // ["", "5"] → 5 → "GMT-05:00", and -10 → "GMT-10:00". Zero takes the first branch and
            // gives "GMT+00:00".
            String[] strings = result.split("-" , 2);
            int newOffset = Integer.parseInt(strings[1]);
            result = "GMT-" + String.format("%02d", newOffset) + ":00";
        }
        return result;
    }

    public static List<FormattedTimeZone> getTimZones(Context context){
        List<FormattedTimeZone> formattedTimeZones = new ArrayList<>();

        SparseIntArray timeZoneMap = initTimeZoneMap();

        // SparseIntArray keeps its keys sorted, so this loop walks entries in resource-ID order,
        // not offset order; the sort below sets the final order.
        for (int index = 0; index < timeZoneMap.size(); index++) {
            // Integer division turns milliseconds into whole hours, e.g. -36000000 / 3600000 = -10
            // → "GMT-10:00"; the raw offset is then set explicitly from the table value.
            TimeZone tz = TimeZone.getTimeZone(getTimeText(timeZoneMap.valueAt(index) / 3600000));
            tz.setRawOffset(timeZoneMap.valueAt(index));
            SIMPLE_DATE_FORMAT.setTimeZone(tz);

            // format(Object) reads the Integer offset as an instant in epoch milliseconds; the
            // formatter's zone, set just above, decides which name is printed.
            FormattedTimeZone formattedTimeZone = new FormattedTimeZone(
                    SIMPLE_DATE_FORMAT.format(timeZoneMap.valueAt(index)),
                    context.getResources().getString(timeZoneMap.keyAt(index)),
                    timeZoneMap.valueAt(index)
            );
            formattedTimeZones.add(formattedTimeZone);

        }
        // Sorts ascending by raw offset, so the list runs from -10 h to +10 h; equal offsets
        // compare as 0 and keep their order, since Collections.sort is stable.
        Collections.sort(formattedTimeZones, new Comparator<FormattedTimeZone>() {
            @Override
            public int compare(FormattedTimeZone timeZone1, FormattedTimeZone timeZone2) {
                if (timeZone1.mRawOffset == timeZone2.mRawOffset) {
                    return 0;
                } else if (timeZone1.mRawOffset > timeZone2.mRawOffset) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        return formattedTimeZones;
    }

    /**
     * Returns the ID of the device's current default zone, which does not depend on the fixed list
     * above.
     */
    public static String getDefaultTimeZoneValue() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Collects every distinct raw offset among the platform's zone IDs; the HashSet drops offsets
     * shared by many zones, and the result is sorted ascending. Values are in milliseconds and can
     * include offsets that are not whole hours.
     */
    private static List<Integer> getAllTimeZoneOffsets() {
        Set<Integer> rawOffsets = new HashSet<>();
        String[] ids = TimeZone.getAvailableIDs();
        for(String id: ids) {
            TimeZone tz = TimeZone.getTimeZone(id);
            rawOffsets.add(tz.getRawOffset());
        }
        ArrayList<Integer> offset = new ArrayList<>(rawOffsets);
        Collections.sort(offset);
        return offset;
    }

    /**
     * Source-only annotation type that groups the same 21 string resource IDs as named constants;
     * SOURCE retention means it is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    protected @interface TimeZoneCitiesResource {
        int GMT_MINUS_01_00 = R.string.gmt_minus_01_00;
        int GMT_MINUS_02_00 = R.string.gmt_minus_02_00;
        int GMT_MINUS_03_00 = R.string.gmt_minus_03_00;
        int GMT_MINUS_04_00 = R.string.gmt_minus_04_00;
        int GMT_MINUS_05_00 = R.string.gmt_minus_05_00;
        int GMT_MINUS_06_00 = R.string.gmt_minus_06_00;
        int GMT_MINUS_07_00 = R.string.gmt_minus_07_00;
        int GMT_MINUS_08_00 = R.string.gmt_minus_08_00;
        int GMT_MINUS_09_00 = R.string.gmt_minus_09_00;
        int GMT_MINUS_10_00 = R.string.gmt_minus_10_00;

        int GMT_PLUS_00_00 = R.string.gmt_plus_00_00;
        int GMT_PLUS_01_00 = R.string.gmt_plus_01_00;
        int GMT_PLUS_02_00 = R.string.gmt_plus_02_00;
        int GMT_PLUS_03_00 = R.string.gmt_plus_03_00;
        int GMT_PLUS_04_00 = R.string.gmt_plus_04_00;
        int GMT_PLUS_05_00 = R.string.gmt_plus_05_00;
        int GMT_PLUS_06_00 = R.string.gmt_plus_06_00;
        int GMT_PLUS_07_00 = R.string.gmt_plus_07_00;
        int GMT_PLUS_08_00 = R.string.gmt_plus_08_00;
        int GMT_PLUS_09_00 = R.string.gmt_plus_09_00;
        int GMT_PLUS_10_00 = R.string.gmt_plus_10_00;
    }

    /**
     * Maps each label resource ID to its offset in milliseconds (one hour = 3600000), from -10 h
     * to +10 h in one-hour steps. Keys must stay distinct, because a repeated key overwrites the
     * earlier entry and drops a row from the list.
     */
    private static SparseIntArray initTimeZoneMap() {
        SparseIntArray timeZoneMap = new SparseIntArray();
        timeZoneMap.put(R.string.gmt_minus_10_00, -36000000);
        timeZoneMap.put(R.string.gmt_minus_09_00, -32400000);
        timeZoneMap.put(R.string.gmt_minus_08_00, -28800000);
        timeZoneMap.put(R.string.gmt_minus_07_00, -25200000);
        timeZoneMap.put(R.string.gmt_minus_06_00, -21600000);
        timeZoneMap.put(R.string.gmt_minus_05_00, -18000000);
        timeZoneMap.put(R.string.gmt_minus_04_00, -14400000);
        timeZoneMap.put(R.string.gmt_minus_03_00, -10800000);
        timeZoneMap.put(R.string.gmt_minus_02_00, -7200000);
        timeZoneMap.put(R.string.gmt_minus_01_00, -3600000);
        timeZoneMap.put(R.string.gmt_plus_00_00, 0);
        timeZoneMap.put(R.string.gmt_plus_01_00, 3600000);
        timeZoneMap.put(R.string.gmt_plus_02_00, 7200000);
        timeZoneMap.put(R.string.gmt_plus_03_00, 10800000);
        timeZoneMap.put(R.string.gmt_plus_04_00, 14400000);
        timeZoneMap.put(R.string.gmt_plus_05_00, 18000000);
        timeZoneMap.put(R.string.gmt_plus_06_00, 21600000);
        timeZoneMap.put(R.string.gmt_plus_07_00, 25200000);
        timeZoneMap.put(R.string.gmt_plus_08_00, 28800000);
        timeZoneMap.put(R.string.gmt_plus_09_00, 32400000);
        timeZoneMap.put(R.string.gmt_plus_10_00, 36000000);


        return timeZoneMap;
    }
}
