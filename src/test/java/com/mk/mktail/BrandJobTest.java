/*
 * Checks, without signing in, that the home screen's first entry opens the brand station and that
 * tapping one of its goods starts the goods detail with that goods' id.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mk.mktail.activity.BrandStationActivity;
import com.mk.mktail.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrandJobTest extends AppTest {

    @Test
    public void brandStationShowsBrandsAndOpensGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home entries", () -> main.findViewById(R.id.home_enter1) != null);
        main.findViewById(R.id.home_enter1).performClick();
        // Robolectric records the started intent instead of launching it, so the brand screen is
        // built from it.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandStationActivity.class.getName(), open.getComponent().getClassName());

        BrandStationActivity brand = Robolectric.buildActivity(BrandStationActivity.class, open).setup().get();
        // The list is looked up again on each poll because it sits inside fl_change and fills only
        // after the goods load; exactly two rows are expected.
        waitFor("brand goods", () -> {
            RecyclerView list = brand.findViewById(R.id.fl_change).findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() == 2;
        });
        RecyclerView goods = brand.findViewById(R.id.fl_change).findViewById(R.id.recyclerView);
        assertEquals("北欧实木三人沙发", ((TextView) goods.getChildAt(0).findViewById(R.id.factoryName)).getText().toString());
        goods.getChildAt(0).findViewById(R.id.detailLL).performClick();
        Intent detail = shadowOf(brand).getNextStartedActivity();
        assertEquals("1", detail.getStringExtra("goodsId"));
    }
}
