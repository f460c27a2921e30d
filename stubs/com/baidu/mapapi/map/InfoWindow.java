// Stand-in for the Baidu map SDK (not served): a view shown over the map at a point; yOffset moves it
// up (negative) or down from the point, in pixels.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View m_View;
    final LatLng m_Position;
    final int m_YOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        m_View = view;
        m_Position = position;
        m_YOffset = yOffset;
    }
}
