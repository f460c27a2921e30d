/*
 * Server reply to a command: a status code and a message, exposed through getters only.
 */
package com.garrotia.zcpf.DataModel;

// 指令执行结果（服务器返回码 + 提示信息）
public class CmdExecuteResult {

    private Integer code;//返回码,200代表成功
    private String msg;//提示信息

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
