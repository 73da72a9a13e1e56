/*
 * Covers the category tab and the goods search screen. The first test walks from a left-hand
 * category to a right-hand sub-category, then feeds the intent that click starts into a search
 * screen. The second test types a keyword, sorts the results by price both ways, and checks what
 * the keyword history keeps and deletes. clickText and find are shared with other job tests to
 * click a view by its visible text.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mk.mktail.activity.ClassifySearchGoodsListActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.adapter.SearchGoodsAdapter;
import com.mk.mktail.bean.SearchInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassifyJobTest extends AppTest {
    @Test
    public void categoryOpensItsGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.flyco.tablayout.CommonTabLayout) main.findViewById(R.id.tl_2)).setCurrentTab(1);
        waitFor("categories", () -> Screens.shows(main.findViewById(R.id.rvLeft), "灯饰"));
        View left = main.findViewById(R.id.rvLeft);
        waitFor("living-room furniture", () -> Screens.shows(main.findViewById(R.id.fmRight), "客厅家具"));
        clickText(left, "灯饰");
        waitFor("lamps", () -> Screens.shows(main.findViewById(R.id.fmRight), "吊灯"));
        clickText(main.findViewById(R.id.fmRight), "室内灯");
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("室内灯", search.getStringExtra("keywords"));

        ClassifySearchGoodsListActivity list = Robolectric.buildActivity(ClassifySearchGoodsListActivity.class, search).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("lamps found", () -> rv.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void searchSortsByConditionAndKeepsNewKeywords() throws Exception {
        // The keyword store is emptied first, so the history counts below start from zero.
        com.mk.mktail.sqlite.KeyWordDataUtils.getInstance(MyApplication.get()).deleteAllData();
        ClassifySearchGoodsListActivity list = Robolectric.buildActivity(ClassifySearchGoodsListActivity.class).setup().get();
        // The history panel is shown until a search returns, then hidden.
        assertTrue(list.findViewById(R.id.qmuiLayout).isShown());
        EditText box = list.findViewById(R.id.categoryTitle);
        box.setText("灯");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsAdapter rows = (SearchGoodsAdapter) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter();
        waitFor("lamps", () -> rows.getData().size() == 2);
        assertFalse(list.findViewById(R.id.qmuiLayout).isShown());

        View conditions = list.findViewById(R.id.searchList);
        // The first tap on the price condition puts 299 first and the second tap puts 899 first.
        // Both waits also require two rows, so a half-loaded list cannot pass.
        clickText(conditions, "价格");
        waitFor("cheapest first", () -> rows.getData().size() == 2 && rows.getData().get(0).getPrice().doubleValue() == 299.0);
        clickText(conditions, "价格");
        waitFor("dearest first", () -> rows.getData().size() == 2 && rows.getData().get(0).getPrice().doubleValue() == 899.0);

        // A fresh screen shows the typed keyword in its history, so the search above stored it.
        ClassifySearchGoodsListActivity again = Robolectric.buildActivity(ClassifySearchGoodsListActivity.class).setup().get();
        assertTrue(Screens.shows(again.findViewById(R.id.flowlayout), "灯"));
        ClassifySearchGoodsListActivity opened = Robolectric.buildActivity(ClassifySearchGoodsListActivity.class,
                new Intent().putExtra("keywords", "沙发")).setup().get();
        RecyclerView sofas = opened.findViewById(R.id.rv);
        waitFor("sofas", () -> sofas.getAdapter().getItemCount() > 0);
        // Opening with a "keywords" extra still leaves one stored keyword, so that search added no
        // entry.
        assertEquals(1, com.mk.mktail.sqlite.KeyWordDataUtils.getInstance(MyApplication.get()).findAll(null).size());

        // A guest's history tag is deleted by a long press and the confirm dialog.
        find(again.findViewById(R.id.flowlayout), "灯").performLongClick();
        BuyerJobTest.confirmDialog();
        assertTrue("guest keyword deleted", com.mk.mktail.sqlite.KeyWordDataUtils.getInstance(MyApplication.get()).findAll(null).isEmpty());
        assertFalse("deleted tag still shown", Screens.shows(again.findViewById(R.id.flowlayout), "灯"));
    }

    /**
     * Clicks the first view whose text equals text exactly. Because the text often sits inside a
     * clickable row, it climbs to the nearest ancestor with a click listener. If no ancestor has
     * one, the topmost view reached is clicked. Fails the test when no view with that text is
     * found.
     */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, pre-order search from root. Returns the first TextView, subclasses included,
     * whose whole text equals text, or null if none matches.
     */
    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
