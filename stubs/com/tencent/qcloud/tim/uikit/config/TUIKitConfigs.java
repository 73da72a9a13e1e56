// Stand-in for TUIKit's configuration holder (com.tencent.qcloud.tim.uikit.config): no options are read.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs configs = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return configs;
    }
}
