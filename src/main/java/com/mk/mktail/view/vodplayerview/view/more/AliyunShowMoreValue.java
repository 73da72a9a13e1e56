/*
 * Plain holder for a speed and a volume; ShowMoreView's constructor reads the speed to choose the
 * radio button it checks, and a speed left at 0 checks normal.
 */
package com.mk.mktail.view.vodplayerview.view.more;

// The values the "more" panel opens with.
public class AliyunShowMoreValue {
    private float speed;
    private int volume;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
