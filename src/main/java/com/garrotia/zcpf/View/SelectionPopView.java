/*
 * Shows a full-screen popup listing strings in a RecyclerView and relays taps to a single
 * listener. The constructor inflates the layout and binds the adapter over the caller's list. It
 * sets the window to focusable and outside-touchable with a translucent black backdrop. It wires
 * two click paths: a row tap reports that row's string and position, and the null label reports a
 * fixed message. Taps made before setOnListItemClickListener is called are dropped.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrotia.zcpf.Adapter.Adapter_SelectionPopView;
import com.garrotia.zcpf.R;

import java.util.List;

public class SelectionPopView extends PopupWindow {

    private RecyclerView MyRecyclerView ;
    private Adapter_SelectionPopView MyAdapter;

    public interface OnListItemClickListener{
        void onListItemClick(String Name,int pos);

        void onLabel_NullClick(String Name);
    }
    private TextView Label_Null;
    private SelectionPopView.OnListItemClickListener MyListener;
    public SelectionPopView(Context context, List<String> MyData) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_view_selection, null);
        MyRecyclerView = view.findViewById(R.id.MyRecyclerView);
        MyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyAdapter=new Adapter_SelectionPopView(R.layout.item_pop_view_selection,MyData,context);
        MyRecyclerView.setAdapter(MyAdapter);

        // 设置视图
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, outside touchability lets a tap outside
        // the content dismiss the popup.
        this.setOutsideTouchable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);



        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable BlackColorDrawable = new ColorDrawable(0x4D000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(BlackColorDrawable);

        Label_Null = view.findViewById(R.id.Label_Null);
        Label_Null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyListener!=null){
                    MyListener.onLabel_NullClick("Label_Null Clicked~! ");
                }
            }
        });

        MyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyListener!=null){
                    // Reads from the adapter's current data rather than the constructor list, and
                    // the cast expects every entry to be a String.
                    String name=(String) adapter.getData().get(position);
                    MyListener.onListItemClick(name,position);
                }
            }
        });
    }
    /**
     * Replaces the MATCH_PARENT height chosen in the constructor with a pixel value.
     */
    public void SetHeight(int height){
        this.setHeight(height);
    }

    /**
     * Passes the current index straight through to the adapter.
     */
    public void SetCurIndex(int curIndex){
        MyAdapter.SetCurIndex(curIndex);
    }

    /**
     * Holds only one listener; a later call replaces the earlier one, and null silences both
     * callbacks.
     */
    public void setOnListItemClickListener(SelectionPopView.OnListItemClickListener listener){
        this.MyListener=listener;
    }



}
