/*
 * Lets the user pick a coordinate on a Baidu map and returns it to the calling activity. Starting
 * values come from the Longitude, Latitude and Location intent extras; when either coordinate
 * fails to parse, a device location fix is requested instead. Map taps, POI taps and location
 * fixes all go through SetLocationData, which updates the numeric fields and the three text views,
 * and AddOverlay_Point, which redraws the single marker. Taps also start a reverse geocode whose
 * callback fills in the address later. Saving returns the three text-view strings with RESULT_OK,
 * while the back arrow returns RESULT_CANCELED.
 */
package com.garrotia.zcpf.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.DataModel.LocationInfor;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.BDLocationUtils;
import com.garrotia.zcpf.Utils.DataUtils;
import com.garrotia.zcpf.Utils.Utils;

import java.text.DecimalFormat;

public class DeviceLocationActivity extends AppCompatActivity
{
    String Tag = "DeviceLocationActivity";

    private Context m_Context;

    private Necly_Toast MyToast;

    private Toolbar MyToolbar;
    private TextView MyLabel_Title;

    private LinearLayout MyLLayout_All;
    private LinearLayout MyLLayout_GPS;
    private LinearLayout MyLLayout_Location;
    private FrameLayout MyCard_Content;

    private TextView Label_Longitude;
    private TextView Label_Latitude;
    private TextView Label_Location;
    private TextView TxtLongitude;
    private TextView TxtLatitude;
    private TextView TxtLocation;

    private MapView MyBDMapView = null;
    private BaiduMap MyBaiduMap = null;

    BitmapDescriptor m_Bitmap_Online = null;

    BDLocationUtils m_BDLocationUtils = null;
    GeoCoder m_Coder;

    private String m_DataStr_Longitude;
    private String m_DataStr_Latitude;
    private String m_DataStr_Location;

    /**
     * Sentinel stored in m_Longitude or m_Latitude when the intent value is missing or not a
     * number; onCreate compares against it to decide whether to locate the device. It is a Double,
     * so the comparison with the double fields unboxes it and compares plain values.
     */
    private static final Double Gps_DefaultData = 888.888;
    private static final int Map_ZoomGrade = 18;

    private double m_Longitude;
    private double m_Latitude;

