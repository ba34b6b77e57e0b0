package com.zentarex.gebruiker.capacitorcalculator.utility;

import java.util.Calendar;

/**
 * Returns the current period for which the copy right must be valid (can only start today if app was
 * published in a previous year otherwise it will only return the published year)
 */
public class Copyright {

    // constants
    private static final String COPY_RIGHT_SYMBOL = "©";

    // attributes
    private int publicationYear;

    // ctor

    /**
     * Sets the first publication year of the application
     * @param publicationYear first publication year of application
     */
    public Copyright(int publicationYear) {
        this.publicationYear = publicationYear;
    }


    // methods

    /**
     * Returns the present period for which the copy right must be valid as a (formatted) string
     * @return Copyright formatted as a string
     */
    public String getCopyRight() {
        // Read on every call, so the range moves forward with the device clock and nothing is
        // cached.
        int presentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Equal years give only "© <publication year>". Any other present year gives "©
        // <publication year> - <present year>".
        return (presentYear == publicationYear) ? COPY_RIGHT_SYMBOL + " " + publicationYear :
                COPY_RIGHT_SYMBOL + " " + publicationYear + " - " + presentYear;
    }
}
