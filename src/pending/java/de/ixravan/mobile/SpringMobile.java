/*
 * Collects identifiers for the running app and device and sends each committed event as an HTTPS
 * GET request whose host is built from the site and a domain. The constructor validates its
 * arguments and gathers ids, app details and a WebView user agent; it starts a background thread
 * for the advertising id, opens a persistent cookie store and ring buffer, applies a per-domain
 * JSON configuration and starts a repeating timer. commit hands events to send, which either
 * starts an AsyncTask right away or, in offline mode, pushes the event into the ring buffer for
 * the timer's doSend to drain in batches. Each event is enriched by generateEventObject,
 * serialized into a comma/plus/semicolon notation and placed in the URL path. The advertising-id
 * thread and the senders share gidDoneFlag, and senders wait up to about 300 ms for it.
 */
package de.ixravan.mobile;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.PersistentCookieStore;
import de.ixravan.util.android.PersistentRingBuffer;
import de.ixravan.util.android.StandardComparator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android Sensor - Implementierung
 */
public class SpringMobile {

  private static String DOMAIN_CHANGE_ALLOWED = "@DOMAIN_CHANGE_ALLOWED@";
  protected String androidId;
  private String deviceId, site, application;
  /**
   * Used three ways: as the key looked up in the configuration, as the host suffix in
   * createRequest, and in the cookie directory name.
   */
  private String domain = "oewabox.at";
  private PersistentCookieStore cookieStore = null;
  private int connectionTimeout = 10 * 1000;
  /**
   * Volatile because the background lookup thread writes it while request and timer threads read
   * it.
   */
  protected volatile String advertisingId = null;
  private boolean tracking = true;
  private boolean debug = false;
  private boolean offlineMode = false;
  /**
   * Set once the advertising-id lookup has finished, whether or not it found an id, so waiting
   * senders stop waiting.
   */
  protected volatile boolean gidDoneFlag = false;
  /**
   * True when an installer package is known for the app; debug is then forced off.
   */
  protected boolean deactivateDebug = false;
  /**
   * Holds events while offline mode is on; stays null if creation failed, and send then turns
   * offline mode off.
   */
  private PersistentRingBuffer ringBuffer = null;
  private int bufferSize = 500;
  /**
   * Timer period in milliseconds; initTimers reads it after configure, so a configured
   * offlineSendDelay takes effect.
   */
  private int sendDelay = 10000;
  /**
   * Upper bound on buffered events sent by one doSend run.
   */
  private int sendcount = 20;
  /**
   * When true, createRequest targets are prefixed with "ssl-" in the host name.
   */
  private boolean httpsprefix = true;
  private KMAObservable obs = null;
  /**
   * These four flags are set by configure and decide whether generateEventObject adds the an, av,
   * os and osv fields.
   */
  boolean useAppVersion = false;
  boolean userSystemName = false;
  boolean useSystemVersion = false;
  boolean useAppName = false;
  protected String appVersion = "";
  protected String appName = "";
  protected String userAgentString = "";

  /**
   * Konstruktor für eine Echtzeit-Beobachtung
   *
   * @param site        SiteAN
   * @param application Applicationname
   * @param context     Context
   */
  public SpringMobile(String site, String application, Context context) {
    initSensor(site, application, context);
  }

  /**
   * Order matters: configure runs before initTimers so the timer is scheduled with the configured
   * sendDelay, and the ring buffer and cookie store exist before the first timer run.
   */
  private void initSensor(String site, String application, final Context context) {
    if (site == null || site.length() == 0)
      throw new IllegalArgumentException("site is null or empty");
    if (application == null || application.length() == 0)
      throw new IllegalArgumentException("application is null or empty");
    this.site = site;
    this.application = application;

    if (context != null) {
      obs = new KMAObservable();

      // The advertising-id lookup runs on its own thread because it can block; requests sent
      // meanwhile may lack the gid field.
      new Thread(new Runnable() {
        @Override
        public void run() {
          advertisingId = getGoogleAdvertisingId(context);
          if (debug)
            Log.i("SPRING", "spring (A 1.8.1)> googleAdvertisingId: " + advertisingId);
          gidDoneFlag = true;
        }
      }).start();

      // The device id is read only when phone-state permission is granted; a SecurityException is
      // ignored and leaves it null, which then becomes "".
      if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(),
          Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
          String tmp = tm.getDeviceId();
          if (tmp != null)
            deviceId = tmp;
        } catch (SecurityException e) {
        }
      }
      // An empty deviceId means no id, so getIdent returns null and no did field is sent.
      if (deviceId == null)
        deviceId = "";

      androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
          android.provider.Settings.Secure.ANDROID_ID);
      if (androidId == null) {
        androidId = "";
      }

      try {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // versionCode becomes its decimal text, e.g. 42 gives "42"; any failure keeps the empty
        // defaults for version and name.
        appVersion = packageInfo.versionCode + "";
        appName = (String) packageManager.getApplicationLabel(context.getApplicationInfo());
      } catch (Exception e) {
      }
    }

    try {
      String installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      // A non-empty installer package name switches debug off; any error here keeps the current
      // settings.
      this.deactivateDebug = !TextUtils.isEmpty(installerPackage);
      if (deactivateDebug) {
        this.debug = false;
      }
    } catch (Throwable e) {
    }

    // userAgentString
    try {
      // The WebView is created only to read its default user agent and is destroyed at once; on
      // failure userAgentString stays "".
      WebView mWebView = new WebView(context);
      userAgentString = mWebView.getSettings().getUserAgentString();
      mWebView.destroy();
      if (debug) {
        Log.i("SPRING", "UseragentString:" + userAgentString);
      }
    } catch (final Exception e) {
      if (debug)
        error("Cannot retrieve useragentstring:", e);
    }

    // Spring-CookieStore
    try {
      // On failure the store stays null and sendRequestSynchron skips the cookie calls.
      this.cookieStore = new PersistentCookieStore(context.getDir("." + getDomain() + ".spring", Context.MODE_PRIVATE),
          context.getDir(".spring", Context.MODE_PRIVATE), site);
    } catch (Throwable e) {
      error(e.getMessage(), new Exception(e)); // Fallback Lösung
    }

    try {
      // The buffer keeps at most bufferSize entries in the ".spring" directory; on failure it
      // stays null.
      this.ringBuffer = new PersistentRingBuffer(bufferSize, context.getDir(".spring", Context.MODE_PRIVATE),
          new StandardComparator());
    } catch (Throwable e) {
      error(e.getMessage(), new Exception(e));
    }

    configure(getConfig());


    initTimers();
  }

  /**
   * Builds the built-in configuration, one JSON object per domain; configure reads only the entry
   * whose key equals getDomain().
   */
  protected JSONObject getConfig() {
    JSONObject config = new JSONObject();
    try {
      JSONObject configSite = new JSONObject();
      config.put("2cnt.net", configSite);
      JSONArray excludedParam = new JSONArray();
      configSite.put("offlinemode", false);
    } catch (JSONException e2) {
      error("could not read configuration: " + e2.getMessage(), e2);
    }
    try {
      JSONObject configSite = new JSONObject();
      config.put("oewabox.at", configSite);
      configSite.put("useAppVersion", true);
      configSite.put("useSystemName", true);
      configSite.put("useSystemVersion", true);
      configSite.put("useAppName", true);
      configSite.put("httpsPrefix", false);
    } catch (JSONException e2) {
      error("could not read configuration: " + e2.getMessage(), e2);
    }
    return config;
  }

  /**
   * Offline settings keep their current values when a key is missing, while the four field flags
   * fall back to false and httpsPrefix to true. With the built-in entry for the default domain,
   * the four flags become true, httpsprefix false, and offlineMode, sendDelay and sendcount stay
   * 0/10000/20.
   */
  protected void configure(JSONObject config) {
    try {
      JSONObject confSiteObj = null;
      if (config.has(getDomain()))
        confSiteObj = config.getJSONObject(getDomain());
      if (confSiteObj != null) {
        offlineMode = getBoolean(confSiteObj, "offlinemode", offlineMode);
        sendDelay = getInt(confSiteObj, "offlineSendDelay", sendDelay);
        sendcount = getInt(confSiteObj, "offlineSendCount", sendcount);
        useAppVersion = getBoolean(confSiteObj, "useAppVersion", false);
        userSystemName = getBoolean(confSiteObj, "useSystemName", false);
        useSystemVersion = getBoolean(confSiteObj, "useSystemVersion", false);
        useAppName = getBoolean(confSiteObj, "useAppName", false);
        httpsprefix = getBoolean(confSiteObj, "httpsPrefix", true);
      }
    } catch (JSONException e2) {
      error("error in configuration. check structure: " + e2.getMessage(), e2);
    }
  }

  /**
   * Any exception, such as a missing key or a value that is not a boolean, returns the default
   * unchanged.
   */
  private boolean getBoolean(JSONObject confSiteObj, String key, boolean def) {
    try {
      def = confSiteObj.getBoolean(key);
    } catch (Exception e) {
    }
    return def;
  }

  /**
   * Any exception, such as a missing or non-numeric value, returns the default unchanged.
   */
  private int getInt(JSONObject jsonObject, String key, int def) {
    try {
      def = jsonObject.getInt(key);
    } catch (Exception e) {
    }
    return def;
  }

  /**
   * Only the connect timeout is set from connectionTimeout; the user agent is the WebView value
   * read at construction.
   */
  protected void configureHttpConnection(HttpsURLConnection urlConnection) {
    urlConnection.setRequestProperty("User-Agent", userAgentString);
    urlConnection.setConnectTimeout(connectionTimeout);
    urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
  }

  /**
   * Debug-Logging, falls Flag gesetzt, in 'spring' Log-Tag
   *
   * @param _message
   */
  protected void debug(Object _message) {
    // The message is converted before the debug check, but nothing is logged unless debug is true.
    String message = _message == null ? null : _message.toString();
    if (debug)
      Log.d("spring", "(" + getVersion() + ") " + message);
  }

  /**
   * Fehler-Logging in 'spring' Log-Tag
   *
   * @param _message
   * @param exception
   */
  protected void error(Object _message, Exception exception) {
    // Always logs, whatever the debug flag, with the version as prefix.
    String message = _message == null ? null : _message.toString();
    Log.e("spring", "(" + getVersion() + ") " + message, exception);
  }

  /**
   * Setze HTTP-Timeout in Sekunden
   *
   * @param seconds Sekunden
   */
  public void setTimeout(int seconds) {
    // Converts to milliseconds, e.g. 5 gives 5000; applies to connections configured afterwards.
    this.connectionTimeout = seconds * 1000;
  }

  private String getApplication() {
    return application;
  }

  private String getDeviceId() {
    return deviceId;
  }

  private String getAndroidId() {
    return androidId;
  }

  private String getAdvertisingId() {
    return advertisingId;
  }

  // wenn ein einen fehler kommt dann kommst wir halt keine android id
  private String getGoogleAdvertisingId(Context context) {
    String androideId = null;
    Class<?> awrv;
    Method meth;

    try {
      awrv = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
      if (awrv == null)
        return null;

      meth = awrv.getMethod("getAdvertisingIdInfo", Context.class);
      Object adInfo = meth.invoke(null, context);

      meth = adInfo.getClass().getMethod("isLimitAdTrackingEnabled");
      if (Boolean.TRUE.equals(meth.invoke(adInfo)))
        return null;

      meth = adInfo.getClass().getMethod("getId");
      androideId = (String) meth.invoke(adInfo);
    } catch (Exception e) {
      androideId = null;
      Log.e("error", e.toString());
    }
    return androideId;
  }

  /**
   * Returns true without any network call when tracking is off, so doSend then pops buffered
   * entries without sending them.
   */
  protected boolean sendRequestSynchron(String request) throws Exception {
    String doRequest = null;
    if (!tracking)
      return true;
    if (httpsprefix) {
      doRequest = "https://ssl-" + request;
    } else {
      doRequest = "https://" + request;
    }
    URL urlForCookies = new URL(doRequest);
    // Stored cookies are passed to the default store for this URI before connecting and copied
    // back after a response, so the request exchange is bracketed by the cookie store.
    if (cookieStore != null)
      cookieStore.addSpringCookiesToDefaultCookieStore(urlForCookies.toURI());
    URL url = new URL(doRequest);
    HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
    this.configureHttpConnection(urlConnection);
    urlConnection.setRequestMethod("GET");
    int status = 0;
    try {
      urlConnection.connect();
      status = urlConnection.getResponseCode();
      // Observers get the request and status only in debug mode.
      if (obs.countObservers() > 0 && debug) {
        HashMap<String, Object> details = new HashMap<String, Object>();
        details.put("Request", doRequest);
        details.put("Statuscode", status + "");
        obs.triggernotify(details);
      }
      urlConnection.disconnect();

      // Spring-Cookies zurückschreiben
      if (cookieStore != null)
        cookieStore.addDefaultCookiesToSpringCookieStore(urlForCookies.toURI());

      debug("sendRequest: " + doRequest);
      debug("sendRequest: Status: " + status);
      // Only status 200 counts as success; any other status makes doSend keep the entry and stop.
      return status == 200;

    } catch (Exception e) {
      if (obs.countObservers() > 0 && debug) {
        HashMap<String, Object> details = new HashMap<String, Object>();
        details.put("Request", doRequest);
        details.put("Statuscode", status + "");
        obs.triggernotify(details);
      }
      // In offline mode failures are not logged; a buffered entry stays for the next timer run.
      if (!offlineMode)
        error("ERROR sendRequest: Status: " + e.getMessage(), e);
      return false;
    }
  }

  /**
   * Sends one event per execution. Waits up to 30 × 10 ms for the advertising id so gid can be
   * included, then sends directly, or buffers through send when offline mode is on.
   */
  protected class RequestTask extends AsyncTask<Map<String, Object>, Void, Void> {
    protected Void doInBackground(Map<String, Object>... params) {
      if (!gidDoneFlag) {
        for (int count = 0; count < 30 && !gidDoneFlag; count++) {
          try {
            Thread.sleep(10);
          } catch (Exception e) {
            error("asynchron wait: " + e.getMessage(), e);
          }
        }
      }
      if (params.length != 1)
        throw new IllegalArgumentException("one parameter expected");

      if (!offlineMode) {
        try {
          Map<String, Object> event = params[0];
          Object eventObject = generateEventObject(event);
          // A direct hit wraps the event alone, whereas doSend wraps each buffered event with its
          // creation time.
          Object hit = new Object[] { eventObject };
          sendRequestSynchron(createRequest(hit));
        } catch (Exception e) {
          error("asynchron request: " + e.getMessage(), e);
        }
      } else {
        send(params[0]);
      }
      return null;
    }
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  protected void sendRequestAsynchron(Map<String, Object> data) throws Exception {
    new RequestTask().execute(data);
  }

  /**
   * liefert HEX zu einem Byte-Feld
   *
   * @param bytes
   * @return as hex
   */
  protected static String toHex(byte[] bytes) {
    // Each byte gives two lowercase hex digits, high nibble first; masking drops sign extension,
    // so byte -1 gives "ff" and 0x3A gives "3a".
    StringBuilder buf = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++) {
      buf.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
      buf.append(Character.forDigit(bytes[i] & 0x0f, 16));
    }
    return buf.toString();
  }

  /**
   * Returns the first 16 hex characters of the MD5 digest, i.e. its first 8 bytes; the string is
   * encoded with the platform default charset.
   */
  protected static String encrypt(String base) {
    try {
      final MessageDigest digest = MessageDigest.getInstance("MD5");
      final byte[] bytes = digest.digest(base.getBytes());
      return toHex(bytes).substring(0, 16);
    } catch (final Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns null for an empty id or that fixed placeholder value, so the did field is left out.
   */
  private final String getIdent() {
    final String deviceId4 = getDeviceId();
    if (deviceId4 == null || deviceId4.equals("") || deviceId4.equals("000000000000000"))
      return null;
    return encrypt(deviceId4);
  }

  private final String getIdentAndroid() {
    String androidId = getAndroidId();
    if (androidId == null || androidId.equals("") || androidId.equals("000000000000000"))
      return null;
    return encrypt(androidId);
  }

  /**
   * Null when no advertising id is known, for example before the lookup finishes or when
   * limit-ad-tracking is on.
   */
  protected final String getIdentGoogle() {
    String googleId = getAdvertisingId();
    if (googleId == null)
      return null;
    return encrypt(googleId);
  }

  /**
   * URL-Encoding, zusätzlich mit Maskierung von ; = , ~ * und Leerzeichen als %20
   *
   * @param value URL-String
   * @return URL-String
   */
  private String encode(String value) {
    // The extra replacements keep serialize's delimiters unambiguous: URLEncoder turns a space
    // into '+', which is the list separator, so "a b" becomes "a+b" and then "a%20b", and '*'
    // becomes "%2A".
    StringBuffer res = new StringBuffer();
    try {
      value = URLEncoder.encode(value, "UTF-8");
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        switch (c) {
          case ';':
            res.append("%3B");
            break;
          case '+':
            res.append("%20");
            break;
          case '=':
            res.append("%3D");
            break;
          case ',':
            res.append("%2C");
            break;
          case '~':
            res.append("%7E");
            break;
          case '*':
            res.append("%2A");
            break;
          default:
            res.append(c);
            break;
        }
      }
      return res.toString();
    } catch (UnsupportedEncodingException e1) {
      Log.e("SPRING", "error while encode", e1);
      return res.toString();
    }
  }

  /**
   * For site "xy" and millis 36 this gives "xy.<domain>/j0=<serialized>?lt=10"; lt is the current
   * time in base 36, so each request URL differs.
   */
  protected String createRequest(Object eventObject) {
    Object site = findSite(eventObject);
    return site + "." + getDomain() + "/j0=" + serialize(eventObject) + "?lt="
        + Long.toString(System.currentTimeMillis(), 36);
  }

  /**
   * A missing ring buffer switches offline mode off for good. Buffered entries carry their
   * creation time in seconds.
   */
  void send(Map<String, Object> map) {
    if (ringBuffer == null)
      offlineMode = false;
    if (offlineMode) {
      BufferObject object = new BufferObject(map, System.currentTimeMillis() / 1000);
      synchronized (ringBuffer) {
        ringBuffer.push(object);
      }
      debug("buffer size = " + ringBuffer.size());
    } else {
      try {
        sendRequestAsynchron(map);
      } catch (Exception e) {
        error("error sending request", e);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void doSend() {
    if (ringBuffer == null)
      return;
    for (int i = 0; i < sendcount; i++) {
      synchronized (ringBuffer) {
        BufferObject peek = null;
        try {
          peek = (BufferObject) ringBuffer.peek();
        } catch (NoSuchElementException e) {
          break;
        }
        Map<String, Object> eventMap = (Map<String, Object>) peek.getObject();
        Object eventObject = generateEventObject(eventMap);
        String url = createRequest(new Object[] { new Object[] { peek.getCreateTime(), eventObject } });
        boolean sendOk = false;
        try {
          sendOk = sendRequestSynchron(url);
        } catch (Exception e) {
          error("error sending request", e);
        }
        if (sendOk) {
          ringBuffer.pop(peek);
        } else {
          break;
        }
      }
    }
  }

  /**
   * The map is copied because generateEventObject adds fields to it, leaving the caller's map
   * unchanged. Events whose ac value matches the regex "spring.BACKGROUND" skip buffering and are
   * sent asynchronously even in offline mode.
   */
  public void commit(Map<String, Object> map) {
    if (!tracking)
      return;

    Map<String, Object> event = new HashMap<String, Object>(map);
    if (event.containsKey("ac") ? !((String) event.get("ac")).matches("spring.BACKGROUND") : true) {
      try {
        send(event);
      } catch (Exception e) {
        if (debug)
          Log.e("SPRING", "spring (A 1.8.1)> " + e.getMessage(), e);
      }
    } else {
      try {
        sendRequestAsynchron(event);
      } catch (Exception e) {
        if (debug)
          Log.e("SPRING", "spring (A 1.8.1)> " + e.getMessage(), e);
      }
    }
  }

  /**
   * False makes commit drop events and makes sendRequestSynchron report success without sending.
   */
  public void setTracking(boolean tracking) {
    this.tracking = tracking;
  }

  @SuppressWarnings("unchecked")
  private Object generateEventObject(Map<String, Object> event) {
    event.put("app", getApplication());
    String ident4 = getIdent();
    if (ident4 != null)
      event.put("did", ident4);
    String identAndroid = getIdentAndroid();
    if (identAndroid != null)
      event.put("aid", identAndroid);
    String identGoogle = getIdentGoogle();
    if (identGoogle != null)
      event.put("gid", identGoogle);
    if (debug)
      event.put("isDebug", "1");

    event.put("v", getVersion());

    if (useAppName) {
      event.put("an", appName);
    }
    if (useAppVersion) {
      event.put("av", appVersion);
    }
    if (userSystemName) {
      event.put("os", "Android");
    }
    if (useSystemVersion) {
      event.put("osv", android.os.Build.VERSION.RELEASE);
    }

    Object props = new Object[0];
    Object hit = new Object[] { props, event };
    return hit;
  }

  private String serialize(Object data) {
    StringBuffer result = new StringBuffer();
    serialize(data, result);
    return result.toString();
  }

  @SuppressWarnings("unchecked")
  private void serialize(Object data, StringBuffer result) {
    if (data == null) {
      result.append("null");
    } else if (data instanceof String) {
      result.append(encode(data.toString()));
    } else if (data instanceof Number) {
      result.append(data);
    } else if (data instanceof Boolean) {
      result.append((Boolean) data);
    } else if (data instanceof Map) {
      Map<Object, Object> map = (Map<Object, Object>) data;
      Set<Object> entrySet = map.keySet();
      boolean firstItem = true;
      result.append(',');
      for (Object key : entrySet) {
        if (firstItem)
          firstItem = false;
        else
          result.append('+');
        result.append(encode(key.toString()));
        result.append('=');
        serialize(map.get(key), result);
      }
      result.append(';');
    } else if (data instanceof Iterable) {
      Iterable<Object> iter = (Iterable<Object>) data;
      boolean firstItem = true;
      result.append(',');
      for (Object item : iter) {
        if (firstItem)
          firstItem = false;
        else
          result.append('+');
        serialize(item, result);
      }
      result.append(';');
    } else if (data.getClass().isArray()) {
      Object[] array = (Object[]) data;
      boolean firstItem = true;
      result.append(',');
      for (Object item : array) {
        if (firstItem)
          firstItem = false;
        else
          result.append('+');
        serialize(item, result);
      }
      result.append(';');
    } else {
      throw new IllegalArgumentException("class not supported: " + data.getClass());
    }
  }

  /**
   * Returns the site given at construction, whatever the argument.
   */
  private String findSite(Object eventObject) {
    return site;
  }

  /**
   * The timer thread is a daemon; the task runs at once and then every sendDelay milliseconds at a
   * fixed rate, waiting up to 300 ms for the advertising id before draining the buffer.
   */
  private void initTimers() {
    Timer t = new Timer("Spring-Timer", true);
    TimerTask tt = new TimerTask() {
      public void run() {
        // NOTE: send old entries here...
        if (!gidDoneFlag) {
          for (int count = 0; count < 30 && !gidDoneFlag; count++) {
            try {
              Thread.sleep(10);
            } catch (Exception e) {
              error("asynchron wait: " + e.getMessage(), e);
            }
          }
        }
        doSend();
      }
    };
    long period = sendDelay;
    t.scheduleAtFixedRate(tt, 0, period);
  }

  /**
   * Logs at info level on every call, which includes each request and each configure lookup.
   */
  private String getDomain() {
    Log.i("getDomain", "domain is " + domain);
    return domain;
  }

  /**
   * The same version string goes into log prefixes and the v field of each event.
   */
  public String getVersion() {
    return "A 1.8.1";
  }
}
