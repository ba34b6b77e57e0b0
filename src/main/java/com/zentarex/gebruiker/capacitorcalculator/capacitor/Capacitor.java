/*
 * Converts a one- to three-digit capacitor marking into a plain decimal capacitance string scaled
 * by Prefix.FACTOR_PICO, picking the rule by code length and throwing a RuntimeException with
 * ERROR_MESSAGE for any code that fits no rule.
 */
package com.zentarex.gebruiker.capacitorcalculator.capacitor;

import com.zentarex.gebruiker.capacitorcalculator.utility.Prefix;

import java.math.BigDecimal;

public class Capacitor
{

    public static final String ERROR_MESSAGE = "INVALID CODE";

    /**
     * The third digit is a power-of-ten multiplier capped here, so "107" is rejected.
     */
    private static final int MAX_VALUE_LAST_DIGIT = 6;

    private static final String ZERO = "0";

    private static final int FROM_START = 0;
    private static final int TO_SECOND_CHAR = 2;

    private static final int ONE_DIGIT_CODE = 1;
    private static final int TWO_DIGIT_CODE = 2;
    private static final int THREE_DIGIT_CODE = 3;

    public String getCapacitance(String code)
    {
        BigDecimal capacitance;
        if (code.length() == ONE_DIGIT_CODE && allDigits(code))
        {
            capacitance = Prefix.FACTOR_PICO.multiply(new BigDecimal(code));
        } else if (code.length() == TWO_DIGIT_CODE && allDigits(code))
        {
            capacitance = Prefix.FACTOR_PICO.multiply(new BigDecimal(code));
        } else if (code.length() == THREE_DIGIT_CODE && allDigits(code) && isValidLastDigit(code))
        {
            String firstTwoDigits = code.substring(FROM_START, TO_SECOND_CHAR);
            int lastDigit = Integer.valueOf(code.substring(code.length() - 1));
            // Example "104": "10" × 10^4 = 100000, which is then scaled by the factor.
            capacitance = new BigDecimal(firstTwoDigits).multiply(BigDecimal.TEN.pow(lastDigit)).multiply(Prefix.FACTOR_PICO);
        } else
        {
            // Reached for empty, non-digit or over-long codes and for three digits ending above 6.
            throw new RuntimeException(ERROR_MESSAGE);
        }
        // A zero result, e.g. from "00", returns ZERO; other results drop trailing zeros and are
        // written without exponent notation.
        return capacitance.compareTo(BigDecimal.ZERO) == 0 ? ZERO : capacitance.stripTrailingZeros().toPlainString();
    }

    private boolean allDigits(String code)
    {
        return code.matches("[0-9]+");
    }

    private boolean isValidLastDigit(String code)
    {
        return Integer.valueOf(code.substring(code.length() - 1)) <= MAX_VALUE_LAST_DIGIT;
    }
}
