/*
 * Shows a device's data records as a table with a fixed title row, a fixed row-number column and a
 * body that scrolls both ways, and asks for more data over EventBus. Records come in through
 * SetDeviceDataList, which may run before or after onCreateView; m_HasShow decides whether rows
 * are drawn at once or when the view is built. Scroll listeners keep the title in step with the
 * body horizontally and the number column in step with it vertically. Over-scrolling past either
 * end posts a refresh or load-more Event aimed at Target_DeviceData. The fragment fetches nothing
 * itself: it only posts those events and redraws when SetDeviceDataList is called.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceData;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.View.MyScrollView_Horizontal;
import com.garrotia.zcpf.View.MyScrollView_Vertical;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Fragment_DeviceData_Table extends Fragment_Basic {
    String Tag = "Fragment_DeviceData_Table";

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private Context m_Context;

    //Toast
    private Necly_Toast MyToast;

    //Data Model
    private List<DeviceData> m_List_DeviceData=new ArrayList<>();

    //初始化完毕标记
    private boolean m_HasShow=false;

    //表格布局控件
    private TextView Label_ID;
    /**
     * Title and body scrollers move together horizontally, and V_ID and V_Content move together
     * vertically; InitTableEvent wires both pairs.
     */
    private MyScrollView_Horizontal MyScrollView_H_Title;
    private MyScrollView_Horizontal MyScrollView_H_Content;
    private MyScrollView_Vertical MyScrollView_V_ID;
    private MyScrollView_Vertical MyScrollView_V_Content;
    private LinearLayout MyLLayout_All;
    private LinearLayout MyLLayout_Title;
    private LinearLayout MyLLayout_ID;
    private LinearLayout MyLLayout_Content;

    public Fragment_DeviceData_Table() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static Fragment_DeviceData_Table newInstance(String param1, String param2) {
        Fragment_DeviceData_Table fragment = new Fragment_DeviceData_Table();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment_DeviceData_Table getInstance() {
        return new Fragment_DeviceData_Table();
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
        View view = inflater.inflate(R.layout.fragment_device_data_table, container, false);

        // The order matters here: InitView fills the fields before InitTableEvent wires listeners
        // to them, InitTable builds the header, and LoadTableContent draws any rows stored by an
        // earlier SetDeviceDataList.
        m_Context =view.getContext();
        MyToast = new Necly_Toast(m_Context);
        InitView(view);
        InitEvent();

        InitTableEvent();
        InitTable();
        LoadTableContent();
        // Set after the first draw, so later SetDeviceDataList calls redraw at once.
        m_HasShow=true;
        return view;
    }

    public void InitView(View view){
        MyLLayout_All = (LinearLayout) view.findViewById(R.id.MyLLayout_All);

        Label_ID=(TextView) view.findViewById(R.id.Label_ID);
        MyScrollView_H_Title = (MyScrollView_Horizontal) view.findViewById(R.id.MyScrollView_H_Title);
        MyLLayout_Title =(LinearLayout) view.findViewById(R.id.MyLLayout_Title);

        MyScrollView_V_ID= (MyScrollView_Vertical) view.findViewById(R.id.MyScrollView_V_ID);
        MyLLayout_ID =(LinearLayout) view.findViewById(R.id.MyLLayout_ID);

        MyScrollView_V_Content= (MyScrollView_Vertical) view.findViewById(R.id.MyScrollView_V_Content);
        MyScrollView_H_Content= (MyScrollView_Horizontal) view.findViewById(R.id.MyScrollView_H_Content);
        MyLLayout_Content= (LinearLayout) view.findViewById(R.id.MyLLayout_Content);
    }

    public void InitEvent(){
    }

    /**
     * Each listener copies its view's new offset onto its partner. The title and body share the x
     * offset, so the column headers stay over their columns. The ID column and body share the y
     * offset, so row numbers stay beside their rows.
     */
    public void InitTableEvent(){
        MyScrollView_H_Title.setOnScrollViewListener(new MyScrollView_Horizontal.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView_Horizontal scrollView, int x, int y, int oldx, int oldy) {
                MyScrollView_H_Content.scrollTo(x, y);
            }
        });

        MyScrollView_H_Content.setOnScrollViewListener(new MyScrollView_Horizontal.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView_Horizontal scrollView, int x, int y, int oldx, int oldy) {
                MyScrollView_H_Title.scrollTo(x, y);
            }
        });

        // Scrolling past the top or bottom posts Type_DeviceData_Refresh or Type_DeviceData_LoadMore.
        // The ID column and the body both do this, so either can raise it.
        MyScrollView_V_ID.setOnScrollViewListener(new MyScrollView_Vertical.OnScrollViewListener() {
            @Override
            public void onContinueScrollToStart(MyScrollView_Vertical scrollView) {
                // Either vertical scroller can raise these events, so one gesture that moves both
                // may post the same request from each.
                SendEvent(Event.Type_DeviceData_Refresh);
            }

            @Override
            public void onContinueScrollToEnd(MyScrollView_Vertical scrollView) {
                SendEvent(Event.Type_DeviceData_LoadMore);
            }

            @Override
            public void onScrollChanged(MyScrollView_Vertical scrollView, int x, int y, int oldx, int oldy) {
                // Mirrors the offset onto the body, so the k-th number stays level with the k-th
                // data row.
                MyScrollView_V_Content.scrollTo(x, y);
            }

            @Override
            public void onScrollToStart(MyScrollView_Vertical scrollView) {

            }

            @Override
            public void onScrollToEnd(MyScrollView_Vertical scrollView) {

            }
        });

        MyScrollView_V_Content.setOnScrollViewListener(new MyScrollView_Vertical.OnScrollViewListener() {
            @Override
            public void onContinueScrollToStart(MyScrollView_Vertical scrollView) {
                SendEvent(Event.Type_DeviceData_Refresh);
            }

            @Override
            public void onContinueScrollToEnd(MyScrollView_Vertical scrollView) {
                SendEvent(Event.Type_DeviceData_LoadMore);
            }

            @Override
            public void onScrollChanged(MyScrollView_Vertical scrollView, int x, int y, int oldx, int oldy) {
                // Mirrors the body's offset back onto the ID column, the reverse of the listener
                // above.
                MyScrollView_V_ID.scrollTo(x, y);
            }

            @Override
            public void onScrollToStart(MyScrollView_Vertical scrollView) {

            }

            @Override
            public void onScrollToEnd(MyScrollView_Vertical scrollView) {

            }
        });
    }

    //初始化Table
    private void InitTable() {
        // Clears all three containers first, so calling this again rebuilds the header instead of
        // stacking a second one.
        MyLLayout_Title.removeAllViews();
        MyLLayout_ID.removeAllViews();
        MyLLayout_Content.removeAllViews();

        // The five titles fill the first five of seven header cells. The other two are hidden,
        // matching the hidden sixth and seventh cells in each body row, so header and body columns
        // line up.
        String[] TitleName={"时间","X","Y","电压","类型"};
        LinearLayout tempLLayout =(LinearLayout) LayoutInflater.from(m_Context).inflate(R.layout.table_title,null);

        List<TextView> TxtList=new ArrayList<>();
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_1));
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_2));
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_3));
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_4));
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_5));
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_6));
        TxtList.add((TextView)tempLLayout.findViewById(R.id.TxtItem_7));

        // With five titles, i from 0 to 4 sets text, and i = 5 and i = 6 become GONE.
        for (int i = 0; i < TxtList.size(); i++) {
            if(i< TitleName.length){
                TxtList.get(i).setText(TitleName[i]);
            }
            else{
                TxtList.get(i).setVisibility(View.GONE);
            }
        }

        MyLLayout_Title.addView(tempLLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void SetDeviceDataList(List<DeviceData> m_List_DeviceData_Input){
        // Any exception, such as one from a null input, is logged under GetFragmentName and not
        // rethrown. By the time addAll runs, clear has already emptied the stored list.
        try{
            m_List_DeviceData.clear();
            m_List_DeviceData.addAll(m_List_DeviceData_Input);
            if(m_HasShow==true){
                LoadTableContent();
            }
        }catch (Exception e){
            Log.e(GetFragmentName(),":"+e.getMessage());
        }
    }
    //加载数据表格
    private void LoadTableContent(){
        // Rebuilds every ID cell and body row from the current list. The header built by InitTable
        // is left as it is.
        MyLLayout_ID.removeAllViews();
        MyLLayout_Content.removeAllViews();

        for (int i=0;i< m_List_DeviceData.size();i++){
            // Row i = 0 (shown as ID 1) uses the even layouts and i = 1 (ID 2) the odd ones, so
            // the stripes alternate starting from the first row.
            boolean m_IsEvenRow=(i%2==0);

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            LinearLayout m_LLayout_ID=null;

            if(m_IsEvenRow==true){
                m_LLayout_ID=(LinearLayout) LayoutInflater.from(m_Context).inflate(R.layout.table_id_even, null);
            }
            else{
                m_LLayout_ID=(LinearLayout) LayoutInflater.from(m_Context).inflate(R.layout.table_id_odd, null);
            }
            TextView ID=(TextView)m_LLayout_ID.findViewById(R.id.TxtID);
            // IDs are 1-based positions in the current list, not record identifiers. They are
            // formatted with MainActivity.MyLocale_EN, so the digits do not follow the device
            // locale.
            ID.setText(String.format(MainActivity.MyLocale_EN,"%d",i+1));

            // ID cells and body rows are added in the same loop and in the same order, which is
            // what keeps row k of the number column beside row k of the body.
            MyLLayout_ID.addView(m_LLayout_ID,params);

            // Event times show year, month, day, hour and minute; seconds are dropped by this
            // pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);

            LinearLayout MyTRowItem=null;
            if(m_IsEvenRow==true){
                MyTRowItem=(LinearLayout) LayoutInflater.from(m_Context).inflate(R.layout.table_content_even, null);
            }
            else{
                MyTRowItem =(LinearLayout) LayoutInflater.from(m_Context).inflate(R.layout.table_content_odd, null);
            }

            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_1)).setText(sdf.format(m_List_DeviceData.get(i).getEventTime()));
            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_2)).setText(String.valueOf(m_List_DeviceData.get(i).getAngleX()));
            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_3)).setText(String.valueOf(m_List_DeviceData.get(i).getAngleY()));
            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_4)).setText(String.valueOf(m_List_DeviceData.get(i).getPower()));
            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_5)).setText(String.valueOf(m_List_DeviceData.get(i).getMessageType()));
            //防止数据项过多
            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_6)).setVisibility(View.GONE);
            ((TextView)MyTRowItem.findViewById(R.id.TxtItem_7)).setVisibility(View.GONE);

            // Body rows are added without explicit layout params, while the ID cells above use
            // MATCH_PARENT params.
            MyLLayout_Content.addView(MyTRowItem);
        }
    }

    /**
     * 发送事件
     * @param m_Type Event.Type_DeviceData_Refresh（继续滚动到顶部）|Event.Type_DeviceData_LoadMore（继续滚动到底部）
     */
    private void SendEvent(int m_Type){
        // Only these two types are posted; any other value does nothing.
        if(m_Type==Event.Type_DeviceData_Refresh){
            // Each accepted type builds a new Event carrying that type and Target_DeviceData, then
            // posts it on the default EventBus. The two branches differ only in the type value
            // passed in.
            Event trigger=new Event();
            trigger.m_Type=m_Type;
            trigger.m_Target=Event.Target_DeviceData;
            EventBus.getDefault().post(trigger);
        }
        else if(m_Type==Event.Type_DeviceData_LoadMore){
            Event trigger=new Event();
            trigger.m_Type=m_Type;
            trigger.m_Target=Event.Target_DeviceData;
            EventBus.getDefault().post(trigger);
        }
    }
}
