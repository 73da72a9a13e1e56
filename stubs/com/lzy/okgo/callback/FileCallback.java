// Stand-in for OkGo 3 (com.lzy.okgo.callback.FileCallback): saves the body to a file, reporting
// the progress on the main thread.
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        String name = destFileName;
        // Only the last URL path segment names the file here; OkGo's FileCallback first looks for
        // a file name in a Content-Disposition header.
        if (name == null || name.isEmpty()) name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        File file = new File(dir, name);
        final Progress progress = new Progress();
        progress.totalSize = response.body().contentLength();
        long lastPost = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastPost >= 300) {
                    lastPost = now;
                    postProgress(progress);
                }
            }
        } finally {
            response.close();
        }
        postProgress(progress);
        return file;
    }

    private void postProgress(Progress progress) {
        final Progress p = new Progress();
        p.currentSize = progress.currentSize;
        p.totalSize = progress.totalSize;
        p.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
