/*
 * Tests the Devices tab against a server that holds 25 bound devices. The tests cover paging,
 * back-to-top, pull to refresh, the tabs and the tab popup, search, clearing alarms, deleting a
 * device, and how failed reloads keep what is shown. The static helpers find each tab's table
 * fragment by its ViewPager2 tag and wait for it to have rows. They also count alarms and collect
 * ids. drag simulates a finger, and settle advances the main looper so animations and scrolls
 * finish before the next check.
 */
package com.garrotia.zcpf.Fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the Devices tab: 25 bound devices on the stand-in server (7 offline, 5 in alarm), 20 a page. */
public class Fragment_DeviceListTest extends JobTest {

    /** Pages, the end of the list, back to top, pull to refresh, the tabs and the tab picker popup. */
    @Test
    public void browseTablesPagesAndTabs() {
        MainActivity activity = startLoggedIn();
        View list = openDeviceList(activity);
        Fragment_DeviceList_Table all = table(activity, 0);
        View refresh = all.getView().findViewById(R.id.MyRefreshLayout);
        RecyclerView rv = all.getView().findViewById(R.id.MyRecyclerView);
        // The first page holds 20 rows.
        assertEquals(20, rv.getAdapter().getItemCount());

        // A drag of -8000 px makes 160 moves of -50 px. It scrolls past the end and loads page 2,
        // which brings the total to 25.
        drag(refresh, -8000);                      // to the end of the list and on: the next page
        waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // With all 25 rows loaded, a further drag only shows the no-more footer.
        drag(refresh, -3000);                      // at the end now: no more
        assertNotNull(findText(refresh, "没有更多数据了"));

        // A 100 px drag still uses the minimum of 10 moves. A scale of 1 after settle means the
        // back-to-top button is fully shown.
        drag(refresh, 100);                        // a little back up: the back-to-top button shows
        settle();
        View fab = all.getView().findViewById(R.id.MyFab_Top);
        assertEquals(1f, fab.getScaleX(), 0f);
        fab.performClick();
        settle();
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // Pulling down at the top reloads from page 1, so the 5 rows of page 2 are dropped.
        drag(refresh, 400);                        // pull down at the top: page 1 again
        waitFor(() -> rv.getAdapter().getItemCount() == 20);

        TabLayout tabs = list.findViewById(R.id.MyTabLayout);
        tabs.getTabAt(2).view.performClick();
        waitFor(() -> loaded(table(activity, 2)));
        // Tab 2 holds the 7 offline devices, fewer than a page, so it is already at its end.
        assertStatus(table(activity, 2), 0, 7);    // less than a page: at its end, no more
        drag(table(activity, 2).getView().findViewById(R.id.MyRefreshLayout), -3000);
        assertNotNull(findText(table(activity, 2).getView(), "没有更多数据了"));

        list.findViewById(R.id.IV_BtnMore).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        settle();
        // The popup is settled before the tap so that its items are laid out.
        tap(pop.getContentView(), "在线");
        waitFor(() -> loaded(table(activity, 1)));
        assertFalse(pop.isShowing());
        assertEquals(1, tabs.getSelectedTabPosition());
        // "在线" selects tab 1, which lists the 18 online devices (25 - 7).
        assertStatus(table(activity, 1), 1, 18);
    }

    /** Menu_Search, a text row through the input dialog, a choice through the list dialog, OK. */
    @Test
    public void searchFillsSearchTabWithMatchesOnly() {
        MainActivity activity = startLoggedIn();
        View list = openDeviceList(activity);
        ((TabLayout) list.findViewById(R.id.MyTabLayout)).getTabAt(3).view.performClick();
        // Tab 3 is opened and loaded before searching, so the wait below can tell the search
        // result apart from its earlier rows.
        waitFor(() -> loaded(table(activity, 3)));

        ((Toolbar) list.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Search, 0);
        View filter = dialogWith("设备检索");
        tap(filter, "设备名称");
        // Tapping the name row opens the input dialog. Its OK writes the text back into the filter
        // row.
        View input = dialogWith("参数设置");
        ((EditText) input.findViewById(R.id.TxtData)).setText("传感器-1");
        tap(input, "确定");
        waitFor(() -> findText(filter, "传感器-1") != null);
        tap(filter, "设备状态");
        // The status row opens a list dialog, found by its "离线" item, and "在线" is picked from it.
        tap(dialogWith("离线"), "在线");
        waitFor(() -> findText(filter, "在线") != null);
        tap(filter, "确定");

        Fragment_DeviceList_Table search = table(activity, 3);
        // Waiting for fewer than 20 rows tells the search result apart from the full page the tab
        // showed before.
        waitFor(() -> loaded(search) && search.getList_DeviceInfor().size() < 20);
        assertStatus(search, 1, 7);                // 10, 12, 13, 14, 16, 17, 18 (11, 15, 19 are offline)
        for (DeviceInfor d : search.getList_DeviceInfor()) assertTrue(d.getName().contains("传感器-1"));
    }

