/*
 * Process-wide singleton that receives JPush tag, alias and mobile-number operation results and
 * only logs them. Each callback writes the request sequence number and error code, so a result can
 * be matched to the request that started it. The alias callback also logs the alias. No result is
 * acted on.
 */
package com.garrotia.zcpf.JPush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 处理极光推送标签、别名、手机号操作的结果（单例），记录到日志。
 */
public class TagAliasOperatorHelper {
    private static final String Tag = "TagAliasOperatorHelper";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TagAliasOperatorHelper m_Instance = null;

    private TagAliasOperatorHelper() {
    }

    /**
     * synchronized makes the null check and creation atomic, so concurrent first calls cannot
     * build two instances.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (m_Instance == null) {
            m_Instance = new TagAliasOperatorHelper();
        }
        return m_Instance;
    }

    //标签操作结果
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Logged at error level whatever the outcome, including success codes; filter by the
        // sequence and errorCode values to tell them apart.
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
        // Only this callback records the alias, which is what was set or queried.
        Log.e(Tag, "[onAliasOperatorResult] sequence: " + jPushMessage.getSequence()
                + ", errorCode: " + jPushMessage.getErrorCode() + ", alias: " + jPushMessage.getAlias());
    }

    //手机号操作结果
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e(Tag, "[onMobileNumberOperatorResult] sequence: " + jPushMessage.getSequence()
                + ", errorCode: " + jPushMessage.getErrorCode());
    }
}
