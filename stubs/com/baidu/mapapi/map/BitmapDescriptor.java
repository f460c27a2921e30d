// Stand-in for the Baidu map SDK (not served): a marker image, kept as a drawable resource id and
// loaded by the MapView that draws it.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int m_ResId;

    BitmapDescriptor(int resId) {
        m_ResId = resId;
    }
}
