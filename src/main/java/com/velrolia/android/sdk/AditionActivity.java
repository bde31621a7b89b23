/*
 * Shows the URL passed in the launching intent's "url" extra in a WebView, above a gray bar of
 * five buttons: back, forward, reload, open in the system browser and close. onCreate reads the
 * extra and finishes at once if it is empty. Otherwise it builds the whole view tree in code,
 * starts the load and sets the tree as content. The inner WebViewClient keeps the buttons in step
 * with loading through the button fields it shares with onCreate. Reload and open-in-browser are
 * disabled while a page loads, and back and forward follow the WebView history once a page
 * finishes.
 */
package com.velrolia.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrolia.android.sdk.util.FileUtil;
import com.velrolia.android.sdk.util.Log;

/**
 * Activity showing a url in a WebView with navigation controls.
 */
public class AditionActivity extends Activity {
    /**
     * The ids let the WebView's ABOVE rule point at the control bar, so the two values must
     * differ.
     */
    private static final int WEBVIEW_ID = 100;
    private static final int CONTROLS_ID = 101;

    private WebView wv;

    private ImageButton back;
    private ImageButton forward;
    private ImageButton reload;
    private ImageButton openInBrowser;
    private ImageButton cancel;

    private String url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The page address comes only from the "url" extra. An empty string ends the activity
        // before any view exists.
        url = extras.getString("url");
        Log.d("url:" + url);
        if (url.length() == 0) {
            Log.d("url is not set");
            finish();
            return;
        }

        RelativeLayout mainLayout = new RelativeLayout(this);
        // webview
        wv = new WebView(this);

        // Remote WebView debugging is switched on for every WebView in the process only in a
        // debuggable build and when logging is not fully off.
        if (Log.LOG_LEVEL != Log.LEVEL_OFF
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);

        wv.setId(WEBVIEW_ID);
        // The client is installed before loadUrl so that the first page's start and finish
        // callbacks already toggle the buttons.
        wv.setWebViewClient(new AditionWebViewClient());
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setJavaScriptEnabled(true);

        // Loading starts before the view is attached. The layout rules below decide only where the
        // page is drawn.
        wv.loadUrl(url);

        RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Together with ABOVE the WebView fills the space between the top and the control bar.
        webLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        webLp.addRule(RelativeLayout.ABOVE, CONTROLS_ID);
        wv.setLayoutParams(webLp);
        mainLayout.addView(wv);

        // controls
        LinearLayout controls = new LinearLayout(this);
        controls.setId(CONTROLS_ID);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setBackgroundColor(Color.LTGRAY);
        // back
        back = new ImageButton(this);
        back.setImageBitmap(FileUtil.stringToBitmap(Assets.getBack2xpng()));
        // Every button gets the same fixed 80-by-80 size in raw pixels, not scaled for screen
        // density.
        back.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wv.goBack();
            }
        });
        controls.addView(back);
        // forward
        forward = new ImageButton(this);
        forward.setImageBitmap(FileUtil.stringToBitmap(Assets.getForward2xpng()));
        forward.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wv.goForward();
            }
        });
        controls.addView(forward);
        // reload
        reload = new ImageButton(this);
        reload.setImageBitmap(FileUtil.stringToBitmap(Assets.getReload2xpng()));
        reload.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wv.reload();
            }
        });
        controls.addView(reload);
        // open in browser
        openInBrowser = new ImageButton(this);
        openInBrowser.setImageBitmap(FileUtil.stringToBitmap(Assets.getOpenbrowser2xpng()));
        openInBrowser.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        openInBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This sends the url the activity was started with, not the page now shown, to
                // whatever app handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                AditionActivity.this.startActivity(intent);
            }
        });
        controls.addView(openInBrowser);
        // cancel
        cancel = new ImageButton(this);
        cancel.setImageBitmap(FileUtil.stringToBitmap(Assets.getClose2xpng()));
        cancel.setLayoutParams(new ViewGroup.LayoutParams(80, 80));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        controls.addView(cancel);
        RelativeLayout.LayoutParams controlLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom with wrapped height, so the bar is as tall as its buttons and the
        // WebView takes the rest.
        controlLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        controls.setLayoutParams(controlLp);
        mainLayout.addView(controls);

        // The window feature has to be requested before setContentView; Android rejects it once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mainLayout);
    }

    /**
     * Uses the activity's button fields, which onCreate has filled in before loadUrl can trigger
     * any callback.
     */
    public class AditionWebViewClient extends WebViewClient {
        private AditionWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // These stay disabled until onPageFinished, so the user cannot reload or leave
            // mid-load.
            reload.setEnabled(false);
            openInBrowser.setEnabled(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            openInBrowser.setEnabled(true);
            reload.setEnabled(true);
            // Back and forward are only updated after a page finishes, so before the first finish
            // they keep their default enabled state.
            back.setEnabled(view.canGoBack());
            forward.setEnabled(view.canGoForward());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView follow every link itself, so navigation stays
            // inside this activity.
            return false;
        }
    }
}
