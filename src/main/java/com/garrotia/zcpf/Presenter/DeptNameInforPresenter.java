/*
 * Fetches the department name list for MyApplication.Token and hands it to an attached IView. The
 * request runs on the RxJava io scheduler and its callbacks on the Android main thread. onNext
 * keeps the response in a field and onCompleted forwards it. AttachView must be called before a
 * result or error arrives, since both callback paths call m_IView.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeptNameInforPresenter extends Presenter_Basic {
    private IView m_IView;
    private DeptNameInforResponse m_DeptNameInforResponse;

    public DeptNameInforPresenter(Context context){
        super(context);
    }
    public void AttachView(IView view){
        m_IView = view;
    }

    public void QueryDeptNameInforList(){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.queryDeptNameInforList(MyApplication.Token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<DeptNameInforResponse>(){
                @Override
                public void onCompleted(){
                    // A null field means no item was stored, and on that path the view receives no
                    // call at all.
                    if(m_DeptNameInforResponse != null){
                        m_IView.onSuccess(m_DeptNameInforResponse);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("部门信息读取失败！");
                }
                @Override
                public void onNext(DeptNameInforResponse response){
                    m_DeptNameInforResponse = response;
                }
            })
        );
    }
}
