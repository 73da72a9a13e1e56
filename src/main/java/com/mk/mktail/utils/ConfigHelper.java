package com.mk.mktail.utils;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * The configuration TUIKit is started with.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }
}
