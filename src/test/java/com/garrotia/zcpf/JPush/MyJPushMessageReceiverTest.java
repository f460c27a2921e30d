package com.garrotia.zcpf.JPush;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.Fragment.Fragment_NotificationsTest;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;

import org.junit.Test;


import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push through the JPush stand-in, the receiver the manifest registers and MainActivity. */
public class MyJPushMessageReceiverTest extends JobTest {

    @Test
    public void pushLandsAtTheHeadVibratesRecountsAndOpensMain() throws Exception {
        MainActivity main = startLoggedIn();
        RecyclerView list = Fragment_NotificationsTest.openTab(main).findViewById(R.id.MyRecyclerView);
        // Waits for the first load to settle before the server is changed, so any later change in
        // rows or badge comes from the push.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "9".equals(Fragment_NotificationsTest.badge(main)));
        put("system/notice", "{\"noticeId\":5,\"status\":\"1\"}");          // read elsewhere: only a recount shows 8

        NotificationMessage push = new NotificationMessage();
        push.notificationTitle = "报警信息";
        push.notificationContent = "倾角传感器-09 X 轴报警";
        // The extras carry name and IMEI; the name is expected as the title of row 0 and the IMEI
        // on element 0 of MyApplication.NeclyList_NotificationsInfor.
        push.notificationExtras = "{\"noticeType\":2,\"imei\":\"868000000000009\",\"name\":\"倾角传感器-09\",\"noticeId\":6}";
        JPushInterface.deliverNotification(main, push);
        // 11 rows means the push added one row to the 10 loaded, and the asserts below show it
        // went in at position 0.
        waitFor(() -> "8".equals(Fragment_NotificationsTest.badge(main)) && list.getAdapter().getItemCount() == 11);
        assertEquals("倾角传感器-09", Fragment_NotificationsTest.title(list, 0));
        assertEquals("868000000000009", MyApplication.NeclyList_NotificationsInfor.get(0).getDeviceImei());
        assertArrayEquals(new long[]{100, 300, 200, 300},
                shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());

        JPushInterface.deliverNotificationOpened(main, push);
        // started() drops any other activity starts that come first, such as one from the update
        // check.
        Intent opened = started(MainActivity.class);
        assertEquals("倾角传感器-09 X 轴报警", opened.getStringExtra("cn.jpush.android.ALERT"));
    }
}
