/*
 * Calculator screen: ten digit buttons feed characters into a Calculator, the clear and remove
 * buttons edit its code, and after each change updateDisplay copies the calculator's code and
 * capacitance into two text views. The options menu adds the current code and capacitance to the
 * stored Favorites. RuntimeExceptions from digit entry and from saving a favorite are caught and
 * their messages shown in a ShortToast. The calculator is a field, so its state belongs to the
 * fragment instance rather than to the view built in onCreateView.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.calculator.Calculator;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorites;
import com.zentarex.gebruiker.capacitorcalculator.utility.ShortToast;

public class CalculatorFragment extends Fragment
{

    /**
     * Size of the digit button array; each index holds the button for the same digit.
     */
    private static final int NR_OF_NUMBER_BUTTONS = 10;
    public static final String FONT_LOCATION = "fonts/capacitor_font.ttf";

    private View rootView;
    private ShortToast shortToast;

    private TextView textViewCode;
    private TextView textViewCapacitance;

    /**
     * Created with the fragment, not in onCreateView, so a rebuilt view shows the code already
     * entered while the instance lives.
     */
    private Calculator calculator = new Calculator();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_calculator, container, false);
        shortToast = new ShortToast(getContext());

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);

        initializeTextViewCode();
        initializeTextViewCapacitance();

        initializeNumberButtons();
        initializeUtilityButtons();

        // Fills both text views from the calculator state before the view is shown; it must follow
        // the initializers because it uses both text view fields.
        updateDisplay();

        return rootView;
    }

    private void initializeTextViewCode()
    {
        textViewCode = rootView.findViewById(R.id.text_view_code);
        // The code view uses a custom font loaded from the app assets at FONT_LOCATION.
        Typeface capacitorFont = Typeface.createFromAsset(getContext().getAssets(), FONT_LOCATION);
        textViewCode.setTypeface(capacitorFont);
    }

    private void initializeTextViewCapacitance()
    {
        textViewCapacitance = rootView.findViewById(R.id.text_view_capacitance);
    }

    private void initializeNumberButtons()
    {
        Button[] numberButtons = new Button[NR_OF_NUMBER_BUTTONS];
        numberButtons[0] = rootView.findViewById(R.id.button_zero);
        numberButtons[1] = rootView.findViewById(R.id.button_one);
        numberButtons[2] = rootView.findViewById(R.id.button_two);
        numberButtons[3] = rootView.findViewById(R.id.button_three);
        numberButtons[4] = rootView.findViewById(R.id.button_four);
        numberButtons[5] = rootView.findViewById(R.id.button_five);
        numberButtons[6] = rootView.findViewById(R.id.button_six);
        numberButtons[7] = rootView.findViewById(R.id.button_seven);
        numberButtons[8] = rootView.findViewById(R.id.button_eight);
        numberButtons[9] = rootView.findViewById(R.id.button_nine);

        for (Button button : numberButtons)
        {
            // Every button gets its own listener instance, but each one dispatches on the clicked
            // view's id to pick the digit.
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        switch (view.getId())
                        {
                            case R.id.button_zero:
                                calculator.add('0');
                                break;
                            case R.id.button_one:
                                calculator.add('1');
                                break;
                            case R.id.button_two:
                                calculator.add('2');
                                break;
                            case R.id.button_three:
                                calculator.add('3');
                                break;
                            case R.id.button_four:
                                calculator.add('4');
                                break;
                            case R.id.button_five:
                                calculator.add('5');
                                break;
                            case R.id.button_six:
                                calculator.add('6');
                                break;
                            case R.id.button_seven:
                                calculator.add('7');
                                break;
                            case R.id.button_eight:
                                calculator.add('8');
                                break;
                            case R.id.button_nine:
                                calculator.add('9');
                                break;
                        }
                        // Runs only if add did not throw, so a rejected digit leaves the display
                        // as it was and the toast shows the exception's message instead.
                        updateDisplay();
                    } catch (RuntimeException exception)
                    {
                        shortToast.setText(exception.getMessage());
                        shortToast.show();
                    }
                }
            });
        }
    }

    private void initializeUtilityButtons()
    {
        Button buttonClear = rootView.findViewById(R.id.button_clear_entry);
        buttonClear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both utility buttons change the calculator and then call updateDisplay so the
                // views match its state.
                calculator.clear();
                updateDisplay();
            }
        });

        ImageButton buttonRemove = rootView.findViewById(R.id.image_button_remove);
        buttonRemove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                calculator.remove();
                updateDisplay();
            }
        });
    }

    private void updateDisplay()
    {
        // The code is set before the capacitance; if getCapacitance throws, the code view has
        // already been updated.
        textViewCode.setText(calculator.getCode());
        textViewCapacitance.setText(calculator.getCapacitance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if (item.getItemId() == R.id.action_favorites)
        {
            try
            {
                Favorites favorites = new Favorites(getContext());
                // An empty code or capacitance makes addFavorite throw, and the catch below turns
                // that into a toast carrying its message.
                favorites.addFavorite(calculator.getCode(), calculator.getCapacitance());
                shortToast.setText(getString(R.string.added));
                shortToast.show();
            } catch (RuntimeException exception)
            {
                shortToast.setText(exception.getMessage());
                shortToast.show();
            }
            // Returning true marks the favorites item as handled; other items go to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Clears existing items before inflating so the items from menu_calculator are not added
        // on top of ones already in the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_calculator, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
