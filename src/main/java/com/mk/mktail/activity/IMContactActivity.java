/*
 * Shows the chat contact list: after the base chat activity's setup it inflates its own layout and
 * puts a newly created ContactFragment into the content container, running the transaction at
 * once.
 */
package com.mk.mktail.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mk.mktail.R;
import com.mk.mktail.fragment.ContactFragment;

public class IMContactActivity extends ChatBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_contact);

        ContactFragment contactFragment = new ContactFragment();
        if (!contactFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, contactFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
