/*
 * Converts a delayed-charge status (enabled flag, remaining minutes, delay minutes) to and from
 * the CH_WITH_DELAY long value. It uses the same {1, 11, 11} layout for encoding, and the same
 * split of the decimal digits into two halves for decoding, as the eco-time command.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import com.welderia.drivegreen.data.net.model.request.evc.core.LongIntChargeCommand;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDelayStatus;
import com.welderia.drivegreen.data.net.utility.BitParser;

public class ChargeWithDelayCommandCommand extends LongIntChargeCommand<EvcDeviceDelayStatus> {
    private static final int [] BITS_ORDER = new int[] {1,11,11};
    /**
     * Reassigned on every extractData call. Until the first call it holds the default 0.
     */
    long setremainingminute;

    public ChargeWithDelayCommandCommand() {
        super(ChargerCommand.CH_WITH_DELAY);
    }

    public ChargeWithDelayCommandCommand(EvcDeviceDelayStatus delayStatus) {
        super(ChargerCommand.CH_WITH_DELAY, delayStatus);
    }

    @Override
    public Long extractRepresentation(EvcDeviceDelayStatus delayStatus) {
        // The order is flag, remaining minutes, then delay minutes. This puts the remaining
        // minutes in the first 11-bit part and the delay in the second.
        long [] parts = new long[] {
                delayStatus.isEnabled() ? 1 : 0,
                delayStatus.getRemainingTimeMinutes(),
                delayStatus.getDelayTimeMinutes()
        };

        return BitParser.toValue(
                parts,
                BITS_ORDER
        );
    }

    @Override
    public EvcDeviceDelayStatus extractData(Long bitSequence) {
        long [] parts = BitParser.fromValue(bitSequence, BITS_ORDER);
        String bits = String.format("%010d", bitSequence);
        String first = bits.substring(0,5);
        long firstDecimal = Integer.parseInt(first);
        String second = bits.substring(5,10);
        long secondDecimal = Integer.parseInt(second);

        // Masking with 0x40 and then shifting by 6 yields the same flag bit the eco-time decoder
        // reads. For example, halves 00101 and 33128 decode to enabled, remaining 1200 and delay
        // 360.
        boolean enabled = ((firstDecimal & 0x40) >> 6) ==1;
        setremainingminute = ((firstDecimal & 0x3F) << 5 ) | (secondDecimal >> 11);
        int startMinute = (int )(secondDecimal & 0x7FF);

        // The third argument is the low 11 bits of the second half, the part that encoding filled
        // from getDelayTimeMinutes.
        return new EvcDeviceDelayStatus(enabled, (int) setremainingminute, startMinute);
    }


}
