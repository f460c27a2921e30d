// Stand-in for the Baidu map SDK (not served): a point of interest on the map (name, id, position).
// The stand-in map has no tile data, so it has no points of interest of its own.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private String m_Name;
    private String m_Uid;
    private LatLng m_Position;

    public String getName() {
        return m_Name;
    }

    public String getUid() {
        return m_Uid;
    }

    public LatLng getPosition() {
        return m_Position;
    }
}
