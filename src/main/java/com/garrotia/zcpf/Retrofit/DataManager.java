/*
 * Thin facade over the Retrofit service interface. Each method forwards its arguments to the
 * matching IRetrofitService call and returns the resulting Observable without subscribing, so the
 * caller chooses threads and triggers the request. A few methods first reshape their arguments: a
 * single id is wrapped into a one-element array, a registration id into a body object, or a filter
 * object into a query map through getMyMap. The service is obtained from RetrofitHelper when a
 * DataManager is built, and each Presenter_Basic.Reset builds a new DataManager.
 */
package com.garrotia.zcpf.Retrofit;

import android.content.Context;

import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;
import com.garrotia.zcpf.DataModel.DeviceDataFilter;
import com.garrotia.zcpf.DataModel.DeviceDataListResponse;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceInforFilter;
import com.garrotia.zcpf.DataModel.DeviceInforListResponse;
import com.garrotia.zcpf.DataModel.DeviceInforResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;
import com.garrotia.zcpf.DataModel.JPushRegIDInfor;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.DataModel.LoginResult;
import com.garrotia.zcpf.DataModel.NotificationsInforDataFilter;
import com.garrotia.zcpf.DataModel.NotificationsInforListResponse;
import com.garrotia.zcpf.DataModel.NotificationsInforResponse;
import com.garrotia.zcpf.DataModel.NotificationsUpdateParam;

import rx.Observable;

public class DataManager {
    /**
     * Obtained once in the constructor; every method delegates to it.
     */
    private IRetrofitService mRetrofitService;

    public DataManager(Context context) {
        // The context is used only here, to obtain the service from RetrofitHelper.
        mRetrofitService = RetrofitHelper.getInstance(context).getServer();
    }

    /******************************************************************************************
     * 登录
     *****************************************************************************************/
    public Observable<LoginResult> login(LoginFrame loginFrame) {
        // Sends loginFrame as the JSON body. Unlike every other call here, it takes no token.
        return mRetrofitService.login(loginFrame);
    }

    /******************************************************************************************
     * 修改密码
     *****************************************************************************************/
    public Observable<CmdExecuteResult> updatePassword(String token, String newPW, String oldPW) {
        // The argument order is newPW, then oldPW, matching the service. Swapping them would still
        // compile but would send each password under the other's query name.
        return mRetrofitService.updatePassword(token, newPW, oldPW);
    }

    /******************************************************************************************
     * Post JPush 注册ID
     *****************************************************************************************/
    public Observable<CmdExecuteResult> postJpushRegID(String token, String RegID) {
        // The endpoint expects an object body, so the bare id is wrapped in a JPushRegIDInfor
        // through setRegistrationId before it is sent as JSON.
        JPushRegIDInfor data = new JPushRegIDInfor();
        data.setRegistrationId(RegID);
        return mRetrofitService.postJpushRegID(token, data);
    }


    //--------------------------- Begin--- 消息通知相关接口 ---------------------------------------

    //获取通知消息信息
    public Observable<NotificationsInforResponse> getNotificationsInfor(String token, Integer noticeId){
        // noticeId is placed into the URL path system/notice/{noticeId}. Retrofit rejects a null
        // path value, so the id must be set.
        return mRetrofitService.getNotificationsInfor(token, noticeId);
    }

    //消息通知信息更新
    public Observable<CmdExecuteResult> updateNotifications(String token, NotificationsUpdateParam param){
        // Forwards to updateNotificationsInfor, a PUT that sends param as the JSON body.
        return mRetrofitService.updateNotificationsInfor(token, param);
    }

    //通知消息列表获取 （筛选 + 分页）
    public Observable<NotificationsInforListResponse> getNotificationsInforList(NotificationsInforDataFilter dataFilter,
                                                                              String token, int pageSize, int pageNum,
                                                                              String orderByColumn, String isAsc) {
        // dataFilter must be non-null because getMyMap is called on it. Its entries become query
        // parameters alongside pageSize, pageNum, orderByColumn and isAsc; the presenter passes
        // noticeId and desc for the last two.
        return mRetrofitService.getNotificationsInforList(dataFilter.getMyMap(), token, pageSize, pageNum, orderByColumn, isAsc);
    }

    //通知消息列表获取 （时间 + 筛选 + 分页）
    public Observable<NotificationsInforListResponse> getNotificationsInforList(String beginTime, String endTime,
                                                                    NotificationsInforDataFilter dataFilter,
                                                                    String token, int pageSize, int pageNum,
                                                                    String orderByColumn, String isAsc) {
        // Works like the overload above, but the service call takes beginTime and endTime between
        // pageNum and orderByColumn. That order matters: all of these are plain Strings or ints,
        // so a swap would still compile and send the wrong values.
        return mRetrofitService.getNotificationsInforList(dataFilter.getMyMap(), token, pageSize, pageNum, beginTime, endTime, orderByColumn, isAsc);
    }
    //--------------------------- END --- 消息通知相关接口 ---------------------------------------

