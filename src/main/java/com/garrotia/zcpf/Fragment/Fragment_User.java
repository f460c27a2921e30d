/*
 * Shows the user page: avatar and name labels, rows for account, settings, about and suggestions,
 * and a row whose label switches between login and logout according to m_CurUser.m_IsLogin from
 * Fragment_Basic. Taps go through onClick to handlers that open activities, passing m_CurUser
 * under "UserInfor" where a user is needed. Logging out clears the shared user fields and the
 * static token and name in MyApplication, posts Type_Logout to three targets, and then redraws the
 * labels. The fragment registers with EventBus in onCreateView and unregisters in onDestroyView,
 * so it only receives Type_Login events while its view exists.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrotia.necly.uilibrary.View.Necly_Dialog_Alert;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.AboutActivity;
import com.garrotia.zcpf.Activity.AccountActivity;
import com.garrotia.zcpf.Activity.LoginActivity;
import com.garrotia.zcpf.Activity.SettingActivity;
import com.garrotia.zcpf.Activity.SuggestionActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link Fragment_User#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_User extends Fragment_Basic implements Fragment_Basic.IOnBackPressed, View.OnClickListener {

    String Tag = "Fragment_User";

    //region Param

    private Context m_Context;
    /**
     * Created in onCreateView from the view's context and used for the logout confirmation
     * message.
     */
    private Necly_Toast MyToast;

    //endregion

    //region View

    private SwipeRefreshLayout MySwipeRefreshLayout;

    /**
     * The avatar and the two labels below all act as one login target in onClick.
     */
    private CircleImageView IVUserHead;
    private TextView Label_UserName;
    private TextView Label_UserInfor;

    private LinearLayout MyLLayout_Account;
    private LinearLayout MyLLayout_Setting;
    /**
     * Bound to the view with id MyLLayout_VersionCheck, and onClick matches that id to open
     * AboutActivity.
     */
    private LinearLayout MyLLayout_About;
    private LinearLayout MyLLayout_Suggestion;
    private LinearLayout MyLLayout_LogOut;
    /**
     * Its text switches between the logout and login wording in InitObj and LoadObj, and the row's
     * click follows the same login state.
     */
    private TextView Label_Logout;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public Fragment_User() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_User.
     */
    public static Fragment_User newInstance(String param1, String param2) {
        Fragment_User fragment = new Fragment_User();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstance, this sets no arguments, so onCreate leaves mParam1 and mParam2 null.
     */
    public static Fragment_User getInstance() {
        return new Fragment_User();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here is balanced by unregister in onDestroyView; registering the same object
        // twice without it would make EventBus throw.
        EventBus.getDefault().register(this);

        View v = inflater.inflate(R.layout.fragment_user, container, false);
        m_Context = v.getContext();
        MyToast = new Necly_Toast(m_Context);

        InitView(v);
        InitEvent();
        // InitObj must come after InitView, because it writes to the labels that InitView finds.
        InitObj();

        return v;
    }

    private void InitView(View v) {
        MySwipeRefreshLayout = v.findViewById(R.id.MySwipeRefreshLayout);
        IVUserHead = v.findViewById(R.id.IVUserHead);
        Label_UserName = v.findViewById(R.id.Label_UserName);
        Label_UserInfor = v.findViewById(R.id.Label_UserInfor);
        MyLLayout_Account = v.findViewById(R.id.MyLLayout_Account);
        MyLLayout_Setting = v.findViewById(R.id.MyLLayout_Setting);
        MyLLayout_About = v.findViewById(R.id.MyLLayout_VersionCheck);
        MyLLayout_Suggestion = v.findViewById(R.id.MyLLayout_Suggestion);
        MyLLayout_LogOut = v.findViewById(R.id.MyLLayout_LogOut);
        Label_Logout = v.findViewById(R.id.Label_Logout);
    }

    private void InitEvent() {
        // Pull-to-refresh is switched off, so the layout serves only as a container.
        MySwipeRefreshLayout.setEnabled(false);
        IVUserHead.setOnClickListener(this);
        Label_UserName.setOnClickListener(this);
        Label_UserInfor.setOnClickListener(this);
        MyLLayout_Account.setOnClickListener(this);
        MyLLayout_Setting.setOnClickListener(this);
        MyLLayout_About.setOnClickListener(this);
        MyLLayout_Suggestion.setOnClickListener(this);
        MyLLayout_LogOut.setOnClickListener(this);
    }

    private void InitObj() {
        // When logged in, the stored user name and the logout wording are shown; otherwise, the
        // default_user string and the login wording.
        if (m_CurUser.m_IsLogin){
            Label_UserName.setText(m_CurUser.m_UserName);
            Label_Logout.setText("退出登录");
        }else {
            Label_UserName.setText(getString(R.string.default_user));
            Label_Logout.setText("登录");
        }
    }

    /**
     * Uses the same label logic as InitObj and is called after logout and on Type_Login events,
     * once the view already exists.
     */
    private void LoadObj(){
        if (m_CurUser.m_IsLogin){
            Label_Logout.setText("退出登录");
            Label_UserName.setText(m_CurUser.m_UserName);
        }else {
            Label_UserName.setText(getString(R.string.default_user));
            Label_Logout.setText("登录");
        }
    }

    //endregion

    //region Event

    private void OnIVUserHead() {
        // Tapping the avatar, the name or the info while logged in does nothing.
        if (!m_CurUser.m_IsLogin) {
            Login();
        }
    }

    private void OnAccount() {
        if (!m_CurUser.m_IsLogin) {
            Login();
            return;
        }

        Intent intent = new Intent(m_Context, AccountActivity.class);
        intent.putExtra("UserInfor", m_CurUser);
        startActivity(intent);
    }

    /**
     * Settings and About open whatever the login state.
     */
    private void OnSetting() {
        Intent Setting = new Intent(m_Context, SettingActivity.class);
        startActivity(Setting);
    }

    private void OnAbout() {
        Intent About = new Intent(m_Context, AboutActivity.class);
        startActivity(About);
    }

    private void OnSuggestion() {
        // Suggestions open even when logged out, still carrying m_CurUser.
        Intent suggestion = new Intent(m_Context, SuggestionActivity.class);
        suggestion.putExtra("UserInfor", m_CurUser);
        startActivity(suggestion);
    }

    private void OnLogOut() {
        // When logged in, this asks for confirmation first; when logged out, it behaves like
        // tapping the avatar.
        if (m_CurUser.m_IsLogin) {
            //Necly Dialog
            Logout();
        } else {
            Login();
        }
    }

    private void Login() {
        // This fragment learns of a successful login only through a Type_Login event in onEvent,
        // not through a result from this activity.
        Intent intent = new Intent(m_Context, LoginActivity.class);
        intent.putExtra("UserInfor", m_CurUser);
        startActivity(intent);
    }

    private void Logout() {
        // Builds a two-button confirmation dialog with a width factor of 0.8; tapping outside it
        // closes it without logging out.
        Necly_Dialog_Alert m_Dialog = new Necly_Dialog_Alert(m_Context);
        m_Dialog.SetTitleStr("退出");
        m_Dialog.SetTextSize_Msg(16);
        m_Dialog.SetTextColor_Msg(Color.parseColor("#36424a"));
        m_Dialog.SetMsg("\n确定要退出当前已登录帐号吗？\n", 1);
        m_Dialog.SetButtonText("退出", "取消", "Custom2");
        m_Dialog.SetButtonType(2);
        m_Dialog.SetCanceledOnTouchOutside(true);
        m_Dialog.SetLayoutWidthFactor(0.8f);

        m_Dialog.setOnListener_Necly_Dialog_Alert(new Necly_Dialog_Alert.OnListener_Necly_Dialog_Alert() {
            @Override
            public void onBtnClick_BtnOK() {

                // The shared m_CurUser and the static MyApplication fields are cleared before
                // posting, so the UserInfor carried by the events already shows a logged-out user.
                m_CurUser.m_Password = "";
                m_CurUser.m_RecordAccount = false;
                m_CurUser.m_IsLogin = false;
                m_CurUser.m_Token = "";
                MyApplication.Token = "";
                MyApplication.loginName = "";
                MyToast.ShowMsg("当前账户已退出！", 2);

                //通知改变数据
                SendEvent(Event.Type_Logout);
                // Refreshes the labels here directly, since this fragment does not react to the
                // Type_Logout events it posts.
                LoadObj();

            }

            @Override
            public void onBtnClick_BtnCancel() {
            }

            @Override
            public void onBtnClick_BtnNeutral() {
            }
        });
        m_Dialog.ShowDialog();
    }

    //endregion

    //region ClickListener

    @Override
    public void onClick(View v) {
        int ID = v.getId();
        if (ID == R.id.IVUserHead || ID == R.id.Label_UserName || ID == R.id.Label_UserInfor) {
            OnIVUserHead();
        } else if (ID == R.id.MyLLayout_Account) {
            OnAccount();
        } else if (ID == R.id.MyLLayout_Setting) {
            OnSetting();
        } else if (ID == R.id.MyLLayout_VersionCheck) {
            OnAbout();
        } else if (ID == R.id.MyLLayout_Suggestion) {
            OnSuggestion();
        } else if (ID == R.id.MyLLayout_LogOut) {
            OnLogOut();
        }
    }

    //endregion


    @Override
    public boolean onBackPressed() {
        // Always returns false, so the back press is not consumed here.
        try {
            Log.e(Tag, "----------->>>>>>: onBackPressed");
            return false;
        } catch (Exception ex) {
            Log.e(Tag, "----------->>>>>>: " + ex.toString());
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onCreateView, so onEvent is not called once this view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts one logout notice to each of Target_Main, Target_DeviceList and Target_Notifications.
     * The second and third events take their data from the first through CopyData and then get
     * their own target. Any type other than Type_Logout posts nothing.
     */
    private void SendEvent(int m_Type) {
        if (m_Type == Event.Type_Logout) {
            Event event = new Event();
            event.m_Type = m_Type;
            event.m_Target = Event.Target_Main;
            event.m_Bundle.putSerializable("UserInfor", m_CurUser);
            EventBus.getDefault().post(event);

            Event event1 = new Event();
            event1.CopyData(event);
            event1.m_Target = Event.Target_DeviceList;
            EventBus.getDefault().post(event1);

            Event event2 = new Event();
            event2.CopyData(event);
            event2.m_Target = Event.Target_Notifications;
            EventBus.getDefault().post(event2);
        }
    }

    /**
     * MAIN thread mode runs the label updates on the UI thread, even when the event is posted from
     * a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only Type_Login sent to Target_User refreshes the labels. All other events are ignored.
        if (event.m_Target == Event.Target_User) {
            if (event.m_Type == Event.Type_Login) {
                LoadObj();
            }
        }
    }
}
