/*
 * Shows one device's detailed information as a stack of four colored cards, loaded through a
 * presenter. The request starts in onCreateView if a device was set before the view existed, or in
 * SetDeviceInfor once m_HasShow says the view is built. The presenter's callback stops the loading
 * dialog and, on a success code, hands the response to the adapter after a 200 ms delay. The
 * adapter keeps the response versions that the getDIDR_* accessors return, and LoadData_New copies
 * the equipment from the new version back into the device before reloading the cards.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.cardstack.CardStackView;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Adapter.Adapter_DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Presenter.DeviceInforPresenter;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment_DeviceData_Infor extends Fragment_Basic implements CardStackView.ItemExpendListener{
    // the fragment initialization parameters
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    String Tag="Fragment_DeviceData_Infor";

    private Context m_Context;
    /**
     * m_List_Color and m_List_Title are built in onCreateView with four entries each, in matching
     * order, and are always passed together to the adapter in LoadData.
     */
    List<Integer> m_List_Color;
    List<String> m_List_Title;
    private LoadingDialog m_LoadingDialog;
    private Necly_Toast MyToast;
    private DeviceInforPresenter m_DeviceInforPresenter;
    /**
     * Assigned only when the callback sees the success code, so it keeps the last successful
     * response across failed requests.
     */
    private DeviceInforDetailsResponse m_DeviceInforDetailsResponse;

    CardStackView m_CardStack;
    Adapter_DeviceInfor MyAdapter;
    /**
     * Stays null until SetDeviceInfor runs; onCreateView only starts a request when it is
     * non-null.
     */
    private DeviceInfor m_DeviceInfor = null;
    /**
     * Set to true at the end of onCreateView and never reset in this class, so once the view has
     * been built, every SetDeviceInfor call sends a request at once.
     */
    private boolean m_HasShow = false;

    public Fragment_DeviceData_Infor() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Fragment_DeviceData_Infor.
     */
    public static Fragment_DeviceData_Infor newInstance(String param1, String param2) {
        Fragment_DeviceData_Infor fragment = new Fragment_DeviceData_Infor();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public static Fragment_DeviceData_Infor getInstance(){
        return new Fragment_DeviceData_Infor();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_data_infor, container,false);
        // The context comes from the inflated view and is shared by the toast, loading dialog,
        // presenter and adapter created below.
        m_Context = view.getContext();
        MyToast = new Necly_Toast(m_Context);
        m_List_Color = new ArrayList<>();
        m_List_Color.add(R.color.holo_blue_bright);
        m_List_Color.add(R.color.holo_orange_light);
        m_List_Color.add(R.color.holo_purple);
        m_List_Color.add(R.color.holo_red_light);

        m_List_Title = new ArrayList<>();
        m_List_Title.add("基本信息");
        m_List_Title.add("系统信息");
        m_List_Title.add("卡信息");
        m_List_Title.add("工作参数");

        // InitLoadingDialog and InitPresenter must run before GetDeviceInforDetails below, because
        // that method uses both the dialog and the presenter.
        InitView(view);
        InitEvent();
        InitLoadingDialog();
        InitPresenter();

        // The adapter is installed before any request is sent, so LoadData's delayed update always
        // finds MyAdapter set.
        m_CardStack = (CardStackView)view.findViewById(R.id.cardStackView);
        m_CardStack.setItemExpendListener(this);
        MyAdapter = new Adapter_DeviceInfor(m_Context);
        m_CardStack.setAdapter(MyAdapter);
        // This covers a device that was set before the view existed; a device set later is fetched
        // from SetDeviceInfor instead.
        if(m_DeviceInfor != null){
            GetDeviceInforDetails(m_DeviceInfor.getId());
        }
        // The flag is raised only after the adapter exists, so SetDeviceInfor cannot send a
        // request whose result would reach a null adapter.
        m_HasShow = true;
        return view;
    }
    private void InitLoadingDialog(){
        // The dialog comes from LoadingDialog.getInstance and is given its indicator style, color
        // and an 88 by 88 size each time the view is created.
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }
    private void InitPresenter(){
        m_DeviceInforPresenter = new DeviceInforPresenter(m_Context);
        // Both callbacks stop the loading dialog that GetDeviceInforDetails started.
        m_DeviceInforPresenter.AttachView(new IView<DeviceInforDetailsResponse>() {
            @Override
            public void onSuccess(DeviceInforDetailsResponse response) {
                // Only ComResult_Code_Success stores the response and fills the cards. Any other code shows the
                // server message, or a fixed fallback when the message is null or empty. The
                // loading dialog is stopped on both paths.
                if(MainActivity.ComResult_Code_Success == response.getCode()){
                    m_DeviceInforDetailsResponse = response;
                    LoadData(m_DeviceInforDetailsResponse);
                    MyToast.ShowMsg("数据加载成功！", 0);
                }
                else{
                    if(response.getMsg() == null || response.getMsg().equals("")){
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }else{
                        MyToast.ShowMsg(response.getMsg(), 1);
                    }
                }
                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String message) {
                m_LoadingDialog.StopShow();
                MyToast.ShowMsg(message, 1);
            }
        });
    }
    /**
     * The dialog is shown before the request so that either presenter callback can close it.
     */
    private void GetDeviceInforDetails(String ID){
        m_LoadingDialog.StartShow();
        m_DeviceInforPresenter.GetDeviceInforDetails(ID);
    }
    /**
     * Handler() binds to the calling thread's looper, so the update runs on that thread 200 ms
     * later; m_DeviceInfor is read when the runnable runs, not when it is posted.
     */
    public void LoadData(final DeviceInforDetailsResponse DeviceInforDRItem){
        new Handler().postDelayed(new Runnable() {
            public void run() {

                MyAdapter.updateData(m_List_Color, m_List_Title, m_DeviceInfor, DeviceInforDRItem);
            }
        }, 200);
    }
    /**
     * Needs a non-null m_DeviceInfor and adapter. The equipment copy happens at once, while the
     * card reload reads getDIDR_New again 200 ms later.
     */
    public void LoadData_New(){
        m_DeviceInfor.CopyData( getDIDR_New().getEquipment());
        new Handler().postDelayed(new Runnable() {
            public void run() {

                MyAdapter.reloadData( getDIDR_New());
            }
        }, 200);
    }

    @Override
    public void onItemExpend(boolean expanded) {
    }
    /**
     * Once the view exists, device must be non-null because getId is called on it; each call sends
     * a new request.
     */
    public void SetDeviceInfor(DeviceInfor device){
        m_DeviceInfor = device;
        if(m_HasShow){
            GetDeviceInforDetails(device.getId());
        }
    }

    /**
     * These accessors all delegate to MyAdapter, which is created in onCreateView, so calling them
     * before the view exists throws a NullPointerException.
     */
    public DeviceInforDetailsResponse getDeviceInforDetailsResponse(){
        return MyAdapter.getDeviceInforDetailsResponse();
    }
    public DeviceInforDetailsResponse getDIDR_Changed(){
        return MyAdapter.getDIDR_Changed();
    }
    public DeviceInforDetailsResponse getDIDR_Old(){
        return MyAdapter.getDIDR_Old();
    }
    public DeviceInforDetailsResponse getDIDR_New(){
        return MyAdapter.getDIDR_New();
    }

    /**
     * InitView and InitEvent are called from onCreateView and do nothing here.
     */
    public void InitView(View view) {

    }

    public void InitEvent() {

    }
}
