// Stand-in for the Baidu map SDK (not served): the map model behind a MapView. It holds the markers,
// the info window, the camera (centre, zoom) and the click listener; the MapView draws it and feeds
// it taps. No tiles, no map engine.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView m_MapView;
    // 默认中心点：北京
    LatLng m_Center = new LatLng(39.915, 116.404);
    float m_Zoom = 12f;
    final List<Marker> m_Markers = new ArrayList<>();
    InfoWindow m_InfoWindow = null;
    private OnMapClickListener m_OnMapClickListener = null;

    BaiduMap(MapView mapView) {
        m_MapView = mapView;
    }

    /** There are no tiles, so there is only the one plain map. */
    public void setMapType(int mapType) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        m_OnMapClickListener = listener;
    }

    /**
     * Takes and returns only markers here; Baidu's addOverlay takes any OverlayOptions and returns
     * the base type Overlay.
     */
    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        m_Markers.add(marker);
        m_MapView.invalidate();
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.m_Status;
        if (status.target != null) {
            m_Center = status.target;
        }
        // Any zoom value is kept here, while Baidu clamps it to the map's allowed zoom level
        // range.
        if (!Float.isNaN(status.zoom)) {
            m_Zoom = status.zoom;
        }
        m_MapView.OnStatusChanged();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        m_InfoWindow = infoWindow;
        m_MapView.OnInfoWindowChanged();
    }

    /** Removes every marker and the info window. */
    public void clear() {
        m_Markers.clear();
        m_InfoWindow = null;
        m_MapView.OnInfoWindowChanged();
    }

    void moveCenter(LatLng center) {
        m_Center = center;
        m_MapView.OnStatusChanged();
    }

    void DispatchMapClick(LatLng latLng) {
        if (m_OnMapClickListener != null) {
            m_OnMapClickListener.onMapClick(latLng);
        }
    }

    void ReleaseListeners() {
        m_OnMapClickListener = null;
    }
}
