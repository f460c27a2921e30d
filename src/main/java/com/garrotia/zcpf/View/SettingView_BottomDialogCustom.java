/*
 * Provides the content view of a bottom dialog with OK and Cancel buttons and relays each press to
 * one registered listener. Both constructors call InitView and then InitEvent. InitView inflates
 * the layout and attaches it as a full-size child, and InitEvent registers this view as the click
 * handler of both buttons; InitEvent must come second because it uses the buttons found by
 * InitView. onClick routes by view id to the public Send…_ToParent methods, which callers can also
 * invoke directly. Without a listener, presses are ignored.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garrotia.necly.uilibrary.View.Necly_Button;
import com.garrotia.zcpf.R;

public class SettingView_BottomDialogCustom extends LinearLayout implements View.OnClickListener {
    private Context m_Context;



    private Necly_Button BtnOK;
    private Necly_Button BtnCancel;
    

    
    /**
     * Public, so it can be set directly or through the setter; null means button presses do
     * nothing.
     */
    public OnListener_SettingView_BottomDialogCustom onListener_SettingView_BottomDialogCustom = null;
    public interface OnListener_SettingView_BottomDialogCustom {
        /**
         * 底部dialog
         * 回调接口定义
         */


        void onBtnClick_BtnOK();


        void onBtnClick_BtnCancel();



    }

    public SettingView_BottomDialogCustom(Context context) {
        super(context);
        this.m_Context = context;
        InitView();
        InitEvent();
    }

    public SettingView_BottomDialogCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_Context = context;
        InitView();
        InitEvent();
    }



    private void InitView() {
        // Inflated with a null root, so the child's size comes from the MATCH_PARENT parameters
        // given to addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_bottom_dialog_custom, null);
        BtnOK = (Necly_Button) view.findViewById(R.id.BtnOK);
        BtnCancel = (Necly_Button) view.findViewById(R.id.BtnCancel);


        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void InitEvent() {

        
        BtnOK.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);

    }







    private void OnBtnOK() {
        SendBtnOKClick_ToParent();
    }

    private void OnBtnCancel() {
        SendBtnCancelClick_ToParent();
    }







    @Override
    public void onClick(View view) {
        // Routing is by id, so a click from any view that is not one of the two buttons is
        // ignored.
        int id = view.getId();
        if (id == R.id.BtnOK) {
            OnBtnOK();
        } else if (id == R.id.BtnCancel) {
            OnBtnCancel();
        }
    }




    /**
     * Public, so code outside the view can trigger the same callback as a real OK press.
     */
    public void SendBtnOKClick_ToParent() {
        if (onListener_SettingView_BottomDialogCustom != null) {
            onListener_SettingView_BottomDialogCustom.onBtnClick_BtnOK();
        }
    }

    public void SendBtnCancelClick_ToParent() {
        if (onListener_SettingView_BottomDialogCustom != null) {
            onListener_SettingView_BottomDialogCustom.onBtnClick_BtnCancel();
        }
    }




    public void setOnListener_SettingView_BottomDialogCustom(OnListener_SettingView_BottomDialogCustom listener) {
        onListener_SettingView_BottomDialogCustom = listener;
    }




}
