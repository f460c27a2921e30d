// Stand-in for cn.jpush.android (JPush SDK, not served): no push cloud. init gives this device a
// registration id of its own (a random id kept in SharedPreferences "jpush_stub"). Notifications
// come only through the hooks deliverNotification / deliverNotificationOpened, which hand them to
// the receiver the app's manifest registers for ACTION_RECEIVE_MESSAGE.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static final String TAG = "JPushInterface(stand-in)";
    private static final String PREFS = "jpush_stub";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean s_DebugMode = false;

    public static void setDebugMode(boolean debugMode) {
        s_DebugMode = debugMode;
    }

    /**
     * Makes this device's registration id the first time.
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        debug("init, registration id " + id);
    }

    /**
     * The id init made on this device; "" before init ever ran here.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Clears this app's notifications from the tray. */
    public static void clearAllNotifications(Context context) {
        // cancelAll here clears every notification the app posted, while JPush's
        // clearAllNotifications clears only those the JPush SDK showed.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * Stand-in delivery hook (there is no push cloud): hands the notification to the receiver's
     * onNotifyMessageArrived, on the calling thread, as if it had just arrived.
     */
    public static void deliverNotification(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        JPushMessageReceiver receiver = findReceiver(app);
        if (receiver != null) {
            receiver.onNotifyMessageArrived(app, message);
        }
    }

    /**
     * Stand-in delivery hook: hands the notification to the receiver's onNotifyMessageOpened, on the
     * calling thread, as if the user had tapped it.
     */
    public static void deliverNotificationOpened(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        JPushMessageReceiver receiver = findReceiver(app);
        if (receiver != null) {
            receiver.onNotifyMessageOpened(app, message);
        }
    }

    /**
     * A new instance of the receiver the app's manifest registers for ACTION_RECEIVE_MESSAGE, or
     * null when there is none.
     */
    private static JPushMessageReceiver findReceiver(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : list) {
            try {
                Class<?> c = Class.forName(info.activityInfo.name, true, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(c)) {
                    return (JPushMessageReceiver) c.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create " + info.activityInfo.name + ": " + e);
            }
        }
        Log.e(TAG, "no receiver registered for " + ACTION_RECEIVE_MESSAGE);
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void debug(String text) {
        if (s_DebugMode) {
            Log.d(TAG, text);
        }
    }
}
