/*
 * Checks how UpdateReceiver is wired to package broadcasts. broadcast resolves receivers through
 * the package manager, requires UpdateReceiver to be the only one and calls its onReceive
 * directly. Only a replace of this app's own package may start WelcomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Replacing another package, or adding or removing this one, must start
 * nothing.
 */
package com.mk.mktail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mk.mktail.activity.WelcomeActivity;
import com.mk.mktail.receiver.UpdateReceiver;

import org.junit.Test;

import java.util.List;

public class PushJobTest extends AppTest {
    /** Delivers the broadcast as the system does: to the receivers the manifest registers for it. */
    static void broadcast(Intent intent) throws Exception {
        // Each of the four intents in the test must resolve to this single receiver, so its filter
        // covers added, removed and replaced.
        List<ResolveInfo> receivers = MyApplication.get().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        assertEquals(UpdateReceiver.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(MyApplication.get(), intent);
    }

    @Test
    public void replacingThisPackageRestartsTheApp() throws Exception {
        MyApplication app = MyApplication.get();
        broadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.mk.mktail")));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        broadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.other.app")));
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.mk.mktail")));
        broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.mk.mktail")));
        // The first check already removed the WelcomeActivity intent, so null here means none of
        // the three later broadcasts started anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
