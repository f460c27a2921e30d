/*
 * Shows a web page in an AgentWeb view placed inside MyLLayout_Web, loading the URL passed under
 * DataTitle_Url. The URL of the first page that reports a title becomes the home page. While on
 * it, or while a page title is blank, the toolbar shows the fixed default title and back closes
 * the activity. On any other page the toolbar shows the page's own title and back steps back in
 * web history. Downloads are handed to another app.
 */
package com.garrotia.zcpf.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

public class WebViewActivity extends AppCompatActivity {

    String Tag = "WebViewActivity";

    private Context m_Context;

    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    private LinearLayout MyLLayout_Web;

    private AgentWeb m_AgentWeb;
    private String m_UrlStr;

    /**
     * Intent extra key under which the caller passes the URL to open.
     */
    public static final String DataTitle_Url = "DataTitle_Url";
    /**
     * Stays empty until the first onReceivedTitle, which stores that page's URL here.
     */
    private String m_UrlStr_HomePage = "";

    private String m_TitleStr = "产品详情";
    /**
     * Starts true, so back finishes the activity if it is pressed before any title has arrived.
     */
    private boolean m_IsHomePage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        m_UrlStr = "https://www.vendor-home.example/";
        // This value from the Intent is the URL passed to go() below.
        m_UrlStr = getIntent().getStringExtra(DataTitle_Url);

        m_Context = this;

        InitView();
        InitEvent();
        InitAgentWeb();

        InitToolbar();
        SetToolbarText(m_TitleStr,true);
    }
    private void InitView(){
        MyToolbar = findViewById(R.id.MyToolbar);
        MyLabel_Title = findViewById(R.id.MyLabel_Title);
        MyLLayout_Web = findViewById(R.id.MyLLayout_Web);
    }
    private void InitEvent() {
    }
    private void InitAgentWeb(){
        m_AgentWeb = AgentWeb.with(this)// 传入Activity
                .setAgentWebParent(MyLLayout_Web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient()
                {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {

                        // Example: the first title arrives from page A, so A becomes the home page
                        // and the toolbar shows the default title. A later title "Detail" from
                        // page B shows "Detail", and back then calls m_AgentWeb.back(). When A's
                        // title arrives again, the page counts as home once more.
                        if(m_UrlStr_HomePage.equals("")){m_UrlStr_HomePage = view.getUrl();}
                        boolean IsHomePage = (view.getUrl().equals(m_UrlStr_HomePage)) ? true : false;
                        // A blank or whitespace-only title is treated as the home page. The
                        // default title then shows, and back closes the activity even on a
                        // non-home URL.
                        if(TextUtils.isEmpty(Html.fromHtml(title).toString()) || Html.fromHtml(title).toString().trim().equals("")){IsHomePage = true;}

                        // fromHtml decodes entities, so "A &amp; B" becomes "A & B".
                        SetToolbarText(Html.fromHtml(title).toString(),IsHomePage);

                        Log.e(Tag,"----------->>>>>>: " + view.getUrl());
                        Log.e(Tag,"----------->>>>>>IsHomePage: " + IsHomePage);

                        super.onReceivedTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(m_UrlStr);

        WebSettings webSettings =  m_AgentWeb.getAgentWebSettings().getWebSettings();

        // 宽度自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //设置WebView的下载监听
        m_AgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Downloads are handed to another app. startActivity throws
                // ActivityNotFoundException if no app can view the URL; the page then stays as it is.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    Log.e(Tag, e.toString());
                }
            }
        });
    }

    private void InitToolbar(){
        //设置顶部状态栏颜色
        getWindow().setStatusBarColor(Utils.getColor(m_Context));
        //设置标题栏颜色
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        //从XML资源文件填充菜单
        MyToolbar.inflateMenu(R.menu.menu_web_view);
        //设置NavigationIcon
        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        //设置ContentInsetStartWithNavigation=0
        MyToolbar.setContentInsetStartWithNavigation(0);

        //给Toolbar的导航图标设置点击事件
        MyToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // Same rule as onBackPressed: step back in web history off the home
                            // page, otherwise close the activity.
                            if (m_IsHomePage == false) {
                                m_AgentWeb.back();
                            } else {
                                finish();
                            }
                            Log.e(Tag, "----------->>>>>>: " + "Navigation Clicked~!");
                        }catch (Exception e) {
                            Log.e(Tag, "----------->>>>>>: " + e.toString());
                        }
                    }
                });

        //给Toolbar的Menu设置点击事件
        MyToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        boolean IsBack = false;
                        int id = item.getItemId();

                        // Returns true only for Menu_Refresh. It reloads the current page, and
                        // errors from the reload are only logged.
                        if (id == R.id.Menu_Refresh) {
                            IsBack = true;
                            try {
                                m_AgentWeb.getUrlLoader().reload();
                                Log.e(Tag, "----------->>>>>>: " + m_AgentWeb.getWebCreator().getWebView().getUrl());
                                Log.e(Tag, "----------->>>>>>: " + "R.id.Menu_Refresh Clicked~!");
                            }catch (Exception e) {
                                Log.e(Tag, "----------->>>>>>: " + e.toString());
                            }
                        }
                        return IsBack;
                    }
                });

        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }
    /**
     * Stores the flag that both back paths read, then shows the default title for the home page or
     * Msg for any other page.
     */
    private void SetToolbarText(String Msg,boolean IsHomePage){
        m_IsHomePage = IsHomePage;

        if(IsHomePage == true){MyLabel_Title.setText(m_TitleStr);}
        else {MyLabel_Title.setText(Msg);}
    }

    @Override
    public void onBackPressed() {
        try {
            if (m_IsHomePage == false) {
                m_AgentWeb.back();
            } else {
                finish();
            }
            Log.e(Tag, "----------->>>>>>: " + "onBackPressed Clicked~!");
        }catch (Exception e) {
            Log.e(Tag, "----------->>>>>>: " + e.toString());
        }
    }
}
