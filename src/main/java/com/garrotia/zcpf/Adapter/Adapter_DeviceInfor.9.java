package com.garrotia.zcpf.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SettingView_Input;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Adapter for a stack of device cards. Only the basic card holder is defined here, and its onBind
 * takes the Integer item as a color resource id.
 */
public class Adapter_DeviceInfor  extends StackAdapter<Integer> {
    private Context m_Context;
    DeviceInfor m_DeviceInfor;
    DeviceInforDetailsResponse m_DIDRItem;

    /**
     * Card view holder that binds device information to the card layout, loads its
     * text fields, and shows the input dialog used to edit them.
     */
    public static class CardViewHolder_Basic extends CardStackView.ViewHolder implements View.OnClickListener
    {
        /**
         * Passed to every input dialog this holder opens.
         */
        private LanguageItem m_LanguageItem = new LanguageItem(0);
        private Context m_Context;
        View RootView;
        private AlertDialog m_Dialog_Input;

        FrameLayout MyCard_Title;
        TextView MyLabel_Title;

        FrameLayout MyCard_Content;
        LinearLayout MyLLayout_DeviceName;
        LinearLayout MyLLayout_DeviceStatus;
        LinearLayout MyLLayout_IMEI;
        LinearLayout MyLLayout_DeviceSN;
        LinearLayout MyLLayout_DeviceID;
        LinearLayout MyLLayout_CreateTime;
        LinearLayout MyLLayout_UpdateTime;
        LinearLayout MyLLayout_Longitude;
        LinearLayout MyLLayout_Latitude;
        LinearLayout MyLLayout_Location;
        LinearLayout MyLLayout_Remark;

        TextView Label_DeviceName;
        TextView Label_DeviceStatus;
        TextView Label_IMEI;
        TextView Label_DeviceSN;
        TextView Label_DeviceID;
        TextView Label_CreateTime;
        TextView Label_UpdateTime;
        TextView Label_Longitude;
        TextView Label_Latitude;
        TextView Label_Location;
        TextView Label_Remark;

        TextView TxtDeviceName;
        TextView TxtDeviceStatus;
        TextView TxtIMEI;
        TextView TxtDeviceSN;
        TextView TxtDeviceID;
        TextView TxtCreateTime;
        TextView TxtUpdateTime;
        TextView TxtLongitude;
        TextView TxtLatitude;
        TextView TxtLocation;
        TextView TxtRemark;

        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        /**
         * InitView must run before InitEvent, because InitEvent registers listeners on the layouts
         * that InitView looks up.
         */
        public CardViewHolder_Basic(View view, Context context)
        {
            super(view);
            m_Context = context;
            InitView(view);
            InitEvent();
            System.out.println("CardViewHolder_Basic Constructor~!");
        }

