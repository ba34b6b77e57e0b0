/*
 * Immutable pair of an input state code and the digit text entered in that state, one per entry in
 * Input's list.
 */
package com.zentarex.gebruiker.capacitorcalculator.calculator.input;

public class InputInfo {

    private final int state;
    private final String input;

    public InputInfo(int state, String input) {
        this.state = state;
        this.input = input;
    }

    public int getState() {
        return state;
    }

    public String getInput() {
        return input;
    }
}
