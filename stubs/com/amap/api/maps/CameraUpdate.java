// Stand-in for the AMap 3D map SDK (com.amap.api.maps): it needs native libraries; the map keeps marker state and draws no tiles.
package com.amap.api.maps;

/** A camera move; with no tiles drawn, nothing follows the camera. */
public class CameraUpdate {
}
