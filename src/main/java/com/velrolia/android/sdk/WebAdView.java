/*
 * A WebView that hosts an ad page and talks to its script in both directions. Page script calls
 * into the AditionView's javaScriptBridge, exposed as androidBridge. The inject methods push state
 * changes back by loading javascript: URLs that call window.AdSDK.core functions. The constructor
 * sets up transparency, software rendering, third-party cookies and touch tracking. The inner
 * Client reports page start and finish to AditionView, serves mraid.js and favicon.ico from local
 * assets and other files from the RAM or drive cache, and hands navigations to the bridge instead
 * of loading them. Once destroy has run, loadUrl and injectJavascript do nothing.
 */
package com.velrolia.android.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrolia.android.sdk.cache.CachedFile;
import com.velrolia.android.sdk.cache.DriveCache;
import com.velrolia.android.sdk.cache.RamCache;
import com.velrolia.android.sdk.util.FileUtil;
import com.velrolia.android.sdk.util.Log;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("deprecation")
public class WebAdView extends WebView implements AdViewContents {

  /**
   * Defaults to true and changes only through the three-argument constructor.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private boolean isMainWebView = true;

  @SuppressWarnings("FieldCanBeLocal")
  private boolean hasInjectedPositions = false;

  /**
   * The owner view: it receives page-load callbacks and touch state, and its javaScriptBridge is
   * exposed to page script. It must be non-null, because the constructor reads it.
   */
  private AditionView aditionView;
  /**
   * Set by destroy and never cleared again. loadUrl and injectJavascript check it, so no script is
   * sent to a destroyed view.
   */
  private boolean isDestroyed = false;

  @SuppressLint("SetJavaScriptEnabled")
  public WebAdView(Context context, AditionView aditionView) {
    super(context);

    this.aditionView = aditionView;

    // Both clients are registered before any content loads, so onPageStarted and onPageFinished
    // reach aditionView for the first page.
    this.setWebViewClient(new Client());
    this.setWebChromeClient(new ChromeClient());

    // Web debugging is enabled only in a debuggable build and when logging is not switched off
    if (Log.LOG_LEVEL != Log.LEVEL_OFF
        && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    setScrollBarStyle(WebAdView.SCROLLBARS_OUTSIDE_OVERLAY);

    if (isHardwareAccelerated()) {
      setBackgroundColor(Color.parseColor("#01000000"));
    } else {
      setBackgroundColor(Color.TRANSPARENT);
    }

    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // Any touch marks the user interaction as done; the event itself is only logged and
    // passed on
    this.setOnTouchListener(
        new OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent event) {
            // The first touch of any kind clears requiresUserInteraction on the owner. Returning
            // false leaves the event for the WebView to handle normally.
            aditionView.requiresUserInteraction = false;
            Log.d(
                String.format(
                    "[adView:%d] Touch: %d X%f Y%f",
                    aditionView.getAditionViewID(), event.getAction(), event.getRawX(), event.getRawY()));

            return false;
          }
        });

