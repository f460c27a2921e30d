package com.garrotia.zcpf.JPush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 处理极光推送标签、别名、手机号操作的结果（单例）。
 * 别名操作因超时（6002）或服务器繁忙（6014）失败时，按序列号保留该操作，延时后用同一序列号重试；
 * 结果成功或不可重试时，移除该序列号的操作。
 */
public class TagAliasOperatorHelper {
    private static final String Tag = "TagAliasOperatorHelper";

    private static final int ErrorCode_Timeout = 6002;      //超时
    private static final int ErrorCode_ServerBusy = 6014;   //服务器繁忙
    private static final long DelayRetryTime = 60 * 1000;  //重试延时(ms)

    private static TagAliasOperatorHelper m_Instance = null;

    //待重试的别名操作：序列号 -> 别名（null 表示删除别名）
    private SparseArray<String> m_PendingAlias = new SparseArray<String>();
    private Handler m_Handler = new Handler(Looper.getMainLooper());

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (m_Instance == null) {
            m_Instance = new TagAliasOperatorHelper();
        }
        return m_Instance;
    }

    //标签操作结果
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(Tag, "[onTagOperatorResult] sequence: " + jPushMessage.getSequence()
                + ", errorCode: " + jPushMessage.getErrorCode());
    }

    //查询标签绑定状态的结果
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(Tag, "[onCheckTagOperatorResult] sequence: " + jPushMessage.getSequence()
                + ", errorCode: " + jPushMessage.getErrorCode());
    }

    //别名操作结果
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();
        Log.e(Tag, "[onAliasOperatorResult] sequence: " + sequence + ", errorCode: " + errorCode
                + ", alias: " + jPushMessage.getAlias());

        if (errorCode == ErrorCode_Timeout || errorCode == ErrorCode_ServerBusy) {
            m_PendingAlias.put(sequence, jPushMessage.getAlias());
            RetryAliasAction(context.getApplicationContext(), sequence);
        } else {
            m_PendingAlias.remove(sequence);
        }
    }

    //手机号操作结果
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(Tag, "[onMobileNumberOperatorResult] sequence: " + jPushMessage.getSequence()
                + ", errorCode: " + jPushMessage.getErrorCode());
    }

    //延时后按序列号重新执行别名操作
    private void RetryAliasAction(final Context context, final int sequence) {
        m_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_PendingAlias.indexOfKey(sequence) < 0) {
                    return;
                }
                String alias = m_PendingAlias.get(sequence);
                if (alias == null) {
                    JPushInterface.deleteAlias(context, sequence);
                } else {
                    JPushInterface.setAlias(context, sequence, alias);
                }
                Log.e(Tag, "retry alias action, sequence: " + sequence);
            }
        }, DelayRetryTime);
    }
}