    private LoadingDialog m_LoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_location);
        m_Context = this;
        MyToast = new Necly_Toast(this);

        InitView();
        InitEvent();
        InitData();
        InitLoadingDialog();
        InitMap();
        InitToolbar();
        SetToolbarText("坐标点选取");

        // The init calls above must run first: this branch needs the map, the loading dialog and
        // the location helper from InitMap and InitLoadingDialog, and InitData must follow
        // InitView because it writes to the text views. If either coordinate is the sentinel a
        // location fix is started; otherwise the marker is placed and the camera moves to it at
        // zoom 18.
        if (m_Longitude == Gps_DefaultData || m_Latitude == Gps_DefaultData)
            StartLocation();
        else
            AddOverlay_Point(Map_ZoomGrade,true);
    }

    private void InitView()
    {
        MyLLayout_All       =(LinearLayout) findViewById(R.id.MyLLayout_All);
        MyToolbar           =(Toolbar   ) findViewById(R.id.MyToolbar);
        MyLabel_Title       =(TextView  ) findViewById(R.id.MyLabel_Title);

        MyLLayout_GPS       =(LinearLayout) findViewById(R.id.MyLLayout_GPS);
        MyLLayout_Location  =(LinearLayout) findViewById(R.id.MyLLayout_Location);
        MyCard_Content      =(FrameLayout ) findViewById(R.id.MyCard_Content);

        Label_Longitude     = (TextView   ) findViewById(R.id.Label_Longitude);
        Label_Latitude      = (TextView   ) findViewById(R.id.Label_Latitude);
        Label_Location      = (TextView   ) findViewById(R.id.Label_Location);
        TxtLongitude        = (TextView   ) findViewById(R.id.TxtLongitude);
        TxtLatitude         = (TextView   ) findViewById(R.id.TxtLatitude);
        TxtLocation         = (TextView   ) findViewById(R.id.TxtLocation);

        MyBDMapView         =(MapView     ) findViewById(R.id.MyBDMapView);
    }

    private void InitData()
    {
        Intent intent = this.getIntent();
        m_DataStr_Longitude = intent.getStringExtra("Longitude");
        m_DataStr_Latitude  = intent.getStringExtra("Latitude");
        m_DataStr_Location  = intent.getStringExtra("Location");
        // The raw extra strings are shown as they are, so an unparsable value still appears in its
        // text view while the matching coordinate falls back to the sentinel. A missing extra
        // makes parseDouble throw as well, and the catch turns that into the sentinel too.
        TxtLongitude.setText(m_DataStr_Longitude);
        TxtLatitude.setText(m_DataStr_Latitude);
        TxtLocation.setText(m_DataStr_Location);

        try
        {
            m_Longitude = Double.parseDouble(m_DataStr_Longitude);
        }
        catch(Exception e)
        {
            m_Longitude = Gps_DefaultData;
        }

        try
        {
            m_Latitude = Double.parseDouble(m_DataStr_Latitude);
        }
        catch(Exception e)
        {
            m_Latitude = Gps_DefaultData;
        }
    }

    private void InitEvent()
    {


    }

    private void InitMap()
    {
        m_Bitmap_Online = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_online_png);
        MyBaiduMap = MyBDMapView.getMap();
        MyBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MyBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener()
        {
            @Override
            public void onMapClick(LatLng latLng)
            {
                // A tap clears the address to an empty string at once; the reverse geocode started
                // next fills it in asynchronously, so saving before it answers returns an empty
                // Location. The camera is not moved, so the user's current view is kept.
                SetLocationData(latLng.longitude,latLng.latitude,"");
                GetAddress(latLng);
                AddOverlay_Point(Map_ZoomGrade,false);
                Log.e(Tag, "--------->onMapClick");
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi)
            {
                // POI taps are handled like plain taps at the POI position; the POI name and uid
                // are only logged.
                SetLocationData(mapPoi.getPosition().longitude,mapPoi.getPosition().latitude,"");
                GetAddress(mapPoi.getPosition());
                AddOverlay_Point(Map_ZoomGrade,false);
                Log.e(Tag, "--------->onMapPoiClick");
                Log.e(Tag, "--------->Name:" + mapPoi.getName());
                Log.e(Tag, "--------->Uid:" + mapPoi.getUid());
            }
        });

        m_Coder = GeoCoder.newInstance();
        m_Coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener()
        {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result)
            { }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
            {
                // On failure the previous address stays in place, which is empty after a tap, and
                // only a toast with the error code is shown.
                if (result == null)
                    MyToast.ShowMsg("地址获取失败！ErrorCode = Null Result",1);
                else if (result.error != SearchResult.ERRORNO.NO_ERROR)
                    MyToast.ShowMsg("地址获取失败！ErrorCode = " + result.error,1);
                else
                {
                    m_DataStr_Location = result.getAddress();
                    TxtLocation.setText(m_DataStr_Location);
                    result.getCityCode();
                }
            }
        });

        m_BDLocationUtils = new BDLocationUtils(m_Context);
        m_BDLocationUtils.setOnDataReceiveListener(new BDLocationUtils.OnDataReceiveListener()
        {
            @Override
            public void onDataReceive(LocationInfor data)
            {
                // Only GPS, network and offline fix types count as a position; any other type
                // shows its code in a toast. In both cases the dialog is closed and the client is
                // stopped, so each StartLocation yields at most one handled fix.
                if(data.getLocType()== BDLocationUtils.LocType_GPS ||
                        data.getLocType()==BDLocationUtils.LocType_Network ||
                        data.getLocType()==BDLocationUtils.LocType_Offline
                )
                {
                    SetLocationData(data.getLongitude(),data.getLatitude(),data.getAddress());
                    AddOverlay_Point(Map_ZoomGrade,true);
                }
                else
                    MyToast.ShowMsg("定位失败！ErrorCode = " + data.getLocType(), 1);

                m_LoadingDialog.StopShow();
                StopLocation();
            }
        });
    }

    private void InitLoadingDialog()
    {
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }

    private void InitToolbar()
    {
        Window window = getWindow();
        // Status bar and toolbar share the colour returned by Utils.getColor.
        window.setStatusBarColor(Utils.getColor(m_Context));

        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        MyToolbar.inflateMenu(R.menu.menu_device_location);

        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        //设置NavigationIcon 与TitleTextView 的距离。
        MyToolbar.setContentInsetStartWithNavigation(0);
        MyToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)//ToolBar返回按钮
            {
                setResult(RESULT_CANCELED);
                finish();
                Log.e(Tag, "----------->>>>>>: R.id.home");
            }
        });
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)//ToolBar菜单按钮
            {
                int itemId = item.getItemId();
                if(itemId == R.id.Menu_MyLocation)
                {
                    OnMenu_MyLocation();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_MyLocation");
                    return true;
                }
                else if(itemId == R.id.Menu_Save)
                {
                    OnMenu_Save();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_Save");
                    return true;
                }

                return false;
            }
        });

        //让TextView支持跑马灯效果
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);       //设置跑动效果，MARQUEE表示像走马灯一样滚动
        MyLabel_Title.setSingleLine(true);                              //设置单行
        MyLabel_Title.setSelected(true);                                //设置获取焦点，跑动需要
        MyLabel_Title.setFocusable(true);                               //设置获取焦点
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String in_str)
    {
        MyLabel_Title.setText(in_str);
    }

    private void StartLocation()
    {
        // This dialog is closed only from the location listener set in InitMap, so it stays up
        // until a fix or an error arrives.
        m_LoadingDialog.StartShow();
        m_BDLocationUtils.start();
    }

    private void StopLocation()
    {
        m_BDLocationUtils.stop();
    }

    private void GetAddress(LatLng latLng)
    {
        // The result arrives in the OnGetGeoCoderResultListener set in InitMap, not here; the
        // search radius is 500.
        m_Coder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng)
                .newVersion(1)
                .radius(500));
    }

    private void SetLocationData(double longitude, double latitude, String location)
    {
        m_Longitude = longitude;
        m_Latitude = latitude;

        // Six fixed decimals: 116.3974 becomes "116.397400" and 39.9 becomes "39.900000". The
        // English symbols keep the decimal separator a dot whatever the device locale, which
        // matters because these strings are returned to the caller as text.
        DecimalFormat decimalFormat=new DecimalFormat("0.000000");
        decimalFormat.setDecimalFormatSymbols(DataUtils.getDecimalFormatSymbols_EN());
        m_DataStr_Longitude = decimalFormat.format(longitude);
        m_DataStr_Latitude = decimalFormat.format(latitude);
        m_DataStr_Location = location;
        TxtLongitude.setText(m_DataStr_Longitude);
        TxtLatitude.setText(m_DataStr_Latitude);
        TxtLocation.setText(m_DataStr_Location);
    }

    private void AddOverlay_Point(float in_ZoomGrade,boolean in_move)
    {
        // 清除所有图层
        MyBaiduMap.clear();

        // add marker overlay
        LatLng ll = new LatLng(m_Latitude,m_Longitude);
        // clear() above removes every overlay, so the map only ever holds this one marker. LatLng
        // takes latitude first, the reverse of the argument order used by SetLocationData.
        MarkerOptions option = new MarkerOptions()
                .position(ll)
                .icon(m_Bitmap_Online);
        MyBaiduMap.addOverlay(option);

        // With in_move false, as on taps, only the marker moves; with true, as on location fixes
        // and start-up, the camera centres on it at the given zoom.
        if(in_move)
        {
            // 将地图移到到该位置
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(ll).zoom(in_ZoomGrade).build());
            MyBaiduMap.setMapStatus(msu);
        }
    }

    public void OnMenu_MyLocation()
    {
        StartLocation();
    }

    public void OnMenu_Save()
    {
        // Returns the text-view contents rather than m_Longitude and m_Latitude, so the caller
        // gets the six-decimal strings, or the original extras if nothing was picked.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Longitude",TxtLongitude.getText().toString());
        resultIntent.putExtra("Latitude",TxtLatitude.getText().toString());
        resultIntent.putExtra("Location",TxtLocation.getText().toString());
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    /**
     * Releases the location client, the geocoder and the map view together with the activity.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        StopLocation();
        // m_Coder exists only once InitMap has run in onCreate.
        m_Coder.destroy();
        MyBDMapView.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The map view is forwarded pause and resume so it follows the activity lifecycle.
        MyBDMapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MyBDMapView.onResume();
    }
}
