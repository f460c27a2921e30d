/*
 * Declares an alternate set of Retrofit endpoints under an api/ prefix, covering login, the device
 * list and device data. Unlike IRetrofitService, every call is a POST. The filter object is sent
 * as the JSON body, and the token is sent as a token query parameter rather than an Authorization
 * header.
 */
package com.garrotia.zcpf.Retrofit;

import com.garrotia.zcpf.DataModel.DeviceDataFilter;
import com.garrotia.zcpf.DataModel.DeviceDataListResponse;
import com.garrotia.zcpf.DataModel.DeviceInforFilter;
import com.garrotia.zcpf.DataModel.DeviceInforListResponse;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.DataModel.LoginResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paging and sort values stay in the query string while the filter goes in the body. Using this
 * interface instead of IRetrofitService therefore changes where the filter fields appear in the
 * request, not only the path. These methods also take the filter objects directly rather than the
 * map from getMyMap.
 */
public interface IRetrofitService_Back {
    /***********************************************************************************************
     * 登录
     **********************************************************************************************/
    @Headers("Content-Type:application/json")
    @POST("api/login")
    Observable<LoginResult> login(@Body LoginFrame loginFrameSend);

    /***********************************************************************************************
     * 设备列表获取
     **********************************************************************************************/
    @POST("api/getEquipmentList")
    @Headers("Content-Type:application/json")
    Observable<DeviceInforListResponse> getDeviceList(@Body DeviceInforFilter dataFilter,
                                        @Query("token") String token,
                                        @Query("pageSize") int pageSize,
                                        @Query("pageNum") int pageNum,
                                        @Query("orderByColumn") String orderByColumn,
                                        @Query("isAsc") String isAsc);

    /***********************************************************************************************
     * 设备数据列表获取
     **********************************************************************************************/
    @POST("api/getEquipmentInformationList")
    @Headers("Content-Type:application/json")
    Observable<DeviceDataListResponse> getDeviceData(@Body DeviceDataFilter dataFilter,
                                        @Query("token") String token,
                                        @Query("pageSize") int pageSize,
                                        @Query("pageNum") int pageNum,
                                        @Query("orderByColumn") String orderByColumn,
                                        @Query("isAsc") String isAsc);

    /**
     * Time-bounded overload on the same path. beginTime and endTime go into the query as
     * params[beginTime] and params[endTime], and a null value omits that key.
     */
    @POST("api/getEquipmentInformationList")
    @Headers("Content-Type:application/json")
    Observable<DeviceDataListResponse> getDeviceData(@Body DeviceDataFilter dataFilter,
                                                     @Query("token") String token,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("params[beginTime]") String beginTime, @Query("params[endTime]") String endTime,
                                                     @Query("orderByColumn") String orderByColumn,
                                                     @Query("isAsc") String isAsc);
}
