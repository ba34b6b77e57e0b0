/*
 * Immutable pair of a marking code and its formatted capacitance, equal only when both fields
 * match and ordered by the numeric value of the code.
 */
package com.zentarex.gebruiker.capacitorcalculator.favorites;

import java.math.BigDecimal;

public class Favorite implements Comparable<Favorite>
{
    private final String code;
    private final String value;

    public Favorite(String code, String value)
    {
        this.code = code;
        this.value = value;
    }

    public String getCode()
    {
        return code;
    }

    public String getValue()
    {
        return value;
    }

    public boolean equals(Object object)
    {
        if (object instanceof Favorite)
        {
            Favorite favorite = (Favorite) object;
            boolean codeHasSameValue = code.equals(favorite.getCode());
            boolean valueHasSameValue = value.equals(favorite.getValue());
            if (codeHasSameValue && valueHasSameValue)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public int compareTo(Favorite favorite)
    {
        // Parses both codes as numbers, so "47" sorts before "104"; a non-numeric code throws
        // NumberFormatException, and value plays no part in the order.
        return new BigDecimal(code).compareTo(new BigDecimal(favorite.getCode()));
    }
}
