/*
 * Builds the data-measure tab: inflates its layout, finds the toolbar and title label, and then
 * paints the status bar and toolbar in the theme colour. It also removes the navigation icon and
 * sets a fixed title. The steps must run in the order onCreateView calls them, because the toolbar
 * setup and title both use views that InitView looks up.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

/**
 * 数据测量选项卡(Event.Target_DataMeasure)，工具栏加标题。
 */
public class Fragment_DataMeasure extends Fragment_Basic {

    private Context m_Context;

    private Toolbar MyToolbar;
    private TextView MyLabel_Title;

    public Fragment_DataMeasure() {
        // Required empty public constructor
    }

    /**
     * Returns a new instance on every call; no instance is cached or shared.
     */
    public static Fragment_DataMeasure getInstance() {
        return new Fragment_DataMeasure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_data_measure, container, false);
        // Kept for Utils.getColor in InitToolbar, which needs a Context to read the colour
        // resource.
        m_Context = v.getContext();

        // Must run before InitToolbar and SetToolbarText; both dereference the views looked up
        // here.
        InitView(v);
        InitToolbar();
        SetToolbarText("数据测量");

        return v;
    }

    private void InitView(View v) {
        MyToolbar = v.findViewById(R.id.MyToolbar);
        MyLabel_Title = v.findViewById(R.id.MyLabel_Title);
    }

    private void InitToolbar() {
        //状态栏和工具栏颜色--->>>
        getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        //<<<---

        MyToolbar.setNavigationIcon(null);//设置左边的Navigation不需要显示
        // With the icon removed, a zero inset lets the title start at the toolbar's left edge
        // instead of after the space kept for a navigation button.
        MyToolbar.setContentInsetStartWithNavigation(0);
    }

    private void SetToolbarText(String str) {
        MyLabel_Title.setText(str);
    }
}
