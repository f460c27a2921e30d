/*
 * Drives MainActivity's notifications tab through one long run: log in, wait for the unread badge,
 * open the tab, check the first page, pull up to load the rest, open a notice, mark all as read,
 * apply a four-part filter and follow an alarm notice to its device screen. Each step waits on
 * what the screen shows. The badge is read by reflection, the fragment is found by its tag, and
 * rows are scrolled into view before they are read. The helpers are public or package static, so
 * other test classes can reuse openTab, badge, title, row, pick and pullUp.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notifications tab with the stand-in server's 16 notices (9 unread). */
public class Fragment_NotificationsTest extends JobTest {

    @Test
    public void listsLoadsMoreReadsCleansFiltersAndOpensTheDevice() {
        MainActivity main = startLoggedIn();
        // The badge appears only once the unread count has loaded, so the test waits for "9"
        // before the later drop to "8" can be measured.
        waitFor(() -> "9".equals(badge(main)));
        View tab = openTab(main);
        RecyclerView list = tab.findViewById(R.id.MyRecyclerView);
        // The first page holds 10 rows. All 16 appear only after the pull-up below.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("倾角传感器-24", title(list, 0));                    // noticeId 16 first

        // Loading more needs the list to be at its end. pullUp scrolls there itself before it
        // drags.
        pullUp(tab.findViewById(R.id.MyRefreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);

        row(list, 0).performClick();                                       // 16: device notice, unread
        // Opening an unread notice both lowers the badge by one (9 to 8) and shows exactly one
        // bottom sheet. Both are awaited together, so the sheet is fetched only once it is
        // running.
        waitFor(() -> "8".equals(badge(main)) && BaseDialog.getRunningDialogList().size() == 1);
        BottomDialog sheet = (BottomDialog) BaseDialog.getRunningDialogList().get(0);
        assertEquals("设备消息", sheet.getTitle());
        assertTrue(sheet.getMessage().toString().contains("X 轴角度：2.0\nY 轴角度：0.0\n设备温度：31.5"));
        sheet.getCustomView().findViewById(R.id.BtnCancel).performClick();

        Toolbar toolbar = tab.findViewById(R.id.MyToolbar);
        // The menu item is fired by its id, as a tap on the toolbar item would fire it, and the
        // confirm dialog is then found by its text.
        toolbar.getMenu().performIdentifierAction(R.id.Menu_Clean, 0);
        tap(dialogWith("将当前页面所有消息标记为已读？"), "确定");
        // Once everything is read the badge is hidden, so badge returns null rather than a count
        // of zero.
        waitFor(() -> badge(main) == null);

        toolbar.getMenu().performIdentifierAction(R.id.Menu_Filter, 0);
        // The filter panel is found by a row it contains. Its date row opens a second dialog with
        // the picker.
        View filter = dialogWith(R.id.MyLLayout_StartDate);
        filter.findViewById(R.id.MyLLayout_StartDate).performClick();
        // DatePicker months count from zero, so the month index 5 set here is later expected as 06
        // in TxtStartDate.
        View picker = dialogWith(R.id.MyDatePicker);
        ((DatePicker) picker.findViewById(R.id.MyDatePicker)).updateDate(2024, 5, 13);
        picker.findViewById(R.id.BtnOK).performClick();
        pick(filter, R.id.MyLLayout_NoticeType, 3);                        // 报警信息
        pick(filter, R.id.MyLLayout_NoticeStatus, 2);                      // 已读
        filter.findViewById(R.id.MyLLayout_NoticeTitle).performClick();
        View input = dialogWith(R.id.TxtData);
        ((EditText) input.findViewById(R.id.TxtData)).setText("传感器-2");
        input.findViewById(R.id.BtnOK).performClick();
        // The title row's text changes only after the input dialog closes, so the test waits on it
        // before it reads the date row.
        waitFor(() -> "传感器-2".contentEquals(((TextView) filter.findViewById(R.id.TxtNoticeTitle)).getText()));
        assertEquals("2024-06-13", ((TextView) filter.findViewById(R.id.TxtStartDate)).getText().toString());
        filter.findViewById(R.id.BtnOK).performClick();
        // Date, type, status and title together leave a single notice out of the 16.
        waitFor(() -> list.getAdapter().getItemCount() == 1);              // noticeId 14
        assertEquals("倾角传感器-25", title(list, 0));

        row(list, 0).performClick();
        waitFor(() -> BaseDialog.getRunningDialogList().size() == 1);
        assertEquals("报警信息", ((BottomDialog) BaseDialog.getRunningDialogList().get(0)).getTitle());
        ((BottomDialog) BaseDialog.getRunningDialogList().get(0)).getCustomView().findViewById(R.id.BtnOK).performClick();
        Intent opened = started(DeviceDataActivity.class);
        // The alarm sheet's OK button opens DeviceDataActivity with the device record as a
        // serializable extra, and its SN identifies the notice's device.
        assertEquals("2401130025", ((DeviceInfor) opened.getSerializableExtra("DeviceInfor")).getSn());
    }

    /** Opens the notifications tab; its view. */
    public static View openTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_Notifications);
        // The fragment and its view exist only after the navigation transaction runs, so both are
        // polled before the view is returned.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment5") != null
                && main.getSupportFragmentManager().findFragmentByTag("fragment5").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("fragment5").getView();
    }

    /** The text of the unread badge on the bottom navigation; null while hidden. */
    public static String badge(MainActivity main) {
        try {
            // m_QBadgeView is a private field of MainActivity, so it is read by reflection.
            Field f = MainActivity.class.getDeclaredField("m_QBadgeView");
            f.setAccessible(true);
            View badge = (View) f.get(main);
            // getDeclaredField looks only at the badge's runtime class, not its superclasses. If
            // mText is declared elsewhere, this throws, and the catch turns that into a test
            // failure.
            Field text = badge.getClass().getDeclaredField("mText");
            text.setAccessible(true);
            // Visibility decides the result, so a hidden badge reports null whatever text it still
            // holds.
            return badge.getVisibility() == View.VISIBLE ? (String) text.get(badge) : null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need no checked exceptions.
            throw new AssertionError(e);
        }
    }

    public static String title(RecyclerView list, int position) {
        // The row is first scrolled into view by row, so its holder and TxtMsgTitle exist before
        // the text is read.
        return ((TextView) row(list, position).findViewById(R.id.TxtMsgTitle)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // A row that is off screen has no view holder. Scrolling and then waiting for layout makes
        // findViewHolderForAdapterPosition non-null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of the filter panel and the item at position in the list dialog it opens. */
    static void pick(View filter, int rowId, int position) {
        filter.findViewById(rowId).performClick();
        // The dialog opened by the row is told apart from the others by holding a ListView, and
        // chooseItem then picks the given position in it.
        chooseItem(dialogWith(v -> v instanceof ListView), position);
    }

    /** Drags the list's end up inside the refresh layout, as a finger does to load more. */
    static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The drag only loads more once the list cannot scroll further down, so the test waits for
        // that before sending touches.
        waitFor(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // Twelve events make one gesture: DOWN at i = 0, MOVE for i = 1 to 10, UP at i = 11, each
        // 10 ms apart. y falls from 300 to 300 - 11*30 = -30, an upward drag of 330 px.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares down time t, so the refresh layout treats them as one touch
            // stream.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, 300 - i * 30, 0));
        }
    }
}
