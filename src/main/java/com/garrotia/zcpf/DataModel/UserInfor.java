/*
 * Holds the login state of one user: name, password, remember-account flag, logged-in flag and
 * token. A new object stands for a logged-out guest with an empty password and token, and CopyData
 * overwrites all five fields from another instance.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;

public class UserInfor implements Serializable {
    // Mark : User Data
    public String m_UserName;
    public String m_Password;
    public boolean m_RecordAccount; // Note 是否记住账号和密码
    public boolean m_IsLogin;  // Note: 是否已经登录了
    public String m_Token; // Note: 用户登录后，返回的token，需要记录下来

    public UserInfor()
    {
        m_UserName = "guest";
        m_Password = "";
        m_RecordAccount = false;
        m_IsLogin = false;
        m_Token = "";
    }

    public void CopyData(UserInfor _src)
    {
        this.m_UserName = _src.m_UserName;
        this.m_Password = _src.m_Password;
        this.m_RecordAccount = _src.m_RecordAccount;
        this.m_IsLogin = _src.m_IsLogin;
        this.m_Token = _src.m_Token;
    }
}
