/*
 * Gets a single device position from Android's LocationManager and delivers it to one listener on
 * the main thread, using codes and BD09 coordinates shaped like Baidu location results. start()
 * first looks for the newest last-known fix across enabled providers. If there is none, it
 * registers for GPS and network updates, which keep arriving until stop(). Each fix is converted
 * from WGS84 to BD09 and reverse-geocoded to an address on a worker thread. The result is then
 * posted back to the main thread, where m_IsStarted decides whether the listener still gets it. A
 * missing provider or a missing permission produces a LocType 62 result.
 */
package com.garrotia.zcpf.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garrotia.zcpf.DataModel.LocationInfor;

import java.util.List;
import java.util.Locale;

/**
 * 定位工具：用系统LocationManager定位，结果按百度定位的约定交给监听者(主线程)：
 * 坐标为BD09LL(与地图SDK设置的坐标类型一致)，LocType 61-GPS定位，161-网络定位，66-离线定位(缓存的最后位置)，
 * 62-定位失败(无可用定位源或无定位权限)。地址由系统Geocoder反查，查不到时为空串。
 */
public class BDLocationUtils
{
    /**
     * These codes are chosen in onLocationChanged and start() and stored with setLocType, so
     * listeners can tell live, cached and failed results apart.
     */
    public static final int LocType_GPS = 61;           //GPS定位结果
    public static final int LocType_Failed = 62;        //无法获取有效定位依据，定位失败
    public static final int LocType_Offline = 66;       //离线定位结果(最后已知位置)
    public static final int LocType_Network = 161;      //网络定位结果

    private Context m_Context;
    private LocationManager m_LocationManager;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whichever thread
     * produced the result.
     */
    private Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Checked when a result is delivered, not when it is produced, so results still queued after
     * stop() are dropped.
     */
    private boolean m_IsStarted = false;

    /**
     * Only one listener is held; setting another replaces the first.
     */
    private OnDataReceiveListener onDataReceiveListener = null;

    public interface OnDataReceiveListener
    {
        void onDataReceive(LocationInfor data);
    }

    public void setOnDataReceiveListener(OnDataReceiveListener dataReceiveListener)
    {
        onDataReceiveListener = dataReceiveListener;
    }

    public BDLocationUtils(Context context)
    {
        // The application context is kept so an Activity passed in is not held by this object or
        // its worker threads.
        m_Context = context.getApplicationContext();
        m_LocationManager = (LocationManager) m_Context.getSystemService(Context.LOCATION_SERVICE);
    }

    private LocationListener m_LocationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            // Updates come only from the GPS and network providers registered in start(), so any
            // provider other than GPS is reported as network (161).
            HandleLocation(location, LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LocType_GPS : LocType_Network);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        { }

        @Override
        public void onProviderEnabled(String provider)
        { }

