// Stand-in for OkGo 3 (com.lzy.okgo.callback.StringCallback): hands the body on as a String.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        try {
            return response.body() == null ? null : response.body().string();
        } finally {
            response.close();
        }
    }
}
