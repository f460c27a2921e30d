// Stand-in for the Baidu map SDK (not served): a point of interest on the map (name, id, position).
// The stand-in map has no tile data, so it has no points of interest of its own.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final String m_Name;
    private final String m_Uid;
    private final LatLng m_Position;

    MapPoi(String name, String uid, LatLng position) {
        m_Name = name;
        m_Uid = uid;
        m_Position = position;
    }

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
