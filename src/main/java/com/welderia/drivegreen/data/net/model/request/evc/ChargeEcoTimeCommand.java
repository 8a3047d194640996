/*
 * Converts an eco-time schedule (enabled flag, stop minute, start minute) to and from the
 * CH_ECO_TIME_CONTROL long value. Encoding hands the three parts to BitParser with the layout {1,
 * 11, 11}. Decoding instead reads the value's decimal digits as two numbers and takes the fields
 * from their bits.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import com.welderia.drivegreen.data.net.model.request.evc.core.LongIntChargeCommand;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceEcoTime;
import com.welderia.drivegreen.data.net.utility.BitParser;

public class ChargeEcoTimeCommand extends LongIntChargeCommand<EvcDeviceEcoTime> {
    private final static int[] BITS_ORDER = new int[] {1, 11, 11};

    public ChargeEcoTimeCommand() {
        super(ChargerCommand.CH_ECO_TIME_CONTROL);
    }

    public ChargeEcoTimeCommand(EvcDeviceEcoTime ecoTime) {
        super(ChargerCommand.CH_ECO_TIME_CONTROL, ecoTime);
    }

    @Override
    public Long extractRepresentation(EvcDeviceEcoTime evcDeviceEcoTime) {
        // The parts are listed as flag, then stop minute, then start minute, matching the
        // BITS_ORDER entries in order.
        long [] parts = new long[] {
                evcDeviceEcoTime.isEnabled() ? 1 : 0,
                evcDeviceEcoTime.getStopMinute(),
                evcDeviceEcoTime.getStartMinute()
        };

        return BitParser.toValue(
                parts,
                BITS_ORDER
        );
    }

    @Override
    public EvcDeviceEcoTime extractData(Long bitSequence) {
        long [] parts = BitParser.fromValue(bitSequence, BITS_ORDER);
        // The value is zero-padded to ten digits. The first five digits and the last five are each
        // parsed as one number.
        String bits = String.format("%010d", bitSequence);
        String first = bits.substring(0,5);
        long firstDecimal = Integer.parseInt(first);
        String second = bits.substring(5,10);
        long secondDecimal = Integer.parseInt(second);

        // The flag is bit 6 of the first number. The stop minute is the first number's low 6 bits
        // shifted up by 5, joined with the second number's bits from 11 up. The start minute is
        // the second number's low 11 bits. Example: "0010133128" gives first 101 and second 33128,
        // which decode to enabled, stop (37<<5)|16 = 1200 and start 360.
        boolean enabled = ((firstDecimal >> 6) & 0x01) == 1;
        int stopMinute = (int )(((firstDecimal & 0x3F) << 5 ) | (secondDecimal >> 11));
        int startMinute = (int )(secondDecimal & 0x7FF);

        return new EvcDeviceEcoTime(enabled, stopMinute, startMinute);
    }
}
