// Stand-in for the Aliyun player SDK's PlayerConfig: the player settings the app changes.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    // largest delay, in ms, a live stream may fall behind
    public int mMaxDelayTime;
}
