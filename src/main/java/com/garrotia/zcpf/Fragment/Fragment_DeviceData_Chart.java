/*
 * Shows a device's readings as three line charts: X angle, Y angle and power. Every chart shares
 * one time base, m_Seconds_First. X values are millisecond offsets from it, and both the axis
 * labels and the marker add it back to show clock times. SetDeviceDataList copies the readings
 * into m_List_DeviceData. If the view is not built yet, onCreateView draws them. Otherwise a
 * message is queued to myHandler, and its handleMessage calls UpdateChart. UpdateChart rebuilds
 * the three entry lists and fits each left axis with MinMaxData_Axis. InitChart must run before
 * UpdateChart, because UpdateChart writes into the data set at index 0 that InitChart creates.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.DataModel.DeviceData;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.View.LineChartMarkView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment's lifecycle callbacks run first. After that, callers push readings through
 * SetDeviceDataList. Both paths end in UpdateChart.
 */
public class Fragment_DeviceData_Chart
        extends Fragment_Basic {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate only when the fragment was made through newInstance. They stay null after
     * getInstance.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Tag for the per-chart error logs in UpdateChart. SetDeviceDataList logs under
     * GetFragmentName() instead.
     */
    String Tag = "Fragment_DeviceData_Chart";

    /**
     * 整体布局
     */
    private LinearLayout MyLLayout_All;

    //==========================此处开始为 图表元件 定义
    /**
     * 图表Card,布局
     */
    private CardView MyCardView_ChartX;
    private LinearLayout MyLLayout_ChartX;
    /**
     * 图表控件-X坐标
     */
    private LineChart MyChartX;
    /**
     * 图表Card,布局
     */
    private CardView MyCardView_ChartY;
    private LinearLayout MyLLayout_ChartY;
    /**
     * 图表控件-Y坐标
     */
    private LineChart MyChartY;
    /**
     * 图表Card,布局
     */
    private CardView MyCardView_ChartV;
    private LinearLayout MyLLayout_ChartV;
    /**
     * 图表控件-V电压
     */
    private LineChart MyChartV;

    // ---------- 表格按键 ----------
    /**
     * 浮动按钮
     */
    private FloatingActionButton MyFab;

    // ---------- Helper ----------------------
    /**
     * The Messager
     */
    private Necly_Toast MyToast;
    /**
     * The Context
     */
    private Context m_Context;

    // ---------- The Data -------------------------------
    /**
     * X轴时间基准（毫秒）
     */
    private Long m_Seconds_First;
    private Long m_Seconds_Last = 50000000L;
    /**
     * Initial x-axis maximum in milliseconds: 50,000,000 ms is about 13.9 hours. It applies only
     * until UpdateChart resets the x-axis limits.
     */
    private int MaxRange_X = 50*1000000;
    /**
     * m_List_DeviceData
     */
    private List<DeviceData> m_List_DeviceData = new ArrayList<>();
    //初始化完毕标记
    private boolean m_HasShow = false;

    // ================Define Get Color Value string
    private static final String mColorString_Trans = "#00000000";
    /**
     * Colors are parsed with Color.parseColor, so they must be #RRGGBB or #AARRGGBB. The
     * transparent value hides the right axis labels.
     */
    private static final String mColorString_Axis = "#333333";

    private static final String mColorString_Line_X = "#FF068043";
    /**
     * The highlight colors keep the line's RGB with alpha 7F, about half opacity. They are used
     * for the line drawn at a tapped value.
     */
    private static final String mColorString_HighLight_X = "#7F068043";
    public static final String mColorString_MarkView_X = "#FF068043";

    private static final String mColorString_Line_Y = "#FFFF584F";
    private static final String mColorString_HighLight_Y = "#7FFF584F";
    public static final String mColorString_MarkView_Y = "#FFFF584F";

    private static final String mColorString_Line_V = "#FF536DFE";
    private static final String mColorString_HighLight_V = "#7F536DFE";
    public static final String mColorString_MarkView_V = "#FF536DFE";



    //================Message Type============
    /**
     * Update Chart
     */
    private static final int MessageType_Update_Chart = 1000;
    /**
     * The codes must stay distinct, because MyHandler.handleMessage dispatches on msg.what.
     */
    private static final int MessageType_Update_Chart_X = 1001;
    private static final int MessageType_Update_Chart_Y = 1002;
    private static final int MessageType_Update_Chart_V = 1003;

    //=============defined ChartName============
    public static final int ChartName_X = 0;
    /**
     * InitChart and CreateLineDataSet compare against these values. Any other number falls back to
     * the X chart and its defaults.
     */
    public static final int ChartName_Y = 1;
    public static final int ChartName_V = 2;

    /**
     * The framework needs the no-argument constructor to re-create the fragment. Setup belongs in
     * arguments and onCreateView.
     */
    public Fragment_DeviceData_Chart() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_DeviceData_Chart.
     */
    public static Fragment_DeviceData_Chart newInstance(String param1, String param2) {
        // Stores both parameters in the argument Bundle. That way they survive re-creation and
        // onCreate can read them back.
        Fragment_DeviceData_Chart fragment = new Fragment_DeviceData_Chart();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取实例<br/>
     *
     * @return Fragment_DeviceData_Chart
     */
    public static Fragment_DeviceData_Chart getInstance() {
        // Sets no arguments, so onCreate leaves mParam1 and mParam2 null.
        return new Fragment_DeviceData_Chart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when newInstance was used.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device_data_chart, container, false);

        // Gives the label formatters a non-null base before any chart is set up. Unboxing a null
        // Long inside them would throw. UpdateChart later replaces it with a reading's time.
        m_Seconds_First = System.currentTimeMillis();

        //---------获取Context------------------
        m_Context = view.getContext();
        //---------初始化辅助对象：Helper----------------------
        MyToast = new Necly_Toast(m_Context);
        //=============初始化各组件===============================
        InitView(view);
        //=============初始化各组件事件===============================
        InitEvent();
        //=====初始化图表======
        InitChart(ChartName_X);
        // Every chart is set up before UpdateChart runs. UpdateChart expects each chart's data to
        // already hold a data set at index 0.
        InitChart(ChartName_Y);
        InitChart(ChartName_V);
        //======显示已有数据（视图建立之前送来的）============
        UpdateChart(m_List_DeviceData);
        // Set only after the first draw. Before this, SetDeviceDataList just stores the list, and
        // UpdateChart above has already drawn it.
        m_HasShow = true;

        return view;
    }

    /**
     * 初始化页面组件
     */
    private void InitView (View view) {
        //=========初始化<进度条><图表>布局=======
        MyLLayout_All = view.findViewById(R.id.MyLLayout_All);

        //========初始化<图表>所在布局,以及图表，而且是三个<图表>=========
        //X-start
        MyCardView_ChartX = view.findViewById(R.id.MyCardView_ChartX);
        MyLLayout_ChartX = view.findViewById(R.id.MyLLayout_ChartX);
        MyChartX = view.findViewById(R.id.MyChartX);
        //X-end

        //Y-start
        MyCardView_ChartY = view.findViewById(R.id.MyCardView_ChartY);
        MyLLayout_ChartY = view.findViewById(R.id.MyLLayout_ChartY);
        MyChartY = view.findViewById(R.id.MyChartY);
        //Y-end

        //V-start
        MyCardView_ChartV = view.findViewById(R.id.MyCardView_ChartV);
        MyLLayout_ChartV = view.findViewById(R.id.MyLLayout_ChartV);
        MyChartV = view.findViewById(R.id.MyChartV);
        //V-end


        //========初始化浮动按钮=================
        MyFab = view.findViewById(R.id.MyFab);
    }

    /**
     * 初始化页面组件事件
     */
    private void InitEvent () {

    }

    /**
     * 初始化图表<br/>
     * 根据图表名称来选中该图表<br/>
     * @param ChartName 图表名称，0-X，1-Y，2-V
     */
    private void InitChart(int ChartName) {

        // Picks the chart to configure. Any name other than Y or V configures the X chart.
        LineChart MyChart = MyChartX;
        if (ChartName == ChartName_Y) {
            MyChart = MyChartY;
        }else if (ChartName == ChartName_V){
            MyChart = MyChartV;
        }

        //---Control Attr----
        //是否可以拖动
        MyChart.setDragEnabled(true);
        //是否可以缩放
        MyChart.setScaleEnabled(true);

        //=============添加手势===============
        MyChart.setTouchEnabled(true);
        MyChart.setScaleXEnabled(true);
        MyChart.setScaleYEnabled(true);
        // Turns double-tap zoom off, so a double tap does not rescale the chart. Drag and pinch
        // still scale it.
        MyChart.setDoubleTapToZoomEnabled(false);

        //=========隐藏图例============
        MyChart.getLegend().setEnabled(false);
        //=========设置图标背景颜色================================
        MyChart.setDrawGridBackground(true);
        //===========设置图表描述的文字说明---------------
        if (ChartName == ChartName_X) {
            // The description text takes the same color as that chart's line.
            MyChart.getDescription().setTextColor(Color.parseColor(mColorString_Line_X));
            MyChart.getDescription().setText("Data X");
        } else if (ChartName == ChartName_Y) {
            MyChart.getDescription().setTextColor(Color.parseColor(mColorString_Line_Y));
            MyChart.getDescription().setText("Data Y");
        } else if (ChartName == ChartName_V) {
            MyChart.getDescription().setTextColor(Color.parseColor(mColorString_Line_V));
            MyChart.getDescription().setText("Voltage");
        }

        //==========获取数据轴(可以理解坐标轴)-------------------------------
        YAxis leftAxis = MyChart.getAxisLeft();
        YAxis rightAxis = MyChart.getAxisRight();

        // Both axes stay enabled. The right one is kept but drawn with transparent labels and no
        // axis or grid lines.
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(true);

        leftAxis.setTextColor(Color.parseColor(mColorString_Axis));
        leftAxis.setTextSize(10f);//设置文字大小
        // The fixed 0 to 60 range holds only until UpdateChart sets the range it computes from the
        // data.
        leftAxis.setAxisMinimum(0);//设置Y轴左边的最小值
        leftAxis.setAxisMaximum(60);//设置Y轴左边的最大值
        leftAxis.setDrawAxisLine(true);//设置是否绘制Y轴线
        leftAxis.setDrawGridLines(true);//设置是否绘制网格线

        //---添加轴数据
        leftAxis.setDrawLabels(true);//设置是否允许添加数据描述
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置位置------y轴标签是否画在外部
        leftAxis.setGranularity(1);//设置最小粒度
        leftAxis.setInverted(false);//是否反转
        leftAxis.setXOffset(10f);//设置偏移

        //=============   设置右边Y轴--------------------
        rightAxis.setTextColor(Color.parseColor(mColorString_Trans));
        rightAxis.setTextSize(10f);//设置文字大小
        rightAxis.setAxisMinimum(0);//设置Y轴右边的最小值
        // The right axis range 0 to 6 is not used by the data set, which depends on the left axis.
        rightAxis.setAxisMaximum(6);//设置Y轴右边的最大值
        rightAxis.setDrawAxisLine(false);//设置是否绘制Y轴线
        rightAxis.setDrawGridLines(false);//设置是否绘制网格线

        //---添加轴数据
        rightAxis.setDrawLabels(true);//设置是否允许添加数据描述
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置位置------y轴标签是否画在外部
        rightAxis.setGranularity(1);//设置最小粒度
        rightAxis.setInverted(false);//是否反转
        rightAxis.setXOffset(10f);//设置偏移

        //--Start--获取x坐标轴并配置---------
        XAxis xAxis = MyChart.getXAxis();
        xAxis.setTextColor(Color.parseColor(mColorString_Axis));
        xAxis.setTextSize(10f);//设置文字大小
        xAxis.setAxisMinimum(0f);//设置X轴左边的最小值
        // The fixed 0 to MaxRange_X window applies until UpdateChart calls resetAxisMinimum and
        // resetAxisMaximum, which let the chart fit the x range to the entries.
        xAxis.setAxisMaximum(MaxRange_X);//设置X轴右边的最大值

        xAxis.setDrawAxisLine(true);//设置是否绘制X轴线
        xAxis.setDrawGridLines(true);//设置是否绘制网格线

        //---添加轴数据
        xAxis.setDrawLabels(true);//设置是否允许添加数据描述
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置位置------x轴标签画在底部
        int Count = 6;
        // Asks for about six labels. With force set to false, the chart may choose a different
        // count to get rounder spacing.
        xAxis.setLabelCount(Count,false);//设置标签个数,第二参数为是否强制
        xAxis.setValueFormatter(new ValueFormatter() {

            private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

            @Override
            public String getFormattedValue(float value) {

                // The formatter reads m_Seconds_First each time it runs, so labels follow the base
                // that UpdateChart set last. For example, a value of -90000 means 90 seconds
                // before the base time.
                long millis = m_Seconds_First + (long) value;

                return mFormat.format(new Date(millis));
            }
        });

        //---------------------设置MarkView----------
        LineChartMarkView LCMV = new LineChartMarkView(m_Context, (new ValueFormatter() {

            // The marker uses seconds precision, while axis labels show only hours and minutes.
            private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

            @Override
            public String getFormattedValue(float value) {

                long millis = m_Seconds_First + (long) value;

                return mFormat.format(new Date(millis));
            }
        }), ChartName);

        // Binds the marker to its chart so it is positioned within that chart's bounds when a
        // value is highlighted.
        LCMV.setChartView(MyChart);
        MyChart.setMarker(LCMV);

        //======分配数据：LineData(可以理解线)-------------------------------
        LineData data = MyChart.getData();

        // On the first call the chart has no LineData yet, so one is created with value labels
        // off.
        if (data == null) {
            data = new LineData();
            data.setDrawValues(false);
            MyChart.setData(data);
        }
        //--获取当前数据集，如果有数据--
        ILineDataSet set = data.getDataSetByIndex(0);

        // A second call, such as from UpdateChart on an empty list, clears the existing set
        // instead of adding a new one. The set therefore stays at index 0.
        if (set == null) {
            //需要创建数据集---获取默认值
            set = CreateLineDataSet(ChartName);
            data.addDataSet(set);
        }else {
            //清空数据
            set.clear();
        }

        // invalidate below only redraws. It does not recompute axis limits from data.
        MyChart.setAutoScaleMinMaxEnabled(true);

        //----重新设置现在图标
        MyChart.invalidate();
    }

    /**
     * 创建 LineDataSet 数据，并设置数据基本信息
     */
    private LineDataSet CreateLineDataSet (int ChartName) {
        LineDataSet lineDataSet;
        String MyLabel = "Data";
        // Default label and color for an unknown chart name. They are the same as the X chart's.
        String MyColorString = mColorString_Line_X;
        if (ChartName == ChartName_X) {
            MyLabel = "Data X";
            MyColorString = mColorString_Line_X;
        } else if (ChartName == ChartName_Y) {
            MyLabel = "Data Y";
            MyColorString = mColorString_Line_Y;
        } else if (ChartName == ChartName_V){
            MyLabel = "Voltage";
            MyColorString = mColorString_Line_V;
        }

        // Starts with no entries. UpdateChart later fills the set with setValues.
        lineDataSet = new LineDataSet (null, MyLabel);

        //设置线的粗细----粗圆
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(3f);
        //！！！！！设置线与圆点的颜色
        lineDataSet.setColor(Color.parseColor(MyColorString));
        lineDataSet.setCircleColor(Color.parseColor(MyColorString));
        //！！！！！设置MarkView显示的线，即当点击到该值得时候会出现的线
        lineDataSet.setHighlightLineWidth(0.8f);
        //！！！！！设置MarkView显示的线,即当点击到该值的时候会出现的线的颜色
        if (ChartName == ChartName_X) {
            // An unknown chart name keeps the library's default highlight color.
            lineDataSet.setHighLightColor(Color.parseColor(mColorString_HighLight_X));
        } else if (ChartName == ChartName_Y) {
            lineDataSet.setHighLightColor(Color.parseColor(mColorString_HighLight_Y));
        } else if (ChartName == ChartName_V){
            lineDataSet.setHighLightColor(Color.parseColor(mColorString_HighLight_V));
        }

        // The left axis is the one UpdateChart rescales, so the line is plotted against it.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        //===============设置折线值的大小
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawValues(false);

        return lineDataSet;
    }

    /**
     * 实体参数重新赋值
     * @param data_List
     */
    public void SetDeviceDataList (List<DeviceData> data_List) {
        // Before onCreateView the list is only kept; onCreateView draws it.
        try{
            // The list is cleared first, so if data_List is null the stored list is left empty.
            // The NullPointerException from addAll is then caught below.
            m_List_DeviceData.clear();
            // Copies the elements, so later changes to the caller's list do not reach the charts.
            m_List_DeviceData.addAll(data_List);
            //----随后立即更新图标内容并显示------
            if (m_HasShow) DoHandle_Update_Chart();
        }catch (Exception e) {
            // Any exception, including one thrown while queuing the update, is only logged.
            Log.e(GetFragmentName() , ":" + e.getMessage());
        }
    }

    /**
     * 更新图表<br/>
     * 如果数据为空，则重新初始化图表<br/>
     * @param data_List 数据队列
     */
    private void UpdateChart (List<DeviceData> data_List) {
        // 如果数据为空
        if (data_List == null) return;

        // 如果获取的数据长度小于1
        if (data_List.size() < 1) {
            // 重新初始化所有的图表，以设置标准坐标（如果数据为空）
            InitChart(ChartName_X);
            InitChart(ChartName_Y);
            InitChart(ChartName_V);
            return;
        }

        //========摘出Y值，生产图表类实体集合======
        m_Seconds_First = data_List.get(data_List.size() - 1).getEventTime().getTime();

        // Every x value below is measured from the last element's time, set just above. That
        // element lands at x = 0, and a reading 90,000 ms earlier lands at x = -90000.
        ArrayList<Entry> arrayList_X = new ArrayList<Entry>();
        ArrayList<Entry> arrayList_Y = new ArrayList<Entry>();
        ArrayList<Entry> arrayList_V = new ArrayList<Entry>();
        for (DeviceData item : data_List) {

            // A null time, or a null value in the lines below, throws here, outside the per-chart
            // try blocks. In that case none of the three charts is updated.
            Long diffInMs = item.getEventTime().getTime() - m_Seconds_First;

            // Goes through BigDecimal to turn the long millisecond offset into the float that
            // Entry takes.
            BigDecimal data0 = new BigDecimal(Long.toString(diffInMs));

            Entry myEntry_X = new Entry(data0.floatValue(), item.getAngleX().floatValue());
            Entry myEntry_Y = new Entry(data0.floatValue(), item.getAngleY().floatValue());
            Entry myEntry_V = new Entry(data0.floatValue(), item.getPower().floatValue());

            //-- Add Item ----
            arrayList_X.add(0,myEntry_X);
            // Inserting at index 0 reverses the order. The first element of data_List ends up last
            // in each entry list, and that last entry is the one highlighted below.
            arrayList_Y.add(0,myEntry_Y);
            arrayList_V.add(0,myEntry_V);
        }

        // Each chart gets its own calculator, because the three value ranges differ.
        MinMaxData_Axis Data_MinMax_X = new MinMaxData_Axis();
        MinMaxData_Axis Data_MinMax_Y = new MinMaxData_Axis();
        MinMaxData_Axis Data_MinMax_V = new MinMaxData_Axis();
        Data_MinMax_X.SetList(arrayList_X);
        Data_MinMax_Y.SetList(arrayList_Y);
        Data_MinMax_V.SetList(arrayList_V);
        // With a non-empty list, each Y range becomes symmetric around zero: minus the rounded
        // peak magnitude to plus that peak.
        Data_MinMax_X.CalculateData();
        Data_MinMax_Y.CalculateData();
        Data_MinMax_V.CalculateData();

        // Power is drawn from zero up, so only its upper bound keeps the symmetric result.
        Data_MinMax_V.m_Min_Axis_Y = 0;

        // Each chart has its own try block, so a failure in one chart does not stop the other two.
        // It is only logged.
        try{
            LineDataSet mLineDataSet_X = (LineDataSet)MyChartX.getData().getDataSetByIndex(0);
            // 设置实体数据
            mLineDataSet_X.setValues(arrayList_X);
            // Removes the fixed x window set in InitChart, so the x range follows the entries'
            // offsets.
            MyChartX.getXAxis().resetAxisMinimum();
            MyChartX.getXAxis().resetAxisMaximum();
            // The left-axis limits replace InitChart's fixed 0 to 60.
            MyChartX.getAxisLeft().setAxisMinimum(Data_MinMax_X.m_Min_Axis_Y);
            MyChartX.getAxisLeft().setAxisMaximum(Data_MinMax_X.m_Max_Axis_Y);
            //更新图表
            MyChartX.invalidate();
            // Highlights the entry at the x of the last list element, which is data_List's first
            // reading. The value false means no selection listener is called.
            MyChartX.highlightValue(arrayList_X.get(arrayList_X.size() - 1).getX(), 0, false);
        }catch (Exception e) {
            Log.e(Tag, "----------->>>>>>: MyChartX: " + e.getMessage());
        }

        // Same steps as the X chart, using the Y values and Y range.
        try{
            LineDataSet mLineDataSet_Y = (LineDataSet)MyChartY.getData().getDataSetByIndex(0);
            // 设置实体数据
            mLineDataSet_Y.setValues(arrayList_Y);
            MyChartY.getXAxis().resetAxisMinimum();
            MyChartY.getXAxis().resetAxisMaximum();
            MyChartY.getAxisLeft().setAxisMinimum(Data_MinMax_Y.m_Min_Axis_Y);
            MyChartY.getAxisLeft().setAxisMaximum(Data_MinMax_Y.m_Max_Axis_Y);
            //更新图表
            MyChartY.invalidate();
            MyChartY.highlightValue(arrayList_Y.get(arrayList_Y.size() - 1).getX(), 0, false);
        }catch (Exception e) {
            Log.e(Tag, "----------->>>>>>: MyChartY: " + e.getMessage());
        }

        // Same steps again for power, with the axis starting at 0 as set above.
        try{
            LineDataSet mLineDataSet_V = (LineDataSet)MyChartV.getData().getDataSetByIndex(0);
            // 设置实体数据
            mLineDataSet_V.setValues(arrayList_V);
            MyChartV.getXAxis().resetAxisMinimum();
            MyChartV.getXAxis().resetAxisMaximum();
            MyChartV.getAxisLeft().setAxisMinimum(Data_MinMax_V.m_Min_Axis_Y);
            MyChartV.getAxisLeft().setAxisMaximum(Data_MinMax_V.m_Max_Axis_Y);
            //更新图表
            MyChartV.invalidate();
            MyChartV.highlightValue(arrayList_V.get(arrayList_V.size() - 1).getX(), 0, false);
        }catch (Exception e) {
            Log.e(Tag, "----------->>>>>>: MyChartV: " + e.getMessage());
        }
    }

    //============在下面自定义的数据类集合类，以提供图表数据源=============

    /**
     * 计算图表数据最大最小轴值，方便计算<br/>
     * 因为考虑到 X、Y、V 的最大最小值不一样，所以在每个图表里都需要
     */
    public class MinMaxData_Axis {

        //-----Constructor---------
        public MinMaxData_Axis () {
            // Starts from the defaults, so a calculator whose CalculateData returns early still
            // has a range of -1 to 1.
            Reset();
        }

        /**
         * Becomes false only after CalculateData has processed at least one entry.
         */
        public boolean m_IsNullData;
        public float m_Min_Axis_Y;
        public float m_Max_Axis_Y;
        public float m_Min_Axis_X;
        public float m_Max_Axis_X;
        /**
         * Holds a reference to the list passed to SetList, not a copy.
         */
        public ArrayList<Entry> m_List_Entry;

        /**
         * 重置各数据
         */
        public void Reset () {
            // The Y default is -1 to 1. The X default spans 0 to 50,000,000.
            m_IsNullData = true;
            m_Min_Axis_X = 0;
            m_Max_Axis_X = 50*1000000;

            m_Min_Axis_Y = -1;
            m_Max_Axis_Y = 1;

            m_List_Entry = new ArrayList<>();
        }

        /**
         * 设置数据队列
         */
        public void SetList (ArrayList<Entry> pArrayList) {
            // Must be called before CalculateData. Null or an empty list makes CalculateData
            // return with the current values unchanged.
            m_List_Entry = pArrayList;
        }

        /**
         * Finds the min and max of x and y, takes the larger magnitude, and rounds the Y magnitude
         * up through a fixed step table.
         */
        public void CalculateData () {
            if (m_List_Entry == null) return;
            if (m_List_Entry.size() < 1) return;


            // Seeding both bounds from the first entry keeps the else-if below correct. A value
            // below the current minimum cannot also be above the current maximum.
            float MinData_X = m_List_Entry.get(0).getX();
            float MaxData_X = m_List_Entry.get(0).getX();
            float MinData_Y = m_List_Entry.get(0).getY();
            float MaxData_Y = m_List_Entry.get(0).getY();

            //---get max and min ---
            for (int i = 0; i < m_List_Entry.size(); i++) {
                if (MinData_X > m_List_Entry.get(i).getX()) {
                    MinData_X = m_List_Entry.get(i).getX();
                }else if (MaxData_X < m_List_Entry.get(i).getX()) {
                    MaxData_X = m_List_Entry.get(i).getX();
                }

                if (MinData_Y > m_List_Entry.get(i).getY()) {
                    MinData_Y = m_List_Entry.get(i).getY();
                }else if (MaxData_Y < m_List_Entry.get(i).getY()) {
                    MaxData_Y = m_List_Entry.get(i).getY();
                }
            }

            //----calculate set Y-----
            if (Math.abs(MinData_Y) > Math.abs(MaxData_Y)) {
                // Uses the larger magnitude, so a range of -7.2 to 4.1 gives 7.2.
                m_Max_Axis_Y = Math.abs(MinData_Y);
            } else {
                m_Max_Axis_Y = Math.abs(MaxData_Y);
            }

            if (Math.abs(MinData_X) > Math.abs(MaxData_X)) {
                m_Max_Axis_X = Math.abs(MinData_X);
            } else {
                m_Max_Axis_X = Math.abs(MaxData_X);
            }

            //---begin to set max-------
            m_Max_Axis_X = m_Max_Axis_X + 60*1000;

            // Steps up to the next rung: 7.2 falls in the 5 to 10 band and becomes 10, and 0.4
            // becomes 1. Values of 300 or more become 360. Since the value is a magnitude, the
            // last branch catches 0 up to 1.
            if (m_Max_Axis_Y >= 300) {
                m_Max_Axis_Y = 360;
            } else if (m_Max_Axis_Y >= 200) {
                m_Max_Axis_Y = 300;
            } else if (m_Max_Axis_Y >= 100) {
                m_Max_Axis_Y = 200;
            } else if (m_Max_Axis_Y >= 50) {
                m_Max_Axis_Y = 100;
            } else if (m_Max_Axis_Y >= 30) {
                m_Max_Axis_Y = 50;
            } else if (m_Max_Axis_Y >= 20) {
                m_Max_Axis_Y = 30;
            } else if (m_Max_Axis_Y >= 10) {
                m_Max_Axis_Y = 20;
            } else if (m_Max_Axis_Y >= 5) {
                m_Max_Axis_Y = 10;
            } else if (m_Max_Axis_Y >= 3) {
                m_Max_Axis_Y = 5;
            } else if (m_Max_Axis_Y >= 2) {
                m_Max_Axis_Y = 3;
            } else if (m_Max_Axis_Y >= 1) {
                m_Max_Axis_Y = 2;
            } else if (m_Max_Axis_Y >= 0) {
                m_Max_Axis_Y = 1;
            }

            //----calculate Set Min Y-----
            m_Min_Axis_Y = m_Max_Axis_Y * -1;

            // The axis minimum was just set to minus the maximum, so 10 gives a range of -10 to
            // 10.
            this.m_IsNullData = false;
        }
    }

    //===================定义消息传递对象，方便外部线程与UI线程交互===============

    /**
     * 定义信息传递对象，该类型对象负责外部线程与UI交互
     */
    class MyHandler extends Handler {

        /**
         * Runs on the Looper of the thread that created myHandler. The no-argument Handler
         * constructor binds to the current thread's Looper when the fragment is constructed.
         */
        @Override
        public void handleMessage(Message msg) {
            msg.getData();

            // Codes not listed here are ignored.
            switch (msg.what) {
                case MessageType_Update_Chart:
                    Handle_Update_Chart();
                    break;
                case MessageType_Update_Chart_X:
                    Handle_Update_Chart_X();
                    break;
                case MessageType_Update_Chart_Y:
                    Handle_Update_Chart_Y();
                    break;
                case MessageType_Update_Chart_V:
                    Handle_Update_Chart_V();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Message Handler
     */
    private MyHandler myHandler = new MyHandler();

    // ============== Define Handle Message Action ========

    /**
     * 触发  Handle_Update_Chart
     */
    private void DoHandle_Update_Chart(){
        //----抛送一个 Handle_Update_Chart ，通知 UI 进行处理工作--------
        Message msg = new Message();
        // The Bundle carries nothing. UpdateChart reads m_List_DeviceData when the message is
        // handled, so a newer list stored before then is the one drawn.
        msg.what = MessageType_Update_Chart;
        Bundle MyBundle = new Bundle();
        MyBundle.clear();
        msg.setData(MyBundle);
        // Queues the message and returns at once. The chart update runs later, on the handler's
        // thread.
        myHandler.sendMessage(msg);
    }

    /**
     * 触发 Handle_Update_Chart_X
     */
    private void DoHandle_Update_Chart_X(){
        //----抛送一个 Handle_Update_Chart_X ，通知 UI 进行处理工作--------
        Message msg = new Message();
        msg.what = MessageType_Update_Chart_X;
        Bundle MyBundle = new Bundle();
        MyBundle.clear();
        msg.setData(MyBundle);
        myHandler.sendMessage(msg);
    }

    /**
     * 触发 Handle_Update_Chart_Y
     */
    private void DoHandle_Update_Chart_Y(){
        //----抛送一个 Handle_Update_Chart_Y ，通知 UI 进行处理工作--------
        Message msg = new Message();
        msg.what = MessageType_Update_Chart_Y;
        Bundle MyBundle = new Bundle();
        MyBundle.clear();
        msg.setData(MyBundle);
        myHandler.sendMessage(msg);
    }

    /**
     * 触发 Handle_Update_Chart_V
     */
    private void DoHandle_Update_Chart_V(){
        //----抛送一个 Handle_Update_Chart_V ，通知 UI 进行处理工作--------
        Message msg = new Message();
        msg.what = MessageType_Update_Chart_V;
        Bundle MyBundle = new Bundle();
        MyBundle.clear();
        msg.setData(MyBundle);
        myHandler.sendMessage(msg);
    }


    //===================Receive Message to do somethis====================================

    /**
     * 处理 MessageType_Update_Chart
     */
    private void Handle_Update_Chart () {
        // Draws whatever the stored list holds at this moment, which may be newer than when the
        // message was sent.
        UpdateChart(m_List_DeviceData);
    }

    /**
     * 处理 MessageType_Update_Chart_X
     */
    private void Handle_Update_Chart_X () {
        // Makes the chart recompute its ranges from the current data. It does not redraw; that
        // still takes invalidate.
        MyChartX.notifyDataSetChanged();
    }

    /**
     * 处理 MessageType_Update_Chart_Y
     */
    private void Handle_Update_Chart_Y () {
        MyChartY.notifyDataSetChanged();
    }

    /**
     * 处理 MessageType_Update_Chart_V
     */
    private void Handle_Update_Chart_V () {
        MyChartV.notifyDataSetChanged();
    }




}
