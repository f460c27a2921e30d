/*
 * Login request body whose name and password can only be set, never read back.
 */
package com.garrotia.zcpf.DataModel;

// 登录请求
public class LoginFrame {

    private String loginName;//用户名
    private String password;//密码

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
