// Stand-in for the Baidu map SDK (not served): the request of a reverse geocode (point to address).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng m_Location;
    int m_NewVersion;
    int m_Radius;

    public ReverseGeoCodeOption() {
    }

    public ReverseGeoCodeOption location(LatLng location) {
        m_Location = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        m_NewVersion = newVersion;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        m_Radius = radius;
        return this;
    }
}
