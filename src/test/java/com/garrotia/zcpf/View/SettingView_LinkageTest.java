/*
 * Tests how SettingView_Linkage turns a department tree into picker items and what OK reports
 * after a group is tapped. The item list is checked as a compact string: a header is "h" plus its
 * label and id, and a department is group:title followed by id/parentId. A root with id 100 is
 * dropped and its children become the groups; a tree whose root has another id keeps that top
 * level. Picking goes through the rv_primary list and the OK button, and a second tree must fully
 * replace the groups of the first.
 */
package com.garrotia.zcpf.View;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.DataModel.DeptNameInfor;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;
import com.garrotia.zcpf.Linkage.LinkageItemDeptNameInfor;
import com.garrotia.zcpf.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The department tree as the picker groups it, and picking a whole group. */
@RunWith(RobolectricTestRunner.class)
public class SettingView_LinkageTest {
    /**
     * Gson's fromJson parses leniently, so the unquoted keys and single-quoted strings here are
     * accepted.
     */
    private static final String Tree = "{code:200,data:[{id:100,label:'集团',children:["
            + "{id:101,label:'华东',children:[{id:103,label:'上海'},{id:105,label:'杭州'}]},"
            + "{id:104,label:'示例公司'}]}]}";

    @Test
    public void rootHundredIsUnwrappedAndEachGroupIsFollowedByItsDepartments() {
        SettingView_Linkage view = new SettingView_Linkage(RuntimeEnvironment.getApplication());
        List<LinkageItemDeptNameInfor> items = view.getGroupItems(tree(Tree).getData());
        // The root 100 goes, so 华东 (101) heads 上海 103 and 杭州 105, each with parent 101. 示例公司 (104)
        // has no children and still comes out as a header, with nothing after it.
        assertEquals("h华东101 华东:上海103/101 华东:杭州105/101 h示例公司104", describe(items));

        // a tree without the root 100 keeps its top level
        String other = "{data:[{id:7,label:'A',children:[{id:8,label:'B'}]}]}";
        // The root id here is 7, not 100, so A stays as the header and B follows it with parent 7.
        assertEquals("hA7 A:B8/7", describe(new SettingView_Linkage(RuntimeEnvironment.getApplication()).getGroupItems(tree(other).getData())));
    }

    @Test
    public void tappingAGroupPicksThatGroup() throws InterruptedException {
        SettingView_Linkage view = new SettingView_Linkage(RuntimeEnvironment.getApplication());
        DeptNameInfor current = new DeptNameInfor();
        current.setId(105);
        current.setLabel("华东  杭州");
        view.SetDeptNameInfor(current, "华东  杭州");
        view.SetLinkageData(tree(Tree));
        // Position 1 is the second group, 示例公司 (104), which is what the two asserts below expect.
        tapGroup(view, 1);
        assertEquals("示例公司", ((TextView) view.findViewById(R.id.TxtData)).getText().toString());
        assertEquals(Integer.valueOf(104), pickedOnOK(view).getId());
        assertEquals(Integer.valueOf(105), current.getId());   // the caller's department is left alone until it takes the pick
    }

    @Test
    public void aSecondTreeReplacesTheGroupsOfTheFirst() throws InterruptedException {
        SettingView_Linkage view = new SettingView_Linkage(RuntimeEnvironment.getApplication());
        DeptNameInfor current = new DeptNameInfor();
        current.setId(105);
        view.SetDeptNameInfor(current, "");
        view.SetLinkageData(tree(Tree));
        // If the first tree's groups were kept, position 0 would still be 华东 (101) rather than A
        // (7).
        view.SetLinkageData(tree("{data:[{id:7,label:'A',children:[{id:8,label:'B'}]}]}"));
        tapGroup(view, 0);
        assertEquals(Integer.valueOf(7), pickedOnOK(view).getId());
    }

    private static void tapGroup(SettingView_Linkage view, int position) {
        // The view gets an exact size and layout so the RecyclerView creates its view holders;
        // before layout, findViewHolderForAdapterPosition gives null.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1200);
        ((RecyclerView) view.findViewById(R.id.rv_primary)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static DeptNameInfor pickedOnOK(SettingView_Linkage view) throws InterruptedException {
        DeptNameInfor[] picked = new DeptNameInfor[1];
        // The listener is set before OK is pressed; only the OK callback records anything.
        view.setOnListener_SettingView_Linkage(new SettingView_Linkage.OnListener_SettingView_Linkage() {
            public void onBtnClick_BtnCancel() { }
            public void onBtnClick_BtnOK(DeptNameInfor deptNameInfor, String deptName) { picked[0] = deptNameInfor; }
        });
        view.findViewById(R.id.BtnOK).performClick();
        // JobTest.waitFor is not available since this class does not extend JobTest. This loop
        // stops after 5 s and then returns null instead of failing.
        long end = System.currentTimeMillis() + 5000;
        while (picked[0] == null && System.currentTimeMillis() < end) {   // OK answers from a timer
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return picked[0];
    }

    private static DeptNameInforResponse tree(String json) {
        return new Gson().fromJson(json, DeptNameInforResponse.class);
    }

    private static String describe(List<LinkageItemDeptNameInfor> items) {
        List<String> out = new ArrayList<>();
        for (LinkageItemDeptNameInfor i : items) {
            out.add(i.isHeader ? "h" + i.header + i.getId() : i.info.getGroup() + ":" + i.info.getTitle() + i.info.getId() + "/" + i.info.getParentId());
        }
        return String.join(" ", out);
    }
}
