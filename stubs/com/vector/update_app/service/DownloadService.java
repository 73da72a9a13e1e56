// Stand-in for update_app (com.vector.update_app.service.DownloadService): downloads the new apk
// through the HttpManager, reporting to a DownloadCallback, then asks the system to install it.
package com.vector.update_app.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Return true to install the downloaded apk. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Return true when the app installs the apk itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    public static void download(final Context context, UpdateAppBean updateApp, HttpManager httpManager, String targetPath, final DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        httpManager.download(url, targetPath, fileName, new HttpManager.FileCallback() {
            private boolean maxSet;

            @Override
            public void onBefore() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (callback == null) return;
                if (!maxSet) {
                    maxSet = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
            }

            @Override
            public void onResponse(File file) {
                if (callback != null && (!callback.onFinish(file) || callback.onInstallAppAndAppOnForeground(file))) return;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    // newer systems refuse file: uris; the apk stays in the download folder
                    if (callback != null) callback.onError(e.getMessage());
                }
            }
        });
    }
}
