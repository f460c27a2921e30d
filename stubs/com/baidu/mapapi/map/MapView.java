// Stand-in for the Baidu map SDK (not served): the map view. A FrameLayout that paints a plain
// background and the markers at their projected (Web Mercator) places, shows the info window view as
// a child above its point, pans on drag and reports a tap as onMapClick with the point under the finger.
// No tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final int Color_Background = Color.parseColor("#FFEDE9E1");
    private static final int Color_Marker = Color.parseColor("#FFE53935");

    private final BaiduMap m_BaiduMap;
    private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View m_InfoWindowView = null;

    private float m_DownX, m_DownY, m_LastX, m_LastY;
    private boolean m_Dragging = false;
    private final int m_TouchSlop;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        m_TouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        m_BaiduMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return m_BaiduMap;
    }

    /**
     * onResume and onPause are empty here because there is no engine, while Baidu's MapView
     * resumes and pauses its rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        m_BaiduMap.clear();
        m_BaiduMap.ReleaseListeners();
    }

    //================ projection ================

    private double WorldSize() {
        return 256.0 * getResources().getDisplayMetrics().density * Math.pow(2, m_BaiduMap.m_Zoom);
    }

    private static double MercX(LatLng ll) {
        return (ll.longitude + 180.0) / 360.0;
    }

    private static double MercY(LatLng ll) {
        double lat = Math.max(-85.0, Math.min(85.0, ll.latitude));
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    PointF ToScreen(LatLng ll) {
        double world = WorldSize();
        LatLng c = m_BaiduMap.m_Center;
        float x = (float) ((MercX(ll) - MercX(c)) * world + getWidth() / 2.0);
        float y = (float) ((MercY(ll) - MercY(c)) * world + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng FromScreen(float x, float y) {
        double world = WorldSize();
        LatLng c = m_BaiduMap.m_Center;
        double mx = MercX(c) + (x - getWidth() / 2.0) / world;
        double my = MercY(c) + (y - getHeight() / 2.0) / world;
        double lng = mx * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    //================ changes from BaiduMap ================

    void OnStatusChanged() {
        requestLayout();
        invalidate();
    }

    void OnInfoWindowChanged() {
        InfoWindow infoWindow = m_BaiduMap.m_InfoWindow;
        View view = infoWindow == null ? null : infoWindow.m_View;
        if (view != m_InfoWindowView) {
            if (m_InfoWindowView != null) {
                removeView(m_InfoWindowView);
            }
            m_InfoWindowView = view;
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        OnStatusChanged();
    }

    //================ layout and drawing ================

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow infoWindow = m_BaiduMap.m_InfoWindow;
        if (infoWindow != null && m_InfoWindowView != null && infoWindow.m_Position != null) {
            PointF p = ToScreen(infoWindow.m_Position);
            int w = m_InfoWindowView.getMeasuredWidth();
            int h = m_InfoWindowView.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int b = Math.round(p.y + infoWindow.m_YOffset);
            m_InfoWindowView.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color_Background);
        float density = getResources().getDisplayMetrics().density;
        for (Marker marker : m_BaiduMap.m_Markers) {
            if (marker.m_Position == null) continue;
            PointF p = ToScreen(marker.m_Position);
            Drawable icon = LoadIcon(marker.m_Icon);
            if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                // 图标底边中点对准坐标点
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                icon.setBounds(Math.round(p.x - w / 2f), Math.round(p.y - h), Math.round(p.x + w / 2f), Math.round(p.y));
                icon.draw(canvas);
            } else {
                m_Paint.setStyle(Paint.Style.FILL);
                m_Paint.setColor(Color_Marker);
                canvas.drawCircle(p.x, p.y, 8 * density, m_Paint);
            }
        }
    }

    private Drawable LoadIcon(BitmapDescriptor descriptor) {
        if (descriptor == null) return null;
        try {
            return getContext().getDrawable(descriptor.m_ResId);
        } catch (Exception e) {
            return null;
        }
    }

    //================ touch ================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag and a tap are handled here, while Baidu's MapView also zooms on a
        // pinch or a double tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                m_DownX = m_LastX = event.getX();
                m_DownY = m_LastY = event.getY();
                m_Dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!m_Dragging && Math.hypot(event.getX() - m_DownX, event.getY() - m_DownY) > m_TouchSlop) {
                    m_Dragging = true;
                }
                if (m_Dragging) {
                    // 拖动地图：把中心点反向移动手指移动的距离
                    float dx = event.getX() - m_LastX;
                    float dy = event.getY() - m_LastY;
                    m_BaiduMap.moveCenter(FromScreen(getWidth() / 2f - dx, getHeight() / 2f - dy));
                }
                m_LastX = event.getX();
                m_LastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!m_Dragging) {
                    performClick();
                    m_BaiduMap.DispatchMapClick(FromScreen(event.getX(), event.getY()));
                }
                m_Dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                m_Dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
