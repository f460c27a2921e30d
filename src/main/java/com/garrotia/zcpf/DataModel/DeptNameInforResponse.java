/*
 * Server reply holding a status code, a message and the department tree given as a list of top
 * nodes.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.List;

// 部门名称信息列表（部门树）
public class DeptNameInforResponse implements Serializable {

    private Integer code;
    private String msg;
    private List<DeptNameInfor> data;//顶层部门；第一个部门id为100时，其下级部门才是实际的顶层

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DeptNameInfor> getData() {
        return data;
    }
}
