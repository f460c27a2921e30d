/*
 * Checks the location picker opened from the add form. It starts at the last known fix, a map tap
 * picks a new point, and the longitude, latitude and address are handed back to the form. The GPS
 * fix is planted in the shadow LocationManager before any activity starts. The picker is built
 * from the exact intent the form started, and its result goes back to the form through
 * receiveResult, which pairs the two activities as a real result callback would.
 */
package com.garrotia.zcpf.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.baidu.mapapi.map.MapView;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a location for the add form. */
public class DeviceLocationActivityTest extends JobTest {

    @Test
    public void locatesTapsMapAndHandsPointBackToForm() {
        // A fix at longitude 121.6 and latitude 31.2 is shown after conversion with prefixes
        // 121.61 and 31.20.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class).setup().get();
        ((Toolbar) add.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Map, 0);
        Intent request = shadowOf(add).getNextStartedActivity();
        // Built from the form's own request intent, so receiveResult can match the result to it.
        DeviceLocationActivity location = Robolectric.buildActivity(DeviceLocationActivity.class, request).setup().get();
        TextView longitude = location.findViewById(R.id.TxtLongitude), latitude = location.findViewById(R.id.TxtLatitude);
        // the fix, moved to Baidu's coordinates (BD09)
        waitFor(() -> longitude.getText().toString().startsWith("121.61"));
        assertTrue(latitude.getText().toString().startsWith("31.20"));

        double fixedLongitude = Double.parseDouble(longitude.getText().toString());
        double fixedLatitude = Double.parseDouble(latitude.getText().toString());
        MapView map = location.findViewById(R.id.MyBDMapView);
        // A point a quarter of the width and height from the top left lies left of and above the
        // centre. The picked longitude is therefore smaller than the fix's and the picked latitude
        // larger.
        tap(map, map.getWidth() / 4f, map.getHeight() / 4f);
        TextView address = location.findViewById(R.id.TxtLocation);
        // The address label is filled only after the tap is resolved, so this wait orders the
        // reads below.
        waitFor(() -> address.getText().toString().startsWith("北纬"));
        String picked = longitude.getText().toString();
        assertTrue(Double.parseDouble(picked) < fixedLongitude);                        // left of the centre
        assertTrue(Double.parseDouble(latitude.getText().toString()) > fixedLatitude);  // and above it

        ((Toolbar) location.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Save, 0);
        ShadowActivity shadow = shadowOf(location);
        // Save sets RESULT_OK, and its result intent carries the three values the form shows.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(add).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(picked, ((TextView) add.findViewById(R.id.TxtLongitude)).getText().toString());
        assertEquals(latitude.getText().toString(),
                ((TextView) add.findViewById(R.id.TxtLatitude)).getText().toString());
        assertEquals(address.getText().toString(), ((TextView) add.findViewById(R.id.TxtLocation)).getText().toString());
    }

    /**
     * Down and up at one point, 50 ms apart with a shared down time, make a tap rather than a
     * drag.
     */
    private static void tap(MapView map, float x, float y) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
