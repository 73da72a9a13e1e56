// Stand-in for the AMap 3D map SDK (com.amap.api.maps): it needs native libraries; the map keeps marker state and draws no tiles.
package com.amap.api.maps.model;

/** How the device's own location is drawn: kept, not drawn. */
public class MyLocationStyle {
    private long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
