/*
 * Converts the start/stop flag of the CH_CONTROL charger command to and from its integer form,
 * passing a single-part layout to BitParser in both directions.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import android.support.annotation.NonNull;

import com.welderia.drivegreen.data.net.model.request.evc.core.ShortIntChargeCommand;
import com.welderia.drivegreen.data.net.utility.BitParser;

public class ChargeControlCommand extends ShortIntChargeCommand<Boolean> {
    private static final int [] BITS_ORDER = new int[] { 1 };

    /**
     * Builds the command without a value, so only the CH_CONTROL code reaches the superclass.
     */
    public ChargeControlCommand() {
        super(ChargerCommand.CH_CONTROL);
    }

    public ChargeControlCommand(@NonNull Boolean charge){
        super(ChargerCommand.CH_CONTROL, charge);
    }

    /**
     * true becomes part value 1 and false becomes 0 before BitParser.toValue combines it using
     * BITS_ORDER. The long result is narrowed to int.
     */
    @Override
    public Integer extractRepresentation(Boolean startStop) {
        return (int)BitParser.toValue(
                new long [] {
                        startStop ? 1 : 0
                },
                BITS_ORDER
        );
    }

    /**
     * Only the first part from BitParser.fromValue is read. The flag is true exactly when that
     * part equals 1, so any other value gives false.
     */
    @Override
    public Boolean extractData(Integer bitSequence) {
        return BitParser.fromValue(bitSequence, BITS_ORDER)[0] == 1;
    }
}
