/*
 * Feeds notice content strings to NotificationsInforDetail.LoadData. It checks the fields read
 * from the bracketed, comma-separated key=value list, and that malformed content is marked
 * damaged.
 */
package com.garrotia.zcpf.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The device report inside a notice's content, as the detail sheet reads it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsInforDetailTest {

    @Test
    public void readsEveryFieldOfAReport() throws Exception {
        // Keys are Chinese labels. Values become strings, integers, floats and a date in
        // yyyy-MM-dd HH:mm:ss form.
        NotificationsInforDetail d = parse("设备上报数据[信息类型=报警信息,生产编号=2401130002,产品型号=1,x轴报警=1,x轴角度=6.42,"
                + "y轴报警=0,y轴角度=-0.26,温度=25.0,电压=3.6,布防状态=1,信号强度=21,工作模式=2,上报时间=2024-06-09 02:14:00]");
        assertFalse(d.isDamaged());
        assertEquals("报警信息", d.getMsgTypeStr());
        assertEquals("2401130002", d.getSn());
        assertEquals(Integer.valueOf(1), d.getAlarmX());
        // A delta of 0 requires the parsed float to equal the literal exactly.
        assertEquals(6.42f, d.getAngleX(), 0f);
        assertEquals(-0.26f, d.getAngleY(), 0f);
        assertEquals(25.0f, d.getTemperature(), 0f);
        assertEquals(3.6f, d.getPower(), 0f);
        assertEquals(Integer.valueOf(21), d.getSignalIntensity());
        assertEquals(Integer.valueOf(2), d.getWorkPattern());
        // Both sides parse the same text in the default time zone, so the comparison does not
        // depend on the zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse("2024-06-09 02:14:00"), d.getUpdateTime());
    }

    @Test
    public void marksBrokenReportsDamaged() {
        String[] broken = {
                "平台升级维护。",                         // no brackets
                "[]", "]x轴角度=1,y轴角度=2[",             // empty, reversed
                "[x轴角度=1.0]",                          // an angle missing
                "[x轴角度=1.0,y轴角度]",                   // a pair without value
                "[x轴角度=abc,y轴角度=1.0]",               // not a number
        };
        for (String content : broken) {
            // The content is the assertion message, so a failing case names itself.
            assertTrue(content, parse(content).isDamaged());
        }
        // Two numeric angles, even zeros, are enough to pass. No other key is required.
        assertFalse(parse("[x轴角度=0,y轴角度=0]").isDamaged());
    }

    private static NotificationsInforDetail parse(String content) {
        NotificationsInforDetail d = new NotificationsInforDetail();
        d.LoadData(content);
        return d;
    }
}
