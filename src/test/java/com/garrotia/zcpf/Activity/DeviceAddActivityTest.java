/*
 * Drives the device-add screen end to end under Robolectric. Each test types into form rows
 * through the input dialogs they open, waits for the screen's asynchronous searches and saves, and
 * checks the toasts and views that result. The first test reaches the screen the way a user does,
 * through the Devices tab's add menu, so it can also check that the list reloads with the new
 * device. The other tests build the screen directly. input, text and get are the shared steps.
 * input returns only after its dialog has closed, so each step starts from a settled form.
 */
package com.garrotia.zcpf.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList_Table;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Add and bind a device. */
public class DeviceAddActivityTest extends JobTest {

    /**
     * Full path: find an unbound serial, name it, move it to another department through the
     * linkage dialog, and save. The test passes only once the Devices list holds that serial with
     * the new name and department 105.
     */
    @Test
    public void menuAddFindsUnboundDeviceTakesFormAndBinds() {
        MainActivity main = startLoggedIn();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_DeviceList);
        // The tab's fragment is added asynchronously after the selection, so its tag is polled
        // until it exists.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment1") != null);
        Fragment devices = main.getSupportFragmentManager().findFragmentByTag("fragment1");
        // Reads a private field by reflection. The add action is fired only after the department
        // response has arrived in the fragment.
        waitFor(() -> get(devices, "m_DeptNameInforResponse") != null);
        ((Toolbar) devices.getView().findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Add, 0);
        // Other activities may already be queued as started. The loop below drains the queue until
        // it reaches the DeviceAddActivity intent. If the queue runs dry first, getComponent is
        // called on null and the test fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!DeviceAddActivity.class.getName().equals(intent.getComponent().getClassName())) intent = shadowOf(main).getNextStartedActivity();
        // setup runs create, start, resume and visible, so the form's views and menu exist before
        // input is used.
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, intent).setup().get();

        // Entering the serial starts the search. The content card stays hidden until the search
        // succeeds, so the wait below is the sign that the device was found.
        input(add, R.id.MyLLayout_DeviceSN, "2401130026");
        waitFor(() -> add.findViewById(R.id.MyCard_Content).getVisibility() == View.VISIBLE);
        assertEquals("示例公司", text(add, R.id.TxtDeptName));     // deptId 104 named from the tree
        input(add, R.id.MyLLayout_DeviceName, "边坡监测-26");
        waitFor(() -> text(add, R.id.TxtDeviceName).equals("边坡监测-26"));

        // Tapping the department row opens the linkage dialog. The latest dialog is the one this
        // click opened.
        add.findViewById(R.id.MyLLayout_DeptName).performClick();
        Dialog linkage = ShadowDialog.getLatestDialog();
        RecyclerView secondary = linkage.findViewById(R.id.rv_secondary);
        // Robolectric gives the dialog's RecyclerView no size of its own. Measuring and laying it
        // out at 800x2000 by hand binds its view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        secondary.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        secondary.layout(0, 0, 800, 2000);
        // rows: 华东分公司, 上海运维部, 杭州运维部 (105), ...
        secondary.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.level_2_item).performClick();
        // The label joins the parent and the chosen child with two spaces, as the wait below
        // expects.
        linkage.findViewById(R.id.BtnOK).performClick();
        waitFor(() -> text(add, R.id.TxtDeptName).equals("华东分公司  杭州运维部"));

        ((Toolbar) add.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Save, 0);
        // Save finishes the activity. Waiting on isFinishing means the toast check runs after the
        // save's callback.
        waitFor(add::isFinishing);
        assertEquals("设备添加成功！", ShadowToast.getTextOfLatestToast());
        // the Devices tab reloads from the server, the device now in it
        waitFor(() -> {
            // Returns false until the serial appears in some list fragment. When the serial is
            // found with a stale name or department, the result is also false, so the wait keeps
            // polling until the reload brings name and department 105.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof Fragment_DeviceList_Table)
                    for (DeviceInfor d : ((Fragment_DeviceList_Table) f).getList_DeviceInfor())
                        if ("2401130026".equals(d.getSn())) return "边坡监测-26".equals(d.getName()) && d.getDeptId() == 105;
            return false;
        });
    }

    /**
     * Three refused searches: logged out, already bound, unknown serial. Each gives its own toast,
     * and the form card never opens.
     */
    @Test
    public void boundUnknownAndLoggedOutSearchesEachSayWhy() {
        // The DeviceSN extra makes the screen search as soon as it opens. No one is logged in yet,
        // so that search is refused with the login toast.
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class,
                new Intent().putExtra("DeviceSN", "2401130001")).setup().get();
        waitFor(() -> "请先登录系统！".equals(ShadowToast.getTextOfLatestToast()));

        // Only the login state matters here. The returned MainActivity is not used.
        startLoggedIn();
        input(add, R.id.MyLLayout_DeviceSN, "2401130001");
        waitFor(() -> "该设备已被绑定，无法重复添加！".equals(ShadowToast.getTextOfLatestToast()));
        input(add, R.id.MyLLayout_DeviceSN, "2401139999");
        waitFor(() -> "设备不存在，无法添加！".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed search reveals the content card.
        assertEquals(View.GONE, add.findViewById(R.id.MyCard_Content).getVisibility());
    }

    /**
     * A found device followed by a search for a bound one leaves the form with nothing to save.
     * Save must then report that no action was taken.
     */
    @Test
    public void saveAfterSearchForBoundDeviceBindsNothing() throws Exception {
        startLoggedIn();
        // Sets server state for device 10026 through the edit path before the screen opens.
        put("equipment/admin/edit", "{\"id\":\"10026\",\"deptId\":105}");
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, new Intent()).setup().get();
        input(add, R.id.MyLLayout_DeviceSN, "2401130026");
        waitFor(() -> add.findViewById(R.id.MyCard_Content).getVisibility() == View.VISIBLE);
        input(add, R.id.MyLLayout_DeviceSN, "2401130001");
        waitFor(() -> "该设备已被绑定，无法重复添加！".equals(ShadowToast.getTextOfLatestToast()));

        ((Toolbar) add.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Save, 0);
        // The save's toast arrives asynchronously. The test first waits for the previous toast to
        // be replaced, then pins the new text.
        waitFor(() -> !"该设备已被绑定，无法重复添加！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未执行任何操作！", ShadowToast.getTextOfLatestToast());
    }

    /** Taps a form row, types the value into its input dialog and confirms. */
    private static void input(DeviceAddActivity add, int row, String value) {
        // The clicked row opens an input dialog, and getLatestDialog returns it.
        add.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.TxtData)).setText(value);
        dialog.findViewById(R.id.BtnOK).performClick();
        // Waiting for the dismissal lets the dialog's OK handler finish before the next step opens
        // another dialog.
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Casts to TextView, so the id must name a TextView or a subclass of it.
     */
    private static String text(DeviceAddActivity add, int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at fields declared on the object's own class, not inherited ones. A missing or
     * inaccessible field fails the test as an AssertionError.
     */
    private static Object get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
