// Stand-in for the Baidu map SDK (not served): a marker held by a BaiduMap (position and icon).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final LatLng m_Position;
    final BitmapDescriptor m_Icon;

    Marker(MarkerOptions options) {
        m_Position = options.m_Position;
        m_Icon = options.m_Icon;
    }
}
