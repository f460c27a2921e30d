/*
 * Subclasses the JPush library's JCommonService without adding or overriding any behavior.
 */
package com.garrotia.zcpf.JPush;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
    public MyJPushService() {
        super();
    }

}
