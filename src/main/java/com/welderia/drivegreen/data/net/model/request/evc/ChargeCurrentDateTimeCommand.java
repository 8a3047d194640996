/*
 * Packs a charger date and time into one long for the CH_CURRENT_DATE_TIME command, shifting the
 * fields by hand rather than through BitParser. extractData splits the value into year, month and
 * day pieces but builds no date from them.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import com.welderia.drivegreen.data.net.model.request.evc.core.LongIntChargeCommand;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDateTime;
import com.welderia.drivegreen.data.net.utility.BitParser;

import java.util.Calendar;

public class ChargeCurrentDateTimeCommand extends LongIntChargeCommand<EvcDeviceDateTime> {
    private final static int [] BITS_ORDER = new int[] {7, 4, 5, 16};

    public ChargeCurrentDateTimeCommand() {
        super(ChargerCommand.CH_CURRENT_DATE_TIME);
    }

    public ChargeCurrentDateTimeCommand(EvcDeviceDateTime dateTime) {
        super(ChargerCommand.CH_CURRENT_DATE_TIME, dateTime);
    }

    @Override
    public Long extractRepresentation(EvcDeviceDateTime evcDeviceDateTime) {
        // The year is stored as an offset from 2000, and the month as getMonth()+1. For example,
        // 2023, getMonth() 4, day 15 and 600 minutes give 600 | 23<<25 | 5<<21 | 15<<16 =
        // 783221336. The minutes must stay below 65536 and the day below 32, or they spill into
        // the next field.
        long year = evcDeviceDateTime.getYear()-2000;
        long month = evcDeviceDateTime.getMonth()+1;
        long day = evcDeviceDateTime.getDay();

        // year: bits 25+, month: bits 21-24, day: bits 16-20, minutes: bits 0-15
        return evcDeviceDateTime.getMinutes() | (year << 25 | month << 21 | day << 16);
    }

    @Override
    public EvcDeviceDateTime extractData(Long bitSequence) {
        long [] parts = BitParser.fromValue(bitSequence, BITS_ORDER);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        long year = parts[0];
        // The value is zero-padded to ten decimal digits and cut into two five-digit numbers, the
        // same split the eco-time and delay decoders use.
        String bits = String.format("%010d", bitSequence);
        String month = bits.substring(0,5);
        int monthNumber = Integer.parseInt(month);
        String day = bits.substring(5,10);
        int dayNumber = Integer.parseInt(day);
        // Decoding into a date is not implemented; always returns null.

        return null;
    }
}
