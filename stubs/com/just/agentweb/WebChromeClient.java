// Stand-in for AgentWeb (not served): the chrome client an AgentWeb page gets. It is the real
// WebView's WebChromeClient, so subclasses get onReceivedTitle and the rest from the WebView;
// it also moves AgentWeb's progress bar with the page's load progress.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {
    ProgressBar mIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
