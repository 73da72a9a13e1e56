package com.mk.mktail.view;

import android.app.Activity;

import cn.qqtheme.framework.picker.OptionPicker;

/**
 * The sex wheel of the profile page. The order gives the saved code as index + 1: 男 is "1",
 * 女 is "2", 保密 is "3".
 */
public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女", "保密"});
    }
}
