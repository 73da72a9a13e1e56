package com.mk.mktail.view.vodplayerview.listener;

public interface OnStoppedListener {
    // The player view has stopped its player.
    void onStop();
}
