// Stand-in for the Unity engine (com.unity3d.player): no engine runs; the player is a plain view.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The player view. Messages to the engine are kept in order; the engine's calls back to the app go
 * by method name to currentActivity, as the engine does.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    private static final List<String[]> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sentMessages.add(new String[]{gameObject, methodName, message});
    }

    // Each entry: game object, method, message.
    public static List<String[]> getSentMessages() {
        return sentMessages;
    }

    // An engine call back to the app: runs the named public method of currentActivity.
    public static Object callActivity(String methodName) throws Exception {
        Method method = currentActivity.getClass().getMethod(methodName);
        return method.invoke(currentActivity);
    }

    public FrameLayout getView() {
        return this;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
    }
}
