/*
 * Checks the home screen of MainActivity: recommended goods load, and the search box opens the
 * search screen. The scan button flow turns a QR code into the goods detail or shop screen, or
 * refuses it. Another test stops the screen before its answers arrive. scan encodes text as a PNG
 * with ZXing, publishes the path in the shop.qrcode property, runs CaptureActivity and hands its
 * result back to the main screen.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mk.mktail.activity.ClassifySearchGoodsListActivity;
import com.mk.mktail.activity.DetailGoodsActivity;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeJobTest extends AppTest {
    @Test
    public void homeShowsGoodsAndScanOpensGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv);
        // Waits for more than two recommended goods to confirm that the home list has loaded.
        waitFor("recommended goods", () -> rv.getAdapter().getItemCount() > 2);
        main.findViewById(R.id.search_box_layout).performClick();
        assertEquals(ClassifySearchGoodsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Category 1 with id 3 opens DetailGoodsActivity with goodsId "3", while category 2 below
        // opens ShopActivity with the id as storeId.
        scan(main, "https://m.shop.example/MkTail?category=1&id=3");
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("goodsId"));
    }

    @Test
    public void scannedCodesOpenShopsOrAreRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scan(main, "https://m.shop.example/MkTail?category=2&id=seller1");
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("seller1", shop.getStringExtra("storeId"));

        // The same query on a path other than MkTail is refused with a toast, and nothing is
        // started.
        scan(main, "https://m.shop.example/other?category=1&id=3");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("应用未识别该二维码", ShadowToast.getTextOfLatestToast());
        // Resetting the toast makes sure the next assertion sees only the toast from the next
        // scan.
        ShadowToast.reset();
        // An empty category with no id is refused in the same way.
        scan(main, "MkTail?category=");
        assertEquals("应用未识别该二维码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With null, no image is published, so the scanner reads no code; nothing starts and no
        // toast appears.
        scan(main, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingHomeBeforeItsAnswersRunDoesNotCrash() throws Exception {
        // Created and started but never resumed, so home requests are in flight while the screen
        // is still young.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create().start();
        // Polls every 20 ms until quiet reports true, then stops and destroys the screen. settle
        // lets any late answers run against the destroyed activity; the test passes if nothing
        // throws.
        while (!quiet()) {
            Thread.sleep(20);
        }
        home.stop().destroy();
        settle();
    }

    /** Presses the scan button and lets the scanner read a QR code image of text (none: no code). */
    static void scan(MainActivity main, String text) throws Exception {
        if (text != null) {
            // The temporary image is removed when the JVM exits.
            File png = File.createTempFile("qrcode", ".png");
            png.deleteOnExit();
            // Encodes text into a 200 by 200 QR matrix and writes it as PNG for the scanner to
            // read.
            javax.imageio.ImageIO.write(toImage(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)), "png", png);
            System.setProperty("shop.qrcode", png.getPath());
        }
        try {
            main.findViewById(R.id.scanCodeButton).performClick();
            // The scan button must start CaptureActivity for a result.
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // Clearing the queue means the caller's next getNextStartedActivity sees only what
            // main starts after the result.
            shadowOf(main).clearNextStartedActivities();
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
            // Delivers the capture screen's result code and intent to main as if the scanner had
            // returned.
            shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            // Runs in finally so the property is cleared even when an assertion above fails.
            System.clearProperty("shop.qrcode");
        }
    }

    /**
     * Turns set matrix modules into black pixels and unset ones into white, giving an image of the
     * same size.
     */
    static java.awt.image.BufferedImage toImage(com.google.zxing.common.BitMatrix m) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        return img;
    }
}
