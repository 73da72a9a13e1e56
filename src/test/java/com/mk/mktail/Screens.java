package com.mk.mktail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the job tests read: texts shown on screen. */
final class Screens {
    private Screens() {
    }

    /** Whether a shown TextView under root holds text. */
    static boolean shows(View root, String text) {
        if (root == null || !root.isShown()) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
