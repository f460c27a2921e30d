/*
 * Holds a login result: an access token string and an int expiry value. The getters and setters
 * are named getToken/setToken and getExpire/setExpire, unlike the fields.
 */
package com.garrotia.zcpf.DataModel;

public class LoginResultToken {

    private String access_token;
    private int expires_in;

    public int getExpire() {
        return expires_in;
    }

    public void setExpire(int expire) {
        this.expires_in = expire;
    }

    public String getToken() {
        return access_token;
    }

    public void setToken(String token) {
        this.access_token = token;
    }
}
