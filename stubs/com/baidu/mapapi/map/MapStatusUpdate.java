// Stand-in for the Baidu map SDK (not served): a change of the map camera, applied by BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus m_Status;

    MapStatusUpdate(MapStatus status) {
        m_Status = status;
    }
}
