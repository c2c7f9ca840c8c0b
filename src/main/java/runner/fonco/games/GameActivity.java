/*
 * Hosts a bundled HTML game in a WebView. The launching screen supplies a game_path extra, and
 * onCreate loads it only if it points inside the app's asset folder; otherwise the activity
 * closes. initWebView enables JavaScript, storage and file access and attaches GameWebViewClient,
 * which shows a ProgressDialog while pages load and dismisses it when they finish. Back navigation
 * steps back through WebView history and finishes once there is none. It can come from the system
 * key, the back image, or a type-2 AdEvent with data 2, and the first two offer an interstitial
 * first. WebView history is saved into and restored from the instance-state bundle.
 */
package runner.fonco.games;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.AdEvent;
import common.BaseActivity;

import ads.manager.InterstitialAdManager;

public class GameActivity extends BaseActivity {

    public WebView webView;
    public ImageView backButton;
    public FrameLayout bannerLayout;
    /**
     * Created without being shown in initWebView and replaced by ProgressDialog.show whenever a
     * load starts while it is hidden, so onPageFinished and onDestroy dismiss the most recent
     * dialog.
     */
    public ProgressDialog loadingDialog;

    public final class GameWebViewClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here keeps the navigation inside this WebView. The dialog is
            // recreated only when none is visible, so dialogs do not stack.
            if (!loadingDialog.isShowing()) {
                loadingDialog = ProgressDialog.show(GameActivity.this, null, "Loading,please wait..");
            }
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Dismisses whichever dialog onPageStarted or shouldOverrideUrlLoading last created.
            loadingDialog.dismiss();
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!loadingDialog.isShowing()) {
                loadingDialog = ProgressDialog.show(GameActivity.this, null, "Loading,please wait..");
            }
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // webView is dereferenced without a null check on both branches, so it must already be
        // assigned when super.onCreate returns.
        if (savedInstanceState != null) {
            // After a recreation, the saved WebView history is restored instead of the start page
            // being reloaded.
            webView.restoreState(savedInstanceState);
        } else {

            String url = getIntent().getStringExtra("game_path");
            Log.i("GameActivity", "Game Path:" + url);
            // A missing or rejected path closes the activity without loading anything.
            if (isAssetUrl(url)) {
                webView.loadUrl(url);
            } else {
                finish();
            }
        }
        bannerLayout = findViewById(R.id.banner_layout);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    private static boolean isAssetUrl(String url) {
        if (url == null || !url.startsWith("file:///android_asset/") || url.contains("..")) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.startsWith("/android_asset/") && !path.contains("..");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppEventBus(AdEvent appEvent) {
        int eventType = appEvent.type;
        // Type 2 with data 2 runs the same history-or-finish step as onBackPressed and onClick;
        // other types and modes are ignored.
        if (2 == eventType) {
            int mode = (int) appEvent.data;
            if (2 == mode) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public final void initWebView() {

        webView =  findViewById(R.id.webView);
        webView.setBackgroundColor(Color.WHITE);

        WebSettings webSettings = webView.getSettings();
        loadingDialog = new ProgressDialog(this);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        // Cached copies are used when present, and the network is used otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Must come after loadingDialog is created, since every client callback calls it.
        webView.setWebViewClient(new GameWebViewClient());
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onBackPressed() {

        // showAd returns false when no interstitial is shown. Only then does back act at once,
        // going one page back or finishing when the history is empty.
        if (!InterstitialAdManager.getInstance().showAd(this, 2)) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View source) {

        // Clicks from other views are ignored; the back image follows the same ad-then-history
        // rule as onBackPressed.
        if (source == backButton && !InterstitialAdManager.getInstance().showAd(this, 2)) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        loadingDialog.dismiss();

        if (webView != null) {

            // Child views are removed and the WebView is detached from its parent before destroy;
            // the cast assumes the parent is a ViewGroup.
            webView.removeAllViews();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }
}
