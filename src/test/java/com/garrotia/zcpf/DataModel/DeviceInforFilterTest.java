/*
 * Tests DeviceInforFilter: getMyMap builds the query parameters from the fields that are set,
 * while IsSame and CopyData decide whether the search dialog's OK runs a new search.
 */
package com.garrotia.zcpf.DataModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The device list's query map (equipment/admin/list) and the "filter changed" rule of the search dialog. */
public class DeviceInforFilterTest {

    /** Only the set fields go out, under the server's names; 0 counts as set; a reused filter drops old keys. */
    @Test
    public void mapHoldsTheSetFieldsOnly() {
        DeviceInforFilter filter = new DeviceInforFilter();
        // A fresh filter has no field set, so its map is empty.
        assertTrue(filter.getMyMap().isEmpty());

        // Zero status and zero isAlarm still appear in the map, so only an unset field is left
        // out, not a value of 0.
        filter.setStatus(0);
        filter.setIsAlarm(0);
        filter.setName("传感器");
        filter.setImei("8652");
        Map<String, Object> expected = new HashMap<>();
        expected.put("status", 0);
        expected.put("isAlarm", 0);
        expected.put("name", "传感器");
        expected.put("imei", "8652");
        assertEquals(expected, filter.getMyMap());

        // After setNullToAllParam, none of the first four keys remains. The map follows the
        // current fields only.
        filter.setNullToAllParam();
        filter.setId("10001");
        filter.setDeptId(100);
        filter.setSn("ZC24");
        filter.setType("ZCPF-T1");
        filter.setIccid("8986");
        expected.clear();
        expected.put("id", "10001");
        expected.put("deptId", 100);
        expected.put("sn", "ZC24");
        expected.put("type", "ZCPF-T1");
        expected.put("iccid", "8986");
        assertEquals(expected, filter.getMyMap());
    }

    /** The search dialog's OK searches only when IsSame finds a difference, in any field and either way round. */
    @Test
    public void isSameSeesEveryFieldAndCopyDataCopiesThem() {
        DeviceInforFilter a = new DeviceInforFilter(), b = new DeviceInforFilter();
        // Two fresh filters are the same.
        assertTrue(a.IsSame(b));
        b.setIsAlarm(0);
        assertFalse(a.IsSame(b));
        // The difference is seen from both sides, whichever filter holds the extra field.
        assertFalse(b.IsSame(a));
        b.setStatus(1);
        b.setSn("ZC24");
        // CopyData carries over status, isAlarm and sn, so the two filters compare the same again.
        a.CopyData(b);
        assertTrue(a.IsSame(b));
        a.setSn("ZC25");
        // Changing one field after the copy is enough to make them differ.
        assertFalse(a.IsSame(b));
    }
}
