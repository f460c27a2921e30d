/*
 * Declares the HTTP endpoints as a Retrofit interface whose methods return RxJava 1 Observables,
 * so each request is described entirely by annotations. Authenticated calls put the token into the
 * Authorization header unchanged. List queries send a filter map through @QueryMap, plus paging
 * and sorting through @Query. Writes send a JSON body by POST, PUT or a DELETE that carries a
 * body, and single-item reads place an id or serial in the URL path. The paths have no leading
 * slash, so Retrofit resolves them relative to the path of the configured base URL.
 */
package com.garrotia.zcpf.Retrofit;

import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;
import com.garrotia.zcpf.DataModel.DeviceDataListResponse;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceInforListResponse;
import com.garrotia.zcpf.DataModel.DeviceInforResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;
import com.garrotia.zcpf.DataModel.JPushRegIDInfor;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.DataModel.LoginResult;
import com.garrotia.zcpf.DataModel.NotificationsInforListResponse;
import com.garrotia.zcpf.DataModel.NotificationsInforResponse;
import com.garrotia.zcpf.DataModel.NotificationsUpdateParam;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IRetrofitService {
    /***********************************************************************************************
     * 登录
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @POST("auth/login")
    Observable<LoginResult> login(@Body LoginFrame loginFrameSend);

    /***********************************************************************************************
     * 修改密码
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("system/user/profile/updatePwd")
    Observable<CmdExecuteResult> updatePassword(@Header("Authorization") String token, @Query("newPassword") String newPW, @Query("oldPassword") String oldPW);

    /***********************************************************************************************
     * Post JPush 注册ID
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @POST("auth/postRegistrationId")
    Observable<CmdExecuteResult> postJpushRegID(@Header("Authorization") String token, @Body JPushRegIDInfor data);



    //--------------------------- Begin--- 消息通知相关接口 ---------------------------------------

    //查询通知信息
    @GET("system/notice/{noticeId}")
    @Headers("Content-Type:application/json")
    Observable<NotificationsInforResponse> getNotificationsInfor(@Header("Authorization") String token, @Path("noticeId") Integer noticeId);

    //信息更新
   @Headers("Content-Type:application/json")
   @PUT("system/notice")
   Observable<CmdExecuteResult> updateNotificationsInfor(@Header("Authorization") String token, @Body NotificationsUpdateParam param);

    //获取消息通知列表（设备消息通知列表 + 筛选 + 分页）
    @Headers("Content-Type:application/json")
    @GET("system/notice/list")
    Observable<NotificationsInforListResponse> getNotificationsInforList(@QueryMap Map<String, Object> dataFilterMap,
                                                               @Header("Authorization") String token,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("orderByColumn") String orderByColumn,
                                                               @Query("isAsc") String isAsc);

    /**
     * Overload of the notice list above, with the same path, paging and sort parameters. Java
     * selects it by the two extra String arguments between pageNum and orderByColumn. beginTime
     * and endTime are sent as the query keys params[beginTime] and params[endTime] in whatever
     * string form the caller gives. A null value leaves that key out, so the range can be bounded
     * on one side only: with beginTime set and endTime null, only params[beginTime] is sent.
     */
    @Headers("Content-Type:application/json")
    @GET("system/notice/list")
    Observable<NotificationsInforListResponse> getNotificationsInforList(@QueryMap Map<String, Object> dataFilterMap,
                                                               @Header("Authorization") String token,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("params[beginTime]") String beginTime, @Query("params[endTime]") String endTime,
                                                               @Query("orderByColumn") String orderByColumn,
                                                               @Query("isAsc") String isAsc);

    //--------------------------- END --- 消息通知相关接口 ---------------------------------------


    /***********************************************************************************************
     * 设备列表获取（筛选 + 分页）
     **********************************************************************************************/
    @GET("equipment/admin/list")
    @Headers("Content-Type:application/json")
    Observable<DeviceInforListResponse> getDeviceList(@QueryMap Map<String, Object> dataFilterMap,
                                        @Header("Authorization") String token,
                                        @Query("pageSize") int pageSize,
                                        @Query("pageNum") int pageNum,
                                        @Query("orderByColumn") String orderByColumn,
                                        @Query("isAsc") String isAsc);


    /***********************************************************************************************
     * 设备数据列表获取（筛选 + 分页）
     **********************************************************************************************/
    @GET("equipment/admin/details/data/list")
    @Headers("Content-Type:application/json")
    Observable<DeviceDataListResponse> getDeviceData(@QueryMap Map<String, Object> dataFilterMap,
                                                     @Header("Authorization") String token,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("orderByColumn") String orderByColumn,
                                                     @Query("isAsc") String isAsc);

    /**
     * Time-bounded counterpart of the device data list above, built the same way as the
     * time-bounded notice list. It has eight parameters against six for the other overload, so
     * adding or removing the two time arguments at a call site switches which query is built. A
     * null beginTime or endTime omits that key from the URL.
     */
    @GET("equipment/admin/details/data/list")
    @Headers("Content-Type:application/json")
    Observable<DeviceDataListResponse> getDeviceData(@QueryMap Map<String, Object> dataFilterMap,
                                        @Header("Authorization") String token,
                                        @Query("pageSize") int pageSize,
                                        @Query("pageNum") int pageNum,
                                        @Query("params[beginTime]") String beginTime, @Query("params[endTime]") String endTime,
                                        @Query("orderByColumn") String orderByColumn,
                                        @Query("isAsc") String isAsc);

    /***********************************************************************************************
     * 设备删除
     **********************************************************************************************/
    @HTTP(method = "DELETE", path = "equipment/admin/remove", hasBody = true)
    @Headers("Content-type:application/json")
    Observable<CmdExecuteResult> deleteDevice(@Header("Authorization") String token, @Body String[] IDList);

    /***********************************************************************************************
     * 设备解绑
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("equipment/admin/unbind")
    Observable<CmdExecuteResult> unBindDeviceInfor(@Header("Authorization") String token, @Body String[] IDList);

    /***********************************************************************************************
     * 清除设备所有报警
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("equipment/admin/handleEquipAlarm")
    Observable<CmdExecuteResult> cleanAllAlarm(@Header("Authorization") String token, @Body String[] IDList);

    /***********************************************************************************************
     * 设备详细信息获取
     **********************************************************************************************/
    @GET("equipment/admin/details/{equipmentId}")
    @Headers("Content-Type:application/json")
    Observable<DeviceInforDetailsResponse> getDeviceInforDetails(@Header("Authorization") String token, @Path("equipmentId") String ID);

    /***********************************************************************************************
     * 恢复出厂设置
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("equipment/params/edit")
    Observable<CmdExecuteResult> restorefactory(@Header("Authorization") String token, @Body DeviceParam param);

    /***********************************************************************************************
     * 设置设备参数
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("equipment/params/edit")
    Observable<CmdExecuteResult> updateDeviceParam(@Header("Authorization") String token, @Body DeviceParam param);

    /******************************************************************************************
     * 设备信息更新
     *****************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("equipment/admin/edit")
    Observable<CmdExecuteResult> updateDeviceInfor(@Header("Authorization") String token, @Body DeviceInfor param);

    /***********************************************************************************************
     * 设备搜索
     **********************************************************************************************/
    @GET("equipment/admin/getEquipmentBySn/{sn}")
    @Headers("Content-Type:application/json")
    Observable<DeviceInforResponse> searchDeviceInfor(@Header("Authorization") String token, @Path("sn") String sn);

    /******************************************************************************************
     * 绑定设备
     *****************************************************************************************/
    @Headers("Content-Type:application/json")
    @PUT("equipment/admin/bind")
    Observable<CmdExecuteResult> bindDeviceInfor(@Header("Authorization") String token, @Body DeviceInfor param);

    /******************************************************************************************
     * 获取部门名称信息列表
     *****************************************************************************************/
    @GET("system/dept/treeselect")
    @Headers("Content-Type:application/json")
    Observable<DeptNameInforResponse> queryDeptNameInforList(@Header("Authorization") String token);
}
