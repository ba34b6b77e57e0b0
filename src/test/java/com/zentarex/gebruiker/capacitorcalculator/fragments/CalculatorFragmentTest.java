/*
 * Presses the calculator's buttons in a started MainActivity and reads the code and capacitance
 * views back as one "code = capacitance" string. Covers digit entry, the refused third digit,
 * remove and clear, and adding the current code as a favorite from the options menu, checked
 * against what Favorites stores.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments;

import android.widget.TextView;

import com.zentarex.gebruiker.capacitorcalculator.App;
import com.zentarex.gebruiker.capacitorcalculator.MainActivity;
import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorite;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {

    /**
     * Indexed by digit value, so DIGITS[digit - '0'] finds the button for '0' to '9'; any other
     * character indexes outside the array and throws.
     */
    private static final int[] DIGITS = {R.id.button_zero, R.id.button_one, R.id.button_two,
            R.id.button_three, R.id.button_four, R.id.button_five, R.id.button_six,
            R.id.button_seven, R.id.button_eight, R.id.button_nine};

    private MainActivity activity;

    @Before
    public void start() {
        activity = App.start();
    }

    private void press(String digits) {
        for (char digit : digits.toCharArray()) {
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    private String shown() {
        TextView code = activity.findViewById(R.id.text_view_code);
        TextView capacitance = activity.findViewById(R.id.text_view_capacitance);
        return code.getText() + " = " + capacitance.getText();
    }

    @Test
    public void digitsShowCodeAndCapacitance() {
        press("4");
        // One or two digits have no multiplier: "4" is 4 pF, "47" is 47 pF.
        assertEquals("4 = 4 pF", shown());
        press("7");
        assertEquals("47 = 47 pF", shown());
        press("2");
        // The third digit adds that many zeros: 472 is 4700 pF, or 4.7 nF; 104 is 100000 pF, or
        // 100 nF; 225 is 2200000 pF, or 2.2 µF.
        assertEquals("472 = 4.7 nF", shown());

        activity.findViewById(R.id.button_clear_entry).performClick();
        press("104");
        assertEquals("104 = 100 nF", shown());
        activity.findViewById(R.id.button_clear_entry).performClick();
        press("225");
        assertEquals("225 = 2.2 µF", shown());
    }

    @Test
    public void aThirdDigitAboveSixIsRefusedWithAToast() {
        press("47");
        press("7");
        // The refused 7 leaves the code and its result at 47.
        assertEquals("INVALID: THIRD DIGIT MUST BE BETWEEN 0 AND 6", ShadowToast.getTextOfLatestToast());
        assertEquals("47 = 47 pF", shown());
    }

    @Test
    public void removeTakesTheLastDigitAndClearEmptiesTheCode() {
        press("472");
        activity.findViewById(R.id.image_button_remove).performClick();
        assertEquals("47 = 47 pF", shown());

        activity.findViewById(R.id.button_clear_entry).performClick();
        // An empty code shows nothing before "=" and INVALID after it.
        assertEquals(" = INVALID", shown());
    }

    @Test
    public void addFavoriteStoresTheCodeOrRefusesAnEmptyOne() {
        App.clickMenu(activity, R.id.action_favorites);
        // With no code typed, the favorites action shows INVALID ACTION and stores nothing; after
        // 104 it stores the code with its formatted value.
        assertEquals("INVALID ACTION", ShadowToast.getTextOfLatestToast());
        assertTrue(new Favorites(activity).getFavorites().isEmpty());

        press("104");
        App.clickMenu(activity, R.id.action_favorites);
        assertEquals(activity.getString(R.string.added), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(new Favorite("104", "100 nF")), new Favorites(activity).getFavorites());
    }
}
