// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.LinearLayout;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setTitle(String title, POSITION position);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    LinearLayout getRightGroup();
}
