package com.mk.mktail.listener;

import com.mk.mktail.fragment.BackHandledFragment;

/**
 * Implemented by an activity whose fragments want the back key first: the fragment on show
 * registers itself, and the activity asks it in onBackPressed.
 */
public interface BackHandledInterface {

    void setSelectedFragment(BackHandledFragment selectedFragment);
}
