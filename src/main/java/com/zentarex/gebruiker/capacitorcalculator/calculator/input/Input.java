package com.zentarex.gebruiker.capacitorcalculator.calculator.input;

import java.util.ArrayList;

/**
 * Keeps track of the user input with the method add.
 * If the third digit has a value greater than 6, then the input is invalid and a
 * RuntimeException is thrown.
 * The input can be retrieved as a regular String.
 * The rules for three digit capacitor input:
 * -   1st digit - a number (0 - 9)
 * -   2nd digit - a number (0 - 9)
 * -   3rd digit - a number (0 - 6)
 */

public class Input {
    
    /**
     * Public so callers catching the exception from add can compare or display the message.
     */
    public static final String ERROR_THIRD_DIGIT =
            "INVALID: THIRD DIGIT MUST BE BETWEEN 0 AND 6";

    private static final int STATE_EMPTY = 0;
    private static final int STATE_FIRST_DIGIT = 1;
    private static final int STATE_SECOND_DIGIT = 2;
    private static final int STATE_THIRD_DIGIT = 3;

    /**
     * The user can add or remove numbers and the number of numbers can be between 0 and 3.
     * The array contains the input. It starts with an empty object; every following object
     * contains a string of a number.
     * For example: when the user adds 141 the empty object is followed by three objects which
     * each contain a String with one of the individual numbers (1, 4 or 1).
     */
    private ArrayList<InputInfo> inputs = new ArrayList<>();

    public Input() {
        // The sentinel at index 0 keeps getState from indexing an empty list. clear and remove
        // preserve it.
        inputs.add(new InputInfo(Input.STATE_EMPTY, ""));
    }

    public void add(char c) {
        String inputString = String.valueOf(c);

        // Each entry stores the state reached after that digit, so the last entry's state is the
        // current state.
        switch (getState()) {
            case STATE_EMPTY:
                // Characters that are not digits are ignored silently in the first two positions.
                if (inputString.matches("[0-9]")) {
                    inputs.add(new InputInfo(STATE_FIRST_DIGIT, inputString));
                }
                break;
            case STATE_FIRST_DIGIT:
                if (inputString.matches("[0-9]")) {
                    inputs.add(new InputInfo(STATE_SECOND_DIGIT, inputString));
                }
                break;
            case STATE_SECOND_DIGIT:
                // A third character outside 0-6, including a letter, throws. The input is left
                // unchanged.
                if (inputString.matches("[0-6]")) {
                    inputs.add(new InputInfo(STATE_THIRD_DIGIT, inputString));
                } else {
                    throw new RuntimeException(ERROR_THIRD_DIGIT);
                }
                break;
            // After three digits, further characters are ignored.
            case STATE_THIRD_DIGIT:
                break;
            default:
                break;
        }
    }

    public String getInput() {
        StringBuilder digits = new StringBuilder();
        // The sentinel contributes "", so entries "", "1", "4", "1" give "141".
        for (InputInfo info : inputs) {
            digits.append(info.getInput());
        }

        return digits.toString();
    }

    public int getState() {
        return inputs.get(inputs.size() - 1).getState();
    }

    public void clear() {
        inputs = new ArrayList<>();
        inputs.add(new InputInfo(STATE_EMPTY, ""));
    }

    public void remove() {
        // Never removes the sentinel. Calling this on empty input does nothing.
        if (getState() != STATE_EMPTY) {
            inputs.remove(inputs.size() - 1);
        }
    }

    public boolean isEmpty() {
        return getState() == STATE_EMPTY;
    }
}
