/*
 * Runs the notification requests for one screen and hands their results to an attached view. Each
 * public method revives the inherited subscription container, asks DataManager for an Observable,
 * runs the request on an I/O thread and delivers callbacks on the Android main thread. Each
 * observer stores the value from onNext in a field and passes it to IView.onSuccess in
 * onCompleted; on failure it passes a fixed message to IView.onError instead. AttachView must be
 * called before any result arrives, and the three list requests share one result field.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.NotificationsInforDataFilter;
import com.garrotia.zcpf.DataModel.NotificationsInforListResponse;
import com.garrotia.zcpf.DataModel.NotificationsInforResponse;
import com.garrotia.zcpf.DataModel.NotificationsUpdateParam;
import com.garrotia.zcpf.Fragment.Fragment_Notifications;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationsPresenter extends Presenter_Basic {
    /**
     * Receives every success and error callback on the main thread; if it is still null when a
     * callback runs, that callback throws a NullPointerException.
     */
    private IView m_IView;
    private NotificationsInforResponse m_NotificationsInforResponse;
    private CmdExecuteResult m_CmdExecuteResult;
    /**
     * Written by all three list requests, so each list observer's onCompleted reads the same
     * field.
     */
    private NotificationsInforListResponse m_NotificationsInforListResponse;

    public NotificationsPresenter(Context context) {
        super(context);
    }

    //绑定界面接口
    public void AttachView(IView view) {
        m_IView = view;
    }

    //获取消息通知信息
    public void GetNotificationsInfor(Integer noticeId) {
        // This call is needed before add: after Stop the old container is unsubscribed, and it
        // would cancel any subscription added to it at once.
        ResetSubscription();
        // The token is read from MyApplication when this method is called. The request runs on an
        // io() worker, and all three callbacks run on the main thread, so the view may update
        // widgets directly.
        m_CompositeSubscription.add(m_Manager.getNotificationsInfor(MyApplication.Token, noticeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificationsInforResponse>() {

            @Override
            public void onCompleted() {
                // RxJava calls onNext before onCompleted, so the stored value is ready here. The
                // null check skips onSuccess when no value has been stored.
                if (m_NotificationsInforResponse != null)
                    m_IView.onSuccess(m_NotificationsInforResponse);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // RxJava calls this instead of onCompleted, so a failed request never reaches
                // onSuccess.
                m_IView.onError("信息获取失败");
            }

            @Override
            public void onNext(NotificationsInforResponse value) {
                m_NotificationsInforResponse = value;
            }
        }));
    }

    //消息通知信息更新
    public void UpdateNotifications(NotificationsUpdateParam param) {
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.updateNotifications(MyApplication.Token, param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CmdExecuteResult>() {
            @Override
            public void onCompleted() {
                if (m_CmdExecuteResult != null)
                    m_IView.onSuccess(m_CmdExecuteResult);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any error from the call ends here, for example a network failure or a non-2xx
                // HTTP status. The view only receives this fixed text.
                m_IView.onError("数据修改失败!");
            }

            @Override
            public void onNext(CmdExecuteResult cmdExecuteResult) {
                m_CmdExecuteResult = cmdExecuteResult;
            }
        }));
    }

    //获取消息通知列表（分页 + 筛选）
    public void GetNotificationsInforList(NotificationsInforDataFilter filter, int pageNum) {
        ResetSubscription();
        // The page size comes from Fragment_Notifications, and the list is sorted by noticeId in
        // descending order. Page 1 therefore holds the highest ids, and pageNum selects later
        // pages.
        m_CompositeSubscription.add(m_Manager.getNotificationsInforList(filter, MyApplication.Token, Fragment_Notifications.PageSize_NotificationsInfor, pageNum, "noticeId", "desc").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificationsInforListResponse>() {

            @Override
            public void onCompleted() {
                if (m_NotificationsInforListResponse != null)
                    m_IView.onSuccess(m_NotificationsInforListResponse);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                m_IView.onError("信息列表获取失败");
            }

            @Override
            public void onNext(NotificationsInforListResponse value) {
                m_NotificationsInforListResponse = value;
            }
        }));
    }

    //获取消息通知列表（时间 + 分页 + 筛选）
    public void GetNotificationsInforList(String beginTime, String endTime, NotificationsInforDataFilter filter, int pageNum) {
        ResetSubscription();
        // Works like the filter-only list, but beginTime and endTime are also sent, as
        // params[beginTime] and params[endTime]. A null value leaves that bound out of the query.
        m_CompositeSubscription.add(m_Manager.getNotificationsInforList(beginTime, endTime, filter, MyApplication.Token, Fragment_Notifications.PageSize_NotificationsInfor, pageNum, "noticeId", "desc").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificationsInforListResponse>() {

            @Override
            public void onCompleted() {
                if (m_NotificationsInforListResponse != null)
                    m_IView.onSuccess(m_NotificationsInforListResponse);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                m_IView.onError("信息列表获取失败");
            }

            @Override
            public void onNext(NotificationsInforListResponse value) {
                m_NotificationsInforListResponse = value;
            }
        }));
    }

    //获取消息通知列表（筛选）
    public void GetNotificationsInforListByCount(NotificationsInforDataFilter filter, int count) {
        ResetSubscription();
        // Always requests page 1 with pageSize set to count, so it returns the count highest
        // noticeIds that match the filter. For count 5 the query carries pageSize=5 and pageNum=1.
        m_CompositeSubscription.add(m_Manager.getNotificationsInforList(filter, MyApplication.Token, count, 1, "noticeId", "desc").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificationsInforListResponse>() {

            @Override
            public void onCompleted() {
                if (m_NotificationsInforListResponse != null)
                    m_IView.onSuccess(m_NotificationsInforListResponse);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                m_IView.onError("信息列表获取失败");
            }

            @Override
            public void onNext(NotificationsInforListResponse value) {
                m_NotificationsInforListResponse = value;
            }
        }));
    }
}
