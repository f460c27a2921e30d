/*
 * Lists notifications as cards in a RecyclerView, with an optional header view taking row 0 and
 * shifting every data row down by one. SetList replaces the adapter's copy of the items;
 * UpdateList redraws from the items already held. Binding marks unread items with a "New" badge on
 * the title, picks an icon by message type, and shows the time as "yyyy-MM-dd HH:mm". It colours
 * alarm titles orange and clears the three name rows. The touch handler saves the last press point
 * in adapter fields, and the long-click handler forwards it with the item index to
 * ItemLongClickListener; clicks send only the index to ItemClickListener.
 */
package com.garrotia.zcpf.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.NotificationsInfor;
import com.garrotia.zcpf.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class Adapter_Notifications extends RecyclerView.Adapter<Adapter_Notifications.MyHolder> {
    String Tag="Adapter_Notifications";
    private Context m_Context;
    /**
     * The adapter's own list, filled by copying from the constructor argument or SetList. The copy
     * holds the same item objects the caller passed.
     */
    private List<NotificationsInfor> m_List_NotificationsInfor =new ArrayList<>();

    /**
     * When set, this view occupies adapter position 0, so every notification sits one row lower
     * than its list index.
     */
    private View m_HeaderView;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 0;
    /**
     * 按压后得到的X、Y坐标
     */
    private float m_Press_X=0;
    /**
     * Shared by all rows: each ACTION_DOWN overwrites both coordinates, and the next long click
     * reports them.
     */
    private float m_Press_Y=0;

    /**
     * 默认卡片控件的背景资源
     */
    private Drawable m_DefaultBG_CardView =null;

    private boolean isNightMode;

    /**
     * Copies the given items in; later changes to the caller's list are not seen until SetList.
     */
    public Adapter_Notifications(Context m_Context, List<NotificationsInfor> m_List_NotificationsInfor) {
        this.m_Context = m_Context;
        this.m_List_NotificationsInfor.addAll(m_List_NotificationsInfor);
    }

    /**
     * Clears and refills the copy, then redraws all rows; a null argument makes addAll throw after
     * the old items are gone.
     */
    public void SetList(List<NotificationsInfor> m_List_NotificationsInfor){
        this.m_List_NotificationsInfor.clear();
        this.m_List_NotificationsInfor.addAll(m_List_NotificationsInfor);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row from the list already held, without changing which items it contains.
     * Changes made to those item objects show up here.
     */
    public void UpdateList(){
        notifyDataSetChanged();
    }

    /**
     * Only stores the view and notifies nothing. Row count, view type and index conversion all
     * read it.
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
    public Adapter_Notifications.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (m_HeaderView != null && viewType == TYPE_HEADER) {
            // The same header view instance is wrapped directly; MyHolder skips the child lookups
            // for it.
            return new MyHolder(m_HeaderView);
        }
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View _View = LayoutInflater.from(m_Context).inflate(R.layout.item_notifications_list, parent, false);
        return new MyHolder(_View);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The header has no notification behind it, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Layout position minus one when a header exists. For example, layout position 4 with a
        // header reads notification index 3.
        final int realPosition = getRealPosition(holder);

        if(m_List_NotificationsInfor !=null){

            NotificationsInfor tmpInfor= m_List_NotificationsInfor.get(realPosition);

            // One badge per holder, created on its first bind and reused on every later bind of
            // that holder.
            if(holder.m_QBadgeView==null){
                holder.m_QBadgeView=new QBadgeView(m_Context);
            }
            // Unread items get the badge attached to the title. Any other status hides it, so a
            // recycled row does not keep a stale badge.
            if(tmpInfor.getMsgStatus().equals(NotificationsInfor.MsgStatus_Unread)){
                ShowBadgeView(holder.m_QBadgeView,holder.TxtMsgTitle);
            }
            else {
                holder.m_QBadgeView.hide(false);
            }

            holder.TxtMsgType.setText(tmpInfor.getMsgTypeStr());

            // System messages get the system icon, while device, heartbeat and alarm messages
            // share the device icon. Any other type leaves whatever image the recycled view
            // already had.
            if(tmpInfor.getMsgType().equals(NotificationsInfor.MsgType_System)){
                holder.IVMsgType.setImageResource(R.drawable.icon_notification_system_24);
            }
            else if(tmpInfor.getMsgType().equals(NotificationsInfor.MsgType_Device)){
                holder.IVMsgType.setImageResource(R.drawable.icon_notification_device_24);
            }
            else if(tmpInfor.getMsgType().equals(NotificationsInfor.MsgType_Heartbeat)){
                holder.IVMsgType.setImageResource(R.drawable.icon_notification_device_24);
            }
            else if(tmpInfor.getMsgType().equals(NotificationsInfor.MsgType_Alarm)){
                holder.IVMsgType.setImageResource(R.drawable.icon_notification_device_24);
            }

            SimpleDateFormat dateTimeFormatDate = new SimpleDateFormat("yyyy-MM-dd", MainActivity.MyLocale_EN);
            SimpleDateFormat dateTimeFormatTime = new SimpleDateFormat("HH:mm", MainActivity.MyLocale_EN);
            // Formats with the English locale held in MainActivity and a 24-hour clock. For
            // example, nine past eight in the evening appears as 20:09 after the date part.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
            //格式化之后的时间格式为：yyyy-MM-dd HH:mm 字符串型
            String _strTime = dateTimeFormat.format(tmpInfor.getDateTime());

            // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
            holder.Label_Time.setVisibility(View.INVISIBLE);
            holder.TxtTime.setText(_strTime);
            holder.TxtMsgTitle.setText(tmpInfor.getMsgShowTitle());

            // The title colour is set on every bind, so a recycled row never keeps the orange of a
            // former alarm item.
            if(tmpInfor.getMsgType().equals(NotificationsInfor.MsgType_Alarm)){
                holder.TxtMsgTitle.setTextColor( m_Context.getResources().getColor(R.color.colorMyOrange));
            }
            else {
                holder.TxtMsgTitle.setTextColor( m_Context.getResources().getColor(R.color.colorBlack333));
            }

            // All three label/value pairs are emptied and hidden on every bind, so a recycled row
            // shows none of them.
            holder.Label_Name1.setText("");
            holder.Label_Name2.setText("");
            holder.Label_Name3.setText("");
            holder.TxtName1.setText("");
            holder.TxtName2.setText("");
            holder.TxtName3.setText("");

            holder.Label_Name1.setVisibility(View.GONE);
            holder.Label_Name2.setVisibility(View.GONE);
            holder.Label_Name3.setVisibility(View.GONE);
            holder.TxtName1.setVisibility(View.GONE);
            holder.TxtName2.setVisibility(View.GONE);
            holder.TxtName3.setVisibility(View.GONE);

            // Saves the raw screen point on ACTION_DOWN for the long-click handler to report.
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
                    // Not consuming the touch lets the click and long-click listeners receive the
                    // gesture.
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

            // With a listener set, the listener's result decides whether the gesture is consumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.e("-------------->>>Tag", "holder LongClicked~! Position: "+realPosition );
                    if (m_ItemLongClickListener != null) {
                        //调用onItemLongClick函数，获取到 长按的 Position 以及 X-Y坐标
                        return m_ItemLongClickListener.onItemLongClick(holder.itemView,realPosition,m_Press_X,m_Press_Y);
                    }
                    // With no listener the long click is still consumed, so it is not followed by
                    // an ordinary click.
                    return true;
                }
            });
        }
    }

    /**
     * Attaches the badge to the given view (here the title), places it at the end and vertically
     * centred with the given padding, text size and offset, and sets its text to "New".
     */
    private void ShowBadgeView(QBadgeView _QBadgeView,View _View) {
        _QBadgeView.bindTarget(_View).setBadgePadding(6, true)
                .setBadgeTextSize(10,true)
                .setBadgeGravity(Gravity.END|Gravity.CENTER_VERTICAL)
                .setGravityOffset(1,5, true).setBadgeText("New");
    }

    /**
     * Maps a layout position back to a list index by removing the header row, if there is one.
     */
    private int getRealPosition(MyHolder holder) {
        int position = holder.getLayoutPosition();
        return m_HeaderView == null ? position : position -1;
    }

    @Override
    public int getItemCount() {
        if(m_List_NotificationsInfor ==null){
            return 0;
        }
        // One extra row when a header is set. For example, 8 notifications with a header give 9
        // rows.
        return m_HeaderView == null ? m_List_NotificationsInfor.size() : m_List_NotificationsInfor.size()+1;
    }

    /**
     * Hands the given value to the click listener unchanged, so callers pass a list index, not a
     * layout position.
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

    /**
     * Holds one row's child views and its badge. For the header holder all view fields stay null.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        CardView MyCardView;
        CardView MyCardView_Gone;
        /**
         * Stays null until the first bind of this holder creates it.
         */
        QBadgeView m_QBadgeView=null;

        ImageView IVMsgType;
        TextView TxtMsgType;
        TextView Label_Time;
        TextView TxtTime;
        TextView TxtMsgTitle;

        TextView Label_Name1;
        TextView TxtName1;
        TextView Label_Name2;
        TextView TxtName2;

        TextView Label_Name3;
        TextView TxtName3;

        TextView TxtShowDetail;
        ImageView IVShowDetail;

        public MyHolder(View itemView) {
            super(itemView);
            // An identity comparison: the header view has none of the notification-card children.
            if (itemView == m_HeaderView) {
                return;
            }
            InitView(itemView);
        }

        /**
         * Looks up the item_notifications_list children once per holder, so binding does not
         * repeat the lookups.
         */
        private void InitView(View itemView){
            MyCardView=itemView.findViewById(R.id.MyCardView);
            MyCardView_Gone=itemView.findViewById(R.id.MyCardView_Gone);

            IVMsgType=itemView.findViewById(R.id.IVMsgType);
            TxtMsgType=itemView.findViewById(R.id.TxtMsgType);
            Label_Time=itemView.findViewById(R.id.Label_Time);
            TxtTime=itemView.findViewById(R.id.TxtTime);
            TxtMsgTitle=itemView.findViewById(R.id.TxtMsgTitle);

            Label_Name1=itemView.findViewById(R.id.Label_Name1);
            TxtName1=itemView.findViewById(R.id.TxtName1);
            Label_Name2=itemView.findViewById(R.id.Label_Name2);
            TxtName2=itemView.findViewById(R.id.TxtName2);

            Label_Name3=itemView.findViewById(R.id.Label_Name3);
            TxtName3=itemView.findViewById(R.id.TxtName3);

            TxtShowDetail=itemView.findViewById(R.id.TxtShowDetail);
            IVShowDetail=itemView.findViewById(R.id.IVShowDetail);
        }
    }
}
