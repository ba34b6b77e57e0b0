package com.zentarex.gebruiker.capacitorcalculator.utility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Try to get the capacitance in a readable format (get the best prefix and crop the value if possible).
 */
public class Prefix {

    // constants
    private static final String GIGA = "G";
    private static final String KILO = "K";
    private static final String MEGA = "M";
    private static final String MICRO = "µ";
    private static final String MILLI = "m";
    private static final String NANO = "n";
    private static final String PICO = "p";
    private static final String SPACE = " ";
    private static final String TERA = "T";
    private static final String ZERO = "0";
    private static final int PRECISION = 20;

    public static final BigDecimal FACTOR_PICO = new BigDecimal("0.000000000001");
    public static final BigDecimal FACTOR_NANO = new BigDecimal("0.000000001");
    public static final BigDecimal FACTOR_MICRO = new BigDecimal("0.000001");
    public static final BigDecimal FACTOR_MILLI = new BigDecimal("0.001");

    public static final BigDecimal FACTOR_ONE = new BigDecimal("1");

    public static final BigDecimal FACTOR_KILO = new BigDecimal("1000");
    public static final BigDecimal FACTOR_MEGA = new BigDecimal("1000000");
    public static final BigDecimal FACTOR_GIGA = new BigDecimal("1000000000");
    public static final BigDecimal FACTOR_TERA = new BigDecimal("1000000000000");

    private static final BigInteger THOUSAND = new BigInteger("1000");


    // methods

    /**
     * Returns the capacitance value as formatted string e.g. 0.000001 --> 1 µ
     * @param value the value of the capacitance
     * @param useSpace if true the space character will be added to the string e.g. 2 pF instead of
     * 2pF
     * @return the (cropped) capacitance value as string with prefix
     */
    public String toValueWithPrefix(String value, boolean useSpace) {
        StringBuilder stringBuilder = new StringBuilder();
        // Throws NumberFormatException if the string is not a decimal number.
        BigDecimal decimalValue = new BigDecimal(value);
        BigDecimal thousand = new BigDecimal(THOUSAND);
        String prefix = "";

        if (liesBetweenOneAndThousand(decimalValue)) {
            // no prefix is needed when the value is lower than 1000 and larger than or equal to 1
            stringBuilder.append(decimalValue.stripTrailingZeros().toPlainString());

        } else if (isZero(decimalValue)) {
            // no prefix is needed for a value of zero
            stringBuilder.append(ZERO);

        } else {
            // This branch covers values of 1000 or more, and values below 1 other than zero.
            // Either way the loops below set a prefix, so getFactor never falls back to one here.
            if (decimalValue.compareTo(thousand) >= 0) {

                // value is larger than or equal to one thousand
                String[] prefixes = {KILO, MEGA, GIGA, TERA};

                for (String p : prefixes) {
                    if (decimalValue.compareTo(thousand) >= 0) {
                        // The integral quotient only decides how many steps to take; the shown
                        // value is computed again from the original. For example, 4700 takes one
                        // step (4 < 1000), giving K.
                        decimalValue = decimalValue.divideToIntegralValue(thousand);
                        prefix = p;
                    } else break;
                }
            } else {
                // value is smaller than one thousand
                String[] prefixes = {MILLI, MICRO, NANO, PICO};

                for (String p : prefixes) {
                    if (decimalValue.compareTo(BigDecimal.ONE) < 0) {
                        // Each step moves one SI prefix smaller. For example, 0.0000047 becomes
                        // 0.0047 (m), then 4.7 (µ), and stops. Values below pico still end at p.
                        decimalValue = decimalValue.multiply(thousand);
                        prefix = p;
                    } else break;
                }
            }

            BigDecimal factor = getFactor(prefix);
            // Dividing the exact input by the factor avoids carrying the truncation from the loop.
            // For example, 4700 / 1000 = 4.7 at 20 decimals, then stripped.
            BigDecimal outputValue = new BigDecimal(value).divide(factor, PRECISION, RoundingMode.HALF_UP);

            stringBuilder.append(outputValue.stripTrailingZeros().toPlainString());

            // if a prefix is needed we add a space (if useSpace is true)
            if (useSpace)
                stringBuilder.append(SPACE);

            stringBuilder.append(prefix);
        }

        return stringBuilder.toString();
    }

    /**
     * Returns true if the formatted value has a prefix.
     * @param value the formatted value
     * @return true if value has a prefix, else false
     */
    public boolean hasPrefix(String value) {
        // True only when the last character is one of the prefix letters. Values without a prefix
        // end in a digit, and Formatter then adds its own space before F.
        return value.matches(".*[" + PICO + NANO + MICRO + MILLI + KILO + MEGA + GIGA + TERA + "]$");
    }


    // private methods

    /**
     * Returns a BigDecimal value which is used to compute the prepared value by dividing
     * by the factor. An empty or unknown prefix returns a factor of 1.
     * @param prefix the SI prefix of the prepared value
     * @return the factor for the given prefix
     */
    private BigDecimal getFactor(String prefix) {
        switch (prefix) {
            case PICO:
                return FACTOR_PICO;
            case NANO:
                return FACTOR_NANO;
            case MICRO:
                return FACTOR_MICRO;
            case MILLI:
                return FACTOR_MILLI;
            case KILO:
                return FACTOR_KILO;
            case MEGA:
                return FACTOR_MEGA;
            case GIGA:
                return FACTOR_GIGA;
            case TERA:
                return FACTOR_TERA;
            default:
                // An empty or unknown prefix leaves the value unscaled.
                return FACTOR_ONE;
        }
    }

    /**
     * Returns true if the value is larger than or equal to 1 and smaller than 1000
     * @param value the value to check
     * @return true if value lies between 1 (inclusive) and 1000 (exclusive)
     */
    private boolean liesBetweenOneAndThousand(BigDecimal value) {
        // 1 is included and 1000 is excluded, so 1000 itself is printed as "1 K".
        return value.compareTo(BigDecimal.ONE) >= 0 &&
                value.compareTo(new BigDecimal(THOUSAND)) < 0;
    }

    /**
     * Returns true if value is zero
     * @param value the value to check
     * @return true if value is zero
     */
    private boolean isZero(BigDecimal value) {
        // compareTo ignores scale, so "0.000" also counts as zero and prints as "0".
        return (value.compareTo(BigDecimal.ZERO) == 0);
    }
}
