/*
 * Holds permission names as string constants in a nested permission class, so push-messaging code
 * can refer to them instead of repeating the literal strings.
 */
package com.mk.mktail;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mk.mktail.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.tencent.qcloud.tim.tuikit.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.tencent.qcloud.tim.tuikit.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.tencent.qcloud.tim.tuikit.permission.PROCESS_PUSH_MSG";
  }
}
