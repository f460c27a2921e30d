/*
 * Shows device records as cards in a RecyclerView, with an optional header view taking row 0 and
 * shifting every data row down by one. SetList replaces the adapter's own copy of the records and
 * redraws all rows. onBindViewHolder fills each card from its record and wires touch, click and
 * long-click handlers. The touch handler stores the last press point in adapter fields; the
 * long-click handler passes that point to the registered ItemLongClickListener together with the
 * record's list index. Plain clicks go to ItemClickListener with the index only.
 */
package com.garrotia.zcpf.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList_Table;
import com.garrotia.zcpf.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_DeviceListTable extends RecyclerView.Adapter<Adapter_DeviceListTable.MyHolder> {
    String Tag="Adapter_DeviceListTable";
    private Context m_Context;
    /**
     * The adapter's own list: the constructor and SetList copy the caller's items into it, so
     * later changes to the caller's list show only after SetList.
     */
    private List<DeviceInfor> m_List_DeviceInfor =new ArrayList<>();

    /**
     * When set, this view occupies adapter position 0, and all counts and indexes below account
     * for the extra row.
     */
    private View m_HeaderView;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 0;
    /**
     * 按压后得到的X、Y坐标
     */
    private float m_Press_X=0;
    /**
     * Shared by every row: the touch listener of whichever row was last pressed overwrites both
     * coordinates, and the long-click handler then reads them.
     */
    private float m_Press_Y=0;

    /**
     * 默认卡片控件的背景资源
     */
    private Drawable m_DefaultBG_CardView =null;

    private boolean isNightMode;

    public Adapter_DeviceListTable(Context m_Context, List<DeviceInfor> m_List_DeviceInfor) {
        this.m_Context = m_Context;
        this.m_List_DeviceInfor.addAll(m_List_DeviceInfor);
    }

    /**
     * Replaces the whole content and redraws every row; ArrayList.addAll throws
     * NullPointerException if the argument is null, after the old items are already cleared.
     */
    public void SetList(List<DeviceInfor> m_List_DeviceInfor){
        this.m_List_DeviceInfor.clear();
        this.m_List_DeviceInfor.addAll(m_List_DeviceInfor);
        notifyDataSetChanged();
    }


    /**
     * Only stores the view and notifies nothing. getItemCount, getItemViewType, onCreateViewHolder
     * and getRealPosition all read it.
     */
    public void setHeaderView(View headerView) {
        m_HeaderView = headerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (m_HeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public Adapter_DeviceListTable.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one header view instance is wrapped as is; MyHolder sees that it is the header and
        // skips the child-view lookup.
        if (m_HeaderView != null && viewType == TYPE_HEADER) {
            return new MyHolder(m_HeaderView);
        }
        // Passing false keeps the parent's layout params without attaching the view, because
        // RecyclerView attaches rows itself.
        View _View = LayoutInflater.from(m_Context).inflate(R.layout.item_device_list, parent, false);
        return new MyHolder(_View);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The header row has no record behind it, so nothing is bound.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The list index comes from the holder's layout position. For example, with a header,
        // layout position 3 maps to record index 2. Click handlers capture this value at bind
        // time.
        final int realPosition = getRealPosition(holder);

        if(m_List_DeviceInfor !=null){
            final DeviceInfor tmpInfor= m_List_DeviceInfor.get(realPosition);

            holder.TxtID.setText(tmpInfor.getId());
            // A missing or empty serial number is shown as "0".
            if(tmpInfor.getSn()!=null && !tmpInfor.getSn().equals("")){
                holder.TxtSN.setText(tmpInfor.getSn());
            }
            else {
                holder.TxtSN.setText("0");
            }
            holder.TxtName.setText(tmpInfor.getName());
            holder.TxtType.setText(tmpInfor.getType());
            holder.TxtAddress.setText(tmpInfor.getLocation());
            // The alarm icon appears only when the value equals 1. The null test must come first,
            // because comparing a boxed value with 1 unboxes it and would throw on null.
            if(tmpInfor.getIsAlarm()==null){
                holder.IVAlarm.setVisibility(View.GONE);
            }
            else {
                if(tmpInfor.getIsAlarm()==1){
                    holder.IVAlarm.setVisibility(View.VISIBLE);
                }
                else {
                    holder.IVAlarm.setVisibility(View.GONE);
                }
            }

            // Offline status gets the plain grey name, no status text and the offline icon; any other
            // value gets the bold name and the online icon.
            if(tmpInfor.getStatus()==Fragment_DeviceList_Table.DeviceStatus_Offline){
                holder.TxtName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.TxtName.setTextColor(m_Context.getResources().getColor(R.color.colorGray666));
                holder.TxtStatus.setVisibility(View.GONE);
                holder.IVStatus.setImageResource(R.drawable.ic_status_offline_cloud_24);
            }
            else {
                holder.TxtName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.TxtName.setTextColor(m_Context.getResources().getColor(R.color.colorBlack333));
                holder.TxtStatus.setVisibility(View.VISIBLE);
                holder.IVStatus.setImageResource(R.drawable.ic_status_online_cloud_24);
            }

            // Copies the hidden card's background onto the visible card. This undoes the blue
            // background a long press sets, which a recycled holder would otherwise keep.
            holder.MyCardView.setBackground(holder.MyCardView_Gone.getBackground());


            // Records the raw screen coordinates on ACTION_DOWN so a later long click can report
            // where the finger was.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //获取点击事件
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        //获取X坐标
                        m_Press_X =motionEvent.getRawX();
                        //获取Y坐标
                        m_Press_Y =motionEvent.getRawY();
                    }
                    // Returning false leaves the event unconsumed, so the click and long-click
                    // listeners still fire.
                    return false;
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(Tag, "----------->>>>>>: holder Clicked~! Position: "+realPosition );
                            if(m_ItemClickListener!=null){
                                m_ItemClickListener.onItemClick(realPosition);
                            }
                        }
                    }
            );

            // With a listener set, the card turns blue and the listener's return value decides
            // whether the event is consumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.e("-------------->>>Tag", "holder LongClicked~! Position: "+realPosition );
                    if (m_ItemLongClickListener != null) {
                        //更改卡片背景颜色为蓝色
                        holder.MyCardView.setBackgroundResource(R.drawable.bg_card_view_blue);

                        //调用onItemLongClick函数，获取到 长按的 Position 以及 X-Y坐标
                        return m_ItemLongClickListener.onItemLongClick(holder.itemView,realPosition,m_Press_X,m_Press_Y);
                    }
                    // Without a listener the long click is still consumed, so no ordinary click
                    // follows it.
                    return true;
                }
            });
        }
    }
    /**
     * Converts a layout position to a record index by subtracting the header row; without a header
     * the two are equal.
     */
    private int getRealPosition(MyHolder holder) {
        int position = holder.getLayoutPosition();
        return m_HeaderView == null ? position : position -1;
    }

    @Override
    public int getItemCount() {
        if(m_List_DeviceInfor ==null){
            return 0;
        }
        // The header adds one row. For example, 5 devices with a header give 6 rows, and 5 without
        // one.
        return m_HeaderView == null ? m_List_DeviceInfor.size() : m_List_DeviceInfor.size()+1;
    }

    /**
     * Passes the given value straight to the click listener with no header adjustment, so callers
     * must pass a record index.
     */
    public void performItemClick(int position){
        if(m_ItemClickListener!=null){
            m_ItemClickListener.onItemClick(position);
        }
    }

    ///////////////////////////////////////////////////////////////////////
    /**
     * 声明  ItemClickListener
     */
    public ItemClickListener m_ItemClickListener;
    //  创建接口
    public interface ItemClickListener{ void onItemClick(int position);}

    //  获取外部传递进来的OnItemClickListener
    public void setOnItemClickListener(ItemClickListener listener){this.m_ItemClickListener =listener;}
    ///////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////
    /**
     * 声明  ItemLongClickListener
     */
    public ItemLongClickListener m_ItemLongClickListener;
    //自定义 长按点击事件 处理接口，  当 长按某一Item后，传出此Item 按下的位置坐标
    public interface ItemLongClickListener{boolean onItemLongClick(View v, int position, float pressX, float pressY);}
    //  获取外部传递进来的ItemLongClickListener
    public void setOnItemLongClickListener(ItemLongClickListener listener){this.m_ItemLongClickListener =listener;}


    public void UpdateDeviceInfor(DeviceInfor deviceInfor){

    }

    /**
     * Holds one row's child views. For the header holder every field stays null.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        CardView MyCardView;
        CardView MyCardView_Gone;

        TextView Label_ID;
        TextView Label_SN;
        TextView Label_Type;

        TextView TxtID;
        TextView TxtSN;
        TextView TxtName;
        TextView TxtType;
        TextView TxtStatus;

        TextView TxtAddress;
        ImageView IVAlarm;
        ImageView IVStatus;

        public MyHolder(View itemView) {
            super(itemView);
            // This is an identity comparison with the header view, which does not contain the
            // device-card children.
            if (itemView == m_HeaderView) {
                return;
            }
            InitView(itemView);
        }



        /**
         * Looks up the item_device_list children once per holder, so binding does not repeat
         * findViewById.
         */
        private void InitView(View itemView){
            MyCardView=itemView.findViewById(R.id.MyCardView);
            MyCardView_Gone=itemView.findViewById(R.id.MyCardView_Gone);

            Label_ID=itemView.findViewById(R.id.Label_ID);
            Label_SN=itemView.findViewById(R.id.Label_SN);
            Label_Type=itemView.findViewById(R.id.Label_Type);
            TxtID=itemView.findViewById(R.id.TxtID);
            TxtSN=itemView.findViewById(R.id.TxtSN);
            TxtName=itemView.findViewById(R.id.TxtName);
            TxtType=itemView.findViewById(R.id.TxtType);

            TxtAddress=itemView.findViewById(R.id.TxtAddress);

            IVAlarm=itemView.findViewById(R.id.IVAlarm);

            IVStatus=itemView.findViewById(R.id.IVStatus);
            TxtStatus=itemView.findViewById(R.id.TxtStatus);


        }
    }
}
