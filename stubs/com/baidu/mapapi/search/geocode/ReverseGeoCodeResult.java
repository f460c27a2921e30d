// Stand-in for the Baidu map SDK (not served): the answer of a reverse geocode (address text).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String m_Address;

    ReverseGeoCodeResult(ERRORNO error, String address) {
        this.error = error;
        m_Address = address;
    }

    public String getAddress() {
        return m_Address;
    }

    /** The stand-in has no city table, so there is no city code (0). */
    public int getCityCode() {
        return 0;
    }
}
