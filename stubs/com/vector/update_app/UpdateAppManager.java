// Stand-in for update_app (com.vector.update_app.UpdateAppManager): asks the update URL through the
// given HttpManager, lets the callback parse the answer, and offers the download in a plain dialog.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    private Activity activity;
    private HttpManager httpManager;
    private String updateUrl;
    private boolean post;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    updateApp = callback.parseJson(result);
                } catch (Exception e) {
                    callback.noNewApp("解析更新信息出错[" + e.getMessage() + "]");
                    return;
                }
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            // The request carries an empty parameter map here, while the library's manager adds
            // the app key and version name to its parameters.
            httpManager.asyncPost(updateUrl, new HashMap<String, String>(), httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, new HashMap<String, String>(), httpCallback);
        }
    }

    /** A plain dialog with the new version and its log; "升级" starts the download. */
    public void showDialogFragment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(null);
                    }
                });
        if (!updateApp.isConstraint()) builder.setNegativeButton("暂不升级", null);
        builder.show();
    }

    public void download(DownloadService.DownloadCallback callback) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        DownloadService.download(activity, updateApp, httpManager, new File(dir, "download").getPath(), callback);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        // the plain download shows no notification
        public Builder dismissNotificationProgress() {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
