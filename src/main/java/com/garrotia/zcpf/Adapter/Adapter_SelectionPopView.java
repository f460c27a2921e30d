/*
 * Lists strings for a selection popup and highlights one chosen index in blue bold text with a
 * check icon. Every other row gets black normal text with the icon hidden.
 */
package com.garrotia.zcpf.Adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrotia.zcpf.R;

import java.util.List;

public class Adapter_SelectionPopView extends BaseQuickAdapter<String, BaseViewHolder> {
    String Tag="Adapter_SelectionPopView";

    private Context m_Context;

    /**
     * -1 means no selection; while it stays -1, convert sets only the text and leaves colours and
     * icon as the layout gives them.
     */
    int m_CurIndex =-1;

    public Adapter_SelectionPopView(int layoutResId, List<String> data,Context _Context) {
        super(layoutResId, data);
        this.m_Context = _Context;
    }

    /**
     * Stores the index and redraws every row so the old highlight moves to the new one.
     */
    public void SetCurIndex(int index){
        m_CurIndex=index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.TxtItemName,item);
        if(m_CurIndex >-1){
            // indexOf returns the first match, so with duplicates only the first copy can match.
            // For example, with data [A, B, A] and index 2, both A rows resolve to index 0 and
            // neither row is highlighted.
            if(getData().indexOf(item)== m_CurIndex){
                helper.setTextColor(R.id.TxtItemName,m_Context.getResources().getColor(R.color.BlueAccent));
                helper.setTypeface(R.id.TxtItemName, Typeface.defaultFromStyle(Typeface.BOLD));
                helper.setVisible(R.id.IVCheck,true);
            }
            else {
                helper.setTextColor(R.id.TxtItemName,m_Context.getResources().getColor(R.color.textColorBlack));
                helper.setTypeface(R.id.TxtItemName, Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.setVisible(R.id.IVCheck,false);
            }
        }
    }
}
