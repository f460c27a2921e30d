/*
 * Opens the web view screen with a URL in the DataTitle_Url extra. The test then plays the
 * WebView's part by hand through its Robolectric shadow, pushing history entries and delivering
 * titles. It checks the toolbar title, going back, refresh, and a download link that no app can
 * open.
 */
package com.garrotia.zcpf.Activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebViewActivity as Fragment_Tools starts it for a scanned web address. */
public class WebViewActivityTest extends JobTest {

    @Test
    public void loadsShowsTitlesStepsBackAndRefreshes() {
        String home = api.url() + "product.html", next = api.url() + "spec.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("DataTitle_Url", home);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is created in code and sits two levels below MyLLayout_Web, as the first
        // child at each level.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.MyLLayout_Web)).getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        TextView title = activity.findViewById(R.id.MyLabel_Title);
        assertEquals(home, shadow.getLastLoadedUrl());

        // what the WebView does: history entries and titles as pages finish
        shadow.pushEntryToHistory(home);
        shadow.getWebChromeClient().onReceivedTitle(web, "Home");
        // A title for the first history entry is replaced by the fixed "产品详情" label. Later pages
        // show their own title with HTML entities decoded, so "&amp;" becomes "&".
        assertEquals("产品详情", title.getText().toString());
        shadow.pushEntryToHistory(next);
        shadow.getWebChromeClient().onReceivedTitle(web, "Spec &amp; Data");
        assertEquals("Spec & Data", title.getText().toString());

        // With an earlier history entry available, back goes back inside the WebView and the
        // activity stays open.
        activity.onBackPressed();
        assertEquals(home, web.getUrl());
        assertFalse(activity.isFinishing());
        // Back at the first entry, the fixed label returns.
        shadow.getWebChromeClient().onReceivedTitle(web, "Home");
        assertEquals("产品详情", title.getText().toString());

        ((Toolbar) activity.findViewById(R.id.MyToolbar)).getMenu().performIdentifierAction(R.id.Menu_Refresh, 0);
        // The refresh menu item reloads the page exactly once.
        assertEquals(1, shadow.getReloadInvocations());
        // With checkActivities(true), startActivity throws when no activity resolves the intent.
        // The download listener must therefore survive its view intent failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);     // no app can view the download
        shadow.getDownloadListener().onDownloadStart(api.url() + "manual.pdf", "", "", "application/pdf", 10);
        // History is now at its first entry, so this back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