    /** Menu_Clean clears the loaded page of the tab; the long-press menu clears one device on page 2. */
    @Test
    public void clearAlarmsOfTabAndOfOneDevice() {
        MainActivity activity = startLoggedIn();
        View list = openDeviceList(activity);
        Fragment_DeviceList_Table all = table(activity, 0);
        // Page 1 holds 4 of the 5 alarmed devices.
        assertEquals(4, alarms(all));
        ((Toolbar) list.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Clean, 0);
        tap(dialogWith("确定要清除该页所有报警信息么？"), "确定");
        // The page reloads after clearing, so the wait needs both 20 rows and no alarms.
        waitFor(() -> all.getList_DeviceInfor().size() == 20 && alarms(all) == 0);

        RecyclerView rv = all.getView().findViewById(R.id.MyRecyclerView);
        drag(all.getView().findViewById(R.id.MyRefreshLayout), -8000);
        waitFor(() -> all.getList_DeviceInfor().size() == 25);
        assertEquals(1, alarms(all));              // 10002 was on page 2, not cleared
        drag(all.getView().findViewById(R.id.MyRefreshLayout), -3000);
        // The extra drag brings position 23 of 25 into view, so that
        // findViewHolderForAdapterPosition returns a holder for it.
        View row = rv.findViewHolderForAdapterPosition(23).itemView;
        assertEquals("10002", ((TextView) row.findViewById(R.id.TxtID)).getText().toString());
        assertTrue(row.findViewById(R.id.IVAlarm).isShown());
        row.performLongClick();
        tap(dialogWith("清除报警"), "清除报警");
        waitFor(() -> all.getList_DeviceInfor().size() == 25 && alarms(all) == 0);   // both pages reloaded
        // Settling lets the reloaded row rebind before its alarm icon is checked.
        settle();
        assertFalse(rv.findViewHolderForAdapterPosition(23).itemView.findViewById(R.id.IVAlarm).isShown());
    }

    /** Long-press "删除设备" asks, unbinds, and the other loaded table reloads without it too. */
    @Test
    public void deleteAsksUnbindsAndReloadsEveryTable() {
        MainActivity activity = startLoggedIn();
        View list = openDeviceList(activity);
        ((TabLayout) list.findViewById(R.id.MyTabLayout)).getTabAt(1).view.performClick();
        waitFor(() -> loaded(table(activity, 1)));
        Fragment_DeviceList_Table all = table(activity, 0), online = table(activity, 1);
        RecyclerView rv = online.getView().findViewById(R.id.MyRecyclerView);
        // With tabs 0 and 1 both loaded, deleting from the online tab must also update the All
        // tab.
        assertEquals("10025", online.getList_DeviceInfor().get(0).getId());

        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tap(dialogWith("删除设备"), "删除设备");
        tap(dialogWith("确定要删除该设备么？"), "确定");
        // The online tab drops from 18 to 17. The All tab stays at 20 because its first page is
        // refilled from the 24 devices that remain.
        waitFor(() -> online.getList_DeviceInfor().size() == 17 && all.getList_DeviceInfor().size() == 20
                && !ids(all).contains("10025"));
        assertFalse(ids(online).contains("10025"));
    }