        /**
         * Every id below must exist in the card layout. A missing id leaves its field null, and
         * InitEvent or LoadData then throws.
         */
        private void InitView(View view)
        {
            RootView = view;
            MyCard_Title = RootView.findViewById(R.id.MyCard_Title);
            MyLabel_Title = RootView.findViewById(R.id.MyLabel_Title);

            MyCard_Content = RootView.findViewById(R.id.MyCard_Content);
            MyLLayout_DeviceName = RootView.findViewById(R.id.MyLLayout_DeviceName);
            MyLLayout_DeviceStatus = RootView.findViewById(R.id.MyLLayout_DeviceStatus);
            MyLLayout_IMEI = RootView.findViewById(R.id.MyLLayout_IMEI);
            MyLLayout_DeviceSN = RootView.findViewById(R.id.MyLLayout_DeviceSN);
            MyLLayout_DeviceID = RootView.findViewById(R.id.MyLLayout_DeviceID);
            MyLLayout_CreateTime = RootView.findViewById(R.id.MyLLayout_CreateTime);
            MyLLayout_UpdateTime = RootView.findViewById(R.id.MyLLayout_UpdateTime);
            MyLLayout_Longitude = RootView.findViewById(R.id.MyLLayout_Longitude);
            MyLLayout_Latitude = RootView.findViewById(R.id.MyLLayout_Latitude);
            MyLLayout_Location = RootView.findViewById(R.id.MyLLayout_Location);
            MyLLayout_Remark = RootView.findViewById(R.id.MyLLayout_Remark);

            Label_DeviceName = RootView.findViewById(R.id.Label_DeviceName);
            Label_DeviceStatus = RootView.findViewById(R.id.Label_DeviceStatus);
            Label_IMEI = RootView.findViewById(R.id.Label_IMEI);
            Label_DeviceSN = RootView.findViewById(R.id.Label_DeviceSN);
            Label_DeviceID = RootView.findViewById(R.id.Label_DeviceID);
            Label_CreateTime = RootView.findViewById(R.id.Label_CreateTime);
            Label_UpdateTime = RootView.findViewById(R.id.Label_UpdateTime);
            Label_Longitude = RootView.findViewById(R.id.Label_Longitude);
            Label_Latitude = RootView.findViewById(R.id.Label_Latitude);
            Label_Location = RootView.findViewById(R.id.Label_Location);
            Label_Remark = RootView.findViewById(R.id.Label_Remark);

            TxtDeviceName = RootView.findViewById(R.id.TxtDeviceName);
            TxtDeviceStatus = RootView.findViewById(R.id.TxtDeviceStatus);
            TxtIMEI = RootView.findViewById(R.id.TxtIMEI);
            TxtDeviceSN = RootView.findViewById(R.id.TxtDeviceSN);
            TxtDeviceID = RootView.findViewById(R.id.TxtDeviceID);
            TxtCreateTime = RootView.findViewById(R.id.TxtCreateTime);
            TxtUpdateTime = RootView.findViewById(R.id.TxtUpdateTime);
            TxtLongitude = RootView.findViewById(R.id.TxtLongitude);
            TxtLatitude = RootView.findViewById(R.id.TxtLatitude);
            TxtLocation = RootView.findViewById(R.id.TxtLocation);
            TxtRemark = RootView.findViewById(R.id.TxtRemark);
        }

        private void InitEvent()
        {
            MyLLayout_DeviceName.setOnClickListener(this);
            MyLLayout_DeviceStatus.setOnClickListener(this);
            MyLLayout_IMEI.setOnClickListener(this);
            MyLLayout_DeviceSN.setOnClickListener(this);
            MyLLayout_DeviceID.setOnClickListener(this);
            MyLLayout_CreateTime.setOnClickListener(this);
            MyLLayout_UpdateTime.setOnClickListener(this);
            MyLLayout_Longitude.setOnClickListener(this);
            MyLLayout_Latitude.setOnClickListener(this);
            MyLLayout_Location.setOnClickListener(this);
            MyLLayout_Remark.setOnClickListener(this);
        }

        /**
         * res_color is a color resource id, not a color value, because it is resolved through
         * ContextCompat.getColor.
         */
        public void onBind(Integer res_color, int pos, String title, DeviceInfor deviceInfor, DeviceInforDetailsResponse didrItem) {
            // SRC_IN keeps the shape and alpha of the title background and replaces its pixels
            // with the card color.
            MyCard_Title.getBackground().setColorFilter(ContextCompat.getColor(getContext(), res_color), PorterDuff.Mode.SRC_IN);
            MyLabel_Title.setText(title);

            m_DeviceInfor = deviceInfor;
            m_DIDRItem = didrItem;
            LoadData();

            System.out.println("CardViewHolder_Basic onBind~!");
        }

        /**
         * Does the same as onBind but leaves the title and its color unchanged.
         */
        public void reloadData(DeviceInfor deviceInfor, DeviceInforDetailsResponse didrItem) {
            m_DeviceInfor = deviceInfor;
            m_DIDRItem = didrItem;
            LoadData();
            System.out.println("CardViewHolder_Basic reloadData~!");
        }

