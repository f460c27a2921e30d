/*
 * Checks the label each notice type code gets, and the title and content a list row shows once
 * CalculateShowParam has run.
 */
package com.garrotia.zcpf.DataModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Notice types: the label each type code gets and what a list row shows for it. */
public class NotificationsInforTest {

    @Test
    public void typeCodesGetTheirLabels() {
        // Codes 0, 1, 2 and 10 get their own labels. Code 7 gets the same label as 0, so a code
        // not listed here falls back to the system-message label.
        int[] codes = {0, 1, 2, 10, 7};
        String[] labels = {"系统消息", "心跳消息", "报警信息", "设备消息", "系统消息"};
        for (int i = 0; i < codes.length; i++) {
            NotificationsInfor n = new NotificationsInfor();
            n.setMsgTypeAndStr(codes[i]);
            assertEquals(labels[i], n.getMsgTypeStr());
        }
    }

    @Test
    public void systemNoticesShowTheirTextDeviceNoticesTheDevice() {
        // A system notice (code 0) shows its own title and content. The device types 1, 2 and 10
        // show the device name in both places.
        NotificationsInfor system = notice(0);
        assertEquals("标题", system.getMsgShowTitle());
        assertEquals("内容", system.getMsgShowContent());
        for (int code : new int[]{1, 2, 10}) {
            NotificationsInfor device = notice(code);
            assertEquals("倾角传感器-01", device.getMsgShowTitle());
            assertEquals("倾角传感器-01", device.getMsgShowContent());
        }
    }

    private static NotificationsInfor notice(int code) {
        NotificationsInfor n = new NotificationsInfor();
        n.setMsgTypeAndStr(code);
        n.setMsgTitle("标题");
        n.setMsgContent("内容");
        n.setDeviceName("倾角传感器-01");
        // The show fields are worked out from the type and texts set above, so this call comes
        // last.
        n.CalculateShowParam();
        return n;
    }
}
