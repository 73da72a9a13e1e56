/*
 * Moves between fragments with back-stack entries: in add mode this fragment is hidden and the new
 * one added, otherwise the new one replaces the container's contents; backward pops the last
 * entry.
 */
package com.mk.mktail.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class ChatBaseFragment extends Fragment {
    public void forward(Fragment fragment, boolean add) {
        // Uses this fragment's own container id and no back-stack name.
        forward(getId(), fragment, null, add);
    }

    public void forward(int id, Fragment fragment, String tag, boolean add) {
        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        if (add) {
            fragmentManager.hide(ChatBaseFragment.this);
            fragmentManager.add(id, fragment);
        } else {
            fragmentManager.replace(id, fragment);
        }
        fragmentManager.addToBackStack(tag);
        // Commits even after state has been saved, so the change can be lost if state is restored.
        fragmentManager.commitAllowingStateLoss();
    }

    public void backward() {
        getFragmentManager().popBackStack();
    }
}
