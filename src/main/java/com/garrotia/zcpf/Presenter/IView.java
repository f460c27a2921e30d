/*
 * Callback pair through which presenters deliver one result or a failure message.
 */
package com.garrotia.zcpf.Presenter;

public interface IView<T> {
    void onSuccess(T response);
    void onError(String msg);
}
