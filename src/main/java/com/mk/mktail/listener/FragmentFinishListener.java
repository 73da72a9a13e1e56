package com.mk.mktail.listener;

/**
 * Set on a fragment by its host, which closes the fragment when dimiss() is called.
 */
public interface FragmentFinishListener {

    void dimiss();
}
