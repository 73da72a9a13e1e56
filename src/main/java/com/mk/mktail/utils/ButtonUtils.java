package com.mk.mktail.utils;

/**
 * Guards a button against a second tap that follows the first too fast.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * @return true if the same button was tapped less than a second ago
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean fast = lastButtonId == buttonId && timeD >= 0 && timeD < DIFF;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
