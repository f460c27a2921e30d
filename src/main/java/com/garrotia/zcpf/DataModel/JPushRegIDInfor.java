/*
 * Request body holding the push registration id, with a setter only.
 */
package com.garrotia.zcpf.DataModel;

// 上传的极光推送注册ID
public class JPushRegIDInfor {

    private String registrationId;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
