/*
 * Checks that MainActivity opens on Fragment_ZC, that the bottom navigation swaps the visible
 * fragment, and that back must be pressed twice to exit. shown is also used by other tests to see
 * which tab is showing.
 */
package com.garrotia.zcpf.Activity;

import com.garrotia.zcpf.Fragment.Fragment_Tools;
import com.garrotia.zcpf.Fragment.Fragment_User;
import com.garrotia.zcpf.Fragment.Fragment_ZC;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start, the landing tab, the bottom navigation and back twice to exit. */
public class MainActivityTest extends JobTest {

    @Test
    public void startShowsLandingTabAndSwitchesTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> shown(activity) instanceof Fragment_ZC);

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.Menu_Tools);
        waitFor(() -> shown(activity) instanceof Fragment_Tools);
        nav.setSelectedItemId(R.id.Menu_User);
        waitFor(() -> shown(activity) instanceof Fragment_User);

        // The first back press only shows the hint toast. A second press right after it finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first fragment that is added and not hidden, so it assumes only one tab is
     * visible at a time, and returns null when none is.
     */
    static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }
}
