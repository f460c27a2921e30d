/*
 * Mutable holder for one location fix, filled through setters: the result type code, the
 * coordinates and the address.
 */
package com.garrotia.zcpf.DataModel;

// 一次定位的结果
public class LocationInfor {

    private int locType;//定位结果类型：61 GPS，161 网络，66 离线
    /**
     * Primitive fields start at 0 and 0.0, so an unset instance looks like a fix at 0,0 with type
     * 0.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private String address;//地址

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
