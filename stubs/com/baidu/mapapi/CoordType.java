// Stand-in for the Baidu map SDK (not served): the coordinate type the SDK is told to use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
