/*
 * Keeps a table of charge delay choices in 30-minute steps across one day, keyed by a 1-based
 * index and filled on first use.
 */
package com.welderia.drivegreen.utility;

import android.util.SparseIntArray;

public class ChargeDelayUtil {

    private static final int CHARGE_DELAY_PERIOD = 30;
    /**
     * 1440 minutes divided by 30 gives 48 selectable periods.
     */
    private static final int CHARGE_DELAY_PERIOD_QUANTITY = 24 * 60 / CHARGE_DELAY_PERIOD;
    private static final int DEFAULT_PERIOD_INDEX = 4;
    private static final int DELAY_PERIOD_TOTAL = 24 * 60;
    private static final SparseIntArray DELAY_CHARGE_PERIODS = new SparseIntArray();

    public static SparseIntArray getDelayChargePeriods() {

        // The table is filled only on the first call, and later calls return the same shared
        // array; index 1 maps to 30 and index 48 to 1440.
        if (DELAY_CHARGE_PERIODS.size() == 0) {
            for (int i = 1; i <= CHARGE_DELAY_PERIOD_QUANTITY; i++) {
                int periodValue = CHARGE_DELAY_PERIOD * i;
                DELAY_CHARGE_PERIODS.put(i, periodValue);
            }
        }
        return DELAY_CHARGE_PERIODS;
    }

    public static int getChargeDelayPeriodQuantity() {
        return CHARGE_DELAY_PERIOD_QUANTITY;
    }

    public static int getDefaultPeriodIndex() {
        return DEFAULT_PERIOD_INDEX;
    }
}
