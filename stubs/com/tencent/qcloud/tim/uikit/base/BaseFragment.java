// Stand-in for the Tencent IM UI kit (com.tencent.qcloud.tim.uikit): plain views and a local login, no remote service.
package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
