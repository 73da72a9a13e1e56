/*
 * Runs the start as a user sees it. The launcher intent must name WelcomeActivity, and four
 * seconds of looper time must carry it into MainActivity. Once a known home text shows and no
 * Glide load is pending, the test prints the visible texts and draws the decor view into
 * target/start.png. The two static helpers walk a view tree depth first.
 */
package com.mk.mktail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.mk.mktail.activity.MainActivity;
import com.mk.mktail.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher screen counts down into the main screen, which shows the server's data.
 * `mvn test -Dtest=StartTest` prints the main screen's texts and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h900dp")
public class StartTest extends AppTest {

    @Test
    public void welcomeCountsDownIntoTheMainScreenWithTheServersData() throws Exception {
        // The intent comes from the package manager, so this checks the manifest's launcher entry
        // rather than naming the activity directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mk.mktail");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        TextView skip = welcome.findViewById(R.id.closeTimeText);
        assertEquals(welcome.getString(R.string.jump, 3), skip.getText().toString());

        // Four seconds is more than the three the label counts down from, so MainActivity must
        // have been started and the welcome screen must be finishing.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // Three steps run in order: a home text from the server must appear, settle() runs, and
        // then every Glide request in the tree must be complete, so the screenshot includes the
        // pictures.
        waitFor("the home page's tops from the server", () -> texts(screen).contains("沙发"));
        settle();
        waitFor("the pictures the server names", () -> loading(screen) == 0);

        System.out.println("Main screen texts: " + texts(screen));
        // The bitmap takes the decor view's laid-out size, which the class's h900dp qualifier
        // makes tall; drawing real pixels relies on the native graphics mode set on the class.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** How many of Glide's loads into the image views have not completed. */
    static int loading(View view) {
        // A view counts 1 when its tag is a Glide Request that is not complete, then each child
        // adds its own count. The loop condition also ends at once for a view that is not a
        // ViewGroup. Example: a group holding one image view whose request has finished and one
        // still loading gives 0 + 0 + 1 = 1.
        int n = view.getTag() instanceof Request && !((Request) view.getTag()).isComplete() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += loading(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** The texts of the shown text views, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        // A shown TextView with text adds only its own text and is not searched further; hidden or
        // empty text views and other leaves add nothing. isShown also requires every ancestor to
        // be visible, and subclasses such as buttons count as text views.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
