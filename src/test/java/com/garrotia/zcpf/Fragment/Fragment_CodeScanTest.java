/*
 * MainActivity shows the data-measure and code-scan tabs only when it is restored with a saved tab
 * index. restoredOnTab therefore builds it from a Bundle holding "index" and waits for the
 * fragment tagged "fragment" plus that index. The test checks the tab titles and delivers a scan
 * result through the camera view. It toggles the flashlight and its icon, then returns a gallery
 * picture that holds no code.
 */
package com.garrotia.zcpf.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data-measure and code-scan tabs. MainActivity reaches them only when it comes back with
 * a saved tab index (onRestoreInstanceState -> switchFragment -> getFragment).
 */
public class Fragment_CodeScanTest extends JobTest {

    @Test
    public void dataMeasureAndCodeScanTabsOpenScanDecodeAPictureAndSwitchTheLight() throws Exception {
        Fragment measure = restoredOnTab(2);
        assertTrue(measure instanceof Fragment_DataMeasure);
        assertEquals("数据测量", ((TextView) measure.getView().findViewById(R.id.MyLabel_Title)).getText().toString());

        Fragment scan = restoredOnTab(3);
        assertTrue(scan instanceof Fragment_CodeScan);
        View v = scan.getView();
        assertEquals("扫一扫", ((TextView) v.findViewById(R.id.MyLabel_Title)).getText().toString());
        RemoteView camera = (RemoteView) ((ViewGroup) v.findViewById(R.id.MyFrameLayout_Camera)).getChildAt(0);
        // deliverResult returns true, and the scanned text is shown as a toast.
        assertTrue(camera.deliverResult(new HmsScan[]{new HmsScan("http://127.0.0.1/device?sn=2401130001")}));
        assertEquals("http://127.0.0.1/device?sn=2401130001", ShadowToast.getTextOfLatestToast());

        ImageView light = v.findViewById(R.id.BtnFlashLight);
        light.performClick();
        assertTrue(camera.getLightStatus());
        // The icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.flashlight_on, shadowOf(light.getDrawable()).getCreatedFromResId());
        light.performClick();
        assertFalse(camera.getLightStatus());
        assertEquals(R.drawable.flashlight_off, shadowOf(light.getDrawable()).getCreatedFromResId());

        v.findViewById(R.id.BtnPhoto).performClick();
        ShadowActivity host = shadowOf(scan.getActivity());
        // The photo button starts ACTION_PICK for images and expects a result.
        Intent pick = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Robolectric hands MediaStore's getBitmap a blank picture: decoded, it holds no code
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
        // The latest toast is still the earlier scan's text, so the blank picture produced no
        // result toast of its own.
        assertEquals("http://127.0.0.1/device?sn=2401130001", ShadowToast.getTextOfLatestToast());
    }

    /** MainActivity brought back with the tab index it saves in onSaveInstanceState; the tab shown. */
    private static Fragment restoredOnTab(int index) {
        Bundle saved = new Bundle();
        saved.putInt("index", index);
        // setup(Bundle) passes the saved state to onCreate and onRestoreInstanceState, which is
        // how the saved index reaches the tab switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // The tab's fragment is added asynchronously, so the test polls its tag until it appears.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment" + index) != null);
        return main.getSupportFragmentManager().findFragmentByTag("fragment" + index);
    }
}
