// Stand-in for AgentWeb (not served): a real android.webkit.WebView added to the given parent,
// with JavaScript on, links opening inside it, an optional progress bar on top and the given
// WebChromeClient set on it. Built by with(activity)...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings(mWebView);
    }

    public WebCreator getWebCreator() {
        return new WebCreator(mWebView);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader(mWebView);
    }

    /** Goes one page back in the history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private WebChromeClient mWebChromeClient;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            mUseIndicator = true;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            // Only a plain WebView with JavaScript and DOM storage is built in this stub;
            // AgentWeb's own file upload and download handling do not exist here.
            WebView webView = new WebView(mActivity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());

            WebChromeClient chromeClient = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
            FrameLayout frame = new FrameLayout(mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (mUseIndicator) {
                ProgressBar indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                indicator.setVisibility(View.GONE);
                int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
                chromeClient.mIndicator = indicator;
            }
            webView.setWebChromeClient(chromeClient);
            mParent.addView(frame, mLayoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub, because createAgentWeb has already finished the setup; in
         * AgentWeb this call runs that setup.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Starts loading the url (nothing is loaded for null) and hands out the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    public static class AgentWebSettings {
        private final WebView mWebView;

        AgentWebSettings(WebView webView) {
            mWebView = webView;
        }

        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public static class WebCreator {
        private final WebView mWebView;

        WebCreator(WebView webView) {
            mWebView = webView;
        }

        public WebView getWebView() {
            return mWebView;
        }
    }

    public static class UrlLoader {
        private final WebView mWebView;

        UrlLoader(WebView webView) {
            mWebView = webView;
        }

        public void reload() {
            mWebView.reload();
        }
    }
}
