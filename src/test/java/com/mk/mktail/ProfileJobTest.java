/*
 * Tests profile editing under Robolectric. openProfile goes from the settings screen to the
 * profile editor, and each test edits fields through the real dialogs and detail screens before it
 * checks the shown text or the server's copy. The date and sex wheels are found by walking the
 * dialog's view tree for NumberPickers, and turn sets a value and also fires the change listener.
 * The avatar test points the shop.pictures system property at a temporary folder that holds one
 * PNG, and clearPictures removes the property after every test.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mk.mktail.activity.ActivityPersonUpdateActivity;
import com.mk.mktail.activity.ActivityUpdatePersonDetailActivity;
import com.mk.mktail.activity.PersonSettingActivity;
import com.mk.mktail.bean.UploadPeronInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileJobTest extends AppTest {
    /**
     * Gives each test a new temporary folder, which JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearPictures() {
        // The property is cleared so that later tests do not read a picture folder set by an
        // earlier one.
        System.clearProperty("shop.pictures");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects NumberPickers depth first in child order. pickBirthday relies on this order being
     * year, month and day.
     */
    private static List<NumberPicker> wheels(View v) {
        List<NumberPicker> out = new ArrayList<>();
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Turns a wheel as a finger does: the value changes and the wheel tells its listener. */
    private static void turn(NumberPicker wheel, int value) {
        // The old value is read first so the listener gets both the old and the new value.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * The editor is built from the intent that the settings button started, so it gets the same
     * extras the app sends.
     */
    private ActivityPersonUpdateActivity openProfile() {
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        settings.findViewById(R.id.btnPersonActivity).performClick();
        return Robolectric.buildActivity(ActivityPersonUpdateActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * A year of 0 or less only opens and closes the picker, leaving the wheels where the dialog
     * placed them. The dialog is returned so the caller can read those wheels.
     */
    private static Dialog pickBirthday(ActivityPersonUpdateActivity up, int year, int month, int day) {
        up.findViewById(R.id.btnUpdateBirth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> ymd = wheels(picker.getWindow().getDecorView());
        if (year > 0) {
            turn(ymd.get(0), year);
            turn(ymd.get(1), month);
            turn(ymd.get(2), day);
        }
        // The main looper is idled after dismiss, so the shown date is read only after pending
        // work has run.
        picker.dismiss();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private static String headPicToSend(ActivityPersonUpdateActivity up) throws Exception {
        // Reads the private uploadPeronInfo field by reflection to get the head picture that will
        // be sent. String.valueOf turns a null head picture into "null".
        Field f = ActivityPersonUpdateActivity.class.getDeclaredField("uploadPeronInfo");
        f.setAccessible(true);
        return String.valueOf(((UploadPeronInfo) f.get(up)).getHeadPic());
    }

    /**
     * Writes a 4x4 PNG into the picture folder, signs in, and edits the avatar, sex, birthday and
     * nick in turn before saving. The server's user info must then hold the new nick, sex "2", the
     * picked birthday as epoch milliseconds, and the uploaded head picture URL. The person tab
     * must then show an avatar.
     */
    @Test
    public void profileEditsReachTheServer() throws Exception {
        File pictures = tmp.newFolder("pictures");
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("shop.pictures", pictures.getPath());
        login("demo", "123456");
        ActivityPersonUpdateActivity up = openProfile();
        assertEquals("小张", text(up.getWindow().getDecorView(), R.id.userNick));
        waitFor("upload policy", () -> MyApplication.get().getPolicyBean() != null);

        up.findViewById(R.id.btnUpdateHead).performClick();
        // The avatar counts as uploaded once the pending head picture URL starts with the test
        // server's /upload/ path.
        waitFor("avatar uploaded", () -> headPicToSend(up).startsWith(server.url() + "/upload/"));

        up.findViewById(R.id.btnUpdateSix).performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Wheel value 1 is picked. The screen shows 女 and the server later stores sex "2", so the
        // wheel index and the stored code differ by one.
        wheels(sex.getWindow().getDecorView()).get(0).setValue(1);
        sex.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("女", text(up.getWindow().getDecorView(), R.id.userSix));

        pickBirthday(up, 1990, 12, 25);
        assertEquals("1990年12月25日", text(up.getWindow().getDecorView(), R.id.userBirth));

        up.findViewById(R.id.btnUpdateNick).performClick();
        Intent toDetail = shadowOf(up).getNextStartedActivity();
        ActivityUpdatePersonDetailActivity detail = Robolectric.buildActivity(ActivityUpdatePersonDetailActivity.class, toDetail).setup().get();
        assertEquals("小张", text(detail.getWindow().getDecorView(), R.id.inputEdit));
        ((EditText) detail.findViewById(R.id.inputEdit)).setText("张小三");
        detail.findViewById(R.id.confirmBtn).performClick();
        assertTrue(detail.isFinishing());
        // Robolectric does not pass results between activities by itself, so the detail's result
        // code and intent are handed to the editor here.
        shadowOf(up).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("张小三", text(up.getWindow().getDecorView(), R.id.userNick));

        up.findViewById(R.id.confirmBtn).performClick();
        waitFor("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject me = JSON.parseObject(ask("/user/login/info", null)).getJSONObject("data");
        assertEquals("张小三", me.getString("nickName"));
        assertEquals("2", me.getString("sex"));
        // The expected value is 1990年12月25日 parsed with SimpleDateFormat in the JVM's default time
        // zone, given as epoch milliseconds.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).parse("1990年12月25日").getTime()), me.getString("birthday"));
        assertEquals(headPicToSend(up), me.getString("headPic"));
        waitFor("refreshed login", () -> "张小三".equals(MyApplication.get().getUserLoginInfo().getData().getNickName()));
        // The person tab is opened through PersonJobTest's helper. A non-null icon drawable shows
        // that the stored avatar was loaded.
        ImageView avatar = PersonJobTest.personTab().findViewById(R.id.content).findViewById(R.id.userIcon);
        waitFor("uploaded avatar on the person tab", () -> avatar.getDrawable() != null);
    }

    /**
     * After 1990-12-25 has been picked once, reopening the picker without turning the wheels must
     * start at month 12 and day 25, and closing it must keep the shown date.
     */
    @Test
    public void birthdayPickerStartsAtTheShownDay() throws Exception {
        login("demo", "123456");
        ActivityPersonUpdateActivity up = openProfile();
        pickBirthday(up, 1990, 12, 25);
        Dialog again = pickBirthday(up, 0, 0, 0);
        List<NumberPicker> ymd = wheels(again.getWindow().getDecorView());
        assertEquals(12, ymd.get(1).getValue());
        assertEquals(25, ymd.get(2).getValue());
        assertEquals("1990年12月25日", text(up.getWindow().getDecorView(), R.id.userBirth));
    }

    /**
     * Clearing the email field and pressing back must send a result that leaves the original email
     * shown in the editor.
     */
    @Test
    public void oneFieldEditBackLeavesTheFieldAsItWas() throws Exception {
        login("demo", "123456");
        ActivityPersonUpdateActivity up = openProfile();
        up.findViewById(R.id.btnUpdateEmail).performClick();
        Intent toDetail = shadowOf(up).getNextStartedActivity();
        ActivityUpdatePersonDetailActivity detail = Robolectric.buildActivity(ActivityUpdatePersonDetailActivity.class, toDetail).setup().get();
        assertEquals("更新邮箱", text(detail.getWindow().getDecorView(), R.id.titleName));
        detail.findViewById(R.id.deleteBtn).performClick();
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.inputEdit));
        detail.findViewById(R.id.backBtn).performClick();
        shadowOf(up).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("demo@shop.example", text(up.getWindow().getDecorView(), R.id.userEmail));
    }

    /**
     * The update-check button must end in the no-new-version toast.
     */
    @Test
    public void updateCheckAnswersFromTheServer() throws Exception {
        login("demo", "123456");
        PersonSettingActivity settings = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        settings.findViewById(R.id.btnUpdateApp).performClick();
        waitFor("answer", () -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
