/*
 * Base presenter that holds a DataManager and a CompositeSubscription. Subclasses add their
 * request subscriptions to it, ResetSubscription revives it after Stop, and Stop cancels every
 * pending request.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Retrofit.DataManager;

import rx.subscriptions.CompositeSubscription;

public class Presenter_Basic {
    public DataManager m_Manager;
    public CompositeSubscription m_CompositeSubscription;
    private Context m_Context;

    public Presenter_Basic(Context context) {
        m_Context = context;

        Reset();
    }

    /*
     * 重置
     * */
    public void Reset() {
        m_Manager = new DataManager(m_Context);
        m_CompositeSubscription = new CompositeSubscription();
    }

    /*
     * 重置Subscription
     * */
    public void ResetSubscription() {
        // An unsubscribed composite immediately unsubscribes anything added to it, so it is
        // replaced here before new requests are added.
        if (m_CompositeSubscription.isUnsubscribed())
            m_CompositeSubscription = new CompositeSubscription();
    }

    /*
     * 结束
     * */
    public void Stop() {
        if (m_CompositeSubscription.hasSubscriptions())
            m_CompositeSubscription.unsubscribe();
    }
}
