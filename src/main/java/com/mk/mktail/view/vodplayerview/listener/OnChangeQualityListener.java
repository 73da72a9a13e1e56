/*
 * Reports a quality switch: the resulting quality, or a failure code and message.
 */
package com.mk.mktail.view.vodplayerview.listener;

public interface OnChangeQualityListener {
    void onChangeQualitySuccess(String finalQuality);

    void onChangeQualityFail(int code, String msg);
}
