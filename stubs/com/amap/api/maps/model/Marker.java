// Stand-in for the AMap 3D map SDK (com.amap.api.maps): it needs native libraries; the map keeps marker state and draws no tiles.
package com.amap.api.maps.model;

/** A pin on the map; its info window shows its title when shown. */
public class Marker {
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
