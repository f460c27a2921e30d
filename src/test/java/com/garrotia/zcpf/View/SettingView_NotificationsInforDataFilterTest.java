/*
 * Tests the notices' filter panel, built in a plain Activity with a date range and a filter set
 * before its views are refreshed. Every OK callback is recorded in m_Ok. The codes in the shown
 * filter must appear as labels, and OK must hand back the same dates, an equal filter and changed
 * false. Editing the type label must turn into changed true with the matching code. A start date
 * after the end date must produce no callback and leave a dialog showing.
 */
package com.garrotia.zcpf.View;

import android.app.Activity;
import android.widget.TextView;

import com.garrotia.zcpf.DataModel.NotificationsInforDataFilter;
import com.garrotia.zcpf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notices' filter panel: labels and codes both ways, the changed flag, a reversed date range. */
@RunWith(RobolectricTestRunner.class)
public class SettingView_NotificationsInforDataFilterTest {

    /**
     * Holds one entry per OK callback, {changed, startDate, endDate, filter}, so index 1 is the
     * second press.
     */
    private final List<Object[]> m_Ok = new ArrayList<>();

    @Test
    public void givesBackTheFilterItShowsAndSaysWhetherItChanged() {
        NotificationsInforDataFilter shown = new NotificationsInforDataFilter();
        shown.setNoticeType("1");
        shown.setStatus("1");
        shown.setNoticeTitle("传感器-2");
        SettingView_NotificationsInforDataFilter view = panel("2024-06-01", "2024-06-14", shown);
        // Type code "1" is shown as 心跳消息 and status "1" as 已读.
        assertEquals("心跳消息", text(view, R.id.TxtNoticeType));
        assertEquals("已读", text(view, R.id.TxtNoticeStatus));
        view.findViewById(R.id.BtnOK).performClick();
        assertEquals(false, m_Ok.get(0)[0]);
        assertEquals("2024-06-01", m_Ok.get(0)[1]);
        assertEquals("2024-06-14", m_Ok.get(0)[2]);
        // The returned filter is compared with IsSameAs, not by identity, and nothing here
        // requires it to be a new object.
        assertTrue(shown.IsSameAs((NotificationsInforDataFilter) m_Ok.get(0)[3]));

        ((TextView) view.findViewById(R.id.TxtNoticeType)).setText("报警信息");
        view.findViewById(R.id.BtnOK).performClick();
        assertEquals(true, m_Ok.get(1)[0]);
        // Writing 报警信息 straight into the label is enough: OK maps the label back to code "2" and
        // reports the filter as changed.
        assertEquals("2", ((NotificationsInforDataFilter) m_Ok.get(1)[3]).getNoticeType());
    }

    @Test
    public void refusesAStartAfterTheEnd() {
        SettingView_NotificationsInforDataFilter view = panel("2024-06-14", "2024-06-01", null);
        // With a null filter the type is shown as 不限.
        assertEquals("不限", text(view, R.id.TxtNoticeType));
        view.findViewById(R.id.BtnOK).performClick();
        // Runs posted work so a refusal shown through the looper appears before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(m_Ok.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private SettingView_NotificationsInforDataFilter panel(String start, String end, NotificationsInforDataFilter filter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingView_NotificationsInforDataFilter view = new SettingView_NotificationsInforDataFilter(activity);
        // The range and filter must be set before RefreshViewData, which fills the views from
        // them.
        view.SetDateRange(start, end);
        view.SetNotificationsInforDataFilter(filter);
        view.RefreshViewData();
        view.setOnListener_SettingView_NotificationsInforDataFilter(new SettingView_NotificationsInforDataFilter.OnListener_SettingView_NotificationsInforDataFilter() {
            @Override
            public void onBtnClick_BtnOK(boolean changed, String startDate, String endDate, NotificationsInforDataFilter f) {
                m_Ok.add(new Object[]{changed, startDate, endDate, f});
            }

            @Override
            public void onBtnClick_BtnCancel() {
            }
        });
        // Lets posted work of the new panel run before a test reads its views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return view;
    }

    private static String text(SettingView_NotificationsInforDataFilter view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
