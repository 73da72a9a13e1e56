// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.component;

/** Plays voice messages; the local chat has none, so there is nothing to stop. */
public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void stopPlayRecord() {
    }
}
