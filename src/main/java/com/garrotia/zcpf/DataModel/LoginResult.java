/*
 * Login reply exposing its code and, through the nested data object, the token.
 */
package com.garrotia.zcpf.DataModel;

// 登录结果，令牌在 data 中
public class LoginResult {

    private Integer code;
    private String msg;
    private LoginResultToken data;

    public Integer getCode() {
        return code;
    }

    // 登录成功（code 为 200）时才有令牌
    public String getToken() {
        // Has no null check, so this throws NullPointerException when data is null.
        return data.getToken();
    }
}
