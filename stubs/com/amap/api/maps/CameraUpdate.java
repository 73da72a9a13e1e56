// Stand-in for the AMap 3D map SDK (com.amap.api.maps): it needs native libraries; the map keeps camera and marker state and draws no tiles.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move: the position the camera goes to. */
public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
