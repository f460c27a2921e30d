package com.garrotia.zcpf.DataModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notices' filter: the query it sends and when two filters count as the same. */
public class NotificationsInforDataFilterTest {

    @Test
    public void mapHoldsOnlyTheConditionsSet() {
        NotificationsInforDataFilter f = filter("2", "0", "传感器");
        Map<String, Object> expected = new HashMap<>();
        expected.put("noticeType", "2");
        expected.put("status", "0");
        expected.put("noticeTitle", "传感器");
        assertEquals(expected, f.getMyMap());
        f.setNoticeType(null);
        f.setNoticeTitle(null);
        assertEquals(java.util.Collections.singletonMap("status", "0"), f.getMyMap());
        assertTrue(new NotificationsInforDataFilter().getMyMap().isEmpty());
    }

    @Test
    public void sameOnlyWhenEveryConditionMatches() {
        assertTrue(filter("2", "0", "传感器").IsSameAs(filter("2", "0", "传感器")));
        assertTrue(new NotificationsInforDataFilter().IsSameAs(null));
        assertFalse(filter(null, "0", null).IsSameAs(null));
        assertFalse(filter("2", "0", "传感器").IsSameAs(filter("1", "0", "传感器")));
        assertFalse(filter("2", "0", "传感器").IsSameAs(filter("2", "1", "传感器")));
        assertFalse(filter("2", "0", "传感器").IsSameAs(filter("2", "0", "传感器-2")));
        assertFalse(filter(null, "0", null).IsSameAs(filter("2", "0", null)));
        assertFalse(filter("2", "0", null).IsSameAs(filter(null, "0", null)));
    }

    private static NotificationsInforDataFilter filter(String type, String status, String title) {
        NotificationsInforDataFilter f = new NotificationsInforDataFilter();
        f.setNoticeType(type);
        f.setStatus(status);
        f.setNoticeTitle(title);
        return f;
    }
}
