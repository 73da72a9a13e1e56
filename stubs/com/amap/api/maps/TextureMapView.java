// Stand-in for the AMap 3D map SDK (com.amap.api.maps): it needs native libraries; the map keeps marker state and draws no tiles.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map view: it holds one AMap and follows the lifecycle calls of its screen. */
public class TextureMapView extends FrameLayout {
    private AMap map;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap();
        }
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map = null;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (map != null) {
            map.onMapClick();
        }
        return handled;
    }
}
