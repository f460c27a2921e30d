/*
 * Pages through the device list and runs list-level commands (delete, unbind, clear alarms)
 * through m_Manager, reporting to an attached IView. The three listing methods all send
 * m_DeviceInforFilter, with PageSize_DeviceList or a caller count, and the literal sort arguments
 * "createTime" and "desc". They store results in m_DeviceInforListResponse, while the command
 * methods share m_CmdExecuteResult. Every request method calls ResetSubscription before adding its
 * subscription, subscribes on the io scheduler and observes on the main thread. Each forwards the
 * stored item from onCompleted, or a fixed message from onError.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeviceInforFilter;
import com.garrotia.zcpf.DataModel.DeviceInforListResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceListPresenter extends Presenter_Basic{
    /**
     * Static and public, so changing it affects the later GetDeviceList calls of every instance;
     * GetDeviceListByCount does not use it.
     */
    public static int PageSize_DeviceList = 20; //每页加载的设备数

    /**
     * Kept between calls: the filter-taking methods pass their argument to its CopyData, and
     * GetDeviceList(int) sends it as is, so paging continues with the last filter given.
     */
    public DeviceInforFilter m_DeviceInforFilter = new DeviceInforFilter();
    private IView m_IView;
    private DeviceInforListResponse m_DeviceInforListResponse;
    /**
     * Shared by DeleteDevice, UnBindDevice and CleanAllAlarm; the onNext of each of them
     * overwrites it.
     */
    private CmdExecuteResult m_CmdExecuteResult;

    public DeviceListPresenter(Context context){
        super(context);
    }

    public void AttachView(IView view){
        m_IView = view;
    }

    /**
     * Starts a filtered listing. The filter is recorded first, so later GetDeviceList(int) calls
     * for further pages reuse it.
     */
    public void GetDeviceList(DeviceInforFilter filter, int page) {
        m_DeviceInforFilter.CopyData(filter);
        ResetSubscription();
        // Arguments run filter, token, page size, page, sort field and sort order, so
        // GetDeviceList(f, 2) sends 20 and then 2.
        m_CompositeSubscription.add(m_Manager.getDeviceList(m_DeviceInforFilter,
                MyApplication.Token, PageSize_DeviceList, page, "createTime", "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInforListResponse>(){
                    @Override
                    public void onCompleted(){
                        if(m_DeviceInforListResponse != null){
                            m_IView.onSuccess(m_DeviceInforListResponse);
                        }
                    }
                    @Override
                    public void onError(Throwable e){
                        e.printStackTrace();
                        m_IView.onError("设备列表读取失败!");
                    }
                    @Override
                    public void onNext(DeviceInforListResponse response){
                        m_DeviceInforListResponse = response;
                    }
                })
        );
    }
    /**
     * Fetches up to maxCount devices in one request by sending maxCount as the page size and
     * always page 1: maxCount 100 sends page size 100 with page 1. It also records the filter, so
     * a later GetDeviceList(int) uses it with the page size of 20.
     */
    public void GetDeviceListByCount(DeviceInforFilter filter, int maxCount) {
        m_DeviceInforFilter.CopyData(filter);
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.getDeviceList(m_DeviceInforFilter,
                MyApplication.Token, maxCount, 1, "createTime", "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInforListResponse>(){
                    @Override
                    public void onCompleted(){
                        if(m_DeviceInforListResponse != null){
                            m_IView.onSuccess(m_DeviceInforListResponse);
                        }
                    }
                    @Override
                    public void onError(Throwable e){
                        e.printStackTrace();
                        m_IView.onError("设备列表读取失败!");
                    }
                    @Override
                    public void onNext(DeviceInforListResponse response){
                        m_DeviceInforListResponse = response;
                    }
                })
        );
    }

    /**
     * Needs no filter: it reuses m_DeviceInforFilter as left by the last filter-taking call, or
     * the default filter built with the presenter if no such call was made.
     */
    public void GetDeviceList(int page){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.getDeviceList(m_DeviceInforFilter,
                MyApplication.Token, PageSize_DeviceList, page, "createTime", "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInforListResponse>(){
                    @Override
                    public void onCompleted(){
                        if(m_DeviceInforListResponse != null){
                            m_IView.onSuccess(m_DeviceInforListResponse);
                        }
                    }
                    @Override
                    public void onError(Throwable e){
                        e.printStackTrace();
                        m_IView.onError("设备列表读取失败!");
                    }
                    @Override
                    public void onNext(DeviceInforListResponse response){
                        m_DeviceInforListResponse = response;
                    }
                })
        );
    }

    /**
     * Deletes the device with deviceId; on completion the view receives the command result through
     * m_CmdExecuteResult.
     */
    public void DeleteDevice(String deviceId){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.deleteDevice(MyApplication.Token, deviceId)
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
                    m_IView.onError("设备删除失败!");
                }
                @Override
                public void onNext(CmdExecuteResult response){
                    m_CmdExecuteResult = response;
                }
            })
        );
    }
    /**
     * Unbinds deviceId through unBindDeviceInfor and reports the result in the same way as
     * DeleteDevice.
     */
    public void UnBindDevice(String deviceId){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.unBindDeviceInfor(MyApplication.Token, deviceId)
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
                        m_IView.onError("设备删除失败!");
                    }
                    @Override
                    public void onNext(CmdExecuteResult response){
                        m_CmdExecuteResult = response;
                    }
                })
        );
    }
    /**
     * Sends all of deviceIds in one request, so a single CmdExecuteResult covers the whole batch
     * rather than one per device.
     */
    public void CleanAllAlarm(String[] deviceIds){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.cleanAllAlarm(MyApplication.Token, deviceIds)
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
                        m_IView.onError("设备删除失败!");
                    }
                    @Override
                    public void onNext(CmdExecuteResult response){
                        m_CmdExecuteResult = response;
                    }
                })
        );
    }

}