        @Override
        public void onProviderDisabled(String provider)
        { }
    };

    /**
     * 作用:开始定位。有最后已知位置时直接返回它，否则向已开启的GPS、网络定位源请求位置更新，直到stop
     */
    public void start()
    {
        // Set first because results from this call are checked against it when delivered; if it
        // were set later, even a cached fix would be dropped.
        m_IsStarted = true;
        try
        {
            Location last = null;
            // Only enabled providers are checked; the fix with the largest getTime() wins, for
            // example GPS at t=100 over network at t=80.
            for (String provider : m_LocationManager.getProviders(true))
            {
                Location location = m_LocationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime()))
                {
                    last = location;
                }
            }
            if (last != null)
            {
                // A cached fix ends start() here: no updates are registered, so exactly one result
                // arrives.
                HandleLocation(last, LocType_Offline);
                return;
            }

            boolean requested = false;
            String[] providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (String provider : providers)
            {
                if (m_LocationManager.isProviderEnabled(provider))
                {
                    // Asks for an update at least every 1000 ms with a 0 m distance filter;
                    // callbacks arrive on the main looper and keep coming until stop() removes the
                    // listener.
                    m_LocationManager.requestLocationUpdates(provider, 1000, 0, m_LocationListener, Looper.getMainLooper());
                    requested = true;
                }
            }
            // Reached only when neither GPS nor network is enabled, so the caller still gets an
            // answer instead of silence.
            if (!requested)
            {
                SendFailed();
            }
        }
        catch (SecurityException e)     //未授予定位权限
        {
            // Without location permission getProviders, getLastKnownLocation or
            // requestLocationUpdates throws SecurityException; the caller gets a failure result
            // instead of a crash.
            SendFailed();
        }
    }

    /**
     * 作用:停止定位，之后不再回调
     */
    public void stop()
    {
        m_IsStarted = false;
        // Removing updates ends later callbacks; clearing the flag first also drops results
        // already on their way through a worker thread.
        m_LocationManager.removeUpdates(m_LocationListener);
    }

    private void SendFailed()
    {
        // A failed result carries only the type; latitude, longitude and address keep whatever
        // LocationInfor's defaults are.
        LocationInfor infor = new LocationInfor();
        infor.setLocType(LocType_Failed);
        SendData_ToParent(infor);
    }

    /**
     * 作用:坐标转为BD09LL，地址在子线程反查后回到主线程交给监听者
     */
    private void HandleLocation(final Location location, final int locType)
    {
        // A thread per fix, because Geocoder.getFromLocation can block on network I/O and must
        // stay off the main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Only the reported coordinates are converted to BD09; the address lookup below
                // uses the raw WGS84 values.
                double[] bd = WGS84ToBD09(location.getLatitude(), location.getLongitude());
                LocationInfor infor = new LocationInfor();
                infor.setLocType(locType);
                infor.setLatitude(bd[0]);
                infor.setLongitude(bd[1]);
                infor.setAddress(GetAddress(location.getLatitude(), location.getLongitude()));
                SendData_ToParent(infor);
            }
        }).start();
    }

    private String GetAddress(double latitude, double longitude)
    {
        // Devices without a geocoder backend get "" at once instead of an exception.
        if (!Geocoder.isPresent())
        {
            return "";
        }
        try
        {
            // Asks for at most one match; an empty or null list and any I/O error all end as "".
            List<Address> list = new Geocoder(m_Context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (list == null || list.size() == 0)
            {
                return "";
            }
            Address address = list.get(0);
            StringBuilder sb = new StringBuilder();
            // The bound is inclusive because getMaxAddressLineIndex returns the last index; when
            // it is -1 the loop does not run and the address is "".
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            {
                // Lines are joined with no separator between them.
                sb.append(address.getAddressLine(i));
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    private void SendData_ToParent(final LocationInfor infor)
    {
        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs on the main thread, so it sees the flag as of delivery; stop() called in
                // the meantime suppresses the result.
                if (m_IsStarted && onDataReceiveListener != null)
                {
                    onDataReceiveListener.onDataReceive(infor);
                }
            }
        });
    }

    //---------------------------- 坐标转换：WGS84 -> GCJ02 -> BD09 ----------------------------//

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;                  //长半轴
    private static final double EE = 0.00669342162296594323;    //扁率

    /**
     * 作用:GPS坐标(WGS84)转百度坐标(BD09)，返回{纬度,经度}；国外坐标不偏移
     */
    private static double[] WGS84ToBD09(double lat, double lng)
    {
        // Points outside this latitude/longitude box are returned unchanged, as the method comment
        // says of foreign coordinates.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271)
        {
            return new double[]{lat, lng};
        }

        //WGS84 -> GCJ02
        double dLat = TransformLat(lng - 105.0, lat - 35.0);
        double dLng = TransformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Scales the raw offsets into degrees using A and EE together with the latitude; the
        // longitude scale also includes cos(latitude).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        double gcjLat = lat + dLat;
        double gcjLng = lng + dLng;

        //GCJ02 -> BD09
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * X_PI);
        // Returns {latitude, longitude} in that order, which HandleLocation relies on when reading
        // bd[0] and bd[1].
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double TransformLat(double x, double y)
    {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double TransformLng(double x, double y)
    {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
