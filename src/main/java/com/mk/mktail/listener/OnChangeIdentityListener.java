package com.mk.mktail.listener;

/**
 * Switches the person tab between the buyer page and the seller page.
 */
public interface OnChangeIdentityListener {

    void changeUser();

    void changeSeller();
}
