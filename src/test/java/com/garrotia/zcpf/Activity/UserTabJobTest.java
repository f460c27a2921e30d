/*
 * Base for tests of screens opened from rows of the User tab. It selects the User tab in the
 * bottom navigation, clicks the row, and builds the activity that the click started, from the
 * intent the launcher recorded.
 */
package com.garrotia.zcpf.Activity;

import android.app.Activity;
import android.content.Intent;

import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Jobs that start from a row of the User tab. */
public abstract class UserTabJobTest extends JobTest {

    /** User tab of the launcher, tap the row, start the activity the tap asked for. */
    protected static <T extends Activity> T openFromUserTab(MainActivity main, int rowId, Class<T> cls) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_User);
        // The row appears only once the User tab's view exists, which is not immediately after
        // selecting the tab.
        waitFor(() -> main.findViewById(rowId) != null);
        main.findViewById(rowId).performClick();
        Intent intent;
        // Earlier started intents are skipped until one targets cls. If none does, the loop ends
        // with a null intent.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName())));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
