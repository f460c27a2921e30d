// Stand-in for the Baidu map SDK (not served): the description of a marker to add to the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    LatLng m_Position;
    BitmapDescriptor m_Icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        m_Position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        m_Icon = icon;
        return this;
    }
}
