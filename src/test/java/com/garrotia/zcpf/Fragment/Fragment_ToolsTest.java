/*
 * Tests the tools tab's two scan rows. The first test runs ScanActivity for real: it is built from
 * the intent the tab starts, is given a code through its camera RemoteView or a picked picture,
 * and its finishing result is handed back to MainActivity, whose next started screen shows the
 * outcome. The second test calls Fragment_Tools.onActivityResult directly with built result
 * intents, then counts the device lookups posted on EventBus and the toasts shown. m_ScanRequest
 * carries each scan's intent from startScan to returnResult, so a scan must be returned before the
 * next one starts. PictureFromFile and native graphics make a generated QR picture decode from its
 * real pixels.
 */
package com.garrotia.zcpf.Fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.garrotia.zcpf.Activity.DeviceAddActivity;
import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Activity.ScanActivity;
import com.garrotia.zcpf.Activity.WebViewActivity;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a device code (camera view or a picture) and a colour code. */
public class Fragment_ToolsTest extends JobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)     // a picture decodes to its pixels
    @Config(shadows = PictureFromFile.class)
    public void scannedCodesOpenKnownDeviceAddUnknownOneAndColourCodePage() throws Exception {
        MainActivity main = startLoggedIn();
        Fragment_Tools tools = openTools(main);

        // the camera view reads a known device's code
        ScanActivity scan = startScan(main, tools, R.id.MyLLayout_Scan_Code);
        // deliverResult hands the scan view a decoded code, as the camera callback would. The SN
        // in it belongs to a device the server knows.
        camera(scan).deliverResult(new HmsScan[]{new HmsScan("http://iot.vendor.example/d?sn=2401130001")});
        // A known SN sends the user to the device's data screen.
        assertEquals(DeviceDataActivity.class.getName(), returnResult(main, scan).getComponent().getClassName());

        // a picture holds an unknown device's code
        scan = startScan(main, tools, R.id.MyLLayout_Scan_Code);
        scan.findViewById(R.id.BtnPhoto).performClick();
        // The photo button starts a picker, whose intent is taken so a result can be answered to
        // it.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        // The picture comes back as the picker's OK result, with the PNG file's Uri as data.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture("http://iot.vendor.example/d?sn=2401139999")));
        Intent add = returnResult(main, scan);
        assertEquals(DeviceAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("2401139999", add.getStringExtra("DeviceSN"));
        // Starting the add screen with the returned intent makes it ask about the unknown SN. The
        // server's refusal shows as a toast.
        Robolectric.buildActivity(DeviceAddActivity.class, add).setup();
        waitFor(() -> "设备不存在，无法添加！".equals(ShadowToast.getTextOfLatestToast()));

        // a colour code holds a web page
        scan = startScan(main, tools, R.id.MyLLayout_Scan_Details);
        // The details row reads colour codes. A code holding an http address opens WebViewActivity
        // with that address as the url extra.
        camera(scan).deliverResult(new HmsScan[]{new HmsScan("http://example.org/colour")});
        Intent web = returnResult(main, scan);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.org/colour", web.getStringExtra(WebViewActivity.DataTitle_Url));
    }

    @Test
    public void onlyDeviceCodesInRangeAndHttpColourCodesAreTaken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment_Tools tools = openTools(main);
        Lookups lookups = new Lookups();
        EventBus.getDefault().register(lookups);
        // Five device codes: a ten-digit sn query (1000000000) and a bare 9912319999 are looked
        // up. A nine-digit sn, 9912320000 and a code with letters are refused, each with a toast,
        // which gives the three toasts counted below.
        for (String code : new String[]{"http://h/d?sn=1000000000", "9912319999", "http://h/d?sn=999999999", "9912320000", "ZC24010026"}) {
            // Scan type 0 is the device-code path of the fragment.
            tools.onActivityResult(Fragment_Tools.Request_Code_Scan, Activity.RESULT_OK, result(0, code));
        }
        assertEquals(Arrays.asList("1000000000", "9912319999"), lookups.sns);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("编码错误！数据解析错误！", ShadowToast.getTextOfLatestToast());

        // Scan type 1 is the colour-code path. The https code is refused with one more toast,
        // taking the count from 3 to 4.
        tools.onActivityResult(Fragment_Tools.Request_Code_Scan, Activity.RESULT_OK, result(1, "https://example.org/colour"));
        assertEquals(4, ShadowToast.shownToastCount());
    }

    /** The photo picker's picture read as Android reads it (Robolectric's own MediaStore gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureFromFile {
        /**
         * Replaces the MediaStore call, so the picture is decoded from the bytes the resolver
         * opens for the Uri. try-with-resources closes the stream after decoding.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The SNs sent on to be looked up (event 109). */
    public static class Lookups {
        /**
         * Filled in the order events are posted, so the list order follows the scan order.
         */
        final List<String> sns = new ArrayList<>();

        @Subscribe
        public void on(Event e) {
            // Only type 109 events are kept, so other events posted during the test do not enter
            // the list.
            if (e.m_Type == 109) sns.add(e.m_Bundle.getString("DeviceSN"));
        }
    }

    private static Fragment_Tools openTools(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_Tools);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("fragment4") != null);
        // Idling the main looper runs the fragment's pending work, so tools.getView() is set
        // before rows are clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (Fragment_Tools) main.getSupportFragmentManager().findFragmentByTag("fragment4");
    }

    /**
     * Set by startScan and read by returnResult to answer the same request.
     */
    private Intent m_ScanRequest;

    /**
     * Drains intents started earlier, such as the permission request at start, so the next intent
     * read is the one the scan row starts. setup then creates, starts and resumes the scan screen,
     * so its camera view exists.
     */
    private ScanActivity startScan(MainActivity main, Fragment_Tools tools, int row) {
        while (shadowOf(main).getNextStartedActivity() != null) ;    // the start's permission request ...
        tools.getView().findViewById(row).performClick();
        m_ScanRequest = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ScanActivity.class, m_ScanRequest).setup().get();
    }

    private static RemoteView camera(ScanActivity scan) {
        // The camera RemoteView is expected as the first child of MyFrameLayout_Camera.
        return (RemoteView) ((FrameLayout) scan.findViewById(R.id.MyFrameLayout_Camera)).getChildAt(0);
    }

    /** What the scan screen gave back goes to the screen that started it; returns the screen that opens next. */
    private Intent returnResult(MainActivity main, ScanActivity scan) {
        ShadowActivity shadow = shadowOf(scan);
        // The scan screen must already have finished with a result before that result is passed
        // on.
        assertTrue(scan.isFinishing());
        // The result is delivered against the request intent that was started, so Robolectric can
        // match it to the fragment's request code.
        shadowOf(main).receiveResult(m_ScanRequest, shadow.getResultCode(), shadow.getResultIntent());
        // The next screen may start later, so peek waits without consuming it, and get then takes
        // it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent result(int scanType, String code) {
        // Builds the result intent the fragment reads: the scan type under Scan_Type and an
        // HmsScan of the code under Scan_Result.
        return new Intent().putExtra(ScanActivity.Scan_Type, scanType).putExtra(ScanActivity.Scan_Result, new HmsScan(code));
    }

    private static Uri qrPicture(String text) throws Exception {
        // Encodes the text into a 300 x 300 QR matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each set bit becomes a black pixel and each clear bit a white one, so the bitmap holds
        // exactly the matrix.
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder reads back the same pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, which PictureFromFile opens through the content resolver.
        return Uri.fromFile(file);
    }
}
