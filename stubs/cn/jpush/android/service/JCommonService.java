// Stand-in for cn.jpush.android (JPush SDK, not served): the service the app subclasses and declares
// in its manifest; with no push connection here it has nothing to bind.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
