// Stand-in for the Baidu map SDK (not served): result of a forward geocode (address to point); the
// stand-in does no forward geocoding, the type exists for the listener.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
