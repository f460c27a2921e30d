/*
 * Handles account requests: logging in, changing the password and posting a push registration id,
 * each reported to an attached IView. Login sends only the LoginFrame, while the other two also
 * send MyApplication.Token. Each request calls ResetSubscription, runs on the io scheduler and
 * delivers on the main thread. It keeps the item in a field during onNext and passes it on in
 * onCompleted. UpdatePwd and PostJpushRegID share m_CmdExecuteResult.
 */
package com.garrotia.zcpf.Presenter;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.DataModel.LoginResult;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends Presenter_Basic {
    /**
     * Must be set by AttachView before any response or error arrives, because both callback paths
     * call it without a null check.
     */
    private IView m_IView;
    /**
     * Filled by the onNext of Login; the view gets a LoginResult, a different type from the
     * CmdExecuteResult of the other two methods.
     */
    private LoginResult m_LoginResult;
    private CmdExecuteResult m_CmdExecuteResult;

    public LoginPresenter(Context context){
        super(context);
    }
    public void AttachView(IView view){
        m_IView = view;
    }
    /**
     * Sends no token, unlike the other requests in this file; failure gives the fixed
     * login-failure message.
     */
    public void Login(LoginFrame loginFram){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.login(loginFram)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LoginResult>(){
                @Override
                public void onCompleted(){
                    if(m_LoginResult != null){
                        m_IView.onSuccess(m_LoginResult);
                    }
                }
                @Override
                public void onError(Throwable e){
                    e.printStackTrace();
                    m_IView.onError("登录失败");
                }
                @Override
                public void onNext(LoginResult result){
                    m_LoginResult = result;
                }
            })
        );
    }
    public void UpdatePwd(String newPwd, String oldPwd){
        ResetSubscription();
        // The new password is passed before the old one, in the same order as this method's
        // parameters.
        m_CompositeSubscription.add(m_Manager.updatePassword(MyApplication.Token, newPwd, oldPwd)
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
                        m_IView.onError("密码修改失败!");
                    }
                    @Override
                    public void onNext(CmdExecuteResult result){
                        m_CmdExecuteResult = result;
                    }
                })
        );
    }

    /**
     * Posts regID with the token; the view receives a CmdExecuteResult of the same type as
     * UpdatePwd, so it has to track which request it made.
     */
    public void PostJpushRegID(String regID){
        ResetSubscription();
        m_CompositeSubscription.add(m_Manager.postJpushRegID(MyApplication.Token, regID)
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
                        m_IView.onError("推送注册失败!");
                    }
                    @Override
                    public void onNext(CmdExecuteResult result){
                        m_CmdExecuteResult = result;
                    }
                })
        );
    }
}
