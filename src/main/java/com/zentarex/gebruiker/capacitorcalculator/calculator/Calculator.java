package com.zentarex.gebruiker.capacitorcalculator.calculator;

import com.zentarex.gebruiker.capacitorcalculator.calculator.input.Input;
import com.zentarex.gebruiker.capacitorcalculator.capacitor.Capacitor;
import com.zentarex.gebruiker.capacitorcalculator.utility.Formatter;

/**
 * <p>
 * Calculates the capacitance of a capacitor from a given 3 digit code. Its first and second
 * digit must be numbers while its third digit must be a number between 0 and 6.
 * </p>
 */

public class Calculator {
    private static final String INVALID = "INVALID";
    
    private Input input = new Input();
    
    /**
     * A third digit above 6 throws a RuntimeException from Input. It is not caught here.
     */
    public void add(char digit) {
        input.add(digit);
    }

    public void remove() {
        input.remove();
    }
    
    public void clear() {
        input.clear();
    }
    
    public String getCode() {
        return input.getInput();
    }
    
    /**
     * Any RuntimeException while converting or formatting the current code yields "INVALID"
     * instead of propagating.
     */
    public String getCapacitance() {
        String capacitance = INVALID;
        try {
            String rawCapacitance = new Capacitor().getCapacitance(input.getInput());
            final Formatter formatter = new Formatter();
            capacitance = formatter.getFormattedCapacitance(rawCapacitance);
        } catch (RuntimeException e) {
            // Do nothing, capacitance stays invalid
        }
        
        return capacitance;
    }
}
