/*
 * Shows a popup menu of at most four text rows separated by three dividers, all inflated from one
 * layout. onCreatePopupView finds the views and builds the row and divider lists, indexed 0–3 and
 * 0–2, so every setter that reads those lists needs the popup view created first. setItemCount
 * turns a count into visibility lists and passes them to the visibility setters. The text setters
 * fill rows by position, and setUiBeforShow wires each row to report its index to the listener.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.garrotia.zcpf.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContextMenuPopView extends BasePopup<ContextMenuPopView>
{
    private LinearLayout MyLLayout_All;

    private TextView TxtItem1;
    private TextView TxtItem2;
    private TextView TxtItem3;
    private TextView TxtItem4;

    private View Divider1;
    private View Divider2;
    private View Divider3;

    /**
     * Read at click time, so it may be set or replaced after the popup is shown.
     */
    public ItemClickListener m_ItemClickListener;

    private List<TextView> m_List_TxtItem;
    private List<View> m_List_Divider;

    /**
     * Must match the four rows and three dividers built in InitData, because the bulk setters loop
     * up to these counts.
     */
    private final int TxtItemMaxCount = 4;
    private final int DividerMaxCount = 3;

    // region - 呼叫連接運作 -

    public interface ItemClickListener
    {
        void onItemClick(int Index);
    }

    // endregion

    // region - 初始化 -

    public ContextMenuPopView(Context context)
    {
        super(context);
    }

    @Override
    public View onCreatePopupView()
    {
        View _View = View.inflate(mContext, R.layout.pop_view_context_menu, null);

        // InitView must run before InitData, which puts the found views into the lists.
        InitView(_View);
        InitData();

        return _View;
    }

    private void InitView(View _View)
    {
        MyLLayout_All = (LinearLayout) _View.findViewById(R.id.MyLLayout_All);

        TxtItem1 = (TextView) _View.findViewById(R.id.TxtItem1);
        TxtItem2 = (TextView) _View.findViewById(R.id.TxtItem2);
        TxtItem3 = (TextView) _View.findViewById(R.id.TxtItem3);
        TxtItem4 = (TextView) _View.findViewById(R.id.TxtItem4);

        Divider1 = _View.findViewById(R.id.Divider1);
        Divider2 = _View.findViewById(R.id.Divider2);
        Divider3 = _View.findViewById(R.id.Divider3);
    }

    private void InitData()
    {
        m_List_TxtItem = new ArrayList<>();
        m_List_TxtItem.add(TxtItem1);
        m_List_TxtItem.add(TxtItem2);
        m_List_TxtItem.add(TxtItem3);
        m_List_TxtItem.add(TxtItem4);

        m_List_Divider = new ArrayList<>();
        m_List_Divider.add(Divider1);
        m_List_Divider.add(Divider2);
        m_List_Divider.add(Divider3);
    }

    // endregion

    // region - 設定數量 -

    //設定項目數量
    public void setItemCount(int itemCount)
    {
        // A zero or negative count leaves all rows and dividers as they are.
        if (itemCount <= 0)
        {
            return;
        }

        List<Boolean> _List_TxtItem = new ArrayList<Boolean>();
        List<Boolean> _List_Divider = new ArrayList<Boolean>();

        // Counts above four are capped: 7 shows all four rows and all three dividers.
        if (itemCount >= TxtItemMaxCount)
        {
            for (int i = 0; i < TxtItemMaxCount; i++)
            {
                _List_TxtItem.add(true);
            }

            for (int i = 0; i < DividerMaxCount; i++)
            {
                _List_Divider.add(true);
            }
        }
        else if (itemCount == 3)
        {
            _List_TxtItem.add(true);
            _List_TxtItem.add(true);
            _List_TxtItem.add(true);

            _List_Divider.add(true);
            _List_Divider.add(true);
        }
        else if (itemCount == 2)
        {
            // Count 2 gives [true, true] and [true], so rows 1–2 and divider 1 show while rows 3–4
            // and dividers 2–3 are hidden by the visibility setters.
            _List_TxtItem.add(true);
            _List_TxtItem.add(true);

            _List_Divider.add(true);
        }
        else
        {
            // Count 1 gives rows [true] and dividers [false], so only the first row shows and
            // every divider is hidden.
            _List_TxtItem.add(true);

            _List_Divider.add(false);
        }

        // The setters pad short lists with GONE, which is how unused rows get hidden.
        setVisible_TxtItem(_List_TxtItem);
        setVisible_Divider(_List_Divider);
    }

    // endregion

    // region - 設定文字 -

    //設定項目文字
    public void setItemText(String[] ItemText_Array)
    {
        List<String> _List_Text = new ArrayList<String>();
        // Wraps the array and defers to the list overload, so the same limits apply.
        Collections.addAll(_List_Text, ItemText_Array);

        setItemText(_List_Text);
    }

    //設定項目文字
    public void setItemText(List<String> ItemText_List)
    {
        // A null or empty list changes nothing.
        if (ItemText_List == null)
        {
            return;
        }
        if (ItemText_List.size() <= 0)
        {
            return;
        }

        // Only the first four strings are used; a list of 2 sets rows 0 and 1 and leaves rows 2
        // and 3 with their old text.
        int _max = ItemText_List.size();
        if (ItemText_List.size() >= TxtItemMaxCount)
        {
            _max = TxtItemMaxCount;
        }

        for (int i = 0; i < _max; i++)
        {
            m_List_TxtItem.get(i).setText(ItemText_List.get(i));
        }
    }

    //設定項目文字
    public void setItemText(int Index, String ItemText)
    {
        // Out-of-range indexes are ignored; valid ones are 0 to 3.
        if (Index < 0 || Index >= m_List_TxtItem.size())
        {
            return;
        }

        m_List_TxtItem.get(Index).setText(ItemText);
    }

    // endregion

    // region - 設定顯示 -

    //設定項目顯示
    public void setVisible_TxtItem(Boolean[] ItemVisible_Array)
    {
        List<Boolean> _List_ItemVisible = new ArrayList<Boolean>();
        Collections.addAll(_List_ItemVisible, ItemVisible_Array);

        setVisible_TxtItem(_List_ItemVisible);
    }

    //設定項目顯示
    public void setVisible_TxtItem(List<Boolean> ItemVisible_List)
    {
        // A null or empty list leaves visibility unchanged.
        if (ItemVisible_List == null)
        {
            return;
        }
        if (ItemVisible_List.size() <= 0)
        {
            return;
        }

        // Entries beyond four are ignored, and rows past the list's end are hidden: [true, false]
        // shows row 0 and hides rows 1 to 3.
        int _max = ItemVisible_List.size();
        if (ItemVisible_List.size() >= TxtItemMaxCount)
        {
            _max = TxtItemMaxCount;
        }

        for (int i = 0; i < TxtItemMaxCount; i++)
        {
            if (i < _max)
            {
                m_List_TxtItem.get(i).setVisibility(ItemVisible_List.get(i) ? View.VISIBLE : View.GONE);
            }
            else
            {
                m_List_TxtItem.get(i).setVisibility(View.GONE);
            }
        }
    }

    //設定項目顯示
    public void setVisible_TxtItem(int Index, boolean Visiable)
    {
        // Ignores indexes outside 0–3.
        if (Index < 0 || Index >= m_List_TxtItem.size())
        {
            return;
        }

        m_List_TxtItem.get(Index).setVisibility(Visiable ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region - 設定顯示 -

    //設定分隔線顯示
    public void setVisible_Divider(Boolean[] DiverVisible_Array)
    {
        List<Boolean> _List_DiverVisible = new ArrayList<Boolean>();
        Collections.addAll(_List_DiverVisible, DiverVisible_Array);

        setVisible_Divider(_List_DiverVisible);
    }

    //設定分隔線顯示
    public void setVisible_Divider(List<Boolean> DiverVisible_List)
    {
        if (DiverVisible_List == null)
        {
            return;
        }
        if (DiverVisible_List.size() <= 0)
        {
            return;
        }

        // Same rule as the row setter, applied over three dividers: [false] hides all of them.
        int _max = DiverVisible_List.size();
        if (DiverVisible_List.size() >= DividerMaxCount)
        {
            _max = DividerMaxCount;
        }

        for (int i = 0; i < DividerMaxCount; i++)
        {
            if (i < _max)
            {
                m_List_Divider.get(i).setVisibility(DiverVisible_List.get(i) ? View.VISIBLE : View.GONE);
            }
            else
            {
                m_List_Divider.get(i).setVisibility(View.GONE);
            }
        }
    }

    //設定分隔線顯示
    public void setVisible_Divider(int Index, boolean Visiable)
    {
        // Ignores indexes outside 0–2.
        if (Index < 0 || Index >= m_List_Divider.size())
        {
            return;
        }

        m_List_Divider.get(Index).setVisibility(Visiable ? View.VISIBLE : View.GONE);
    }

    // endregion

    //取得所有項目文字
    public List<TextView> getList_TxtItem()
    {
        // Returns the live list, so changing its views changes the popup; it is null before the
        // view is created.
        return m_List_TxtItem;
    }

    //取得所有分隔線
    public List<View> getList_Divider()
    {
        // As with the rows, this is the live divider list and is null until onCreatePopupView has
        // run.
        return m_List_Divider;
    }

    // region - 取得大小 -

    //取得寬
    public int getWidth()
    {
        // Size of the root layout, which is 0 until it has been laid out.
        return MyLLayout_All.getWidth();
    }

    //取得高
    public int getHeight()
    {
        return MyLLayout_All.getHeight();
    }

    // endregion

    @Override
    public void setUiBeforShow()
    {
        // region - 四個按鈕 -

        TxtItem1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Each row reports its fixed position, 0 for the first through 3 for the fourth,
                // regardless of which rows are visible; clicks are dropped while no listener is
                // set.
                if (m_ItemClickListener != null)
                {
                    m_ItemClickListener.onItemClick(0);
                }
            }
        });

        TxtItem2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (m_ItemClickListener != null)
                {
                    m_ItemClickListener.onItemClick(1);
                }
            }
        });

        TxtItem3.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (m_ItemClickListener != null)
                {
                    m_ItemClickListener.onItemClick(2);
                }
            }
        });

        TxtItem4.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (m_ItemClickListener != null)
                {
                    m_ItemClickListener.onItemClick(3);
                }
            }
        });

        // endregion
    }

    /**
     * Replaces any earlier listener; null turns click reports off.
     */
    public void setOnItemClickListener(ItemClickListener m_ItemClickListener)
    {
        this.m_ItemClickListener = m_ItemClickListener;
    }

}
