/*
 * Callbacks that GooglePlayPurchase sends for a completed purchase or an already-owned product.
 */
package com.zentarex.gebruiker.capacitorcalculator.utility;

public interface IGooglePlayPurchase {
    void boughtProduct();
    void productAlreadyOwned();
}
