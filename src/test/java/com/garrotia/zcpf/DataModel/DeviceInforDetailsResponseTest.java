/*
 * Checks the change set built before saving device details. A response is parsed with the app's
 * date format and copied with CopyData as the loaded state. LoadDiffDataOnly then compares that
 * copy with the edited live object. After setNullToUselessParam, unchanged data leaves every field
 * null, and edited data serialises to the changed fields plus the identifiers.
 */
package com.garrotia.zcpf.DataModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The diff Menu_Save sends: only the changed fields, plus the device id. */
public class DeviceInforDetailsResponseTest {
    /**
     * The same date pattern lets createTime and updateTime parse.
     */
    private final Gson m_Gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();   // as RetrofitHelper

    @Test
    public void diffHoldsOnlyChangedFields() {
        DeviceInforDetailsResponse live = m_Gson.fromJson("{code:200,msg:'操作成功',"
                + "equipment:{id:'10025',name:'倾角传感器-25',status:1,isAlarm:1,remark:'25号',createTime:'2024-05-13 10:30:00',dept:{remark:'一部'}},"
                + "params:{id:25,equipmentId:'10025',sn:'ZC24010025',signalIntensity:20,workPattern:1,heartbeatIntervalTimeRelativeMode:86400,"
                + "ipPort:'203.0.113.10:5683',updateTime:'2024-05-15 10:47:00'}}", DeviceInforDetailsResponse.class);
        // The info tab keeps a copy when the details arrive and edits the live object.
        DeviceInforDetailsResponse loaded = new DeviceInforDetailsResponse();
        loaded.CopyData(live);

        DeviceInforDetailsResponse unchanged = new DeviceInforDetailsResponse();
        // The loaded copy is the first argument and the live object the second.
        unchanged.LoadDiffDataOnly(loaded, live);
        unchanged.getParams().setNullToUselessParam();
        // With nothing edited, both halves of the diff have every field null.
        assertTrue(unchanged.getEquipment().IsAllParamNull());
        assertTrue(unchanged.getParams().IsAllParamNull());

        live.getEquipment().setName("北坡-25");
        live.getEquipment().setSwitchPushApi(1);                  // was not set
        live.getParams().setHeartbeatIntervalTimeRelativeMode(3600);
        live.getParams().setMqttClientId("c1");                  // was not set
        live.getParams().setSignalIntensity(31);                  // a reading, not a setting: never sent
        DeviceInforDetailsResponse changed = new DeviceInforDetailsResponse();
        changed.LoadDiffDataOnly(loaded, live);
        changed.getParams().setNullToUselessParam();
        // Compared as parsed JSON trees, so key order does not matter. The equipment diff keeps id
        // and adds the new name and the newly set switchPushApi, while unchanged status, remark
        // and createTime are left out.
        assertEquals(new JsonParser().parse("{id:'10025',name:'北坡-25',switchPushApi:1}"),
                new JsonParser().parse(m_Gson.toJson(changed.getEquipment())));
        // The params diff keeps equipmentId but not the params id 25. The changed signalIntensity
        // is absent.
        assertEquals(new JsonParser().parse("{equipmentId:'10025',heartbeatIntervalTimeRelativeMode:3600,mqttClientId:'c1'}"),
                new JsonParser().parse(m_Gson.toJson(changed.getParams())));
    }
}
