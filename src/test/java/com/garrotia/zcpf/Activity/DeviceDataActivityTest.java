/*
 * Exercises the device data screen reached by tapping a row in the Devices tab: its chart, table,
 * map and info-card tabs, the toolbar menu actions, and the edits it sends to the server.
 * tapDeviceRow logs in, finds the list fragment and stores its RecyclerView in m_DeviceList, which
 * deviceRow reuses, so tapDeviceRow must run first. Most waits go through waitTimed, which also
 * advances the main looper's clock so delayed posts and animations can run. The toast reporting
 * loaded and total counts is the sign that a page has arrived. details reads a device straight
 * from the server, so a test can check what a save actually stored.
 */
package com.garrotia.zcpf.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Chart;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Table;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList_Table;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.MapUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a row of the Devices tab; device 10025 has 30 data points (pages of 20). */
public class DeviceDataActivityTest extends JobTest {
    /**
     * Set inside tapDeviceRow's wait and read by deviceRow. It stays null until a resumed list
     * fragment has been found.
     */
    private RecyclerView m_DeviceList;

    /** Chart and table from the data, synced table scrolling, load more, refresh, date-range filter, page size pref. */
    @Test
    public void deviceDataChartTableFilterPageSize() {
        // The pager lays out its pages only when the window shows, so the data comes before the chart.
        ActivityController<DeviceDataActivity> controller =
                Robolectric.buildActivity(DeviceDataActivity.class, tapDeviceRow(0, "倾角传感器-25")).create().start().resume();
        // showedToast matches any toast shown so far, not only the latest, so a later toast cannot
        // hide this one.
        waitTimed(() -> ShadowToast.showedToast("数据加载成功！已加载数：20 数据总数：30"));
        DeviceDataActivity activity = controller.visible().get();
        // chart returns null until the pager has created the chart fragment's view. That only
        // happens after visible(), so this wait comes after it.
        waitTimed(() -> chart(activity, R.id.MyChartV) != null);
        // Each of the three charts plots one entry per loaded record, so each has 20 after the
        // first page.
        for (int id : new int[]{R.id.MyChartX, R.id.MyChartY, R.id.MyChartV}) {
            assertEquals(20, chart(activity, id).getData().getDataSetByIndex(0).getEntryCount());
        }
        assertEquals(20, tableRows(activity).getChildCount());

        // Table: the ID column and the title follow the body; pulling up at the bottom loads the next page.
        tab(activity, 1);
        View body = activity.findViewById(R.id.MyScrollView_V_Content), across = activity.findViewById(R.id.MyScrollView_H_Content);
        // Scrolling past the end clamps to the maximum offset, which is positive whenever the
        // content overflows the view.
        body.scrollTo(0, 100000);
        across.scrollTo(100000, 0);
        // An always-true condition makes waitTimed a plain pause of at least 300 ms of looper
        // time, which lets the scroll listeners copy the offsets.
        waitTimed(() -> true);
        assertTrue(body.getScrollY() > 0 && across.getScrollX() > 0);
        assertEquals(body.getScrollY(), activity.findViewById(R.id.MyScrollView_V_ID).getScrollY());
        assertEquals(across.getScrollX(), activity.findViewById(R.id.MyScrollView_H_Title).getScrollX());
        // Down at y 300, move to 100, up at 20, all with one down time: a single upward drag at
        // the bottom of the body, which is the pull-up gesture.
        long t = SystemClock.uptimeMillis();
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 20, 0));
        // The second page adds the remaining 10 records, so the table reaches 30 rows and the
        // charts follow.
        waitTimed(() -> tableRows(activity).getChildCount() == 30);
        assertEquals(30, chart(activity, R.id.MyChartX).getData().getDataSetByIndex(0).getEntryCount());
        // All 30 are loaded. The refusal toast is read at once with no wait, so it must come
        // synchronously from the menu action.
        menu(activity, R.id.Menu_LoadMore);
        assertEquals("没有更多的数据了...", ShadowToast.getTextOfLatestToast());
        menu(activity, R.id.Menu_Refresh);
        // Refresh goes back to the first page of 20.
        waitTimed(() -> tableRows(activity).getChildCount() == 20);

        // Filter 2024-06-11..2024-06-12 (12 points) with pages of 10.
        menu(activity, R.id.Menu_Filter);
        // The filter dialog is picked out as the one holding the page-size row.
        View filter = dialogWith(R.id.MyLLayout_PageSize);
        pickDate(filter.findViewById(R.id.MyLLayout_StartDate), 2024, 6, 11);
        pickDate(filter.findViewById(R.id.MyLLayout_EndDate), 2024, 6, 12);
        // Page size 10 against 12 matching points gives 10 now and 2 for a later page.
        input(filter.findViewById(R.id.MyLLayout_PageSize), "10");
        filter.findViewById(R.id.BtnOK).performClick();
        waitTimed(() -> ShadowToast.showedToast("数据加载成功！已加载数：10 数据总数：12"));
        assertEquals(10, tableRows(activity).getChildCount());
        // The first row's time pins both the order and the range of the filtered page.
        assertEquals("2024-06-12 20:00", text(tableRows(activity).getChildAt(0), R.id.TxtItem_1));

        // The page size is kept for the next opening.
        controller.pause().stop().destroy();
        Robolectric.buildActivity(DeviceDataActivity.class, controller.getIntent()).setup();
        waitTimed(() -> ShadowToast.showedToast("数据加载成功！已加载数：10 数据总数：30"));
    }

    /** A load more that fails (expired token) gives its page back; the next one brings the rest. */
    @Test
    public void failedLoadMoreKeepsItsPage() {
        // With 20 of 30 loaded, the expired token makes only the next request fail. If the failed
        // load had still advanced the page, the second load would ask for a page past the end, and
        // the total would never reach 30.
        DeviceDataActivity activity = Robolectric.buildActivity(DeviceDataActivity.class, tapDeviceRow(0, "倾角传感器-25")).setup().get();
        waitTimed(() -> ShadowToast.showedToast("数据加载成功！已加载数：20 数据总数：30"));
        String token = MyApplication.Token;
        MyApplication.Token = "Bearer expired";
        menu(activity, R.id.Menu_LoadMore);
        waitTimed(() -> ShadowToast.showedToast("令牌已过期或验证不正确！"));
        MyApplication.Token = token;
        menu(activity, R.id.Menu_LoadMore);
        waitTimed(() -> ShadowToast.showedToast("数据加载成功！已加载数：30 数据总数：30"));
    }

    /** The map tab shows the device's info window; a tap offers the apps; a choice ends in an intent. */
    @Test
    public void mapInfoWindowOffersNavigation() {
        DeviceDataActivity activity = Robolectric.buildActivity(DeviceDataActivity.class, tapDeviceRow(0, "倾角传感器-25")).setup().get();
        // Only the Baidu map package is installed, so the chooser lists the Gaode app as not
        // installed.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = MapUtil.PN_BAIDU_MAP;
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        // A store app is registered for Gaode's market link, so the fallback intent resolves to an
        // activity.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MapUtil.PN_GAODE_MAP));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "market.app";
        store.activityInfo.name = "market.app.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        tab(activity, 2);
        // Finds the info window's label by its address text.
        TextView window = findText(activity.findViewById(R.id.MyBDMapView), "上海市浦东新区张江路125号");

        window.performClick();
        // Choice 0 is the installed Baidu app. The started intent targets its package and a
        // direction URI.
        chooseItem(dialogWith("高德地图(未安装)"), 0);
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapUtil.PN_BAIDU_MAP, navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("baidumap://map/direction?destination="));

        window.performClick();
        // Choice 1 is the missing app. It gives a toast and opens the market page with exactly the
        // registered URI.
        chooseItem(dialogWith("高德地图(未安装)"), 1);
        assertTrue(ShadowToast.showedToast("您尚未安装高德地图"));
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /** A device without coordinates sits at the fallback point; a tap on its bubble says so, offering no app. */
    @Test
    public void mapBubbleOfDeviceWithoutCoordinatesSaysSo() {
        Intent intent = tapDeviceRow(0, "倾角传感器-25");
        DeviceInfor device = (DeviceInfor) intent.getSerializableExtra("DeviceInfor");
        // Latitude as null and longitude as empty cover both missing forms. The changed device is
        // put back into the intent before the screen is built.
        device.setLatitude(null);
        device.setLongitude("");
        DeviceDataActivity activity = Robolectric.buildActivity(DeviceDataActivity.class, intent.putExtra("DeviceInfor", device)).setup().get();
        tab(activity, 2);
        findText(activity.findViewById(R.id.MyBDMapView), "上海市浦东新区张江路125号").performClick();
        // Tapping the bubble gives the unknown-coordinates toast instead of the app chooser.
        waitTimed(() -> ShadowToast.showedToast("未知坐标：用户未输入经纬度，无法导航"));
    }

    /** Info cards from details/{id}; edits in dialogs; Menu_Save sends them; the server and the list row follow. */
    @Test
    public void infoCardsEditAndSave() throws Exception {
        DeviceDataActivity activity = Robolectric.buildActivity(DeviceDataActivity.class, tapDeviceRow(0, "倾角传感器-25")).setup().get();
        tab(activity, 3);
        // The card stack's first child holds the cards. Four are expected once details/{id} has
        // loaded: basic, system, an ICCID card, and work.
        ViewGroup cards = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cardStackView)).getChildAt(0);
        waitTimed(() -> cards.getChildCount() == 4);
        View basic = cards.getChildAt(0), system = cards.getChildAt(1), work = cards.getChildAt(3);
        assertEquals("2401130025", text(basic, R.id.TxtDeviceSN));
        assertEquals("AcmeDevices", text(system, R.id.TxtManufacturerName));
        assertEquals("898604A1192100700025", text(cards.getChildAt(2), R.id.TxtICCID));
        assertEquals("相对模式", text(work, R.id.TxtWorkPattern));

        basic.performClick();
        input(basic.findViewById(R.id.MyLLayout_DeviceName), "北坡-25");
        system.performClick();
        system.findViewById(R.id.MyLLayout_SwitchPushApi).performClick();
        // Item 1 of the switch dialog stores switchPushApi as 1, as the server read below
        // confirms.
        chooseItem(dialogWith("启用"), 1);
        work.performClick();
        input(work.findViewById(R.id.MyLLayout_HeartbeatInterval_RelativeMode), "3600");
        // Save sends the name, the switch and the heartbeat interval together, and the single
        // success toast covers them all.
        menu(activity, R.id.Menu_Save);
        waitTimed(() -> ShadowToast.showedToast("指令下发成功！"));

        JsonObject saved = details("10025");
        assertEquals("北坡-25", saved.getAsJsonObject("equipment").get("name").getAsString());
        assertEquals(1, saved.getAsJsonObject("equipment").get("switchPushApi").getAsInt());
        assertEquals(3600, saved.getAsJsonObject("params").get("heartbeatIntervalTimeRelativeMode").getAsInt());
        // The new name also reaches the toolbar title and the row in the Devices list.
        assertEquals("北坡-25", text(activity.findViewById(R.id.MyToolbar), R.id.MyLabel_Title));
        assertEquals("北坡-25", text(deviceRow(0), R.id.TxtName));
        // Once the looper settles, a second save with no edits since is refused synchronously with
        // the no-changes toast.
        waitTimed(() -> true);
        menu(activity, R.id.Menu_Save);
        assertEquals("没有参数需要修改！", ShadowToast.getTextOfLatestToast());
    }

    /** Menu_RestoreFactory asks first, then sends restoreFactorySettings=1 for the device. */
    @Test
    public void restoreFactoryAfterConfirm() throws Exception {
        DeviceDataActivity activity = Robolectric.buildActivity(DeviceDataActivity.class, tapDeviceRow(0, "倾角传感器-25")).setup().get();
        // Sets workPattern to 2 on the server before the cards load, so the restore's change back
        // to 1 can be seen.
        put("equipment/params/edit", "{\"equipmentId\":\"10025\",\"workPattern\":2}");
        tab(activity, 3);
        ViewGroup cards = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.cardStackView)).getChildAt(0);
        // The mixed-mode label shows the cards have read the value set above.
        waitTimed(() -> cards.getChildCount() == 4 && "混合模式".equals(text(cards.getChildAt(3), R.id.TxtWorkPattern)));
        menu(activity, R.id.Menu_RestoreFactory);
        // The confirm dialog must be accepted, or no command is sent.
        tap(dialogWith("确定要恢复出厂参数？"), "确定");
        waitTimed(() -> ShadowToast.showedToast("指令下发成功！"));
        assertEquals(1, details("10025").getAsJsonObject("params").get("workPattern").getAsInt());
    }

    //==================== steps ====================

    /** Logs in, opens the Devices tab and taps a row; returns the Intent the row starts. */
    Intent tapDeviceRow(int position, String name) {
        // The returned MainActivity stays alive, so deviceRow can later read the same list after a
        // save.
        MainActivity main = startLoggedIn();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_DeviceList);
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // isResumed picks the fragment that is actually showing. The wait also requires at
                // least one item before a row is tapped.
                if (f instanceof Fragment_DeviceList_Table && f.isResumed()) {
                    m_DeviceList = f.getView().findViewById(R.id.MyRecyclerView);
                    return m_DeviceList.getAdapter().getItemCount() > 0;
                }
            }
            return false;
        });
        View row = deviceRow(position);
        assertEquals(name, text(row, R.id.TxtName));
        row.performClick();
        // The row's click starts the data activity. The intent is returned without being launched,
        // so a test can change its extras first.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The list is measured and laid out at 1080x1920 so its view holders bind. A position beyond
     * what fits has no holder, and the call then fails on null.
     */
    View deviceRow(int position) {
        m_DeviceList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        m_DeviceList.layout(0, 0, 1080, 1920);
        return m_DeviceList.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The always-true wait lets the tab switch and page creation settle before the next step.
     */
    static void tab(DeviceDataActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.MyTabLayout)).getTabAt(index).select();
        waitTimed(() -> true);
    }

    static void menu(DeviceDataActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Taps a row, types the value into the input dialog it opens and presses OK; the row then shows it. */
    static void input(View row, String value) {
        // The wait ends only when the row itself shows the typed value, so the dialog's result has
        // been applied.
        row.performClick();
        View dialog = dialogWith(R.id.TxtData);
        ((EditText) dialog.findViewById(R.id.TxtData)).setText(value);
        dialog.findViewById(R.id.BtnOK).performClick();
        waitTimed(() -> findText(row, value) != null);
    }

    /**
     * DatePicker months start at 0, so month 6 is passed as 5. The row is then expected to show
     * the date as year-month-day with zero padding.
     */
    static void pickDate(View row, int year, int month, int day) {
        row.performClick();
        View picker = dialogWith(R.id.MyDatePicker);
        ((DatePicker) picker.findViewById(R.id.MyDatePicker)).updateDate(year, month - 1, day);
        picker.findViewById(R.id.BtnOK).performClick();
        waitTimed(() -> findText(row, String.format("%d-%02d-%02d", year, month, day)) != null);
    }

    /**
     * Returns the view from the first chart fragment that has one, or null if no chart view exists
     * yet.
     */
    static LineChart chart(DeviceDataActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_DeviceData_Chart && f.getView() != null) return f.getView().findViewById(id);
        }
        return null;
    }

    /**
     * Returns the table's row container, or null before the table fragment has a view.
     */
    static LinearLayout tableRows(DeviceDataActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_DeviceData_Table && f.getView() != null) return f.getView().findViewById(R.id.MyLLayout_Content);
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Like waitFor, but the main looper's clock moves on too (delayed posts, animations). */
    static void waitTimed(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Sends the logged-in token. An HTTP error makes getInputStream throw, which fails the test.
     */
    JsonObject details(String id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.url() + "equipment/admin/details/" + id).openConnection();
        c.setRequestProperty("Authorization", MyApplication.Token);
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
