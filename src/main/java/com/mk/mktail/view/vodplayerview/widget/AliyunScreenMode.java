package com.mk.mktail.view.vodplayerview.widget;

/**
 * Small: the player in its place in the portrait layout. Full: the player in landscape full screen.
 */
public enum AliyunScreenMode {
    Small, Full
}
