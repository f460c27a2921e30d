/*
 * Reads and changes a single device's settings through m_Manager: detail lookup, search, factory
 * restore, parameter and info updates, and binding. Each request method calls ResetSubscription
 * and adds a new subscription to m_CompositeSubscription. The request runs on the RxJava io
 * scheduler and its callbacks on the Android main thread. onNext keeps the item in a field,
 * onCompleted forwards it to m_IView if non-null, and onError prints the stack trace and sends a
 * fixed message instead of the exception text. The four command methods share m_CmdExecuteResult,
 * so the view gets the same type from each and must know which command it issued.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceInforResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceInforPresenter extends Presenter_Basic {
    /**
     * Raw IView, so onSuccess accepts whichever response type a method produces; it must be set by
     * AttachView before any callback runs, since both callback paths dereference it.
     */
    private IView m_IView;
    private DeviceInforDetailsResponse m_DeviceInforDetailsResponse;
    /**
     * Written by the onNext of RestoreFactory, UpdateDeviceParam, UpdateDeviceInfor and
     * BindDeviceInfor alike; it is not cleared between calls.
     */
    private CmdExecuteResult m_CmdExecuteResult;
    private DeviceInforResponse m_DeviceInforResponse;

    public DeviceInforPresenter(Context context){
        super(context);
    }
    public void AttachView(IView view){
        m_IView = view;
    }

    /**
     * Fetches details for deviceId; the view receives a DeviceInforDetailsResponse on completion,
     * or a fixed read-failure message on error.
     */
    public void GetDeviceInforDetails(String deviceId){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.GetDeviceInforDetails(MyApplication.Token, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<DeviceInforDetailsResponse>(){
                @Override
                public void onCompleted(){
                    // In RxJava, onCompleted comes after any onNext, so the field holds the last
                    // emitted item here; if none was stored, the view gets no call.
                    if(m_DeviceInforDetailsResponse != null){
                        m_IView.onSuccess(m_DeviceInforDetailsResponse);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("设备数据读取失败!");
                }
                @Override
                public void onNext(DeviceInforDetailsResponse response){
                    m_DeviceInforDetailsResponse = response;
                }
            })
        );
    }

    /**
     * Sends param as a factory-restore command; success and failure reach the view like the other
     * command methods, with its own error message.
     */
    public void RestoreFactory(DeviceParam param){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.restorefactory(MyApplication.Token, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CmdExecuteResult>(){
                @Override
                public void onCompleted(){
                    if(m_CmdExecuteResult != null){
                        m_IView.onSuccess(m_CmdExecuteResult);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("恢复出厂参数失败!");
                }
                @Override
                public void onNext(CmdExecuteResult response){
                    m_CmdExecuteResult = response;
                }
            })
        );
    }
    /**
     * Sends param as a parameter update; it takes the same DeviceParam type as RestoreFactory and
     * differs only in the manager call and the error text.
     */
    public void UpdateDeviceParam(DeviceParam param){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.updateDeviceParam(MyApplication.Token, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CmdExecuteResult>(){
                @Override
                public void onCompleted(){
                    if(m_CmdExecuteResult != null){
                        m_IView.onSuccess(m_CmdExecuteResult);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("工作参数设置失败!");
                }
                @Override
                public void onNext(CmdExecuteResult response){
                    m_CmdExecuteResult = response;
                }
            })
        );
    }
    /**
     * Pushes a DeviceInfor object as an update; BindDeviceInfor sends the same type through a
     * different manager call.
     */
    public void UpdateDeviceInfor(DeviceInfor infor){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.updateDeviceInfor(MyApplication.Token, infor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CmdExecuteResult>(){
                 @Override
                 public void onCompleted(){
                    if(m_CmdExecuteResult != null){
                        m_IView.onSuccess(m_CmdExecuteResult);
                    }
                 }
                 @Override
                 public void onError(Throwable e){
                     e.printStackTrace();
                     m_IView.onError("系统信息设置失败!");
                 }
                 @Override
                 public void onNext(CmdExecuteResult response){
                     m_CmdExecuteResult = response;
                 }
            })
        );
    }
    /**
     * Looks up a device by deviceId and delivers a DeviceInforResponse, a different type from the
     * details call, so the view can tell the two results apart.
     */
    public void SearchDeviceInfor(String deviceId){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.searchDeviceInfor(MyApplication.Token, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<DeviceInforResponse>(){
                @Override
                public void onCompleted(){
                    if(m_DeviceInforResponse != null){
                        m_IView.onSuccess(m_DeviceInforResponse);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("设备参数获取失败!");
                }
                @Override
                public void onNext(DeviceInforResponse response){
                    m_DeviceInforResponse = response;
                }
            })
        );
    }

    /**
     * Binds the device described by infor; the result arrives as a CmdExecuteResult through the
     * shared field.
     */
    public void BindDeviceInfor(DeviceInfor infor){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.bindDeviceInfor(MyApplication.Token, infor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<CmdExecuteResult>(){
                @Override
                public void onCompleted(){
                    if(m_CmdExecuteResult != null){
                        m_IView.onSuccess(m_CmdExecuteResult);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("设备绑定失败!");
                }
                @Override
                public void onNext(CmdExecuteResult response){
                    m_CmdExecuteResult = response;
                }
            })
        );
    }
}