    /******************************************************************************************
     * 设备列表获取（筛选 + 分页）
     *****************************************************************************************/
    public Observable<DeviceInforListResponse> getDeviceList(DeviceInforFilter dataFilter,
                                                             String token, int pageSize, int pageNum,
                                                             String orderByColumn, String isAsc) {
        // Builds the device list query the same way as the notice list: the filter map plus paging
        // and sort values, all as query parameters of a GET.
        return mRetrofitService.getDeviceList(dataFilter.getMyMap(), token, pageSize, pageNum, orderByColumn, isAsc);
    }

    /******************************************************************************************
     * 设备信息删除
     *****************************************************************************************/
    public Observable<CmdExecuteResult> deleteDevice(String token, String ID) {
        // The removal endpoint takes an array of ids in its body, so the single id is wrapped in a
        // one-element array. For ID "7", IDList becomes {"7"}.
        String[] IDList = new String[1];
        IDList[0] = ID;
        return mRetrofitService.deleteDevice(token, IDList);
    }

    /******************************************************************************************
     * 设备信息解绑
     *****************************************************************************************/
    public Observable<CmdExecuteResult> unBindDeviceInfor(String token, String id) {
        // Uses the same one-element wrapping as deleteDevice, here for the unbind endpoint.
        String[] IDList = new String[1];
        IDList[0] = id;
        return mRetrofitService.unBindDeviceInfor(token, IDList);
    }

    /******************************************************************************************
     * 清除设备所有报警
     *****************************************************************************************/
    public Observable<CmdExecuteResult> cleanAllAlarm(String token, String[] IDList) {
        // Takes the array directly, so several devices can be cleared in one request; an empty
        // array is sent as it is.
        return mRetrofitService.cleanAllAlarm(token, IDList);
    }

    /******************************************************************************************
     * 设备数据列表获取（筛选 + 分页）
     *****************************************************************************************/
    public Observable<DeviceDataListResponse> getDeviceData(DeviceDataFilter dataFilter,
                                                            String token, int pageSize, int pageNum,
                                                            String orderByColumn, String isAsc) {
        // dataFilter must be non-null. Its map supplies the query parameters for the device data
        // list.
        return mRetrofitService.getDeviceData(dataFilter.getMyMap(), token, pageSize, pageNum, orderByColumn, isAsc);
    }

    /******************************************************************************************
     * 设备数据列表获取（时间 + 筛选 + 分页）
     *****************************************************************************************/
    public Observable<DeviceDataListResponse> getDeviceData(String beginTime, String endTime,
                                                            DeviceDataFilter dataFilter,
                                                            String token, int pageSize, int pageNum,
                                                            String orderByColumn, String isAsc) {
        // Time-bounded variant. beginTime and endTime become params[beginTime] and
        // params[endTime], and a null value drops that bound from the query.
        return mRetrofitService.getDeviceData(dataFilter.getMyMap(), token, pageSize, pageNum, beginTime, endTime, orderByColumn, isAsc);
    }

    /******************************************************************************************
     * 设备详细信息获取
     *****************************************************************************************/
    public Observable<DeviceInforDetailsResponse> GetDeviceInforDetails(String token, String ID) {
        // ID is placed into the path equipment/admin/details/{equipmentId}. Retrofit URL-encodes
        // it and rejects null.
        return mRetrofitService.getDeviceInforDetails(token, ID);
    }

    /******************************************************************************************
     * 恢复出厂设置
     *****************************************************************************************/
    public Observable<CmdExecuteResult> restorefactory(String token, DeviceParam param) {
        // Uses the same endpoint and body type as updateDeviceParam; the two differ only in the
        // DeviceParam content the caller builds.
        return mRetrofitService.restorefactory(token, param);
    }

    /******************************************************************************************
     * 设置设备参数
     *****************************************************************************************/
    public Observable<CmdExecuteResult> updateDeviceParam(String token, DeviceParam param) {
        return mRetrofitService.updateDeviceParam(token, param);
    }

    /******************************************************************************************
     * 设备信息更新
     *****************************************************************************************/
    public Observable<CmdExecuteResult> updateDeviceInfor(String token, DeviceInfor param) {
        // Sends the whole DeviceInfor as the JSON body of a PUT to equipment/admin/edit.
        return mRetrofitService.updateDeviceInfor(token, param);
    }

    /******************************************************************************************
     * 设备根据编号查询
     *****************************************************************************************/
    public Observable<DeviceInforResponse> searchDeviceInfor(String token, String sn) {
        // sn is placed into the URL path getEquipmentBySn/{sn}, and the reply is a single
        // DeviceInforResponse.
        return mRetrofitService.searchDeviceInfor(token, sn);
    }

    /******************************************************************************************
     * 绑定设备
     *****************************************************************************************/
    public Observable<CmdExecuteResult> bindDeviceInfor(String token, DeviceInfor param) {
        // Bind and update share the DeviceInfor body type but go to different endpoints: bind and
        // edit.
        return mRetrofitService.bindDeviceInfor(token, param);
    }

    /******************************************************************************************
     * 获取部门名称信息列表
     *****************************************************************************************/
    public Observable<DeptNameInforResponse> queryDeptNameInforList(String token) {
        // Takes only the token; no filter or paging values are sent.
        return mRetrofitService.queryDeptNameInforList(token);
    }
}
