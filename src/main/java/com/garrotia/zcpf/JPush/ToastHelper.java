/*
 * Shows text as a toast centered on screen through ToastUtils; both methods behave identically and
 * do not use the Context argument.
 */
package com.garrotia.zcpf.JPush;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;

public class ToastHelper {
    private ToastHelper() {
    }

    public static void showOk(Context context, String text) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(text);
    }

    public static void showOther(Context context, String text) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(text);
    }
}
