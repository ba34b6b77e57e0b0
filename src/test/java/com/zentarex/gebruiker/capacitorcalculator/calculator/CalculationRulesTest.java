/*
 * Plain JUnit tests without a Robolectric runner that call Input, Capacitor, Prefix and Formatter
 * directly with strings. The input helper adds one character at a time, so Input's rules for
 * keeping, dropping or refusing each character run just as they do when characters are added one
 * by one.
 */
package com.zentarex.gebruiker.capacitorcalculator.calculator;

import com.zentarex.gebruiker.capacitorcalculator.calculator.input.Input;
import com.zentarex.gebruiker.capacitorcalculator.capacitor.Capacitor;
import com.zentarex.gebruiker.capacitorcalculator.utility.Formatter;
import com.zentarex.gebruiker.capacitorcalculator.utility.Prefix;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The rules that turn the keys pressed into a code and the code into a capacitance.
 */
public class CalculationRulesTest {

    /**
     * A refused character throws out of this loop, so callers that expect a refusal must add it
     * themselves.
     */
    private Input input(String characters) {
        Input input = new Input();
        for (char character : characters.toCharArray()) {
            input.add(character);
        }
        return input;
    }

    @Test
    public void inputIgnoresNonDigitsAndAFourthDigitAndRefusesAThirdNonDigit() {
        // In "a4.7" the 'a' and '.' are dropped, leaving "47"; in "4701" the fourth digit is
        // dropped, leaving "470".
        assertEquals("47", input("a4.7").getInput());
        assertEquals("470", input("4701").getInput());

        Input input = input("47");
        // A third character that is not a digit throws with ERROR_THIRD_DIGIT, and the input keeps
        // "47" unchanged.
        RuntimeException refused = assertThrows(RuntimeException.class, () -> input.add('x'));
        assertEquals(Input.ERROR_THIRD_DIGIT, refused.getMessage());
        assertEquals("47", input.getInput());
    }

    @Test
    public void inputRemoveAndClearKeepItUsable() {
        Input input = new Input();
        // Removing from an empty input must not throw.
        input.remove();
        assertTrue(input.isEmpty());

        input = input("47");
        input.clear();
        input.add('1');
        assertEquals("1", input.getInput());
    }

    @Test
    public void capacitorTurnsCodesIntoFaradsAndRefusesOthers() {
        Capacitor capacitor = new Capacitor();
        // The third digit counts zeros after the first two, in picofarads: 104 is 10 followed by
        // 0000, or 100000 pF, which is 0.0000001 F.
        assertEquals("0.0000001", capacitor.getCapacitance("104"));
        assertEquals("0", capacitor.getCapacitance("000"));
        // The empty code, a letter, a third digit of 7 and a four-digit code all throw with
        // Capacitor.ERROR_MESSAGE.
        for (String code : new String[]{"", "4a", "107", "1040"}) {
            RuntimeException refused = assertThrows(RuntimeException.class, () -> capacitor.getCapacitance(code));
            assertEquals(Capacitor.ERROR_MESSAGE, refused.getMessage());
        }
    }

    @Test
    public void prefixScalesUpAndDownToTheNearestPrefix() {
        Prefix prefix = new Prefix();
        // 4700 becomes "4.7 K"; false leaves out the space, as in "1M". T is the largest prefix,
        // so 10^15 stays "1000 T", and p the smallest, so 10^-13 is "0.1 p"; trailing zeros go, so
        // 999.000 is "999".
        assertEquals("4.7 K", prefix.toValueWithPrefix("4700", true));
        assertEquals("1M", prefix.toValueWithPrefix("1000000", false));
        assertEquals("1000 T", prefix.toValueWithPrefix("1000000000000000", true));
        assertEquals("0.1 p", prefix.toValueWithPrefix("0.0000000000001", true));
        assertEquals("999", prefix.toValueWithPrefix("999.000", true));
        assertEquals("0", prefix.toValueWithPrefix("0.000", true));
        assertThrows(NumberFormatException.class, () -> prefix.toValueWithPrefix("INVALID", true));

        assertTrue(prefix.hasPrefix("4.7 µ"));
        assertFalse(prefix.hasPrefix("47"));
    }

    @Test
    public void formatterPutsTheFaradAfterThePrefixOrAfterASpace() {
        Formatter formatter = new Formatter();
        // With a prefix, F joins it ("4.7 µF"); without one, a space comes before F ("47 F").
        assertEquals("4.7 µF", formatter.getFormattedCapacitance("0.0000047"));
        assertEquals("47 F", formatter.getFormattedCapacitance("47"));
        assertEquals("0 F", formatter.getFormattedCapacitance("0"));
    }
}
