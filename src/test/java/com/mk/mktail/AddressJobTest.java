/*
 * Drives a signed-in buyer's address screens against the test shop server: adding a default
 * address with a region picked level by level, deleting the older address, the order of the form's
 * checks, and editing the default address. The helpers are static so other tests can use them, and
 * AfterSaleJobTest uses findList. pickArea uses findList to reach the region dialog's list and
 * indexOf to locate each name in it. Each outcome is checked on screen and also by asking the
 * server directly.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mk.mktail.activity.AddOrUpdateAddressActivity;
import com.mk.mktail.activity.AddressManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressJobTest extends BuyerJobTest {

    /**
     * Counts the adapter's data items rather than laid-out child views, so the count holds before
     * layout; it assumes the adapter is a BaseQuickAdapter and throws a ClassCastException
     * otherwise.
     */
    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Picks one entry per level in the area selector's dialog. */
    static void pickArea(AddOrUpdateAddressActivity edit, String... names) throws Exception {
        edit.findViewById(R.id.areaSelect).performClick();
        // The region choice opens as a dialog, and its list is found by searching the latest
        // dialog's view tree; that same ListView is then used for every level.
        ListView list = findList((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (String name : names) {
            // Each level's entries arrive from the server after the previous click, so the name is
            // awaited before its index is looked up; for example 广东省, 佛山市, 顺德区 take three
            // wait-and-click rounds.
            waitFor(name, () -> indexOf(list, name) >= 0);
            list.performItemClick(null, indexOf(list, name), 0);
        }
    }

    /**
     * Linear scan that compares the name with each adapter item using equals, so items must be
     * equal Strings; it gives -1 when nothing matches, which pickArea's wait treats as not yet
     * loaded.
     */
    static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null if the tree
     * has none; a subtree that holds one is searched a second time to return it.
     */
    static ListView findList(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof ListView) {
                return (ListView) c;
            }
            if (c instanceof ViewGroup && findList((ViewGroup) c) != null) {
                return findList((ViewGroup) c);
            }
        }
        return null;
    }

    @Test
    public void addDefaultAddressWithAreaThenDeleteTheOld() throws Exception {
        login("demo", "123456");
        ActivityController<AddressManageActivity> manage = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().putExtra("isSelectMode", false)).setup();
        RecyclerView list = manage.get().findViewById(R.id.addressList);
        // The demo account starts with a single address, which is awaited before anything is
        // added.
        waitFor("addresses", () -> rows(list) == 1);

        manage.get().findViewById(R.id.addNewAddress).performClick();
        // Robolectric records the intent the add button started instead of launching it, so the
        // editor is built from that intent.
        AddOrUpdateAddressActivity add = Robolectric.buildActivity(AddOrUpdateAddressActivity.class,
                started(AddOrUpdateAddressActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.name)).setText("王小二");
        ((EditText) add.findViewById(R.id.usePhone)).setText("13900000009");
        pickArea(add, "广东省", "佛山市", "顺德区");
        // The region text joins the three names with a space after each, the trailing one
        // included.
        assertEquals("广东省 佛山市 顺德区 ", ((TextView) add.findViewById(R.id.addressInfo)).getText().toString());
        ((EditText) add.findViewById(R.id.addressDetail)).setText("乐从镇2号");
        add.findViewById(R.id.radioCompany).performClick();
        ((Switch) add.findViewById(R.id.isDefault)).setChecked(true);
        add.findViewById(R.id.tv_save).performClick();
        // Saving waits for the server, so the editor finishes only after the answer arrives, and
        // it then reports result code 101 to its caller.
        waitFor("saved", add::isFinishing);
        assertEquals(101, shadowOf(add).getResultCode());

        // The test relies on pausing and resuming the manage screen to make it fetch the list
        // again.
        manage.pause().resume();
        waitFor("two addresses", () -> rows(list) == 2);
        laidOut(list);
        // The new address is laid out first and the older one second, hence the swapped names; the
        // list row joins region and street with no spaces, unlike the editor's region text.
        View second = list.getChildAt(0);
        View first = list.getChildAt(1);
        assertEquals("广东省佛山市顺德区乐从镇2号", ((TextView) second.findViewById(R.id.addressDetail)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.defaultAddress).getVisibility());
        assertEquals("公司", ((TextView) second.findViewById(R.id.biaoAddress)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.defaultAddress).getVisibility());

        // Opening the older, non-default address is what makes a delete button available, since
        // the default address hides it (see the last test).
        first.findViewById(R.id.update).performClick();
        AddOrUpdateAddressActivity edit = Robolectric.buildActivity(AddOrUpdateAddressActivity.class,
                started(AddOrUpdateAddressActivity.class)).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        edit.findViewById(R.id.deleteBtn).performClick();
        // Deleting goes through a confirmation dialog, and the editor finishes only once the
        // deletion has completed.
        confirmDialog();
        waitFor("deleted", edit::isFinishing);
        manage.pause().resume();
        waitFor("one address", () -> rows(list) == 1);
        // The server, asked directly, still lists the added address after the older one is gone.
        assertTrue(ask("/cart/address/findListByLoginUser?userId=demo", null).contains("王小二"));
    }

    @Test
    public void addressFormChecksInOrderAndServerRefusesBadPhone() throws Exception {
        login("demo", "123456");
        // Built without an intent, the editor is an empty add form, and each save tap reports only
        // the first missing field, in the order name, phone, region, street.
        AddOrUpdateAddressActivity add = Robolectric.buildActivity(AddOrUpdateAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.tv_save);
        save.performClick();
        assertEquals(add.getString(R.string.activity_update_address_hint_name), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("王小二");
        save.performClick();
        assertEquals(add.getString(R.string.string_hint_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.usePhone)).setText("1390000");
        // A seven-digit phone passes the form's own check, so the next complaint is about the
        // region rather than the phone.
        save.performClick();
        assertEquals(add.getString(R.string.activity_update_address_hint_address), ShadowToast.getTextOfLatestToast());
        pickArea(add, "广东省", "中山市", "古镇镇");
        save.performClick();
        assertEquals(add.getString(R.string.activity_update_address_hint_address_detail), ShadowToast.getTextOfLatestToast());

        // The form leaves a wrong phone to the server, whose refusal is shown and keeps the form open.
        ((EditText) add.findViewById(R.id.addressDetail)).setText("古镇2号");
        save.performClick();
        waitFor("refusal", () -> "请填写收货人和正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // Nothing was stored, because the server's address list lacks the street typed above.
        assertFalse(ask("/cart/address/findListByLoginUser?userId=demo", null).contains("古镇2号"));
    }

    @Test
    public void editingTheDefaultKeepsItDefaultWithItsRegionAndTypedLabel() throws Exception {
        login("demo", "123456");
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().putExtra("isSelectMode", false)).setup().get();
        RecyclerView list = manage.findViewById(R.id.addressList);
        // Only the seeded default address exists, so row 0 below is that address.
        waitFor("addresses", () -> rows(list) == 1);
        laidOut(list).getChildAt(0).findViewById(R.id.update).performClick();
        AddOrUpdateAddressActivity edit = Robolectric.buildActivity(AddOrUpdateAddressActivity.class,
                started(AddOrUpdateAddressActivity.class)).setup().get();
        // The delete button is hidden while the default address is being edited.
        assertEquals(View.GONE, edit.findViewById(R.id.deleteBtn).getVisibility());
        Switch isDefault = edit.findViewById(R.id.isDefault);
        isDefault.setChecked(false);
        // The uncheck is undone, so the default address cannot be made non-default from its own
        // editor.
        assertTrue(isDefault.isChecked());
        // The label field is prefilled with the stored alias, and the typed text replaces it.
        assertEquals("家", ((EditText) edit.findViewById(R.id.labelInput)).getText().toString());
        ((EditText) edit.findViewById(R.id.labelInput)).setText("父母家");
        ((EditText) edit.findViewById(R.id.name)).setText("张三丰");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor("saved", edit::isFinishing);

        // The stored record, read straight from the server, must keep the new name and label, stay
        // default and keep its three region ids; this chain throws if the answer has no data array
        // or it is empty.
        com.alibaba.fastjson.JSONObject saved = com.alibaba.fastjson.JSON.parseObject(
                ask("/cart/address/findListByLoginUser?userId=demo", null)).getJSONArray("data").getJSONObject(0);
        assertEquals("张三丰", saved.getString("contact"));
        assertEquals("父母家", saved.getString("alias"));
        assertEquals("1", saved.getString("isDefault"));
        assertEquals("110000/110100/110101", saved.getString("provinceId") + "/" + saved.getString("cityId") + "/" + saved.getString("townId"));
    }
}
