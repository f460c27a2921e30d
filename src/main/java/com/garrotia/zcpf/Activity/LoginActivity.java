/*
 * Login screen that checks that the entered username and password are non-empty, hands them to
 * LoginPresenter as a LoginFrame, and shows the loading dialog until the attached IView callback
 * answers. The UserInfor passed in the intent is shared state: it prefills the form, takes the
 * entered credentials before the request, and is marked logged in with its token on success. On
 * success the static MyApplication token and login name are also set, and login events are posted
 * through EventBus before the screen closes.
 */
package com.garrotia.zcpf.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.DataModel.LoginResult;
import com.garrotia.zcpf.DataModel.UserInfor;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.Presenter.LoginPresenter;
import com.garrotia.zcpf.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for the four views wired in InitEvent, dispatching by view id in onClick.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener
{
    String Tag = "LoginActivity";
    private Context m_Context;

    private Necly_Toast MyToast;

    private EditText TxtUserName;
    private EditText TxtPassword;
    private Button BtnLogin;
    private Button BtnRegister;
    private CheckBox ChkRecordAccount;
    private ImageView IVBtnClose;
    private ImageView IVBtnShowPassword;

    private LoginPresenter m_LoginPresenter;
    private LoadingDialog m_LoadingDialog;

    private UserInfor m_CurUser;

    private boolean m_IsShowPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // InitObj dereferences m_CurUser and its m_UserName, so the caller must pass a UserInfor
        // under the key "UserInfor" with a non-null user name.
        m_CurUser = (UserInfor)getIntent().getSerializableExtra("UserInfor");
        m_Context = this;
        MyToast = new Necly_Toast(this);

        m_IsShowPassword = false;
        InitView();
        InitEvent();
        InitObj();
        InitLoadingDialog();
        InitPresenter();
    }

    private void InitView()
    {
        TxtUserName         =(EditText      )findViewById(R.id.TxtUserName);
        TxtPassword         =(EditText      )findViewById(R.id.TxtPassword);
        BtnLogin            =(Button        )findViewById(R.id.BtnLogin);
        BtnRegister         =(Button        )findViewById(R.id.BtnRegister);
        ChkRecordAccount    =(CheckBox      )findViewById(R.id.ChkRecordAccount);
        IVBtnClose          =(ImageView     )findViewById(R.id.IVBtnClose);
        IVBtnShowPassword   =(ImageView     )findViewById(R.id.IVBtnShowPassword);
    }

    private void InitEvent()
    {
        BtnLogin         .setOnClickListener(this);
        BtnRegister      .setOnClickListener(this);
        IVBtnClose       .setOnClickListener(this);
        IVBtnShowPassword.setOnClickListener(this);
    }

    private void InitObj()
    {
        // The password is never prefilled. An empty user name, or guest with an empty password,
        // leaves both fields empty; any other name is filled in, e.g. "user1" shows "user1" with
        // an empty password field.
        if(m_CurUser.m_UserName.equals(""))
        {
            TxtUserName.setText("");
            TxtPassword.setText("");
        }
        else
        {
            if(m_CurUser.m_UserName.equals("guest") && m_CurUser.m_Password.equals(""))
            {
                TxtUserName.setText("");
                TxtPassword.setText("");
            }
            else
            {
                TxtUserName.setText(m_CurUser.m_UserName);
                TxtPassword.setText("");
            }
        }

        // Places the cursor after any prefilled name.
        TxtUserName.setSelection(TxtUserName.getText().length());
        ChkRecordAccount.setChecked(m_CurUser.m_RecordAccount);
    }

    private void InitPresenter()
    {
        m_LoginPresenter = new LoginPresenter(this);
        m_LoginPresenter.AttachView(new IView<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult data)
            {
                // Only ComResult_Code_Success counts as success. Any other code is reported as a
                // wrong username or password.
                if(MainActivity.ComResult_Code_Success == data.getCode())
                {
                    // m_CurUser keeps the raw token, while MyApplication.Token gets the Bearer
                    // prefix: a token "abc" is stored there as "Bearer abc".
                    m_CurUser.m_IsLogin = true;
                    m_CurUser.m_Token = data.getToken();
                    MyApplication.Token = data.getToken();
                    MyApplication.Token = "Bearer "+ MyApplication.Token;
                    MyApplication.loginName = m_CurUser.m_UserName;
                    MyToast.ShowMsg("登录成功",0);
                    // Posted before finish(). onDestroy then posts Type_Login_Cancel as well, so a
                    // successful login delivers both events.
                    SendEvent(Event.Type_Login);
                    finish();
                }
                else
                    MyToast.ShowMsg("用户名或密码错误",1);

                // The dialog is closed for both the success and the failure code; onError closes
                // it as well.
                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String error)
            {
                m_LoadingDialog.StopShow();
                MyToast.ShowMsg(error,1);
            }
        });
    }

    private void InitLoadingDialog()
    {
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Runs on every stop, including the one that follows finish() after a login.
        m_LoginPresenter.Stop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Type_Login_Cancel is posted on every destroy, whether the user logged in, closed the
        // screen or went back.
        SendEvent(Event.Type_Login_Cancel);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.BtnLogin:
                OnBtnLogin();
                break;
            case R.id.BtnRegister:
                OnBtnRegister();
                break;
            case R.id.IVBtnClose:
                OnIVBtnClose();
                break;
            case R.id.IVBtnShowPassword:
                OnIVBtnShowPassword();
                break;
            default:
                break;
        }
    }

    private void OnBtnLogin()
    {
        // toString() on the field text yields a string, so in practice only the length checks
        // decide. The name is checked first, so with both fields empty only the name message
        // appears.
        String name = TxtUserName.getText().toString();
        String pwd = TxtPassword.getText().toString();

        if (name != null && name.length() > 0)
        {
            if (pwd != null && pwd.length() > 0)
            {
                // m_CurUser is updated before the request, so a failed attempt still leaves the
                // entered credentials in it, and they go out with the cancel event posted from
                // onDestroy.
                m_CurUser.m_UserName = name;
                m_CurUser.m_Password = pwd;
                m_CurUser.m_RecordAccount = ChkRecordAccount.isChecked();

                LoginFrame loginFrame = new LoginFrame();
                loginFrame.setLoginName(name);
                loginFrame.setPassword(pwd);

                m_LoadingDialog.StartShow();
                m_LoginPresenter.Login(loginFrame);
            }
            else
            {
                MyToast.ShowMsg("密码不能为空",1);
            }
        }
        else
        {
            MyToast.ShowMsg("用户名不能为空", 1);
        }
    }

    /**
     * Registration is not implemented; the button only shows a toast.
     */
    private void OnBtnRegister()
    {
        MyToast.ShowMsg("暂不支持用户注册");
    }

    private void OnIVBtnClose()
    {
        // Closes without a login; callers learn of it through the cancel event from onDestroy.
        finish();
    }

    private void OnIVBtnShowPassword()
    {
        if(!m_IsShowPassword)
        {
            // Toggles between visible and masked text; m_IsShowPassword tracks the current state
            // and the icon reflects it.
            TxtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            IVBtnShowPassword.setImageResource(R.drawable.icon_password_show_on_24);
            m_IsShowPassword = true;
        }
        else
        {
            TxtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            IVBtnShowPassword.setImageResource(R.drawable.icon_password_show_off_24);
            m_IsShowPassword = false;
        }

        // Moves the cursor back to the end of the text after the input type change.
        TxtPassword.setSelection(TxtPassword.getText().length());
    }

    /**
     * Only Type_Login and Type_Login_Cancel are sent. The same user payload goes to Target_Main,
     * Target_DeviceList, Target_Notifications and Target_User as separate Event objects that
     * differ only in m_Target.
     */
    private void SendEvent(int in_type)
    {
        if(in_type == Event.Type_Login || in_type == Event.Type_Login_Cancel)
        {
            Event event = new Event();
            event.m_Type = in_type;
            event.m_Target = Event.Target_Main;
            event.m_Bundle.putSerializable("UserInfor", m_CurUser);
            // Each post goes to the default EventBus, so its subscribers receive the four events
            // in this order: main, device list, notifications, user.
            EventBus.getDefault().post(event);

            Event event1 = new Event();
            event1.CopyData(event);
            event1.m_Target = Event.Target_DeviceList;
            EventBus.getDefault().post(event1);

            Event event2 = new Event();
            event2.CopyData(event);
            event2.m_Target = Event.Target_Notifications;
            EventBus.getDefault().post(event2);

            Event event3 = new Event();
            event3.CopyData(event);
            event3.m_Target = Event.Target_User;
            EventBus.getDefault().post(event3);
        }
    }
}
