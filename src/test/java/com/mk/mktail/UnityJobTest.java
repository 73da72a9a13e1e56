/*
 * Plays the engine-to-app path of UnityActivity after a demo login. An engine call opens the goods
 * dialog, and choosing the second row sends a product message back through UnityPlayer. Another
 * call shows a toast. CreateGD starts AddWorkOrderActivity, whose form refuses to submit without a
 * company name and finishes once every field is filled.
 */
package com.mk.mktail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mk.mktail.activity.AddWorkOrderActivity;
import com.mk.mktail.activity.UnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class UnityJobTest extends AppTest {

    @Test
    public void selectGoodsInEngineThenFileWorkOrder() throws Exception {
        login("demo", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnityActivity.class)
                .putExtra("id", "11").putExtra("seller_id", "seller1").putExtra("goodsId", "1");
        UnityActivity unity = Robolectric.buildActivity(UnityActivity.class, open).setup().get();
        // SlctProduct is called from a separate thread, as the engine would call it, and the
        // dialog is awaited until its list holds two rows.
        fromEngine("SlctProduct");
        waitFor("goods dialog", () -> ShadowDialog.getLatestDialog() != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.findGoodsList)).getChildCount() == 2);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView goods = dialog.findViewById(R.id.findGoodsList);
        assertEquals("橡木六人餐桌", ((TextView) goods.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        goods.getChildAt(1).findViewById(R.id.selectBtn).performClick();
        ((View) dialog.findViewById(R.id.cancelBtn).getParent()).findViewById(R.id.selectBtn).performClick();
        // The last message recorded as sent to the engine must be ReceiveVCChangeProductStr on
        // OutSideInteractor with 31.
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"OutSideInteractor", "ReceiveVCChangeProductStr", "31"}, sent.get(sent.size() - 1));

        fromEngine("CreativePattern");
        // The engine call ran on another thread, so the main looper is idled to let work handed to
        // the main thread run before the toast is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());

        // CreateGD is called on the test thread; the intent it starts is read from the activity's
        // shadow and used to build the form.
        UnityPlayer.callActivity("CreateGD");
        Intent order = shadowOf(unity).getNextStartedActivity();
        AddWorkOrderActivity form = Robolectric.buildActivity(AddWorkOrderActivity.class, order).setup().get();
        ((EditText) form.findViewById(R.id.inputOrderName)).setText("定制餐桌");
        // Only the order name is set, so committing must show the company hint as a toast.
        form.findViewById(R.id.btnCommit).performClick();
        assertEquals(form.getString(R.string.fragment_unity_add_work_order_company_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.inputCompanyName)).setText("北京家居公司");
        ((EditText) form.findViewById(R.id.inputContact)).setText("张三");
        ((EditText) form.findViewById(R.id.inputContactPhone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.inputEmail)).setText("zs@home.example");
        form.findViewById(R.id.btnCommit).performClick();
        // With every field filled, the form finishes once the order goes through; waitFor watches
        // for that before the success toast is checked.
        waitFor("work order", form::isFinishing);
        assertEquals("工单已提交", ShadowToast.getTextOfLatestToast());
    }

    /** The engine calls the activity on a thread of its own. */
    private static void fromEngine(String method) throws Exception {
        // A one-element array carries the exception out of the lambda, which cannot assign a
        // local. join makes the thread's write visible before it is checked, and the rethrow fails
        // the test on the caller's thread.
        Exception[] failed = new Exception[1];
        Thread engine = new Thread(() -> {
            try {
                UnityPlayer.callActivity(method);
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        engine.start();
        engine.join();
        if (failed[0] != null) {
            throw failed[0];
        }
    }
}
