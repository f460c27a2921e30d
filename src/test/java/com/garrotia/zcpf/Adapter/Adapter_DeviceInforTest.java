/*
 * Builds the device info card stack for a device of a given type with given work and protocol
 * modes. It then reads which work-parameter rows are visible and drives the rows' dialogs. Each
 * cards() call creates a new DeviceInforDetailsResponse and stores it in m_DIDR, so checks on
 * stored params refer to the latest call. rows() encodes row visibility as a 0/1 string. refused()
 * and choose() operate the input and list dialogs that a row opens.
 */
package com.garrotia.zcpf.Adapter;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.View.SettingView_DeviceDataFilter;
import com.google.gson.Gson;
import com.loopeer.cardstack.CardStackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The info tab's cards: work rows per device type, mode and protocol; values the row dialogs refuse. */
public class Adapter_DeviceInforTest extends JobTest {
    /**
     * One host activity serves every card stack and the SettingView_DeviceDataFilter. The cards'
     * row dialogs are found later through ShadowDialog.
     */
    private final AppCompatActivity m_Host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private DeviceInforDetailsResponse m_DIDR;

    /** The four cards as Fragment_DeviceData_Infor builds them, for a device of the type. */
    private ViewGroup cards(String type, Integer workPattern, Integer protocolPattern) {
        // Only id, status and an empty dept are given in the JSON. The type comes from the
        // argument.
        DeviceInfor device = new Gson().fromJson("{id:'10025',status:1,dept:{}}", DeviceInfor.class);
        device.setType(type);
        DeviceParam params = new DeviceParam();
        // Defaults are filled first and the two modes then overwrite them, so a null argument
        // leaves the mode null.
        params.setParamDefault();
        params.setWorkPattern(workPattern);
        params.setProtocolPattern(protocolPattern);
        m_DIDR = new DeviceInforDetailsResponse();
        m_DIDR.setEquipment(device);
        m_DIDR.setParams(params);
        CardStackView stack = new CardStackView(m_Host);
        Adapter_DeviceInfor adapter = new Adapter_DeviceInfor(m_Host);
        stack.setAdapter(adapter);
        // Four colours and four titles, one pair per card. In this order, getChildAt(0) is the
        // basic-info card and getChildAt(3) the work-parameter card.
        adapter.updateData(Arrays.asList(R.color.holo_blue_bright, R.color.holo_orange_light, R.color.holo_purple, R.color.holo_red_light),
                Arrays.asList("基本信息", "系统信息", "卡信息", "工作参数"), device, m_DIDR);
        // The stack's first child holds the four cards as its own children.
        return (ViewGroup) stack.getChildAt(0);
    }

