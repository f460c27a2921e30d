/*
 * Loads one page of device data records, optionally scoped by a schema and code, and reports it to
 * an attached IView. Each call first passes the caller's filter to CopyData on the presenter-owned
 * m_DeviceDataFilter and sends that object. It then subscribes on the RxJava io scheduler, with
 * callbacks on the main thread. onNext stores the page in m_DeviceDataListResponse, which both
 * overloads share, and onCompleted passes it to the view if it is set.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.DeviceDataFilter;
import com.garrotia.zcpf.DataModel.DeviceDataListResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceDataPresenter extends Presenter_Basic{
    /**
     * Public and kept between calls: after a request it holds what was last given to CopyData, and
     * it is the object the manager receives, not the caller's filter.
     */
    public DeviceDataFilter m_DeviceDataFilter = new DeviceDataFilter();
    private IView m_IView;
    private DeviceDataListResponse m_DeviceDataListResponse;

    public DeviceDataPresenter(Context context){
        super(context);
    }

    public void AttachView(IView view){
        m_IView = view;
    }

    public void GetDeviceData(DeviceDataFilter filter, int page, int pageSize) {
        m_DeviceDataFilter.CopyData(filter);
        ResetSubscription();
        // Page size goes before page number here, so GetDeviceData(f, 3, 50) calls getDeviceData
        // with 50 and then 3, followed by the fixed sort arguments "eventTime" and "desc".
        m_CompositeSubscription.add(m_Manager.getDeviceData(m_DeviceDataFilter,
                MyApplication.Token, pageSize, page, "eventTime", "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDataListResponse>(){
                    @Override
                    public void onCompleted(){
                        if(m_DeviceDataListResponse != null){
                            m_IView.onSuccess(m_DeviceDataListResponse);
                        }
                    }
                    @Override
                    public void onError(Throwable e){
                        e.printStackTrace();
                        m_IView.onError("设备数据读取失败!");
                    }
                    @Override
                    public void onNext(DeviceDataListResponse response){
                        m_DeviceDataListResponse = response;
                    }
                })
        );
    }

    /**
     * Same flow as the other overload, with schema and code passed ahead of the filter; it writes
     * the same response field and shows the same error text.
     */
    public void GetDeviceData(String schema, String code, DeviceDataFilter filter, int page, int pageSize) {
        m_DeviceDataFilter.CopyData(filter);
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.getDeviceData(schema, code, m_DeviceDataFilter,
                MyApplication.Token, pageSize, page, "eventTime", "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceDataListResponse>(){
                    @Override
                    public void onCompleted(){
                        if(m_DeviceDataListResponse != null){
                            m_IView.onSuccess(m_DeviceDataListResponse);
                        }
                    }
                    @Override
                    public void onError(Throwable e){
                        e.printStackTrace();
                        m_IView.onError("设备数据读取失败!");
                    }
                    @Override
                    public void onNext(DeviceDataListResponse response){
                        m_DeviceDataListResponse = response;
                    }
                })
        );
    }
}
