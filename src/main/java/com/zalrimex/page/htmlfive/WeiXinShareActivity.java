/*
 * Full-screen activity that shows the web page passed in the "url" intent extra, after adding
 * signed identity and version query parameters to it. onCreate builds the page in a fixed order:
 * it binds the WebView, shows a progress dialog, then configures the WebView and loads the URL.
 * WeiXinShareWebViewClient reads this activity's progressDialog and context fields; it dismisses
 * the dialog when a page finishes and starts product screens from the context. onResume and
 * onPause forward to the WebView so page processing pauses and resumes with the activity.
 */
package com.zalrimex.page.htmlfive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.VLog;

/**
 *微信分享界面
 */
public class WeiXinShareActivity extends Activity {

    private String url;
    private WebView webView;
    /**
     * Package-private so the web view client can dismiss it in onPageFinished.
     */
    ProgressDialog progressDialog;
    /**
     * Read by the web view client as the context for starting the product activity.
     */
    Context context = this;

    public WeiXinShareActivity() {
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_land_page);
        initPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initPage() {

        bindWebView();
        // The dialog is shown before setupWebView starts loading, so it stays visible while the
        // first page loads.
        progressDialog = ProgressDialogView.createDialog(context);
        progressDialog.show();

        setupWebView();

    }


    private void bindWebView() {
        webView = (WebView) findViewById(R.id.wv_h5);
    }

    private void setupWebView() {
        // A wide viewport with overview mode fits the page width to the screen. JavaScript, zoom
        // and windows opened by script are enabled for the shared page.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        WeiXinShareWebViewClient webViewClient = new WeiXinShareWebViewClient(this);

        webView.setWebViewClient(webViewClient);
        if (webView != null) {
            url = getIntent().getStringExtra("url");
            // With a missing or empty url extra there is nothing to show, so the activity closes
            // and loads nothing.
            if (url == null || url.equals("")) {

                finish();
                return;
            }
            url = appendSignParams(url);

            // the query carries the session id and sign, so only the part before it is logged
            VLog.i("land " + url.split("\\?")[0]);
            webView.loadUrl(url);
        }
    }

    private String appendSignParams(String url) {

        String flag = "?";
        if (url != null) {
            if (url.contains("?")) {
                flag = "&";
            }
        }
        if (AppGlobals.isFirstLaunch) {
            String sign = MD5Util.getMD5String(AppGlobals.memberId + "SIGN_SALT_PLACEHOLDER");
            url = url + flag + "useragent=mobile&source_id=1" + "&member_id="
                    + AppGlobals.memberId + "&sign=" + sign + "&version=" + getVersionName() + "&source=4";
        } else {
            String sign = MD5Util.getMD5String(AppGlobals.sessionId + "SIGN_SALT_PLACEHOLDER");
            url = url + flag + "useragent=mobile&source_id=1" + "&session_id="
                    + AppGlobals.sessionId + "&sign=" + sign + "&version=" + getVersionName() + "&source=4";
        }
        return url;

    }

    /**
     * Returns the app's versionName from the package manager. When the lookup throws it returns an
     * empty string, and the version parameter is then sent empty.
     */
    public String getVersionName() {
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager
                    .getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {

        }
        return version;
    }

}
