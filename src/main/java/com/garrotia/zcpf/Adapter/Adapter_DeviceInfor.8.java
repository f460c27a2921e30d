package com.garrotia.zcpf.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SettingView_Input;
import java.text.SimpleDateFormat;

/**
 * This adapter's items are color resource IDs, one per card, used to tint the card title.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {

    private Context m_Context;
    DeviceInfor m_DeviceInfor;
    DeviceInforDetailsResponse m_DIDRItem;
    /**
     * These strings are both the shown values and the picker entries. Changing them changes every
     * card, but the stored codes come from the list position, not from the text.
     */
    public static String SwitchStr_Enable = "启用";
    public static String SwitchStr_Disable = "关闭";
    public static String PushTypeStr_Disable = "不推送";
    public static String PushTypeStr_Alarm = "报警";
    public static String PushTypeStr_HeartbeatAndAlarm = "心跳和报警";

    /**
     * This card holder shows one DeviceInfor as rows of label and value. Edits write straight into
     * the DeviceInfor passed to onBind or reloadData, and this holder does nothing else to save
     * them.
     */
    public static class CardViewHolder_System extends CardStackView.ViewHolder implements
            View.OnClickListener {
        private Context m_Context;

        private AlertDialog m_Dialog_Input;
        private LanguageItem m_LanguageItem = new LanguageItem(0);
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        View RootView;

        FrameLayout MyCard_Title;
        TextView MyLabel_Title;
        FrameLayout MyCard_Content;

        LinearLayout MyLLayout_DeviceName;
        LinearLayout MyLLayout_DeviceType;
        LinearLayout MyLLayout_DeviceModel;
        LinearLayout MyLLayout_ManufacturerName;
        LinearLayout MyLLayout_ManufacturerID;
        LinearLayout MyLLayout_AutoDefense;
        LinearLayout MyLLayout_SwitchPushApi;
        LinearLayout MyLLayout_MobilePushType;
        LinearLayout MyLLayout_PushUrl;
        LinearLayout MyLLayout_Protocol;
        LinearLayout MyLLayout_SoftwareVersion;
        LinearLayout MyLLayout_FirmwareVersion;
        LinearLayout MyLLayout_HardwareVersion;
        LinearLayout MyLLayout_Remark;

        TextView Label_DeviceName;
        TextView Label_DeviceType;
        TextView Label_DeviceModel;
        TextView Label_ManufacturerName;
        TextView Label_ManufacturerID;
        TextView Label_AutoDefense;
        TextView Label_SwitchPushApi;
        TextView Label_MobilePushType;
        TextView Label_PushUrl;
        TextView Label_Protocol;
        TextView Label_SoftwareVersion;
        TextView Label_FirmwareVersion;
        TextView Label_HardwareVersion;
        TextView Label_Remark;

        TextView TxtDeviceName;
        TextView TxtDeviceType;
        TextView TxtDeviceModel;
        TextView TxtManufacturerName;
        TextView TxtManufacturerID;
        TextView TxtAutoDefense;
        TextView TxtSwitchPushApi;
        TextView TxtMobilePushType;
        TextView TxtPushUrl;
        TextView TxtProtocol;
        TextView TxtSoftwareVersion;
        TextView TxtFirmwareVersion;
        TextView TxtHardwareVersion;
        TextView TxtRemark;

        /**
         * InitView must run before InitEvent because the listeners are attached to the views it
         * finds.
         */
        public CardViewHolder_System(View view, Context context) {
            super(view);
            m_Context = context;
            this.InitView(view);
            this.InitEvent();

            System.out.println("CardViewHolder_System Constructor~!");
        }

        private void InitView(View view) {
            RootView = view;

            MyCard_Title = view.findViewById(R.id.MyCard_Title);
            MyLabel_Title = view.findViewById(R.id.MyLabel_Title);
            MyCard_Content = view.findViewById(R.id.MyCard_Content);

            MyLLayout_DeviceName = view.findViewById(R.id.MyLLayout_DeviceName);
            MyLLayout_DeviceType = view.findViewById(R.id.MyLLayout_DeviceType);
            MyLLayout_DeviceModel = view.findViewById(R.id.MyLLayout_DeviceModel);
            MyLLayout_ManufacturerName = view.findViewById(R.id.MyLLayout_ManufacturerName);
            MyLLayout_ManufacturerID = view.findViewById(R.id.MyLLayout_ManufacturerID);
            MyLLayout_AutoDefense = view.findViewById(R.id.MyLLayout_AutoDefense);
            MyLLayout_SwitchPushApi = view.findViewById(R.id.MyLLayout_SwitchPushApi);
            MyLLayout_MobilePushType = view.findViewById(R.id.MyLLayout_MobilePushType);
            MyLLayout_PushUrl = view.findViewById(R.id.MyLLayout_PushUrl);
            MyLLayout_Protocol = view.findViewById(R.id.MyLLayout_Protocol);
            MyLLayout_SoftwareVersion = view.findViewById(R.id.MyLLayout_SoftwareVersion);
            MyLLayout_FirmwareVersion = view.findViewById(R.id.MyLLayout_FirmwareVersion);
            MyLLayout_HardwareVersion = view.findViewById(R.id.MyLLayout_HardwareVersion);
            MyLLayout_Remark = view.findViewById(R.id.MyLLayout_Remark);

            Label_DeviceName = view.findViewById(R.id.Label_DeviceName);
            Label_DeviceType = view.findViewById(R.id.Label_DeviceType);
            Label_DeviceModel = view.findViewById(R.id.Label_DeviceModel);
            Label_ManufacturerName = view.findViewById(R.id.Label_ManufacturerName);
            Label_ManufacturerID = view.findViewById(R.id.Label_ManufacturerID);
            Label_AutoDefense = view.findViewById(R.id.Label_AutoDefense);
            Label_SwitchPushApi = view.findViewById(R.id.Label_SwitchPushApi);
            Label_MobilePushType = view.findViewById(R.id.Label_MobilePushType);
            Label_PushUrl = view.findViewById(R.id.Label_PushUrl);
            Label_Protocol = view.findViewById(R.id.Label_Protocol);
            Label_SoftwareVersion = view.findViewById(R.id.Label_SoftwareVersion);
            Label_FirmwareVersion = view.findViewById(R.id.Label_FirmwareVersion);
            Label_HardwareVersion = view.findViewById(R.id.Label_HardwareVersion);
            Label_Remark = view.findViewById(R.id.Label_Remark);

            TxtDeviceName = view.findViewById(R.id.TxtDeviceName);
            TxtDeviceType = view.findViewById(R.id.TxtDeviceType);
            TxtDeviceModel = view.findViewById(R.id.TxtDeviceModel);
            TxtManufacturerName = view.findViewById(R.id.TxtManufacturerName);
            TxtManufacturerID = view.findViewById(R.id.TxtManufacturerID);
            TxtAutoDefense = view.findViewById(R.id.TxtAutoDefense);
            TxtSwitchPushApi = view.findViewById(R.id.TxtSwitchPushApi);
            TxtMobilePushType = view.findViewById(R.id.TxtMobilePushType);
            TxtPushUrl = view.findViewById(R.id.TxtPushUrl);
            TxtProtocol = view.findViewById(R.id.TxtProtocol);
            TxtSoftwareVersion = view.findViewById(R.id.TxtSoftwareVersion);
            TxtFirmwareVersion = view.findViewById(R.id.TxtFirmwareVersion);
            TxtHardwareVersion = view.findViewById(R.id.TxtHardwareVersion);
            TxtRemark = view.findViewById(R.id.TxtRemark);
        }

        /**
         * Every row sends its click to onClick, which dispatches on the view ID. Rows whose
         * handler is empty do nothing when tapped.
         */
        private void InitEvent() {
            MyLLayout_DeviceName.setOnClickListener(this);
            MyLLayout_DeviceType.setOnClickListener(this);
            MyLLayout_DeviceModel.setOnClickListener(this);
            MyLLayout_ManufacturerName.setOnClickListener(this);
            MyLLayout_ManufacturerID.setOnClickListener(this);
            MyLLayout_AutoDefense.setOnClickListener(this);
            MyLLayout_SwitchPushApi.setOnClickListener(this);
            MyLLayout_MobilePushType.setOnClickListener(this);
            MyLLayout_PushUrl.setOnClickListener(this);
            MyLLayout_Protocol.setOnClickListener(this);
            MyLLayout_SoftwareVersion.setOnClickListener(this);
            MyLLayout_FirmwareVersion.setOnClickListener(this);
            MyLLayout_HardwareVersion.setOnClickListener(this);
            MyLLayout_Remark.setOnClickListener(this);
        }

        public void onBind(Integer data, int position, String title, DeviceInfor inItemDeviceInfor, DeviceInforDetailsResponse inItemDIDR) {
            // data is a color resource ID. SRC_IN keeps the background's shape and replaces its
            // color with that one.
            MyCard_Title.getBackground().setColorFilter(ContextCompat.getColor(getContext(), data), PorterDuff.Mode.SRC_IN);
            MyLabel_Title.setText(title);

            m_DeviceInfor = inItemDeviceInfor;
            m_DIDRItem = inItemDIDR;
            LoadData();
            System.out.println("CardViewHolder_System onBind~!");
        }

        /**
         * Only the data is replaced. The title and the card color from onBind stay as they were.
         */
        public void reloadData(DeviceInfor inItemDeviceInfor, DeviceInforDetailsResponse inItemDIDR){
            m_DeviceInfor = inItemDeviceInfor;
            m_DIDRItem = inItemDIDR;
            LoadData();
            System.out.println("CardViewHolder_System reloadData~!");
        }

        public void LoadData() {

           // With no device bound, every view keeps its current content.
           if (m_DeviceInfor == null)  return;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);

            //设备名称
            if (m_DeviceInfor.getName() != null)
                TxtDeviceName.setText(m_DeviceInfor.getName());

            //设备类型
            if (m_DeviceInfor.getType() != null)
                TxtDeviceType.setText(m_DeviceInfor.getType());
            //生产厂商
            if (m_DeviceInfor.getManufacturer() != null)
                TxtManufacturerName.setText(m_DeviceInfor.getManufacturer());
            //是否启动自动布防
            if (m_DeviceInfor.getIsAutoDefense() != null)
                TxtAutoDefense.setText(m_DeviceInfor.getIsAutoDefense() == 1 ? SwitchStr_Enable : SwitchStr_Disable);
            //是否启动推送
            if (m_DeviceInfor.getSwitchPushApi() != null)
                TxtSwitchPushApi.setText(m_DeviceInfor.getSwitchPushApi() == 1 ? SwitchStr_Enable : SwitchStr_Disable);
            //移动推送类型
            if (m_DeviceInfor.getMobilePushType() != null) {
                // Only 0, 1 and 2 have a label. Any other value, like a null field above, leaves
                // the text the view already had, which can be from an earlier bind of this holder.
                if (m_DeviceInfor.getMobilePushType() == 0)
                    TxtMobilePushType.setText(PushTypeStr_Disable);
                else if(m_DeviceInfor.getMobilePushType() == 1)
                    TxtMobilePushType.setText(PushTypeStr_Alarm);
                else if(m_DeviceInfor.getMobilePushType() == 2)
                    TxtMobilePushType.setText(PushTypeStr_HeartbeatAndAlarm);
            }
            //推送服务地址
            if(m_DeviceInfor.getPushUrl() != null)
                TxtPushUrl.setText(m_DeviceInfor.getPushUrl());
            //设备型号
            TxtDeviceModel.setText("");
            //厂商ID
            TxtManufacturerID.setText("");
            //协议
            TxtProtocol.setText("");
            //软件版本
            TxtSoftwareVersion.setText("");
            //固件版本
            TxtFirmwareVersion.setText("");
            //硬件版本
            TxtHardwareVersion.setText("");
            //备注
            if (m_DeviceInfor.getDept().getRemark() != null)
                TxtRemark.setText(m_DeviceInfor.getDept().getRemark());
        }

        /**
         * The name and its current text are edited through the shared input dialog.
         */
        private void OnMyLLayout_DeviceName() {
            Handle_ShowDialog_Input(R.id.MyLLayout_DeviceName);
        }

        private void OnMyLLayout_DeviceType() {
        }

        private void OnMyLLayout_DeviceModel() {
        }

        private void OnMyLLayout_ManufacturerName() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ManufacturerName);
        }

        private void OnMyLLayout_ManufacturerID() {
        }

        /**
         * Each tap creates a new list dialog.
         */
        private void OnMyLLayout_AutoDefense() {
            final String[] TempArrayStr = new String[]{
                    SwitchStr_Disable,
                    SwitchStr_Enable
            };

            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            // The dialog title is the row label, so it always matches what the row shows.
            dialog.title(Label_AutoDefense.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75f)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            // The click listener is attached after show. It still takes effect because a choice
            // can only come from a later tap.
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtAutoDefense.setText(TempArrayStr[position]);
                    // The tapped position is stored as the value, so the order of TempArrayStr is
                    // the encoding: Disable is 0 and Enable is 1. LoadData reads only 1 as
                    // enabled, so reordering the array would flip what is saved.
                    m_DeviceInfor.setIsAutoDefense(position);
                    dialog.dismiss();
                }
            });
        }

        private void OnMyLLayout_SwitchPushApi() {
            final String[] TempArrayStr = new String[]{
                    SwitchStr_Disable,
                    SwitchStr_Enable
            };

            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_SwitchPushApi.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75f)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtSwitchPushApi.setText(TempArrayStr[position]);
                    // As with auto defense, the position is the stored flag: 0 is off and 1 is on.
                    // The list order must stay Disable, Enable.
                    m_DeviceInfor.setSwitchPushApi(position);
                    dialog.dismiss();
                }
            });
        }

        private void OnMyLLayout_MobilePushType() {
            final String[] TempArrayStr = new String[]{
                    PushTypeStr_Disable,
                    PushTypeStr_Alarm,
                    PushTypeStr_HeartbeatAndAlarm
            };

            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_MobilePushType.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75f)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtMobilePushType.setText(TempArrayStr[position]);
                    // The position is the stored push type: 0 is no push, 1 is alarm, and 2 is
                    // heartbeat and alarm. It must stay in the same order as the checks in
                    // LoadData.
                    m_DeviceInfor.setMobilePushType(position);
                    dialog.dismiss();
                }
            });
        }

        private void OnMyLLayout_PushUrl() {
            Handle_ShowDialog_Input(R.id.MyLLayout_PushUrl);
        }

        private void OnMyLLayout_Protocol() {
        }

        private void OnMyLLayout_SoftwareVersion() {
        }

        private void OnMyLLayout_FirmwareVersion() {
        }

        private void OnMyLLayout_HardwareVersion() {
        }

        private void OnMyLLayout_Remark() {
        }

        /**
         * This builds a one-field input dialog for the row with the given ID and writes the
         * confirmed value to both the row and m_DeviceInfor.
         */
        private void Handle_ShowDialog_Input(int TempResID) {
            // Only the device name, manufacturer name and push URL rows call this method. The
            // integer default applies only to an ID outside those three.
            int TempInputType = SettingView_Input.InputType_Int;
            String TempName = "";
            String TempContent = "";

            if (TempResID == R.id.MyLLayout_DeviceName) {
                // The label gives the dialog title, and the current shown text, trimmed, is the
                // starting value.
                TempName = Label_DeviceName.getText().toString().trim();
                TempContent = TxtDeviceName.getText().toString().trim();
                TempInputType = SettingView_Input.InputType_String_Null_WithLength;
            } else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                TempName = Label_ManufacturerName.getText().toString().trim();
                TempContent = TxtManufacturerName.getText().toString().trim();
                TempInputType = SettingView_Input.InputType_String_Null;
            } else  if (TempResID == R.id.MyLLayout_PushUrl) {
                TempName = Label_PushUrl.getText().toString().trim();
                TempContent = TxtPushUrl.getText().toString().trim();
                TempInputType = SettingView_Input.InputType_String_Null;
            }

            SettingView_Input SVI = new SettingView_Input(m_Context);
            SVI.SetLanguageItem(m_LanguageItem);
            SVI.SetDataName(TempName);
            SVI.SetDataString(TempContent);
            SVI.SetInputType(TempInputType);

            // The device name is the only shown caller with a length type. Its input is capped at
            // 32 characters.
            if (TempInputType == SettingView_Input.InputType_String_WithLength) {
                SVI.SetStrLength_Max(32);
            } else if (TempInputType == SettingView_Input.InputType_String_Null_WithLength) {
                SVI.SetStrLength_Max(32);
            } else if (TempInputType == SettingView_Input.InputType_Int_InRange) {
                SVI.SetRange_Int(10, 50);
            } else if (TempInputType == SettingView_Input.InputType_Float_InRange) {
                SVI.SetRange_Float(10.0f, 50.0f);
            }
            SVI.ShowKeyboard();
            SVI.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
                @Override
                public void onBtnClick_BtnOK(String value) {
                    // TempResID is never reassigned, so the anonymous listener can capture it. The
                    // same ID picks both the prefill above and the field written here.
                    if (TempResID == R.id.MyLLayout_DeviceName) {
                        TxtDeviceName.setText(value);
                        m_DeviceInfor.setName(value);
                    } else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                        TxtManufacturerName.setText(value);
                        m_DeviceInfor.setManufacturer(value);
                    } else if(TempResID == R.id.MyLLayout_PushUrl) {
                        TxtPushUrl.setText(value);
                        m_DeviceInfor.setPushUrl(value);
                    }
                    // The dialog is looked up in the field when the button is clicked, not when
                    // the listener is built. It is assigned before show, so it is always set by
                    // then.
                    m_Dialog_Input.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    m_Dialog_Input.dismiss();
                }
            });

            //////弹出对话框
            android.app.AlertDialog.Builder TempBuilder = new AlertDialog.Builder(m_Context);
            TempBuilder.setView(SVI);
            // The dialog is kept in a field so the listener's buttons can close it.
            m_Dialog_Input = TempBuilder.create();
            // Outside taps do not close the dialog, so it closes only through OK or Cancel.
            m_Dialog_Input.setCanceledOnTouchOutside(false);
            m_Dialog_Input.show();
            // The size is set after show because the window layout is applied when the dialog is
            // shown. The division runs first, so a 1080 px wide screen gives 1080 / 5 * 4 = 864
            // px.
            m_Dialog_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the input view's own drawing visible.
            m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        @Override
        public void onItemExpand(boolean expand) {
            // GONE rather than INVISIBLE, so a collapsed card takes no space for its content.
            MyCard_Content.setVisibility(expand ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_System onItemExpand~!");
        }

        @Override
        public void onClick(View v) {
            int TempResID = v.getId();

            if (TempResID == R.id.MyLLayout_DeviceName) {
                OnMyLLayout_DeviceName();
            } else if (TempResID == R.id.MyLLayout_DeviceType) {
                OnMyLLayout_DeviceType();
            } else if (TempResID == R.id.MyLLayout_DeviceModel) {
                OnMyLLayout_DeviceModel();
            }else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                OnMyLLayout_ManufacturerName();
            } else if (TempResID == R.id.MyLLayout_ManufacturerID) {
                OnMyLLayout_ManufacturerID();
            } else if (TempResID == R.id.MyLLayout_AutoDefense) {
                OnMyLLayout_AutoDefense();
            } else if (TempResID == R.id.MyLLayout_SwitchPushApi) {
                OnMyLLayout_SwitchPushApi();
            } else if (TempResID == R.id.MyLLayout_MobilePushType) {
                OnMyLLayout_MobilePushType();
            } else if (TempResID == R.id.MyLLayout_PushUrl) {
                OnMyLLayout_PushUrl();
            } else if (TempResID == R.id.MyLLayout_Protocol) {
                OnMyLLayout_Protocol();
            } else if (TempResID == R.id.MyLLayout_SoftwareVersion) {
                OnMyLLayout_SoftwareVersion();
            } else if (TempResID == R.id.MyLLayout_FirmwareVersion) {
                OnMyLLayout_FirmwareVersion();
            } else if (TempResID == R.id.MyLLayout_HardwareVersion) {
                OnMyLLayout_HardwareVersion();
            }  else if (TempResID == R.id.MyLLayout_Remark) {
                 OnMyLLayout_Remark();
             }
        }
    }
}
