/*
 * Listens for package broadcasts and restarts the app when the replaced package's data string
 * equals its own package URI, while added and removed packages are only logged. restartAPP asks
 * the PackageManager for the launch intent of the application's own package and starts it.
 */
package com.mk.mktail.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mk.mktail.MyApplication;
import com.mk.mktail.utils.DebugUtils;

public class UpdateReceiver extends BroadcastReceiver {

    private final String TAG = "UpdateReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // The data string has the URI form "package:<name>", which is why the comparison below
        // includes the "package:" prefix.
        String packageNameStr = intent.getDataString();
        DebugUtils.getDebugUtils().e(TAG,"onReceive:升级了一个安装包，重新启动此程序   "+packageNameStr+"---"+ MyApplication.get().getPackageName());
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            DebugUtils.getDebugUtils().e(TAG,"onReceive:升级了一个安装包，重新启动此程序   "+packageNameStr+"---"+ MyApplication.get().getPackageName());
            if (packageNameStr.equals("package:com.mk.mktail")) {
                restartAPP(context);
            }
        }else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
            DebugUtils.getDebugUtils().e(TAG,"onReceive:安装了"+packageNameStr);
            packageNameStr.equals("package:com.mk.mktail");
        }else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
            DebugUtils.getDebugUtils().e(TAG,"onReceive:卸载了"+packageNameStr);
        }
    }

    /**
     * 重新启动该程序
     */
    public static void restartAPP(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(MyApplication.get().getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the launch
        // activity, so the app comes back at its start screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
