package com.mk.mktail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the job tests read: texts shown on screen and the server's own answers. */
final class Screens {
    private Screens() {
    }

    /** Whether a shown TextView under root holds text. */
    static boolean shows(View root, String text) {
        if (root == null || !root.isShown()) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A GET to the shop server with the logged-in user's token. */
    static JSONObject ask(String serverUrl, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + pathAndQuery).openConnection();
        String auth = MyApplication.get().getAuthorization();
        if (auth != null) {
            c.setRequestProperty("Authorization", auth);
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