    /** 1 for each shown row of: zero X (absolute), alarm delay, collection interval (absolute), heartbeat
     *  (relative), act time (mixed), MQTT client id, wait delivery time. */
    private static String rows(View work) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.MyLLayout_ZeroX_AbsoluteMode, R.id.MyLLayout_AlarmDelayTime_AbsoluteMode,
                R.id.MyLLayout_CollectionInterval_AbsoluteMode, R.id.MyLLayout_HeartbeatInterval_RelativeMode,
                R.id.MyLLayout_ActTime_MixedMode, R.id.MyLLayout_MQTTClientId, R.id.MyLLayout_WaitDeliveryTime}) {
            // One character per id, in array order. For example, "1110001" means zero X, alarm
            // delay, collection interval and wait delivery time are shown.
            shown.append(work.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    @Test
    public void workRowsFollowModeProtocolAndDeviceType() {
        // ZCPF-T1 with mode 0 and protocol 0 shows the three absolute-mode rows plus wait delivery
        // time. Null modes give the same string, so null is handled as 0.
        assertEquals("1110001", rows(cards("ZCPF-T1", 0, 0).getChildAt(3)));
        assertEquals("1110001", rows(cards("ZCPF-T1", null, null).getChildAt(3)));
        // Mode 1 with protocol 1 shows heartbeat, MQTT client id and wait delivery time. Mode 2
        // shows act time and wait delivery time.
        assertEquals("0001011", rows(cards("ZCPF-T1", 1, 1).getChildAt(3)));
        assertEquals("0000101", rows(cards("ZCPF-T1", 2, 0).getChildAt(3)));
        // The Ex type hides alarm delay. The Mx type hides collection interval and wait delivery
        // time.
        assertEquals("1010001", rows(cards("ZCT330Ex-SWP-N-YK", 0, 0).getChildAt(3)));
        assertEquals("1100000", rows(cards("ZCT330Mx_SWP_N_YK", 0, 0).getChildAt(3)));

        // Picking a mode in the list dialog stores it and shows that mode's rows; the Mx type has one mode only.
        View work = cards("ZCPF-T1", 0, 0).getChildAt(3);
        // Position 2 of the list is "混合模式". Choosing it writes 2 into the params of the latest
        // cards() call and switches the rows to mode 2.
        assertEquals("混合模式", choose(work.findViewById(R.id.MyLLayout_WorkPattern), 2));
        assertEquals(2, (int) m_DIDR.getParams().getWorkPattern());
        assertEquals("0000101", rows(work));
        // The list dialog for this type offers a single entry only.
        cards("ZCT330Mx-SWP-N-YK", 0, 0).getChildAt(3).findViewById(R.id.MyLLayout_WorkPattern).performClick();
        // Advancing the looper 300 ms lets the dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).getAdapter().getCount());
    }

    @Test
    public void rowDialogsRefuseValuesOutOfRange() {
        ViewGroup cards = cards("ZCPF-T1", 0, 1);
        View basic = cards.getChildAt(0), work = cards.getChildAt(3);
        // Bounds these cases show: alarm delay accepts 255 but refuses 256; act alarm angle
        // refuses 0; the 33-character MQTT client id and device name are refused; latitude 90.5 is
        // refused.
        assertNotNull(refused(work.findViewById(R.id.MyLLayout_AlarmDelayTime_AbsoluteMode), "256"));
        assertNotNull(refused(work.findViewById(R.id.MyLLayout_ActAlarmAngle_AbsoluteMode), "0"));
        assertNotNull(refused(work.findViewById(R.id.MyLLayout_MQTTClientId), "abcdefghijklmnopqrstuvwxyz0123456"));
        assertNotNull(refused(basic.findViewById(R.id.MyLLayout_Latitude), "90.5"));
        assertNotNull(refused(basic.findViewById(R.id.MyLLayout_DeviceName), "abcdefghijklmnopqrstuvwxyz0123456"));
        // The filter view's page-size row uses the same input dialog, and a value of 9 is refused.
        SettingView_DeviceDataFilter filter = new SettingView_DeviceDataFilter(m_Host);
        filter.SetPageSize(20);
        filter.RefreshViewData();
        assertNotNull(refused(filter.findViewById(R.id.MyLLayout_PageSize), "9"));
        // The refused 256 left alarm delay at 20, the value it held after setParamDefault.
        assertEquals(20, (int) m_DIDR.getParams().getAlarmDelayTimeAbsoluteMode());

        // The bound itself is taken and reaches the row and the params.
        assertNull(refused(work.findViewById(R.id.MyLLayout_AlarmDelayTime_AbsoluteMode), "255"));
        // The accepted value reaches the row label only after main-looper work, so the looper is
        // advanced in 50 ms steps until the label reads 255.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "255".equals(((TextView) work.findViewById(R.id.TxtAlarmDelayTime_AbsoluteMode)).getText().toString());
        });
        assertEquals(255, (int) m_DIDR.getParams().getAlarmDelayTimeAbsoluteMode());
    }

    /** Taps the row, enters the value and presses OK; the error the input shows (null if taken). */
    private static CharSequence refused(View row, String value) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText data = dialog.findViewById(R.id.TxtData);
        data.setText(value);
        dialog.findViewById(R.id.BtnOK).performClick();
        // The error is read after OK. It is null when the dialog took the value.
        return data.getError();
    }

    /** Taps the row and picks the item of the list dialog; the text the row then shows. */
    private static String choose(View row, int position) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        chooseItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), position);
        // The row's last child is the label that shows the current value.
        return ((TextView) ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1)).getText().toString();
    }
}
