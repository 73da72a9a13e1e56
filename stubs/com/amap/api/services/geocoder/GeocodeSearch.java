// Stand-in for the AMap search SDK's GeocodeSearch (the AMap geocoding web service, unreachable
// here): it asks the shop server replacement (System property shop.server, path /geocode/geo) for
// the place of a name, and answers on the main looper with 1000 and the places found, or with
// 1802 when there is no server to ask.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> found = new ArrayList<>();
                int code = 1000;
                try {
                    String server = System.getProperty("shop.server");
                    if (server == null) {
                        throw new IllegalStateException("no geocoding service");
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(server + "/geocode/geo?address="
                            + URLEncoder.encode(query.getLocationName(), "UTF-8")).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        JSONArray data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
                        for (int i = 0; data != null && i < data.size(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            // Only the address text and the point are filled. getAdcode stays null
                            // here, unlike the SDK, whose results carry the area code.
                            GeocodeAddress a = new GeocodeAddress();
                            a.setFormatAddress(o.getString("formatAddress"));
                            a.setLatLonPoint(new LatLonPoint(o.getDoubleValue("lat"), o.getDoubleValue("lng")));
                            found.add(a);
                        }
                    }
                } catch (Exception e) {
                    code = 1802;
                }
                final GeocodeResult result = new GeocodeResult(query, found);
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }
}
