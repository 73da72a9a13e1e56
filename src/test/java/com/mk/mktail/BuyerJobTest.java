package com.mk.mktail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the buyer-side job tests (orders, comments, after-sale, addresses). */
public abstract class BuyerJobTest extends AppTest {

    /** Waits for the app to start an activity of this class, passing over others started before. */
    static Intent started(Class<?> c) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(c.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(MyApplication.get()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The right-hand button of the app's confirm dialog (DialogUtils). */
    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.text_tel_call).performClick();
    }
}
