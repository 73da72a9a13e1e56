// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpHeaders): ordered request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // like OkGo, a null name or value is left out
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) put(e.getKey(), e.getValue());
    }

    public String get(String key) {
        return headersMap.get(key);
    }
}