        /**
         * Fills the text views from m_DeviceInfor. With a null device, or with a null getter, the
         * view keeps whatever text it had before. A holder that was bound earlier can therefore
         * still show the previous card's value.
         */
        public void LoadData()
        {
            if (m_DeviceInfor == null) return;

            // A fixed English locale keeps the date digits and separators the same whatever the
            // device language is.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
            DecimalFormat df = new DecimalFormat("0.000");

            //设备名称
            if (m_DeviceInfor.getName() != null) TxtDeviceName.setText(m_DeviceInfor.getName());

            //在线/离线
            if (m_DeviceInfor.getStatus() != null) TxtDeviceStatus.setText(m_DeviceInfor.getStatus() ==  0 ? "离线" : "在线");
            //设备IMEI
            if (m_DeviceInfor.getImei() != null) TxtIMEI.setText(m_DeviceInfor.getImei());
            //设备SN
            if (m_DeviceInfor.getSn() != null) TxtDeviceSN.setText(m_DeviceInfor.getSn());
            //设备ID
            if (m_DeviceInfor.getDeviceId() != null) TxtDeviceID.setText(m_DeviceInfor.getDeviceId());
            //创建时间
            if (m_DeviceInfor.getCreateTime() != null) TxtCreateTime.setText(simpleDateFormat1.format(m_DeviceInfor.getCreateTime()));
            //更新时间
            if (m_DeviceInfor.getUpdateTime() != null) TxtUpdateTime.setText(simpleDateFormat1.format(m_DeviceInfor.getUpdateTime()));
            //设备经度
            if (m_DeviceInfor.getLongitude() != null) TxtLongitude.setText(m_DeviceInfor.getLongitude());
            //设备纬度
            if (m_DeviceInfor.getLatitude() != null) TxtLatitude.setText(m_DeviceInfor.getLatitude());
            //设备地址
            if (m_DeviceInfor.getLocation() != null) TxtLocation.setText(m_DeviceInfor.getLocation());
            //备注
            if (m_DeviceInfor.getRemark() != null) TxtRemark.setText(m_DeviceInfor.getRemark());
        }

        private void OnMyLLayout_DeviceName() {
            Handle_ShowDialog_Input(MyLLayout_DeviceName.getId());
        }

        private void OnMyLLayout_DeviceStatus() {

        }


        private void OnMyLLayout_IMEI() {

        }

        private void OnMyLLayout_DeviceSN() {

        }

        private void OnMyLLayout_DeviceID() {

        }

        private void OnMyLLayout_CreateTime() {

        }

        private void OnMyLLayout_UpdateTime() {

        }

        private void OnMyLLayout_Longitude() {
            Handle_ShowDialog_Input(MyLLayout_Longitude.getId());
        }

        private void OnMyLLayout_Latitude() {
            Handle_ShowDialog_Input(MyLLayout_Latitude.getId());
        }

        private void OnMyLLayout_Location() {
            Handle_ShowDialog_Input(MyLLayout_Location.getId());
        }

        private void OnMyLLayout_Remark() {
            Handle_ShowDialog_Input(MyLLayout_Remark.getId());
        }

