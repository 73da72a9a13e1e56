package com.mk.mktail.utils;

import java.io.File;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads one file to the object storage with the signed post policy from the server
 * (MyApplication.getPolicyBean()). The storage then calls the shop's callback, whose answer
 * (UploadImgInfo JSON) is the response handed to the callback.
 */
public class ClientUploadUtils {
    private static final String TAG = "ClientUploadUtils";
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * @param host        the storage address the policy names; the form is posted there
     * @param filePath    the local file to send
     * @param fileName    the file's name in the form
     * @param key         the object key: the policy directory plus the file name
     * @param callBack    runs on OkHttp's thread with the storage's answer
     */
    public static void upload(String authorization, String host, String filePath, String fileName, String accessKeyId,
                              String signature, String key, String callback, String policy, Callback callBack) {
        DebugUtils.getDebugUtils().d(TAG, "upload key=" + key + " to " + host);
        File file = new File(filePath);
        // The file part must come last: fields after it are ignored by the storage.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("policy", policy)
                .addFormDataPart("OSSAccessKeyId", accessKeyId)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("callback", callback)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(host)
                .header("Authorization", authorization)
                .post(body)
                .build();
        client.newCall(request).enqueue(callBack);
    }
}
