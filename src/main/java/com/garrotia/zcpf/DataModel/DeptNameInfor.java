/*
 * One department tree node; children holds nodes of the same type, so a whole tree nests in one
 * object, and leaves need a null check on getChildren.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.List;

// 部门名称信息（部门树的一个节点）
public class DeptNameInfor implements Serializable {

    private Integer id;//部门id
    private String label;//部门名称
    private List<DeptNameInfor> children;//下级部门，没有时为null

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<DeptNameInfor> getChildren() {
        return children;
    }
}
