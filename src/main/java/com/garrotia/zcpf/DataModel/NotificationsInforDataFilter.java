/*
 * Notice-list filter whose non-null criteria become a query map, with IsSameAs comparing two
 * filters criterion by criterion.
 */
package com.garrotia.zcpf.DataModel;

import java.util.HashMap;
import java.util.Map;

// 通知消息列表的筛选条件，null 表示不限
public class NotificationsInforDataFilter {

    private String noticeType;//通知类别："0"系统，"1"心跳，"2"报警
    private String status;//状态："0"未读，"1"已读
    private String noticeTitle;//通知标题
    /**
     * One map instance reused for the filter's whole life and refilled on every getMyMap call.
     */
    private Map<String,Object> MyMap =new HashMap<String ,Object>();

    public void LoadMap()
    {
        // Cleared first so that a criterion reset to null drops out; e.g. status "0" later set to
        // null leaves only the other keys.
        MyMap.clear();
        if(this.noticeType!=null) {
            MyMap.put("noticeType", this.noticeType);
        }
        if(this.status!=null) {
            MyMap.put("status", this.status);
        }
        if(this.noticeTitle!=null) {
            MyMap.put("noticeTitle", this.noticeTitle);
        }
    }

    /**
     * @explain: 判断筛选条件是否相同，df 为 null 时等同于没有任何条件
     */
    public boolean IsSameAs(NotificationsInforDataFilter df) {
        if (df == null) {
            // A null argument matches only a filter whose three criteria are all null.
            return this.noticeType == null && this.status == null && this.noticeTitle == null;
        }
        // Each criterion matches when both are null or both strings are equal; null against "1"
        // differs.
        if (this.noticeType == null) {
            if (df.noticeType != null)
                return false;
        } else if (!this.noticeType.equals(df.noticeType))
            return false;
        if (this.status == null) {
            if (df.status != null)
                return false;
        } else if (!this.status.equals(df.status))
            return false;
        if (this.noticeTitle == null) {
            if (df.noticeTitle != null)
                return false;
        } else if (!this.noticeTitle.equals(df.noticeTitle))
            return false;
        return true;
    }

    public String getNoticeType() {
        return noticeType;
    }
    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getNoticeTitle() {
        return noticeTitle;
    }
    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
    public Map<String, Object> getMyMap() {
        // Rebuilds before returning, so the map shows the current fields; a map returned earlier
        // is the same object and changes with it.
        LoadMap();
        return MyMap;
    }
}