    /** A reload by count (as after a delete) that fails keeps the rows, and each still opens its device. */
    @Test
    public void failedReloadKeepsRowsThatOpen() {
        MainActivity activity = startLoggedIn();
        openDeviceList(activity);
        Fragment_DeviceList_Table all = table(activity, 0);
        // With an expired token the server refuses the reload. The toast confirms the failure, and
        // the rows still on screen must still open the device screen.
        MyApplication.Token = "Bearer expired";
        all.ReLoadDeviceList();
        waitFor(() -> ShadowToast.showedToast("令牌已过期或验证不正确！"));
        ((RecyclerView) all.getView().findViewById(R.id.MyRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("10025", ((DeviceInfor) started(DeviceDataActivity.class).getSerializableExtra("DeviceInfor")).getId());
    }

    /** A load more that fails (expired token) gives its page back; the next one brings the rest. */
    @Test
    public void failedLoadMoreKeepsItsPage() {
        MainActivity activity = startLoggedIn();
        openDeviceList(activity);
        Fragment_DeviceList_Table all = table(activity, 0);
        View refresh = all.getView().findViewById(R.id.MyRefreshLayout);
        // The token is saved so that it can be restored after the failed load more.
        String token = MyApplication.Token;
        MyApplication.Token = "Bearer expired";
        drag(refresh, -8000);
        waitFor(() -> ShadowToast.showedToast("令牌已过期或验证不正确！"));
        MyApplication.Token = token;
        drag(refresh, -3000);
        // The next drag loads page 2 again and reaches 25, so the failed attempt did not count
        // that page as loaded.
        waitFor(() -> all.getList_DeviceInfor().size() == 25);
    }

    // ---------------------------------------------------------------------------------------------

    static View openDeviceList(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_DeviceList);
        waitForTable(activity, 0);
        return deviceList(activity).getView();
    }

    /**
     * Returns null until the device list fragment has been added.
     */
    static Fragment_DeviceList deviceList(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_DeviceList) return (Fragment_DeviceList) f;
        }
        return null;
    }

    static Fragment_DeviceList_Table waitForTable(MainActivity activity, int tab) {
        waitFor(() -> loaded(table(activity, tab)));
        return table(activity, tab);
    }

    /** The table of a tab (ViewPager2 tags its pages "f" + position) once its view exists. */
    static Fragment_DeviceList_Table table(MainActivity activity, int tab) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
        // Returns null until the page fragment exists and has created its view, so callers can
        // poll it.
        return f != null && f.getView() != null ? (Fragment_DeviceList_Table) f : null;
    }

    static boolean loaded(Fragment_DeviceList_Table t) {
        // A table counts as loaded only with at least one row, so an empty result never satisfies
        // the wait.
        return t != null && !t.getList_DeviceInfor().isEmpty();
    }

    static void assertStatus(Fragment_DeviceList_Table t, int status, int count) {
        assertEquals(count, t.getList_DeviceInfor().size());
        for (DeviceInfor d : t.getList_DeviceInfor()) assertEquals(status, (int) d.getStatus());
    }

    static int alarms(Fragment_DeviceList_Table t) {
        int n = 0;
        for (DeviceInfor d : t.getList_DeviceInfor()) if (d.getIsAlarm() == 1) n++;
        return n;
    }

    static List<String> ids(Fragment_DeviceList_Table t) {
        List<String> ids = new java.util.ArrayList<>();
        for (DeviceInfor d : t.getList_DeviceInfor()) ids.add(d.getId());
        return ids;
    }

    /** Lets animations, smooth scrolls and layout passes run (advances the main looper's clock). */
    static void settle() {
        // 30 steps of 20 ms advance the main looper by 600 ms in all.
        for (int i = 0; i < 30; i++) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** A finger drag through the middle of the view: dy < 0 moves up, dy > 0 down. */
    static void drag(View v, int dy) {
        // Every event shares the down time t, and event times are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One move per 50 px, but never fewer than 10. For example, dy = -3000 gives 60 moves.
        int steps = Math.max(10, Math.abs(dy) / 50);
        for (int i = 1; i <= steps; i++) {
            // Each move places the finger at the fraction i/steps of the full distance.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / (float) steps, 0));
        }
        // The finger lifts at the final position 10 ms after the last move, and settle lets any
        // fling or load it triggered run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }
}
