/*
 * Validates mobile numbers and email addresses against precompiled patterns. Null input returns
 * false instead of throwing.
 */
package com.mk.mktail.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class MatchUtils {

    // A mainland mobile number: 11 digits, starting 13 to 19.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
