/*
 * Shows a two-level department picker: a title, a text field holding the chosen department, a
 * linked primary/secondary list, and Cancel/OK buttons. SetLinkageData flattens a department tree
 * into header rows and child rows. If SetDeptNameInfor supplied a current department, the code
 * finds and preselects its row before building the lists. Clicks on either list copy the picked id
 * and label into a private DeptNameInfor and into the text field. OK or Cancel hides the soft
 * keyboard and, after a delay, reports through OnListener_SettingView_Linkage. The delayed report,
 * language reloads and a deferred primary-list scroll all pass through MyHandler.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.bean.DefaultGroupedItem;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.DataModel.DeptNameInfor;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.Linkage.LinkageAdapterConfigPrimary;
import com.garrotia.zcpf.Linkage.LinkageAdapterConfigSecondary;
import com.garrotia.zcpf.Linkage.LinkageItemDeptNameInfor;
import com.garrotia.zcpf.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SettingView_Linkage extends LinearLayout implements
        View.OnClickListener, LinkageAdapterConfigPrimary.OnPrimaryItemClickListener, LinkageAdapterConfigSecondary.OnSecondaryItemClickListener {
    /**
     * Log tag used by the catch blocks around list scrolling.
     */
    String Tag = "SettingView_Linkage";

    //region 数据
    private List<LinkageItemDeptNameInfor> m_List_LinkageItem;
    /**
     * Holds only the header rows, one per top-level department, so that index i here is row i of
     * the primary list; the two lookups by group work on this list.
     */
    private List<LinkageItemDeptNameInfor> m_List_LinkageItem_Group = new ArrayList<>();

    /**
     * Department tree from SetLinkageData; its getData() list feeds getGroupItems.
     */
    private DeptNameInforResponse m_DeptNameInforResponse;
    /**
     * Private copy of the current selection, created in SetDeptNameInfor and overwritten by item
     * clicks; OK passes this object itself to the listener.
     */
    private DeptNameInfor m_DeptNameInfor;

    /**
     * Recreated on every InitLinkage with this view as click listener, so each data load replaces
     * the previous configs.
     */
    private LinkageAdapterConfigPrimary m_PrimaryAdapterConfig;
    private LinkageAdapterConfigSecondary m_SecondaryAdapterConfig;
    //endregion

    //region 控件
    private TextView Label_Title;
    private TextView Label_DataName;
    private TextView TxtData;
    /**
     * Library view that pairs a primary list of group titles with a secondary list of grouped
     * items; its inner lists are found by the ids rv_primary and rv_secondary.
     */
    private LinkageRecyclerView MyLinkage;
    private Button BtnCancel, BtnOK;
    //endregion

    //region Handler
    private static final int MessageType_ReloadLanguage = 13000;
    private static final int MessageType_SendBtnClick_ToParent = 13001;
    private static final int MessageType_ScrollRvPrimary = 13002;

    /**
     * Built during field initialisation with the no-argument Handler constructor, so it is tied to
     * the looper of the thread that creates the view; Timer callbacks use it to get back onto that
     * thread before touching views.
     */
    private MyHandler myHandler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            // Only the button-click message carries data, the clicked button id under the key
            // ResID; the other two bundles are empty.
            Bundle bData = msg.getData();
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_SendBtnClick_ToParent:
                    Handle_SendBtnClick_ToParent(bData.getInt("ResID"));
                    break;
                case MessageType_ScrollRvPrimary:
                    Handle_ScrollRvPrimary();
                    break;
            }
        }
    }
    //endregion

    //region 属性字段
    private Context mContext;

    private LanguageItem m_LanguageItem = new LanguageItem(0);
    private Necly_Toast MyToast;

    /**
     * Set true by InitData in every constructor, so any later SetLinkageData call loads the lists
     * at once.
     */
    private boolean m_HasShow = false;

    /**
     * Primary-list row of the preselected department, or -1 when none was found.
     */
    private int m_CurPosition_Group = -1;
    /**
     * Index into m_List_LinkageItem (headers included) of the preselected child department, or -1.
     */
    private int m_CurPosition_Child = -1;

    /**
     * True when the preselected id matched a group header rather than a child; this picks which
     * list InitLinkage selects and scrolls.
     */
    private boolean m_IsCurPositionIsGroup = false;
    //endregion

    public SettingView_Linkage(Context context) {
        super(context);
        mContext = context;

        MyToast = new Necly_Toast(mContext);

        InitView();
        InitEvent();
        InitData();
    }

    public SettingView_Linkage(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        MyToast = new Necly_Toast(mContext);

        InitView();
        InitEvent();
        InitData();
    }

    private void InitView() {
        // Inflated without a parent, so the XML root's layout params are ignored; addView then
        // makes it fill this LinearLayout.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_linkage, null);

        Label_Title = layout.findViewById(R.id.Label_Title);
        Label_DataName = layout.findViewById(R.id.Label_DataName);
        TxtData = layout.findViewById(R.id.TxtData);
        MyLinkage = layout.findViewById(R.id.MyLinkage);
        BtnCancel = layout.findViewById(R.id.BtnCancel);
        BtnOK = layout.findViewById(R.id.BtnOK);

        this.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void InitEvent() {
        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    private void InitData() {
        // At this point m_DeptNameInforResponse is still null, so the load below runs only if a
        // subclass or field initialiser has already set it.
        m_HasShow = true;

        if (m_DeptNameInforResponse != null) {
            LoadLinkageData();
        }
    }

    public void SetLanguageItem(LanguageItem languageItem) {
        m_LanguageItem = languageItem;
        DoHandle_ReloadLanguage();
    }

    /**
     * To get a preselected row, call this before SetLinkageData, because positions are computed
     * from m_DeptNameInfor while the data loads. The text field shows deptName, not the stored
     * label, and only when the stored label is non-null.
     */
    public void SetDeptNameInfor(DeptNameInfor deptNameInfor, String deptName) {
        // Copies id and label so later item clicks change this copy, not the caller's object. With
        // no department yet (null) the copy stays empty and nothing is preselected.
        m_DeptNameInfor = new DeptNameInfor();
        if (deptNameInfor == null) {
            return;
        }
        m_DeptNameInfor.setId(deptNameInfor.getId());
        m_DeptNameInfor.setLabel(deptNameInfor.getLabel());

        if (m_DeptNameInfor == null) {
            return;
        }

        if (m_DeptNameInfor.getLabel() != null) {
            TxtData.setText(deptName);
        }
    }

    /**
     * Stores the tree and, since the constructor has already set m_HasShow, rebuilds the lists
     * right away.
     */
    public void SetLinkageData(DeptNameInforResponse deptNameInforResponse) {
        m_DeptNameInforResponse = deptNameInforResponse;

        if (m_HasShow) {
            LoadLinkageData();
        }
    }

    /**
     * Stops quietly when there is no response, no data list, an empty data list, or no rows after
     * flattening, so the linkage keeps whatever it showed before.
     */
    private void LoadLinkageData() {
        if (m_DeptNameInforResponse == null) {
            return;
        }

        if (m_DeptNameInforResponse.getData() == null) {
            return;
        }

        if (m_DeptNameInforResponse.getData().size() < 1) {
            return;
        }

        m_List_LinkageItem = getGroupItems(m_DeptNameInforResponse.getData());

        if (m_List_LinkageItem.size() < 1) {
            return;
        }

        // Recomputes the preselection positions for this data set before InitLinkage uses them.
        if (m_DeptNameInfor != null && m_DeptNameInfor.getId() != null) {
            getPosition_InAllList(m_DeptNameInfor.getId());
        }

        InitLinkage();
    }

    /**
     * Demo setup that feeds the linkage generated test items; taps only show a toast with the
     * tapped title.
     */
    private void InitLinkage_Test() {
        MyLinkage.init(getGroupItems_Test());
        MyLinkage.setScrollSmoothly(true);
        MyLinkage.setDefaultOnItemBindListener(
                //点击一级列表
                (holder, view, title) -> MyToast.ShowMsg(title, 2),
                (holder, title) -> {
                },
                //初始化二级列表具体内容
                (holder, item) -> {
                    //如果没有注释数据，则不显示注释 TextView
                    int visibility = ((TextView) holder.getView(R.id.level_2_content)).getText().toString().equals("") ? GONE : VISIBLE;
                    holder.getView(R.id.level_2_content).setVisibility(visibility);
                    //点击二级列表
                    holder.getView(R.id.level_2_item).setOnClickListener(view -> MyToast.ShowMsg(item.info.getTitle(), 0));
                },
                (holder, item) -> {
                },
                (holder, item) -> {
                });
    }

    /**
     * The configs get the adapters only after init, because the adapters come from the linkage
     * view that init sets up.
     */
    private void InitLinkage() {
        m_PrimaryAdapterConfig = new LinkageAdapterConfigPrimary(this);
        m_SecondaryAdapterConfig = new LinkageAdapterConfigSecondary(this);

        MyLinkage.init(m_List_LinkageItem, m_PrimaryAdapterConfig, m_SecondaryAdapterConfig);

        MyLinkage.setScrollSmoothly(true);
        MyLinkage.setGridMode(false);

        m_PrimaryAdapterConfig.setAdapter(MyLinkage.getPrimaryAdapter());
        m_SecondaryAdapterConfig.setAdapter(MyLinkage.getSecondaryAdapter());

        MyLinkage.setRvPrimaryBackground(getResources().getColor(R.color.colorGrayBgLight2));
        MyLinkage.setRvSecondaryBackground(getResources().getColor(R.color.colorWhite));

        // Group case: selects the header row in the primary list and scrolls it to the top.
        if (m_IsCurPositionIsGroup) {
            if (m_CurPosition_Group >= 0) {
                MyLinkage.getPrimaryAdapter().setSelectedPosition(m_CurPosition_Group);
                MyLinkage.getPrimaryAdapter().notifyDataSetChanged();

                // getRootView searches the whole window's view tree, so this returns the first
                // view with that id anywhere in the window, not only inside MyLinkage.
                RecyclerView rv = MyLinkage.getRootView().findViewById(R.id.rv_primary);

                try {
                    if (m_CurPosition_Group >= 0) {
                        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(m_CurPosition_Group, 0);
                    } else {
                        smoothMoveToPosition(rv, m_CurPosition_Group);
                    }
                } catch (Exception e) {
                    // Covers a missing list (null) or a layout manager that is not a
                    // LinearLayoutManager; the selection still stands, only the scroll is skipped.
                    Log.e(Tag, e.toString());
                }
            }
        } else {
            // Child case: marks the child row in the secondary list, then scrolls the primary list
            // in a second step.
            if (m_CurPosition_Child >= 0) {
                m_SecondaryAdapterConfig.setSelectedPosition(m_CurPosition_Child);
                m_SecondaryAdapterConfig.notifyDataSetChanged();

                RecyclerView rv = MyLinkage.getRootView().findViewById(R.id.rv_secondary);

                try {

                    // Puts the row before the child at the top so the child shows with one row
                    // above it. For example, child index 5 scrolls to row 4, which for the first
                    // child of a group is its header. Index 0 simply scrolls to the start.
                    if (m_CurPosition_Child > 0) {
                        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(m_CurPosition_Child - 1, 0);
                    } else {
                        rv.scrollToPosition(m_CurPosition_Child);
                    }
                } catch (Exception e) {
                    Log.e(Tag, e.toString());
                }
            }

            if (m_CurPosition_Group >= 0) {
                MyLinkage.getPrimaryAdapter().setSelectedPosition(m_CurPosition_Group);
                MyLinkage.getPrimaryAdapter().notifyDataSetChanged();
                // Defers the primary scroll: the listener below waits until the primary list goes
                // idle, then posts MessageType_ScrollRvPrimary. Until that happens the flag stays
                // set, and the next smoothMoveToPosition call only clears it.
                m_InitScroll = true;
            }
        }


        //滚动事件
        RecyclerView rv_PrimV = MyLinkage.getRootView().findViewById(R.id.rv_primary);
        // This listener is added on every InitLinkage call, so repeated data loads stack listeners
        // on the same list; each acts only while m_InitScroll is set.
        rv_PrimV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (m_InitScroll) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        m_InitScroll = false;
                        DoHandle_ScrollRvPrimary();
                    }
                }
            }
        });
    }


    /**
     * Scrolls so that position ends up at the top of the list. If the deferred scroll flag is
     * still set, the call only clears it and returns without moving.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        if (m_InitScroll) {
            m_InitScroll = false;
            return;
        }

        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: visible rows 3 to 8 and a target of 5 give movePosition 2, so the list scrolls
        // by the top offset of the third child view. A target of 1 scrolls directly, and a target
        // of 12 first brings the row on screen.
        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见区域
            mRecyclerView.smoothScrollToPosition(position);
            // Remembers the target and that a further scroll is wanted once it becomes visible.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Set when a child was preselected and the primary list's scroll to its group is still
     * pending.
     */
    private boolean m_InitScroll;

    /**
     * Same three-case scroll as smoothMoveToPosition, but without checking or clearing
     * m_InitScroll.
     */
    private void smoothMoveToPosition_Init(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见区域
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Target row and pending flag written when the requested row lay below the last visible one.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Builds 100 demo items: each index divisible by 10 becomes a group header, giving ten groups
     * of nine items; even-indexed items also get content text, odd ones do not.
     */
    public static List<DefaultGroupedItem> getGroupItems_Test() {
        final List<DefaultGroupedItem> groupedItems = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            if (i % 10 == 0) {
                groupedItems.add(new DefaultGroupedItem(true, "菜单" + i / 10));
            } else if (i % 2 == 0) {
                groupedItems.add(new DefaultGroupedItem(new DefaultGroupedItem.ItemInfo("这是标题" + i, "菜单" + i / 10, "这是内容" + i)));
            } else {
                groupedItems.add(new DefaultGroupedItem(new DefaultGroupedItem.ItemInfo("这是标题" + i, "菜单" + i / 10)));
            }
        }
        return groupedItems;
    }

    //实际数据
    public List<LinkageItemDeptNameInfor> getGroupItems(List<DeptNameInfor> deptNameInforList) {
        final List<LinkageItemDeptNameInfor> groupedItems = new ArrayList<>();
        m_List_LinkageItem_Group.clear();

        // When the first entry's id is 100, its children become the top level instead; if it has
        // none, the result is empty and LoadLinkageData stops.
        if (deptNameInforList.get(0).getId() == 100) {
            if (deptNameInforList.get(0).getChildren() == null)
                return groupedItems;

            deptNameInforList = deptNameInforList.get(0).getChildren();
        }

        LinkageItemDeptNameInfor linkageItemDeptNameInfor_Temp;

        for (int i = 0; i < deptNameInforList.size(); i++) {
            linkageItemDeptNameInfor_Temp = new LinkageItemDeptNameInfor(true, deptNameInforList.get(i).getLabel(), deptNameInforList.get(i).getId());

            groupedItems.add(linkageItemDeptNameInfor_Temp);
            m_List_LinkageItem_Group.add(new LinkageItemDeptNameInfor(true, deptNameInforList.get(i).getLabel(), deptNameInforList.get(i).getId()));

            if (deptNameInforList.get(i).getChildren() != null) {
                for (int j = 0; j < deptNameInforList.get(i).getChildren().size(); j++) {
                    DeptNameInfor deptNameInfor_Temp = deptNameInforList.get(i).getChildren().get(j);

                    // Each child row keeps its own label and id plus its parent's label and id,
                    // which the click and lookup code use later to find the owning group.
                    LinkageItemDeptNameInfor.ItemInfo itemInfo_Temp = new LinkageItemDeptNameInfor.ItemInfo(
                            deptNameInfor_Temp.getLabel(),
                            deptNameInforList.get(i).getLabel(),
                            deptNameInfor_Temp.getId(),
                            deptNameInforList.get(i).getId()
                    );

                    linkageItemDeptNameInfor_Temp = new LinkageItemDeptNameInfor(itemInfo_Temp);

                    groupedItems.add(linkageItemDeptNameInfor_Temp);
                }
            }
        }

        return groupedItems;
    }

    /**
     * Hides the soft keyboard from the text field's window after 100 ms on the UI thread. At 200
     * ms a Timer thread posts the button id through the handler, so the listener runs on the
     * handler's thread after the keyboard call. Each click creates a new Timer.
     */
    private void CloseKeyboard(final int TempResID) {
        TxtData.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        View v = TxtData;

                        if (v != null) {
                            InputMethodManager inputManager = (InputMethodManager)
                                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                            if (inputManager != null) {
                                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        }
                    }
                },
                100);

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (TempResID == R.id.BtnCancel) {
                    DoHandle_SendBtnClick_ToParent(R.id.BtnCancel);
                } else if (TempResID == R.id.BtnOK) {
                    DoHandle_SendBtnClick_ToParent(R.id.BtnOK);
                }
            }
        }, 200);
    }
    //region 接口

    public interface OnListener_SettingView_Linkage {
        public void onBtnClick_BtnCancel();

        /**
         * deptNameInfor is this view's own selection object, not a copy; deptName is the text
         * field's current text.
         */
        public void onBtnClick_BtnOK(DeptNameInfor deptNameInfor, String deptName);
    }

    public OnListener_SettingView_Linkage onListener_SettingView_Linkage = null;

    /**
     * Queues the reload instead of running it, so SetLanguageItem returns before the labels
     * change.
     */
    private void DoHandle_ReloadLanguage() {
        Message msg = new Message();
        msg.what = MessageType_ReloadLanguage;
        Bundle bundle = new Bundle();
        bundle.clear();
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_SendBtnClick_ToParent(int tempResID) {
        Message msg = new Message();
        msg.what = MessageType_SendBtnClick_ToParent;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putInt("ResID", tempResID);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_ScrollRvPrimary() {
        Message msg = new Message();
        msg.what = MessageType_ScrollRvPrimary;
        Bundle bundle = new Bundle();
        bundle.clear();
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    /**
     * Only BtnCancel and BtnOK ids lead to a callback; any other id is ignored.
     */
    private void Handle_SendBtnClick_ToParent(int tempResID) {
        if (tempResID == R.id.BtnCancel) {
            SendBtnCancelClick_ToParent();
        } else if (tempResID == R.id.BtnOK) {
            SendBtnOKClick_ToParent(m_DeptNameInfor, TxtData.getText().toString());
        }
    }

    private void Handle_ReloadLanguage() {
        ReloadLanguage();
    }

    /**
     * Runs once the primary list has settled after InitLinkage: it re-selects the group row and
     * scrolls it to the top. With no group found, it falls back to scrolling to the child index.
     */
    private void Handle_ScrollRvPrimary() {
        MyLinkage.getPrimaryAdapter().setSelectedPosition(m_CurPosition_Group);
        MyLinkage.getPrimaryAdapter().notifyDataSetChanged();

        RecyclerView rv = MyLinkage.getRootView().findViewById(R.id.rv_primary);

        try {
            if (m_CurPosition_Group >= 0) {
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(m_CurPosition_Group, 0);
            } else {
                rv.smoothScrollToPosition(m_CurPosition_Child);
            }
        } catch (Exception e) {
            Log.e(Tag, e.toString());
        }
    }

    /**
     * Updates only the title and the two buttons; the data-name label keeps its text.
     */
    private void ReloadLanguage() {
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewInput.m_Label_Title);

        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnOK);
    }

    private void OnBtnCancel() {
        CloseKeyboard(R.id.BtnCancel);
    }

    private void OnBtnOK() {
        CloseKeyboard(R.id.BtnOK);
    }

    /**
     * The setters swallow any exception, so a failure leaves the old text with no error.
     */
    public void SetTitle(String tempStr) {
        try {
            Label_Title.setText(tempStr);
        } catch (Exception ex) {
        }
    }

    public String GetTitle() {
        return Label_Title.getText().toString();
    }

    public void SetDataName(String tempStr) {
        try {
            Label_DataName.setText(tempStr);
        } catch (Exception ex) {
        }
    }

    public String GetDataName() {
        return Label_DataName.getText().toString();
    }

    /**
     * String.valueOf turns null into the text "null", which is then shown.
     */
    public void SetData(Object obj) {
        try {
            SetDataString(String.valueOf(obj));
        } catch (Exception ex) {
        }
    }

    public void SetDataString(String tempStr) {
        try {
            TxtData.setText(tempStr);
        } catch (Exception ex) {

        }
    }

    public String GetDataString() {
        return TxtData.getText().toString();
    }

    //endregion

    private String Date2String(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return sdf.format(date);
    }

    @Override
    public void onClick(View view) {
        int tempId = view.getId();

        if (tempId == R.id.BtnCancel) {
            OnBtnCancel();
        } else if (tempId == R.id.BtnOK) {
            OnBtnOK();
        }
    }

    /**
     * position indexes the group list; out-of-range positions are ignored. This expects
     * SetDeptNameInfor to have run, since it writes into m_DeptNameInfor. The label stored is the
     * plain group title.
     */
    @Override
    public void onPrimaryItemClick(LinkagePrimaryViewHolder primaryViewHolder, View itemView, String title, int position) {
        if (m_List_LinkageItem_Group == null) {
            return;
        }

        if (m_List_LinkageItem_Group.size() <= position) {
            return;
        }

        m_DeptNameInfor.setId(m_List_LinkageItem_Group.get(position).getId());
        m_DeptNameInfor.setLabel(title);

        TxtData.setText(title);
    }

    @Override
    public void onSecondaryItemClick(LinkageSecondaryViewHolder secondaryViewHolder, ViewGroup parent, BaseGroupedItem<LinkageItemDeptNameInfor.ItemInfo> item) {
        String title = item.info.getTitle();

        String DeptTitle = item.info.getGroup() + "  " + title;

        m_DeptNameInfor.setId(item.info.getId());
        m_DeptNameInfor.setLabel(DeptTitle);

        TxtData.setText(DeptTitle);

        // A result of -1 (parent not among the headers) leaves the primary list unchanged.
        int tempPosition_Primary = getPosition_InGroupList(item.info.getParentId());

        if (tempPosition_Primary >= 0) {
            MyLinkage.getPrimaryAdapter().setSelectedPosition(tempPosition_Primary);
            MyLinkage.getPrimaryAdapter().notifyDataSetChanged();

            RecyclerView rv = MyLinkage.getRootView().findViewById(R.id.rv_primary);

            smoothMoveToPosition(rv, tempPosition_Primary);
        }

        MyLinkage.getSecondaryAdapter().notifyDataSetChanged();
    }

    /**
     * Matches parentID against each header row's header text, not its id, and returns the first
     * match or -1.
     */
    private int getPosition_InGroupList(String parentID) {
        int mPosition = -1;

        for (int i = 0; i < m_List_LinkageItem_Group.size(); i++) {
            if (parentID.equals(m_List_LinkageItem_Group.get(i).header)) {
                mPosition = i;
                break;
            }
        }

        return mPosition;
    }

    /**
     * Matches by department id against the header rows and returns the first match or -1.
     */
    private int getPosition_InGroupList(Integer groupID) {
        int mPosition = -1;

        for (int i = 0; i < m_List_LinkageItem_Group.size(); i++) {
            if (groupID.equals(m_List_LinkageItem_Group.get(i).getId())) {
                mPosition = i;
                break;
            }
        }

        return mPosition;
    }

    /**
     * Header rows have no info and are skipped, but they still count toward the index, so the
     * result lines up with m_List_LinkageItem.
     */
    private int getPosition_InChindrenList(Integer childrenID) {
        int mPosition = -1;

        for (int i = 0; i < m_List_LinkageItem.size(); i++) {
            if (m_List_LinkageItem.get(i).info != null) {
                if (childrenID.equals(m_List_LinkageItem.get(i).info.getId())) {
                    mPosition = i;
                    break;
                }
            }
        }

        return mPosition;
    }

    /**
     * Resets all three position fields, then checks headers before children. Example with [A, a1,
     * a2, B]: a2's id is not a header, so it is found at child index 2, and its parent A gives
     * group position 0. An id found nowhere leaves both positions at -1 and no row selected.
     */
    private void getPosition_InAllList(Integer deptID) {
        m_CurPosition_Group = -1;
        m_CurPosition_Child = -1;
        m_IsCurPositionIsGroup = false;

        int position_Temp = getPosition_InGroupList(deptID);

        if (position_Temp >= 0) {
            m_CurPosition_Group = position_Temp;
            m_IsCurPositionIsGroup = true;
        } else {
            position_Temp = getPosition_InChindrenList(deptID);

            if (position_Temp >= 0) {
                m_CurPosition_Child = position_Temp;
                m_CurPosition_Group = getPosition_InGroupList(m_List_LinkageItem.get(position_Temp).info.getParentId());
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns the callbacks off.
     */
    public void setOnListener_SettingView_Linkage(OnListener_SettingView_Linkage onListener_SettingView_linkage) {
        onListener_SettingView_Linkage = onListener_SettingView_linkage;
    }

    public void SendBtnOKClick_ToParent(DeptNameInfor deptNameInfor, String deptName) {
        if (onListener_SettingView_Linkage != null) {
            onListener_SettingView_Linkage.onBtnClick_BtnOK(deptNameInfor, deptName);
        }
    }

    public void SendBtnCancelClick_ToParent() {
        if (onListener_SettingView_Linkage != null) {
            onListener_SettingView_Linkage.onBtnClick_BtnCancel();
        }
    }

    public void ShowKeyboard() {
    }
}