        /**
         * Opens a SettingView_Input dialog for one field and writes the accepted text back to both
         * the view and m_DeviceInfor. TempResID is the id of the clicked row. It is final so the
         * button callback below can compare against it.
         */
        private void Handle_ShowDialog_Input(final int TempResID) {
            String DataName = "";
            String DataString = "";
            // This type is kept only if TempResID matches none of the branches below.
            int InputType = SettingView_Input.InputType_Int;
            // These bounds reach the dialog only for the range input types. Longitude and latitude
            // overwrite them, and the string fields never use them.
            float nfloat_min = 10;
            float nfloat_max = 50;

            if (TempResID == MyLLayout_DeviceName.getId()) {
                DataName = Label_DeviceName.getText().toString().trim();
                DataString = TxtDeviceName.getText().toString().trim();
                // The device name is the only field that gets the 32 character cap below.
                InputType = SettingView_Input.InputType_String_Null_WithLength;
            }
            else if (TempResID == MyLLayout_Longitude.getId()) {
                DataName = Label_Longitude.getText().toString().trim();
                DataString = TxtLongitude.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                // Longitude is limited to -180..180 degrees.
                nfloat_min = -180;
                nfloat_max = 180;
            }
            else if (TempResID == MyLLayout_Latitude.getId()) {
                DataName = Label_Latitude.getText().toString().trim();
                DataString = TxtLatitude.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                // Latitude is limited to -90..90 degrees.
                nfloat_min = -90;
                nfloat_max = 90;
            }
            else if (TempResID == MyLLayout_Location.getId()) {
                DataName = Label_Location.getText().toString().trim();
                DataString = TxtLocation.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null;
            }
            else if (TempResID == MyLLayout_Remark.getId()) {
                DataName = Label_Remark.getText().toString().trim();
                DataString = TxtRemark.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null;
            }


            SettingView_Input sv_Input = new SettingView_Input(m_Context);
            sv_Input.SetLanguageItem(m_LanguageItem);
            sv_Input.SetDataName(DataName);
            sv_Input.SetDataString(DataString);
            sv_Input.SetInputType(InputType);

            // The cap is 32 characters whether or not an empty string is allowed.
            if (InputType == SettingView_Input.InputType_String_WithLength) {
                sv_Input.SetStrLength_Max(32);
            }
            else if (InputType == SettingView_Input.InputType_String_Null_WithLength) {
                sv_Input.SetStrLength_Max(32);
            }
            else if (InputType == SettingView_Input.InputType_Int_InRange) {
                // The cast truncates toward zero, so a bound of 10.9 becomes 10.
                sv_Input.SetRange_Int((int)nfloat_min, (int)nfloat_max);
            }
            else if (InputType == SettingView_Input.InputType_Float_InRange) {
                sv_Input.SetRange_Float(nfloat_min, nfloat_max);
            }

            sv_Input.ShowKeyboard();

            sv_Input.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
                @Override
                public void onBtnClick_BtnOK(String DataString) {
                    // The same id chain as above, so OK writes only to the field this dialog was
                    // opened for. Both the TextView and m_DeviceInfor are updated, so a later
                    // LoadData shows the edited value. m_DeviceInfor is the same object that was
                    // passed to onBind or reloadData, so the caller sees the change too.
                    if (TempResID == MyLLayout_DeviceName.getId()) {
                        TxtDeviceName.setText(DataString);
                        m_DeviceInfor.setName(DataString);
                    }
                    else if (TempResID == MyLLayout_Longitude.getId()) {
                        TxtLongitude.setText(DataString);
                        m_DeviceInfor.setLongitude(DataString);
                    }
                    else if (TempResID == MyLLayout_Latitude.getId()) {
                        TxtLatitude.setText(DataString);
                        m_DeviceInfor.setLatitude(DataString);
                    }
                    else if (TempResID == MyLLayout_Location.getId()) {
                        TxtLocation.setText(DataString);
                        m_DeviceInfor.setLocation(DataString);
                    }
                    else if (TempResID == MyLLayout_Remark.getId()) {
                        TxtRemark.setText(DataString);
                        m_DeviceInfor.setRemark(DataString);
                    }

                    m_Dialog_Input.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    m_Dialog_Input.dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setView(sv_Input);

            m_Dialog_Input = builder.create();
            // The dialog can only be closed through OK or Cancel. Both of them dismiss it.
            m_Dialog_Input.setCanceledOnTouchOutside(false);
            m_Dialog_Input.show();
            // The width is applied after show(). Integer division happens before the multiply, for
            // example 1080 / 5 * 4 = 864 and 1079 / 5 * 4 = 860.
            m_Dialog_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears the dialog's default frame so that only sv_Input is drawn.
            m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        @Override
        public void onItemExpand(boolean b) {
            // A collapsed card hides its content block and leaves only the title showing.
            MyCard_Content.setVisibility(b ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_Basic onItemExpand~!");
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the clicked row. Ids that match no row are ignored.
            int viewId = v.getId();
            if (viewId == MyLLayout_DeviceName.getId())
                this.OnMyLLayout_DeviceName();
            else if (viewId == MyLLayout_DeviceStatus.getId())
                this.OnMyLLayout_DeviceStatus();
            else if (viewId == MyLLayout_IMEI.getId())
                this.OnMyLLayout_IMEI();
            else if (viewId == MyLLayout_DeviceSN.getId())
                this.OnMyLLayout_DeviceSN();
            else if (viewId == MyLLayout_DeviceID.getId())
                this.OnMyLLayout_DeviceID();
            else if (viewId == MyLLayout_CreateTime.getId())
                this.OnMyLLayout_CreateTime();
            else if (viewId == MyLLayout_UpdateTime.getId())
                this.OnMyLLayout_UpdateTime();
            else if (viewId == MyLLayout_Longitude.getId())
                this.OnMyLLayout_Longitude();
            else if (viewId == MyLLayout_Latitude.getId())
                this.OnMyLLayout_Latitude();
            else if (viewId == MyLLayout_Location.getId())
                this.OnMyLLayout_Location();
            else if (viewId == MyLLayout_Remark.getId())
                this.OnMyLLayout_Remark();
        }
    }
}
