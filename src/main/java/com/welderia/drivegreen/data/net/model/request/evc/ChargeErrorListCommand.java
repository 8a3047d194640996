/*
 * Turns the CH_ERROR_LIST value into a single error number, and turns an error number back into a
 * one-bit mask. Decoding converts the value's two five-digit decimal halves into a 32-character
 * bit string and collects the 1-based positions of its set bits, starting from the lowest bit. It
 * then picks one position by priority: physical errors first, then electricity, then
 * car-connection, and otherwise the first position found. The three groups differ between the
 * model name "MODEL_04" and every other name.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import com.welderia.drivegreen.data.net.model.request.evc.core.LongIntChargeCommand;
import com.welderia.drivegreen.data.net.utility.BitParser;

import java.util.ArrayList;
import java.util.List;

public class ChargeErrorListCommand extends LongIntChargeCommand<Integer> {
    private final static int[] BITS_ORDER = new int[] {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};

    /**
     * The three group checks compare this against "MODEL_04". It stays empty when the error-code
     * constructor is used, so those instances use the non-MODEL_04 groups. A null model makes the
     * checks throw NullPointerException.
     */
    private String mDeviceModelName = "";


    public ChargeErrorListCommand(String model) {
        super(ChargerCommand.CH_ERROR_LIST);
        mDeviceModelName = model;
    }

    public ChargeErrorListCommand( Integer errorCode) {
        super(ChargerCommand.CH_ERROR_LIST, errorCode);

    }

    /**
     * The code becomes an int mask 1 << errorCode, so code 3 gives 8. Java uses only the low five
     * bits of the shift count, so code 32 gives 1.
     */
    @Override
    public Long extractRepresentation( Integer errorCode) {

        return BitParser.toValue(
                new long [] {
                        1 << errorCode
                },
                BITS_ORDER
        );
    }

    @Override
    public Integer extractData(Long bitSequence) {
        // "%10s" left-pads the digits with spaces, which are then replaced by zeros, so 123
        // becomes "0000000123".
        String bits = String.format("%10s", bitSequence).replace(' ', '0');

        String firstH = bits.substring(0, 5);

        String secondH = bits.substring(5);
        // Each half is written as at least 16 binary digits, so the first half supplies the high
        // bits of a 32-character string. A half above 65535 gives a longer string and moves every
        // later position.
        secondH = String.format("%16s", Long.toBinaryString(Long.parseLong(secondH))).replace(' ', '0');
        firstH = String.format("%16s", Long.toBinaryString(Long.parseLong(firstH))).replace(' ', '0');
        StringBuffer buffer = new StringBuffer(firstH + secondH);
        // After reversal, index 0 is the lowest bit of the second half, and an error's number is
        // its index plus one. For "0000000005" the second half is ...0101, so errors 1 and 3 are
        // collected in ascending order.
        buffer = buffer.reverse();
        String reversedHex = buffer.toString();
        List<Integer> errorList = new ArrayList<>();
        for (int a = 0; a < reversedHex.length(); a++) {
            char c = reversedHex.charAt(a);
            if (c == '1')
                errorList.add(a + 1);

        }
        // A value with no set bit yields 0.
        if (errorList.size() == 0)
            return 0;

        return getMostImportantError(errorList);
    }

    /**
     * The group order sets the priority. On a non-MODEL_04 device, errors [3, 12] return 12,
     * because 12 is physical and 3 is a car-connection error. On MODEL_04 they return 3, which is
     * physical there. Within a group, the lowest number wins because the list is ascending.
     */
    private Integer getMostImportantError(List<Integer> errorList) {
        for (Integer error : errorList) {
            if (isItPhysicalError(error))
                return error;
        }
        for (Integer error : errorList) {
            if (isItElectricityError(error))
                return error;
        }
        for (Integer error : errorList) {
            if (isItCarConnectionError(error))
                return error;
        }

        // Errors outside all three groups fall back to the lowest number found. For example, on
        // non-MODEL_04 devices errors 1, 2, 4, 8 and 16 belong to no group.
        return errorList.get(0);

    }

    /**
     * For MODEL_04 the physical, electricity and car-connection groups together cover every number
     * from 1 to 25, with no overlap.
     */
    private boolean isItPhysicalError(Integer error) {
        if (mDeviceModelName.equals("MODEL_04")) {
            if (error == 1 ||
                    error == 2 ||
                    error == 19 ||
                    error == 17 ||
                    error == 4 ||
                    error == 3 ||
                    error == 20 ||
                    error == 25 ||
                    error == 22 ||
                    error == 23 ||
                    error == 24 ||
                    error == 18


                    )
                return true;
            else
                return false;
        } else {
            if (
                    error == 6 ||
                            error == 7 ||
                            error == 15 ||
                            error == 12 ||
                            error == 10 ||
                            error == 11 ||
                            error == 13
                    )
                return true;
            else
                return false;

        }
    }

    /**
     * Electricity errors are 8 to 13 on MODEL_04 and 20 to 25 on other models.
     */
    private boolean isItElectricityError(Integer error) {
        if (mDeviceModelName.equals("MODEL_04")) {
            if (error == 8 ||
                    error == 9 ||
                    error == 10 ||
                    error == 11 ||
                    error == 12 ||
                    error == 13
                    )
                return true;
            else
                return false;
        } else {
            if (
                    error == 20 ||
                            error == 21 ||
                            error == 22 ||
                            error == 23 ||
                            error == 24 ||
                            error == 25
                    )
                return true;
            else
                return false;

        }
    }

    /**
     * Car-connection errors are checked last, so they win only when no physical or electricity
     * error is present.
     */
    private boolean isItCarConnectionError(Integer error) {
        if (mDeviceModelName.equals("MODEL_04")) {
            if (error == 6 ||
                    error == 7 ||
                    error == 14 ||
                    error == 15 ||
                    error == 16 ||
                    error == 21 ||
                    error == 5
                    )
                return true;
            else
                return false;
        } else {
            if (
                    error == 3 ||
                            error == 5 ||
                            error == 14 ||
                            error == 17 ||
                            error == 18 ||
                            error == 19 ||
                            error == 9
                    )
                return true;
            else
                return false;

        }
    }
}
