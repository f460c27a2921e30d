/*
 * Shows one device on an embedded Baidu map and offers navigation to it through an external map
 * app. The device arrives through SetDeviceInfor, which may run before or after onCreateView, and
 * m_HasShow records whether the map exists, so the marker is drawn by whichever of the two runs
 * last. Each later SetDeviceInfor call draws it again. AddOverlay_Point places a marker and a
 * tappable address bubble. A tap is queued on MyHandler as a message, and Handle_Show_RoutePlan
 * then offers three apps, converts the coordinates and launches the chosen app or opens its store
 * page.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.MapUtil;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.ArrowTextView;

public class Fragment_DeviceData_Map extends Fragment_Basic {
    String Tag = "Fragment_DeviceData_Map";

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Context of the inflated view, set in onCreateView. The toast, the dp conversion, the
     * resources, the action sheet and the store intent all use it, so none of them may run before
     * the view is created.
     */
    private Context m_Context;

    //Toast
    private Necly_Toast MyToast;

    //百度地图
    private MapView MyBDMapView = null;
    /**
     * Map controller taken from MyBDMapView in InitMap. It stays null until onCreateView runs,
     * which is why drawing from SetDeviceInfor waits on m_HasShow.
     */
    private BaiduMap MyBaiduMap = null;
    /**
     * Marker icons loaded once in InitMap; AddOverlay_Point picks one per call from the device
     * status.
     */
    BitmapDescriptor m_Bitmap_Online = null;
    BitmapDescriptor m_Bitmap_Offline = null;

    //Handler
    private MyHandler myHandler = new MyHandler();

    // Message Type
    private static final int MessageType_Show_RoutePlan = 1000; //线路规划

    //Data Model
    private DeviceInfor m_DeviceInfor=null;

    //标记是否已经初始化
    private boolean m_HasShow=false;

    /**
     * Created with the no-argument Handler constructor when the fragment is built, so messages run
     * on the looper of the thread that constructs the fragment.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message){
            Bundle bundle=message.getData();
            // Only MessageType_Show_RoutePlan is acted on; any other what value is ignored, and
            // the bundle is not read.
            if(message.what==MessageType_Show_RoutePlan){
                Handle_Show_RoutePlan();
            }
        }
    }

    public Fragment_DeviceData_Map() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Fragment_DeviceData_Map.
     */
    // TODO: Rename and change types and number of parameters
    public static Fragment_DeviceData_Map newInstance(String param1, String param2) {
        Fragment_DeviceData_Map fragment = new Fragment_DeviceData_Map();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment without arguments, so onCreate leaves mParam1 and mParam2 null.
     */
    public static Fragment_DeviceData_Map getInstance() {
        return new Fragment_DeviceData_Map();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_data_map, container, false);

        // The order matters here: InitView finds MyBDMapView, InitMap reads it to get MyBaiduMap
        // and the icons, and AddOverlay_Point needs all three plus this context.
        m_Context = view.getContext();
        MyToast = new Necly_Toast(m_Context);
        InitView(view);
        InitEvent();

        InitMap();
        // Draws device data that arrived before the view existed. If none has arrived,
        // SetDeviceInfor draws it later instead.
        if(m_DeviceInfor!=null){
            AddOverlay_Point(18f);
        }
        // From here on, SetDeviceInfor draws at once instead of only storing the device.
        m_HasShow=true;
        return view;
    }

    public void InitView(View view){
        MyBDMapView = (MapView) view.findViewById(R.id.MyBDMapView);
    }

    public void InitEvent(){
    }

    public void InitMap(){
        MyBaiduMap = MyBDMapView.getMap();
        MyBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图

        m_Bitmap_Online=BitmapDescriptorFactory.fromResource(R.drawable.icon_location_online_png);
        m_Bitmap_Offline=BitmapDescriptorFactory.fromResource(R.drawable.icon_location_offline_png);
    }

    /**
     * Stores the device. Before onCreateView it only saves it; afterwards it calls
     * AddOverlay_Point at zoom 18, which adds another marker through addOverlay on each call.
     */
    public void SetDeviceInfor(DeviceInfor m_DeviceInfor_Input){
        m_DeviceInfor=m_DeviceInfor_Input;
        if(m_HasShow==true){
            AddOverlay_Point(18f);
        }
    }

    /**
     * Centers the map on the device at the given zoom, adds a status marker and opens a tappable
     * address bubble there. It needs m_DeviceInfor, MyBaiduMap, the icons and m_Context to be set
     * already.
     */
    private void AddOverlay_Point(float zoom) {
        LatLng m_LatLng_Center=null;

        // A null or blank latitude or longitude falls back to a fixed point, so the map still gets
        // a center. Otherwise both strings are parsed as numbers; for example "31.2" and "121.5"
        // give LatLng(31.2, 121.5).
        if(m_DeviceInfor.getLatitude()==null || m_DeviceInfor.getLongitude()==null || m_DeviceInfor.getLatitude().trim().equals("") || m_DeviceInfor.getLongitude().trim().equals("")){
            m_LatLng_Center = new LatLng(31.076645, 121.390827);
        }
        else{
            m_LatLng_Center = new LatLng(Double.parseDouble(m_DeviceInfor.getLatitude()), Double.parseDouble(m_DeviceInfor.getLongitude()));
        }

        MarkerOptions option=null;
        // DeviceStatus_Offline shows the offline icon; any other value shows the online icon.
        if(m_DeviceInfor.getStatus()==Fragment_DeviceList_Table.DeviceStatus_Offline){
            option = new MarkerOptions().position(m_LatLng_Center).icon(m_Bitmap_Offline);
        }
        else{
            option = new MarkerOptions().position(m_LatLng_Center).icon(m_Bitmap_Online);
        }
        Marker marker = (Marker) (MyBaiduMap.addOverlay(option));

        // Moves the camera so the marker position is the center at the requested zoom.
        final MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(m_LatLng_Center).zoom(zoom).build());
        MyBaiduMap.setMapStatus(update);

        // The bubble is built on the application context and sized with padding converted from dp,
        // so it keeps the same physical spacing on screens of different density.
        ArrowTextView popUpTextView = new ArrowTextView(m_Context.getApplicationContext());

        popUpTextView.SetBGColor(m_Context.getResources().getColor(R.color.BlueAccent));
        popUpTextView.setTextColor(m_Context.getResources().getColor(R.color.textColorWhite));
        int p_Horizontal =Utils.dpToPx(m_Context,25);
        int p_Vertical =Utils.dpToPx(m_Context,20);
        popUpTextView.setPadding(p_Horizontal, p_Vertical, p_Horizontal, p_Vertical);

        // A null or empty location shows a fixed placeholder text instead of an empty bubble.
        if(m_DeviceInfor.getLocation()==null || m_DeviceInfor.getLocation().equals("")){
            popUpTextView.setText("未知地址：用户未输入地址");
        }
        else{
            popUpTextView.setText(m_DeviceInfor.getLocation());
        }
        // The tap does not open the sheet directly. It goes through DoHandle_Show_RoutePlan, so
        // the sheet is opened from MyHandler after the click callback has returned.
        popUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoHandle_Show_RoutePlan();
            }
        });
        // The bubble is anchored at the marker point, and -60 is the vertical offset passed to
        // InfoWindow.
        InfoWindow popUpWindow = new InfoWindow(popUpTextView, m_LatLng_Center, -60);
        MyBaiduMap.showInfoWindow(popUpWindow);
    }

    /**
     * Builds a MessageType_Show_RoutePlan message with an empty bundle and queues it on myHandler.
     * Handle_Show_RoutePlan then runs when the handler's looper reaches it.
     */
    private void DoHandle_Show_RoutePlan(){
        Message message=new Message();
        message.what=MessageType_Show_RoutePlan;

        Bundle bundle = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * Offers three navigation apps in a fixed order. Click positions 0, 1 and 2 below refer to the
     * first, second and third label built here.
     */
    private void Handle_Show_RoutePlan(){
        // Nothing to navigate to before SetDeviceInfor has been called.
        if(m_DeviceInfor==null){
            return;
        }
        // A device without coordinates is shown at the fallback point; there is nowhere to
        // navigate to, so no app is offered.
        if(m_DeviceInfor.getLatitude()==null || m_DeviceInfor.getLongitude()==null || m_DeviceInfor.getLatitude().trim().equals("") || m_DeviceInfor.getLongitude().trim().equals("")){
            MyToast.ShowMsg("未知坐标：用户未输入经纬度，无法导航",Toast.LENGTH_LONG);
            return;
        }
        // Each label gets a not-installed suffix when MapUtil reports that app missing. The
        // install check is repeated when an item is tapped, and that second check decides what
        // happens.
        String[] stringItems={"百度地图"+(MapUtil.isBaiduMapInstalled()==true?"":"(未安装)"),"高德地图"+(MapUtil.isGdMapInstalled()==true?"":"(未安装)"),"腾讯地图"+(MapUtil.isTencentMapInstalled()==true?"":"(未安装)")};
        final ActionSheetDialog dialog=new ActionSheetDialog(m_Context,stringItems,null);
        // Shown without a title. The listener is set right after show, on the same thread, so it
        // is in place before a tap can be handled.
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored coordinates go through MapUtil.BD09ToGCJ02 once, and that one result is
                // passed to whichever app is chosen. Blank coordinates never reach this point:
                // Handle_Show_RoutePlan reports them instead of offering the apps.
                LatLng m_LatLng_Destination=MapUtil.BD09ToGCJ02(new LatLng(Double.parseDouble(m_DeviceInfor.getLatitude()),Double.parseDouble(m_DeviceInfor.getLongitude())));

                String m_Location_Destination=m_DeviceInfor.getLocation();

                // Each branch passes 0, 0 and null as the start values, along with the converted
                // destination and the stored address. When the app is absent, it shows a toast and
                // opens that app's store page instead.
                if(position==0){
                    if(MapUtil.isBaiduMapInstalled()==true){
                        MapUtil.openBaiDuNavi(m_Context,0,0,null,m_LatLng_Destination.latitude,m_LatLng_Destination.longitude,m_Location_Destination);
                    }
                    else{
                        MyToast.ShowMsg("您尚未安装百度地图",Toast.LENGTH_LONG);
                        GoToMarket(MapUtil.PN_BAIDU_MAP);
                    }
                }
                else if(position==1){
                    if(MapUtil.isGdMapInstalled()){
                        MapUtil.openGaoDeNavi(m_Context,0,0,null,m_LatLng_Destination.latitude,m_LatLng_Destination.longitude,m_Location_Destination);
                    }
                    else{
                        MyToast.ShowMsg("您尚未安装高德地图",Toast.LENGTH_LONG);
                        GoToMarket(MapUtil.PN_GAODE_MAP);
                    }
                }
                else if(position==2){
                    if(MapUtil.isTencentMapInstalled()){
                        MapUtil.openTencentMap(m_Context,0,0,null,m_LatLng_Destination.latitude,m_LatLng_Destination.longitude,m_Location_Destination);
                    }
                    else{
                        MyToast.ShowMsg("您尚未安装腾讯地图",Toast.LENGTH_LONG);
                        GoToMarket(MapUtil.PN_TENCENT_MAP);
                    }
                }
                // The sheet closes after any tapped item, including positions outside 0 to 2.
                dialog.dismiss();
                return;
            }
        });

    }

    /**
     * 跳转到应用市场中指定应用的详情页
     * @param packageName 应用包名
     */
    private boolean GoToMarket(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if(intent.resolveActivity(m_Context.getPackageManager()) != null){
            m_Context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在fragment执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        MyBDMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        MyBDMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        MyBDMapView.onResume();
    }
}
