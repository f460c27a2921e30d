// Stand-in for the Baidu map SDK (not served): reverse geocoding. There is no address server: the
// answer is an address text made from the point itself (hemisphere and degrees), delivered later on
// the main thread like the real search; a point outside the valid ranges gets RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler m_Handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener m_Listener = null;
    private boolean m_Destroyed = false;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        m_Listener = listener;
    }

    /** Returns false (and answers nothing) when the coder is destroyed or the option has no point. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (m_Destroyed || option == null || option.m_Location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = MakeResult(option.m_Location);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (!m_Destroyed && m_Listener != null) {
                    m_Listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        m_Destroyed = true;
        m_Listener = null;
        m_Handler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult MakeResult(LatLng ll) {
        if (Double.isNaN(ll.latitude) || Double.isNaN(ll.longitude)
                || Math.abs(ll.latitude) > 90 || Math.abs(ll.longitude) > 180) {
            return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        String address = String.format(Locale.ENGLISH, "%s%.6f°, %s%.6f°",
                ll.latitude >= 0 ? "北纬" : "南纬", Math.abs(ll.latitude),
                ll.longitude >= 0 ? "东经" : "西经", Math.abs(ll.longitude));
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address);
    }
}
