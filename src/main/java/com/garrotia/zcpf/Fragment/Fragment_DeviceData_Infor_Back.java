/*
 * Shows one device's fields as plain text, filled straight from a DeviceInfor object with no
 * request or loading dialog. The device can arrive before or after the view exists. onCreateView
 * fills the fields if a device is already set, and SetDeviceInfor fills them at once only after
 * m_HasShow marks the view as built. InitView must run before LoadData, because LoadData writes
 * into the TextViews that InitView looks up.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.R;

import java.text.SimpleDateFormat;

public class Fragment_DeviceData_Infor_Back extends Fragment_Basic {
    // the fragment initialization parameters
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    String Tag="Fragment_DeviceData_Infor";

    private Context m_Context;
    private Necly_Toast MyToast;
    /**
     * Null until SetDeviceInfor runs; LoadData reads it without a null check, so it is only called
     * once this is set.
     */
    private DeviceInfor m_DeviceInfor = null;
    /**
     * Set to true at the end of onCreateView and never cleared here, so later SetDeviceInfor calls
     * write to the views from the first inflation.
     */
    private boolean m_HasShow = false;

    public Fragment_DeviceData_Infor_Back() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Fragment_DeviceData_Infor_Back.
     */
    public static Fragment_DeviceData_Infor_Back newInstance(String param1, String param2) {
        Fragment_DeviceData_Infor_Back fragment = new Fragment_DeviceData_Infor_Back();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public static Fragment_DeviceData_Infor_Back getInstance(){
        return new Fragment_DeviceData_Infor_Back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The Label_* views are the field captions; each Txt* view below receives one device value in
     * LoadData.
     */
    private TextView Label_ID;
    private TextView Label_DeviceName;
    private TextView Label_DeviceSN;
    private TextView Label_DeviceID;
    private TextView Label_DeviceType;
    private TextView Label_DeptID;
    private TextView Label_Manufacturer;
    private TextView Label_CreateBy;
    private TextView Label_CreateTime;
    private TextView Label_UpdateBy;
    private TextView Label_UpdateTime;
    private TextView Label_Longitude;
    private TextView Label_Latitude;
    private TextView Label_Location;
    private TextView Label_Remark;
    private TextView TxtID;
    private TextView TxtDeviceName;
    private TextView TxtDeviceSN;
    private TextView TxtDeviceID;
    private TextView TxtDeviceType;
    private TextView TxtDeptID;
    private TextView TxtManufacturer;
    private TextView TxtCreateBy;
    private TextView TxtCreateTime;
    private TextView TxtUpdateBy;
    private TextView TxtUpdateTime;
    private TextView TxtLongitude;
    private TextView TxtLatitude;
    private TextView TxtLocation;
    private TextView TxtRemark;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_data_infor_back, container,false);
        m_Context = view.getContext();
        MyToast = new Necly_Toast(m_Context);

        // InitView runs first so that the Txt* fields are non-null before LoadData may use them
        // two steps later.
        InitView(view);
        InitEvent();

        // This covers a device that was set before the view existed; a device set afterwards is
        // shown from SetDeviceInfor.
        if(m_DeviceInfor != null){
            LoadData();
        }
        m_HasShow = true;
        return view;
    }
    public void InitView(View view){
        Label_ID = (TextView)view.findViewById(R.id.Label_ID);
        Label_DeviceName = (TextView)view.findViewById(R.id.Label_DeviceName);
        Label_DeviceSN = (TextView)view.findViewById(R.id.Label_DeviceSN);
        Label_DeviceID = (TextView)view.findViewById(R.id.Label_DeviceID);
        Label_DeviceType = (TextView)view.findViewById(R.id.Label_DeviceType);
        Label_DeptID = (TextView)view.findViewById(R.id.Label_DeptID);
        Label_Manufacturer = (TextView)view.findViewById(R.id.Label_Manufacturer);
        Label_CreateBy = (TextView)view.findViewById(R.id.Label_CreateBy);
        Label_CreateTime = (TextView)view.findViewById(R.id.Label_CreateTime);
        Label_UpdateBy = (TextView)view.findViewById(R.id.Label_UpdateBy);
        Label_UpdateTime = (TextView)view.findViewById(R.id.Label_UpdateTime);
        Label_Longitude = (TextView)view.findViewById(R.id.Label_Longitude);
        Label_Latitude = (TextView)view.findViewById(R.id.Label_Latitude);
        Label_Location = (TextView)view.findViewById(R.id.Label_Location);
        Label_Remark = (TextView)view.findViewById(R.id.Label_Remark);
        TxtID = (TextView)view.findViewById(R.id.TxtID);
        TxtDeviceName = (TextView)view.findViewById(R.id.TxtDeviceName);
        TxtDeviceSN  = (TextView)view.findViewById(R.id.TxtDeviceSN);
        TxtDeviceID  = (TextView)view.findViewById(R.id.TxtDeviceID);
        TxtDeviceType = (TextView)view.findViewById(R.id.TxtDeviceType);
        TxtDeptID = (TextView)view.findViewById(R.id.TxtDeptID);
        TxtManufacturer = (TextView)view.findViewById(R.id.TxtManufacturer);
        TxtCreateBy = (TextView)view.findViewById(R.id.TxtCreateBy);
        TxtCreateTime = (TextView)view.findViewById(R.id.TxtCreateTime);
        TxtUpdateBy = (TextView)view.findViewById(R.id.TxtUpdateBy);
        TxtUpdateTime = (TextView)view.findViewById(R.id.TxtUpdateTime);
        TxtLongitude = (TextView)view.findViewById(R.id.TxtLongitude);
        TxtLatitude = (TextView)view.findViewById(R.id.TxtLatitude);
        TxtLocation = (TextView)view.findViewById(R.id.TxtLocation);
        TxtRemark = (TextView)view.findViewById(R.id.TxtRemark);
    }
    public void InitEvent(){

    }
    public void LoadData(){
        // Each getter's value is written to its matching Txt* view; both times pass through the
        // formatter below.
        TxtID.setText(m_DeviceInfor.getId());
        TxtDeviceName.setText(m_DeviceInfor.getName());
        TxtDeviceSN.setText(m_DeviceInfor.getSn());
        TxtDeviceID.setText(m_DeviceInfor.getDeviceId());
        TxtDeviceType.setText(m_DeviceInfor.getType());
        // String.valueOf turns the department id into text whatever its type; a numeric value
        // passed straight to setText(int) would be read as a string resource id instead.
        TxtDeptID.setText(String.valueOf(m_DeviceInfor.getDeptId()));
        // A fixed locale with a 24-hour pattern keeps the timestamp layout the same on every
        // device. The formatter is a local variable, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
        TxtManufacturer.setText(m_DeviceInfor.getManufacturer());
        TxtCreateBy.setText(m_DeviceInfor.getCreateBy());
        TxtUpdateBy.setText(m_DeviceInfor.getUpdateBy());
        // A null create or update time would make format throw, so both times must be set before
        // LoadData runs.
        TxtCreateTime.setText(sdf.format(m_DeviceInfor.getCreateTime()));
        TxtUpdateTime.setText(sdf.format(m_DeviceInfor.getUpdateTime()));
        TxtLongitude.setText(m_DeviceInfor.getLongitude());
        TxtLatitude.setText(m_DeviceInfor.getLatitude());
        TxtLocation.setText(m_DeviceInfor.getLocation());
        TxtRemark.setText(m_DeviceInfor.getRemark());
    }
    /**
     * Replaces the device and, if the view is already built, refreshes every field at once;
     * otherwise onCreateView shows it later.
     */
    public void SetDeviceInfor(DeviceInfor device){
        m_DeviceInfor = device;
        if(m_HasShow){
            LoadData();
        }
    }
}
