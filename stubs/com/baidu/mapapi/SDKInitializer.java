// Stand-in for the Baidu map SDK (not served): SDK start-up; there is no engine to start, so
// nothing is kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
