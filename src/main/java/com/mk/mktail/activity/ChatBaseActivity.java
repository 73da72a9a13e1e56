/*
 * Base activity that keeps a shared auto_login flag in the userInfo preferences and ties each
 * instance to the TUIKit IM event listener and to MyApplication's activity list. onCreate
 * registers the listener and the activity, onDestroy removes the activity, and the lifecycle
 * callbacks log their names. A forced-offline event, or an onStart that finds auto_login not true,
 * calls logout. logout writes the given boolean as auto_login.
 */
package com.mk.mktail.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.mk.mktail.MyApplication;
import com.mk.mktail.utils.DebugUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ChatBaseActivity extends AppCompatActivity {
    /**
     * Takes BaseActivity's simple name, so logs from here carry that tag.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Static and shared by all instances; the same object is passed to addIMEventListener on every
     * onCreate.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            // 用户被踢下线
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            logout(MyApplication.get(), false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DebugUtils.getDebugUtils().i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        TUIKit.addIMEventListener(mIMEventListener);
        MyApplication.get().addActivity(this);
    }

    @Override
    protected void onStart() {
        DebugUtils.getDebugUtils().i(TAG, "onStart");
        super.onStart();
        SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing flag reads as false, so logout runs and stores false.
        if(!preferences.getBoolean("auto_login", false)) {
            logout(MyApplication.get(), false);
        }
    }

    @Override
    protected void onResume() {
        DebugUtils.getDebugUtils().i(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        DebugUtils.getDebugUtils().i(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        DebugUtils.getDebugUtils().i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DebugUtils.getDebugUtils().i(TAG, "onDestroy");
        MyApplication.get().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, boolean isLogout) {
        DebugUtils.getDebugUtils().i(TAG, "logout");
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("auto_login", isLogout);
        editor.commit();
    }
}