    setPadding(0, 0, 0, 0);
    // The bridge is added and JavaScript enabled before any page loads, so page script can call
    // androidBridge from its first run.
    this.addJavascriptInterface(aditionView.javaScriptBridge, "androidBridge");
    WebSettings webSettings = getSettings();
    webSettings.setJavaScriptEnabled(true);
  }

  public WebAdView(Context context, AditionView aditionView, boolean isMainWebView) {
    this(context, aditionView);
    // Runs only after the full setup in the two-argument constructor, so this setting simply
    // overrides the default.
    this.isMainWebView = isMainWebView;
  }

  /**
   * Marks this {@link WebView} as destroyed, stops its processing and destroys it.
   */
  @Override
  public void destroy() {
    // The flag is set before the client is removed and the view torn down, so any loadUrl or
    // injectJavascript call from here on is dropped.
    isDestroyed = true;

    // remove WebViewClient
    this.setWebViewClient(null);

    // stop all processing in the WebView
    this.onPause();

    super.destroy();
  }

  @Override
  public void loadUrl(String url) {
    // After destroy the load is dropped. A failure in the platform loadUrl is logged rather than
    // thrown, so callers of the inject methods never see it.
    if (isDestroyed) {
      Log.d("AditionView.webView has been destroyed and loadUrl could not be performed.");
      return;
    }

    try {
      super.loadUrl(url);
    } catch (Exception e) {
      Log.e(e);
    }
  }

  public void injectJavascript(String js) {
    injectJavascript(js, true);
  }

  /**
   * Injects Javascript {@link String} <code>js</code> into this {@link WebView}.
   *
   * @param withMraidCheck true if the mraidCheck.js asset should be injected before <code>js</code>
   */
  public void injectJavascript(String js, boolean withMraidCheck) {
    if (isDestroyed) {
      return;
    }

    try {
      Log.d(String.format("[adview:%d] injecting: %s", aditionView.getAditionViewID(), js));
      // With the check, the mraidCheck.js asset text from FileUtil.getBase64Asset comes first,
      // joined to js by a semicolon, so both run in one function body.
      String injection = (withMraidCheck ? (FileUtil.getBase64Asset("mraidCheck.js") + ";" + js) : js);
      // The code is wrapped in an immediately invoked function. For example, js a(); without the
      // check becomes javascript:(function(){a();})().
      loadUrl(String.format(Locale.US, "javascript:(function(){%s})()", injection));
    } catch (Exception e) {
      Log.e(e);
    }
  }

  @Override
  public void injectSupports(String supports) {
    // supports is inserted without escaping, so the caller must pass a ready JavaScript array body
    // such as 'sms','tel'.
    injectJavascript(String.format("window.AdSDK.core.fireChangeEvent({ supports: [%s] });", supports));
  }

  @Override
  public void injectPlacementType(String placementType) {
    // String values go through escapeJavascriptString before being placed inside single quotes, so
    // the value cannot end the literal early.
    injectJavascript(String.format("window.AdSDK.core.fireChangeEvent({ placementType: '%s' });", escapeJavascriptString(placementType)));
  }

  @Override
  public void injectNetworkStatus(String network) {
    injectJavascript("window.AdSDK.core.fireChangeEvent({ network: '" + escapeJavascriptString(network) + "'});");
  }

  @Override
  public void injectState(String state) {
    injectJavascript(String.format("window.AdSDK.core.fireChangeEvent({ state: '%s' });", escapeJavascriptString(state)));
  }

  @Override
  public void injectMaxSize(Point maxSize) {
    // Coordinates are formatted with Locale.US, so the digits are always ASCII.
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ maxSize: { width: %d, height: %d } });", maxSize.x, maxSize.y));
  }

  @Override
  public void injectScreenSize(Point screenSize) {
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ screenSize: { width: %d, height: %d } });", screenSize.x, screenSize.y));
  }

  @Override
  public void injectDefaultPosition(Point offset, Point size) {
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ defaultPosition: { x: %d, y: %d, width: %d, height: %d }}); ", offset.x, offset.y, size.x, size.y));
  }

  @Override
  public void injectCurrentPosition(Point offset, Point size) {
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ currentPosition: { x: %d, y: %d, width: %d, height: %d }}); ", offset.x, offset.y, size.x, size.y));
  }

  @Override
  public void injectScreenPosition(Point offset, Point size) {
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ screenPosition:  { x: %d, y: %d, width: %d, height: %d }}); ", offset.x, offset.y, size.x, size.y));
  }

  @Override
  public void injectViewable(boolean value) {
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ viewable: %b });", value));
  }

  @Override
  public void injectVisibility(int state) {
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ visibility: %d });", state));
  }

  @Override
  public void injectHeading(float value) {
    // %.15g prints 15 significant digits, so a heading of 90.5 is sent as 90.5000000000000.
    injectJavascript(String.format(Locale.US, "window.AdSDK.core.fireChangeEvent({ heading: %.15g });", value));
  }

  @Override
  public void fireShakeEvent() {
    injectJavascript("window.AdSDK.core.fireShakeEvent();");
  }

  @Override
  public void signalReady() {
    injectJavascript("window.mraid.signalReady();");
  }

  @Override
  public void injectAttachedToWindowCount(int count) {
  }

  @Override
  public void completedHostCommand() {
    injectJavascript("window.AdSDK.core.completedHostCommand();");
  }

  @Override
  public void injectErrorEvent(String type, String message) {
    injectJavascript(String.format("window.AdSDK.core.fireErrorEvent('%s','%s');", escapeJavascriptString(type), escapeJavascriptString(message)));
  }

  private static String escapeJavascriptString(String value) {
    String text = String.valueOf(value);
    StringBuilder builder = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '-' || c == '.' || c == ',') {
        builder.append(c);
      } else {
        builder.append(String.format(Locale.US, "\\u%04x", (int) c));
      }
    }
    return builder.toString();
  }
  @Override
  public boolean isNoBanner() {
    // The ad counts as empty when the loaded page's title is exactly NOBANNER.
    return "NOBANNER".equals(getTitle());
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public WebView getWebView() {
    return this;
  }

  public class ChromeClient extends WebChromeClient {

    private ChromeClient() {}

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
      Log.d("AdSDKConsoleLog", message + ": Line " + lineNumber + " in " + sourceId);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      Log.d("AdSDKConsoleLog", consoleMessage.message() + ": Line " + consoleMessage.lineNumber() + " in " + consoleMessage.sourceId());

      // Returning true marks the message as handled after it has been logged with the same format
      // as the older overload above.
      return true;
    }
  }

  public class Client extends WebViewClient {

    private Client() {}

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      aditionView.contentsViewLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Exceptions from contentsViewReady are logged here so they do not propagate out of the
      // WebView callback.
      try {
        aditionView.contentsViewReady(WebAdView.this);
      } catch (Exception e) {
        Log.e(e);
      }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      String[] localAssetsAvailable = {"mraid.js", "favicon.ico"};
      final List<String> localAssets = Arrays.asList(localAssetsAvailable);

      String[] urlSplit = url.split("/");
      String getFileName = urlSplit[urlSplit.length - 1];
      if (localAssets.contains(getFileName)) {
        Log.d(
            String.format(
                "[adview:%d] %s request intercepted: \"%s\". delivering locally",
                aditionView.getAditionViewID(), getFileName, url));

        String asset = FileUtil.getBase64Asset(getFileName);
        return new WebResourceResponse(
            "application/x-javascript", "UTF-8", new ByteArrayInputStream(asset.getBytes()));
      } else if (RamCache.getInstance().containsFile(url)) {
        CachedFile assetCache = RamCache.getInstance().get(url);
        return new WebResourceResponse(
            assetCache.getMimeType(),
            assetCache.getEncoding(),
            new ByteArrayInputStream(assetCache.getData()));
      } else if (url.contains("imagesrv.adserver.example/banners") || url.matches("([a-zA-Z][a-zA-Z0-9+.-]*://)?i\\..*/banners/.*")) {
        CachedFile assetCache = DriveCache.getInstance().find(url);
        if (assetCache != null) {
          return new WebResourceResponse(
              assetCache.getMimeType(),
              assetCache.getEncoding(),
              new ByteArrayInputStream(assetCache.getData()));
        }
      }

      // Anything not served from an asset or a cache goes to the WebView's normal network loading.
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // The newer overload delegates to the string version, so both platform paths share the same
      // lookup order.
      return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Log.d("AdSDK", "shouldLoadUrl:" + url);

      if (!url.startsWith("ormma://")) {
        aditionView.javaScriptBridge.open(url);
      }

      return true;
    }
  }
}
