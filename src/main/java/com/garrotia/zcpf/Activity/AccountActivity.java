/*
 * Provides a screen where the current user changes their password. onCreate reads a UserInfor from
 * the "UserInfor" intent extra, builds and wires the views, masks all three fields, styles the
 * toolbar, and then attaches a LoginPresenter callback. Pressing OK checks the fields locally
 * against the cached password and, if every check passes, asks the presenter to update. The new
 * password waits in m_Password_New until the callback reports a success code. Only then is it
 * written into the user object, posted to the main screen through EventBus, and the screen closed.
 */
package com.garrotia.zcpf.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garrotia.necly.uilibrary.View.Necly_Button;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.DataModel.UserInfor;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.Presenter.LoginPresenter;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener {
    String Tag = "AccountActivity";
    private Context m_Context;
    private Necly_Toast MyToast;
    private Necly_Button BtnOK;
    private Toolbar MyToolbar;
    private UserInfor m_CurUser;
    /**
     * Holds the password to commit after a successful update. It starts as the current password
     * and is overwritten only when OnBtnOK sends a request.
     */
    private String m_Password_New;
    private LinearLayout MyLLayout_All;
    private ImageView IVBtnShowPassword_Old, IVBtnShowPassword_New, IVBtnShowPassword_Confirm;
    /**
     * Each flag records whether its field currently shows plain text. The flags change only
     * through ShowPassword's return value.
     */
    private boolean m_IsShowPassword_Old, m_IsShowPassword_New, m_IsShowPassword_Confirm;
    private TextView MyLabel_Title, Label_PasswordModify, Label_Password_Old, Label_Password_New, Label_Password_Confirm;
    private EditText TxtPassword_Old, TxtPassword_New, TxtPassword_Confirm;

    private LoginPresenter m_LoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // The launching intent must carry a UserInfor under this key, because the next line reads
        // from it straight away.
        m_CurUser = (UserInfor) getIntent().getSerializableExtra("UserInfor");
        m_Password_New = m_CurUser.m_Password;

        m_Context = this;
        MyToast = new Necly_Toast(AccountActivity.this);

        // Order matters here. InitView must run before InitEvent, InitObj and InitToolbar, which
        // all use the views it looks up.
        InitData();
        InitView();
        InitEvent();
        InitObj();
        InitToolbar();

        SetToolbarText("账号安全");

        InitPresenter();
    }

    private void InitData() {
        m_IsShowPassword_Old = false;
        m_IsShowPassword_New = false;
        m_IsShowPassword_Confirm = false;
    }

    private void InitView() {
        MyLLayout_All = findViewById(R.id.MyLLayout_All);
        MyToolbar = findViewById(R.id.MyToolbar);
        MyLabel_Title = findViewById(R.id.MyLabel_Title);
        Label_PasswordModify = findViewById(R.id.Label_PasswordModify);
        Label_Password_Old = findViewById(R.id.Label_Password_Old);
        TxtPassword_Old = findViewById(R.id.TxtPassword_Old);
        IVBtnShowPassword_Old = findViewById(R.id.IVBtnShowPassword_Old);
        Label_Password_New = findViewById(R.id.Label_Password_New);
        TxtPassword_New = findViewById(R.id.TxtPassword_New);
        IVBtnShowPassword_New = findViewById(R.id.IVBtnShowPassword_New);
        Label_Password_Confirm = findViewById(R.id.Label_Password_Confirm);
        TxtPassword_Confirm = findViewById(R.id.TxtPassword_Confirm);
        IVBtnShowPassword_Confirm = findViewById(R.id.IVBtnShowPassword_Confirm);
        BtnOK = findViewById(R.id.BtnOK);
    }

    private void InitEvent() {
        IVBtnShowPassword_Old.setOnClickListener(this);
        IVBtnShowPassword_New.setOnClickListener(this);
        IVBtnShowPassword_Confirm.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    private void InitObj() {
        // Passing true takes ShowPassword's hide branch. Each field therefore starts masked with
        // the "off" icon, and each flag ends up false.
        m_IsShowPassword_Old = ShowPassword(true, TxtPassword_Old, IVBtnShowPassword_Old);
        m_IsShowPassword_New = ShowPassword(true, TxtPassword_New, IVBtnShowPassword_New);
        m_IsShowPassword_Confirm = ShowPassword(true, TxtPassword_Confirm, IVBtnShowPassword_Confirm);
    }

    private void InitToolbar() {
        getWindow().setStatusBarColor(Utils.getColor(m_Context));//设置状态栏颜色
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));//设置头色
        MyToolbar.inflateMenu(R.menu.menu_account);//设置右上角的填充菜单
        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp); //设置导航栏图标（左上角的返回按钮）
        MyToolbar.setContentInsetStartWithNavigation(0);//设置导航栏置顶与内容之间的距离为0,不然有一段空隙
        MyToolbar.setNavigationOnClickListener(new View.OnClickListener() {//设置返回按钮点击事件
            @Override
            public void onClick(View v) {
                finish();
                Log.e(Tag, "----------->>>>>>: R.id.home");
            }
        });
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {//设置菜单项点击事件
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The view-switch item is only logged and consumed. Any other item returns false,
                // so the toolbar does not treat it as handled.
                if (item.getItemId() == R.id.Menu_ViewSwitch) {
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_ViewSwitch");
                    return true;
                }
                return false;
            }
        });

        // Marquee scrolling needs single-line mode and a selected view. Together these make a long
        // title scroll instead of being cut off.
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String Text) {
        MyLabel_Title.setText(Text);
    }

    private void InitPresenter() {
        // Stop is called in onStop, and this is the only place the presenter and its view are set
        // up.
        m_LoginPresenter = new LoginPresenter(this);
        m_LoginPresenter.AttachView(new IView<CmdExecuteResult>() {
            @Override
            public void onSuccess(CmdExecuteResult data) {
                // Only ComResult_Code_Success counts as success; any other code leaves the stored
                // password unchanged and keeps the screen open.
                if (MainActivity.ComResult_Code_Success == data.getCode().intValue()) {
                    // The password is committed only here. A failed or rejected request leaves the
                    // cached password unchanged, so the next old-password check still compares
                    // against it.
                    m_CurUser.m_Password = m_Password_New;
                    SendEvent(Event.Type_UpdatePassword);
                    MyToast.ShowMsg("密码修改成功！", 2);
                    finish();
                } else {
                    MyToast.ShowMsg("密码修改失败！", 1);
                }
            }

            @Override
            public void onError(String e) {
                // The presenter's error text is shown as is. No field or stored password is
                // changed.
                MyToast.ShowMsg(e, 1);
            }
        });
    }

    private void OnIVBtnShowPassword_Old() {
        m_IsShowPassword_Old = ShowPassword(m_IsShowPassword_Old, TxtPassword_Old, IVBtnShowPassword_Old);
    }

    private void OnIVBtnShowPassword_New() {
        m_IsShowPassword_New = ShowPassword(m_IsShowPassword_New, TxtPassword_New, IVBtnShowPassword_New);
    }

    private void OnIVBtnShowPassword_Confirm() {
        m_IsShowPassword_Confirm = ShowPassword(m_IsShowPassword_Confirm, TxtPassword_Confirm, IVBtnShowPassword_Confirm);
    }

    /**
     * The checks run in order and the first failure wins. For example, an empty old password with
     * mismatched new and confirm entries shows only the empty-old-password message and focuses
     * that field.
     */
    private void OnBtnOK() {
        String Old = TxtPassword_Old.getText().toString();
        String New = TxtPassword_New.getText().toString();
        String Confirm = TxtPassword_Confirm.getText().toString();

        if ((null == Old) || (Old.length() <= 0)) {
            MyToast.ShowMsg("原密码不能为空", 1);
            SetFocus(TxtPassword_Old);
        } else if ((null == New) || (New.length() <= 0)) {
            MyToast.ShowMsg("新密码不能为空", 1);
            SetFocus(TxtPassword_New);
        } else if ((null == Confirm) || (Confirm.length() <= 0)) {
            MyToast.ShowMsg("确认密码不能为空", 1);
            SetFocus(TxtPassword_Confirm);
        } else if (!New.equals(Confirm)) {
            MyToast.ShowMsg("两次密码输入不一致！", 1);
            SetFocus(TxtPassword_Confirm);
        } else if (!Old.equals(m_CurUser.m_Password)) {
            MyToast.ShowMsg("原密码错误", 1);
            SetFocus(TxtPassword_Old);
        } else {
            CloseKeyboard();
            // Note the argument order: the new password comes first, then the old one.
            m_LoginPresenter.UpdatePwd(New, Old);
            // m_Password_New is recorded so that onSuccess can copy it into m_CurUser.
            m_Password_New = New;
        }
    }

    /**
     * Flips a field between visible and masked. It takes the current state and returns the new
     * one, which the caller must store. For example, false switches the field to the
     * visible-password variation with the "on" icon and returns true.
     */
    private boolean ShowPassword(boolean IsShowPassword, EditText TxtPassword, ImageView IVBtnShowPassword) {
        if (false == IsShowPassword) {
            TxtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//密码可见
            IVBtnShowPassword.setImageResource(R.drawable.icon_password_show_on_24);
            IsShowPassword = true;
        } else {
            TxtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码隐藏
            IVBtnShowPassword.setImageResource(R.drawable.icon_password_show_off_24);
            IsShowPassword = false;
        }
        TxtPassword.setSelection(TxtPassword.getText().length());
        //将光标移动到文本最后，默认是在0位置

        return IsShowPassword;
    }

    /**
     * Used by each validation failure to move focus to the offending field, with the cursor placed
     * after its text.
     */
    private void SetFocus(EditText TxtPassword) {
        TxtPassword.requestFocus();//获取TxtPassword焦点
        TxtPassword.setSelection(TxtPassword.getText().length());
    }

    private void CloseKeyboard() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != inputMethodManager) {
                    // The decor view's window token hides the keyboard whichever field holds
                    // focus. The null check covers a missing input service.
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        };
        // The hide runs 100 ms later on the root layout's queue rather than at once.
        MyLLayout_All.postDelayed(run, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_LoginPresenter.Stop();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not listed here are ignored.
        int id = v.getId();

        if (id == R.id.IVBtnShowPassword_Old) {
            OnIVBtnShowPassword_Old();
        } else if (id == R.id.IVBtnShowPassword_New) {
            OnIVBtnShowPassword_New();
        } else if (id == R.id.IVBtnShowPassword_Confirm) {
            OnIVBtnShowPassword_Confirm();
        } else if (id == R.id.BtnOK) {
            OnBtnOK();
        }
    }

    private void SendEvent(int Type) {
        // Only Type_UpdatePassword posts an event. It targets Target_Main and carries the updated
        // user under the same "UserInfor" key used for the intent extra.
        if (Event.Type_UpdatePassword == Type) {
            Event event = new Event();
            // The event is addressed to Target_Main. The bundle carries the same m_CurUser
            // instance that onSuccess just updated.
            event.m_Type = Type;
            event.m_Target = Event.Target_Main;
            event.m_Bundle.putSerializable("UserInfor", m_CurUser);
            EventBus.getDefault().post(event);
        }
    }
}
