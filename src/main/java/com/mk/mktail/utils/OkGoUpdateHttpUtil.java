/*
 * Adapts the update library's HttpManager to OkGo. GET and POST requests both go through answer(),
 * which hands the response body string to the update callback. download streams a file into
 * path/fileName and forwards start, progress, result and error. errorText turns any failed OkGo
 * response into the message passed to onError.
 */
package com.mk.mktail.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * The update check's HttpManager on OkGo.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        OkGo.<String>get(url)
                .params(params)
                .execute(answer(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        OkGo.<String>post(url)
                .params(params)
                .execute(answer(callBack));
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                callback.onBefore();
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(errorText(response));
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction is OkGo's 0..1 completion ratio, and it is passed together with the
                // total size.
                callback.onProgress(progress.fraction, progress.totalSize);
            }
        });
    }

    /**
     * Shared by asyncGet and asyncPost, so both report success and failure the same way.
     */
    private static StringCallback answer(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callBack.onError(errorText(response));
            }
        };
    }

    private static String errorText(Response<?> response) {
        Throwable e = response.getException();
        // A failure that carries no exception gets a fixed message instead of a null dereference.
        // Otherwise the exception's own message is passed on, and that message may itself be null.
        return e == null ? "请求失败" : e.getMessage();
    }
}
