package com.zentarex.gebruiker.capacitorcalculator.utility;

/**
 * Formats the entered data
 */
public class Formatter {

    // constants
    private static final String FARADS = "F";
    private static final String SPACE = " ";
    private static final boolean USE_SPACE = true;


    /**
     * Formats the entered data
     *
     * @return formatted capacitance string which can be shown on the result TextView
     */
    public String getFormattedCapacitance(String unformattedCapacitance) {
        Prefix prefix = new Prefix();
        // The space from USE_SPACE goes before the prefix. For example, "4700" becomes "4.7 K" and
        // then "4.7 KF"; "47" has no prefix and becomes "47 F".
        String preparedValue = prefix.toValueWithPrefix(unformattedCapacitance, USE_SPACE);
        return (prefix.hasPrefix(preparedValue)) ? preparedValue + FARADS : preparedValue + SPACE + FARADS;
    }
}
