/*
 * Detects whether Baidu, Amap (Gaode) or Tencent Maps is installed and opens each app's driving
 * route through its URI scheme. The install checks take no Context. They get the running
 * Application by reflection and ask its PackageManager, and report false when that fails.
 * BD09ToGCJ02 turns a Baidu-map coordinate into GCJ02 before a route is handed to Amap or Tencent.
 * The Baidu call also sends GCJ02 and says so with coord_type.
 */
package com.garrotia.zcpf.Utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * 第三方地图导航：检测百度/高德/腾讯地图是否安装，坐标转换，调起导航
 */
public class MapUtil
{
    /**
     * The same package names are passed to Intent.setPackage, so each route intent only ever opens
     * that app.
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";      //百度地图包名
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";    //高德地图包名
    public static final String PN_TENCENT_MAP = "com.tencent.map";       //腾讯地图包名

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static boolean isBaiduMapInstalled()
    {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled()
    {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled()
    {
        return isInstalled(PN_TENCENT_MAP);
    }

    /**
     * 作用:检查应用是否安装。这些方法不带Context，所以用当前进程的Application查询PackageManager
     */
    private static boolean isInstalled(String packageName)
    {
        // A null context makes the app count as not installed, not as an error.
        Context context = getAppContext();
        if (context == null)
        {
            return false;
        }
        try
        {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which gives the false result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    private static Context getAppContext()
    {
        try
        {
            // ActivityThread.currentApplication is a hidden platform method reached by reflection;
            // any failure to find or call it returns null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * 作用:百度坐标(BD09)转火星坐标(GCJ02)，高德、腾讯使用GCJ02
     */
    public static LatLng BD09ToGCJ02(LatLng bd)
    {
        // Undoes the fixed 0.0065/0.006 shifts of the forward conversion, then the small radius
        // and angle nudges.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // LatLng takes latitude first, so the pair is swapped back from the x=longitude,
        // y=latitude form used above.
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 作用:调起百度地图驾车导航。坐标为GCJ02；起点坐标为0时从当前位置出发
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname)
    {
        String uriString = "baidumap://map/direction?";
        // Only slat is tested; a start with latitude 0 is always treated as "no start", and Baidu
        // then routes from the device's current position.
        if (slat != 0)
        {
            // The name is URI-encoded, but the coordinates are added with Java's default
            // double-to-text form, for example 22.5,113.9.
            uriString = uriString + "origin=name:" + EncodeName(sname) + "|latlng:" + slat + "," + slon + "&";
        }
        uriString = uriString + "destination=name:" + EncodeName(dname) + "|latlng:" + dlat + "," + dlon
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.setPackage(PN_BAIDU_MAP);
        // startActivity throws ActivityNotFoundException if the package is missing, so callers
        // should check isBaiduMapInstalled first.
        context.startActivity(intent);
    }

    /**
     * 作用:调起高德地图路径规划(驾车)。dev=0表示坐标为GCJ02；起点坐标为0时从当前位置出发
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname)
    {
        String uriString = "amapuri://route/plan/?sourceApplication=" + context.getPackageName();
        if (slat != 0)
        {
            // Amap takes start and end as separate slat/slon and dlat/dlon parameters, not as a
            // combined "lat,lng" value.
            uriString = uriString + "&sname=" + EncodeName(sname) + "&slat=" + slat + "&slon=" + slon;
        }
        uriString = uriString + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + EncodeName(dname) + "&dev=0&t=0";

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(PN_GAODE_MAP);
        // As with Baidu, this throws if Amap is not installed; check isGdMapInstalled first.
        context.startActivity(intent);
    }

    /**
     * 作用:调起腾讯地图路线规划(驾车)。坐标为GCJ02；起点坐标为0时从当前位置出发
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname)
    {
        String uriString = "qqmap://map/routeplan?type=drive";
        if (slat != 0)
        {
            // Tencent takes the start as "lat,lng" in fromcoord, as Baidu does.
            uriString = uriString + "&from=" + EncodeName(sname) + "&fromcoord=" + slat + "," + slon;
        }
        else
        {
            // Tencent needs an explicit start, so when slat is 0 the literal CurrentLocation is
            // sent, labelled with the encoded text "我的位置".
            uriString = uriString + "&from=" + Uri.encode("我的位置") + "&fromcoord=CurrentLocation";
        }
        uriString = uriString + "&to=" + EncodeName(dname) + "&tocoord=" + dlat + "," + dlon + "&referer=" + context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.setPackage(PN_TENCENT_MAP);
        context.startActivity(intent);
    }

    private static String EncodeName(String name)
    {
        // A null name is sent as an empty parameter, not as the text "null".
        return name == null ? "" : Uri.encode(name);
    }
}
