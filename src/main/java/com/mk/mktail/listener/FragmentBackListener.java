package com.mk.mktail.listener;

/**
 * Back listener a fragment hands out through getBackListener(); nothing in the app calls a
 * method on it.
 */
public interface FragmentBackListener {
}
