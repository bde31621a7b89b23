/*
 * Shows one advertised app as a self-drawn row: icon, name, star rating, a short description and
 * an install button. Construction reads layout attributes, fixes missing ids and, if asked, starts
 * loading; `loadApp` runs `run` on a worker thread, which asks the server for candidates, keeps
 * the first one not installed on the device and gets its icon through the shared `ImageCache`.
 * `draw` paints nothing of its own until both the app data and the cached icon exist. A click
 * highlights the row and hands `openApp` to a background thread, which records tracking, opens a
 * store or tracking URL and then clears the highlight.
 */
package de.renberel.appvertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppView extends ImageView implements View.OnClickListener, Runnable {
	private static final int ICON_SIZE						= 56;
	private static final boolean APP_NAME_TEXT_BOLD			= true;
	private static final boolean DESCRIPTION_TEXT_BOLD		= false;
	private static final boolean BUTTON_TEXT_BOLD			= true;
	private static final int APP_NAME_TEXT_SIZE				= 16;
	private static final int DESCRIPTION_TEXT_SIZE			= 11;
	private static final int BUTTON_TEXT_SIZE				= 10;
	private static final int DEFAULT_APP_NAME_COLOR			= 0xFF000000;
	private static final int DEFAULT_APP_DESCRIPTION_COLOR	= 0xFF404040;
	private static final int DEFAULT_BUTTON_COLOR			= 0xFF43A8DA;
	private static final String DEFAULT_BUTTON_TEXT_DE 		= "INSTALLIEREN";
	private static final String DEFAULT_BUTTON_TEXT_EN 		= "INSTALL";
	private static final int DEFAULT_BUTTON_TEXT_COLOR		= 0xFFFFFFFF;
	private static final int DEFAULT_HIGHLIGHT_COLOR		= 0xFFA1D3EC;
	private static final int DEFAULT_STARS_COLOR			= 0xFF43A8DA;
	private static final int STARS_COLOR_INACTIVE			= 0xFFD0D0D0;
	private static final int STAR_SIZE						= 12;
	private static final int MARGIN_ICON_TO_TEXT			= 8;
	/**
	 * Vertices of one star outline in a 12 by 12 unit box, scaled by density when drawn. Points 0
	 * to 5 stay at x of 6 or less and points 5 to 10 at 6 or more, so `draw` can fill the two
	 * halves separately for a half star.
	 */
	private static final float[] STAR_X	= new float[] { 6f,		4.5983605f,	0f,			3.737705f,	2.3360655f,	6f,			9.663935f,	8.262295f,	12f,		7.4016395f,	6f };	
	private static final float[] STAR_Y	= new float[] { 0f,		4.5983605f,	4.5983605f,	7.47541f,		12f,		9.221312f,	12f,		7.47541f,	4.5983605f,	4.5983605f,	0f };
	/**
	 * Sent as `maxResults`, one value per request in `loadAppData`, so at most three requests are
	 * made per load.
	 */
	private static final int[] MAX_RESULTS_PER_ATTEMPT		= { 3, 6, -1 };
	private static final String NAMESPACE					= "http://schemas.android.com/apk/lib/de.renberel.appvertising";
	
	/**
	 * Static, so every `AppView` shares it; code that touches it locks on it.
	 */
	private static final ImageCache imageCache				= new ImageCache();
	
	
	private boolean loadOnCreate;
	private String partnerId;
	private int slotId;
	private int appNameColor				= DEFAULT_APP_NAME_COLOR;
	private int appDescriptionColor			= DEFAULT_APP_DESCRIPTION_COLOR;
	private int buttonColor					= DEFAULT_BUTTON_COLOR;
	/**
	 * Picked from the device language when the view is built, and can later be replaced by an
	 * attribute or `setButtonText`.
	 */
	private String buttonText				= Locale.getDefault().getLanguage().equals("de") ? DEFAULT_BUTTON_TEXT_DE : DEFAULT_BUTTON_TEXT_EN;
	private int buttonTextColor				= DEFAULT_BUTTON_TEXT_COLOR;
	private int starsColor					= DEFAULT_STARS_COLOR;
	private int highlightColor				= DEFAULT_HIGHLIGHT_COLOR;
	
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * view, normally the UI thread.
	 */
	private final Handler handler = new Handler();;
	/**
	 * True while a worker thread from `loadApp` is running; `run` resets it on every exit path so
	 * a later `loadApp` can start again.
	 */
	private final AtomicBoolean loading = new AtomicBoolean();
	/**
	 * Written from the click handler and from the `openApp` thread and read in `draw`, hence
	 * volatile.
	 */
	private volatile boolean openingApp = false;
	
	// data
	private String appId;
	private String iconUrl;
	private String appName;
	private String appDescription;
	private float rating;
	private String referrer;
	private String trackingURL;
	private boolean trackingExternal;
	private boolean trackView;
	
	private Appvertising appvertising;
	
	public AppView(Context context) {
		super(context);
		prepare();
	}
	
	public AppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before `prepare`, because `prepare` checks `partnerId` and
		// `slotId` and may start loading.
		readAttrs(context, attrs);
		prepare();
	}
	
	public AppView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttrs(context, attrs);
		prepare();
	}
	
	public AppView(Context context, boolean loadOnCreate, String partnerId, int slotId) {
		super(context);
		this.loadOnCreate = loadOnCreate;
		this.partnerId = partnerId;
		this.slotId = slotId;
		prepare();
	}
	
	private void readAttrs(Context context, AttributeSet attrs) {
		loadOnCreate = attrs.getAttributeBooleanValue(NAMESPACE, "loadOnCreate", false);
		partnerId = getAttributeStringValue(context, attrs, NAMESPACE, "partnerId", null);
		try {
			// A missing attribute yields null and `Integer.valueOf` throws, so the catch maps both
			// missing and non-numeric values to -1, which `prepare` then turns into 0.
			slotId = Integer.valueOf(attrs.getAttributeValue(NAMESPACE, "slotId"));
		} catch (Exception ex) {
			slotId = -1;
		}
		appNameColor = getAttributeIntValue(context, attrs, NAMESPACE, "appNameColor", DEFAULT_APP_NAME_COLOR);
		appDescriptionColor = getAttributeIntValue(context, attrs, NAMESPACE, "appDescriptionColor", DEFAULT_APP_DESCRIPTION_COLOR);
		buttonColor = getAttributeIntValue(context, attrs, NAMESPACE, "buttonColor", DEFAULT_BUTTON_COLOR);
		buttonText = getAttributeStringValue(context, attrs, NAMESPACE, "buttonText", buttonText);
		buttonTextColor = getAttributeIntValue(context, attrs, NAMESPACE, "buttonTextColor", DEFAULT_BUTTON_TEXT_COLOR);
		starsColor = getAttributeIntValue(context, attrs, NAMESPACE, "starsColor", DEFAULT_STARS_COLOR);
		highlightColor = getAttributeIntValue(context, attrs, NAMESPACE, "highlightColor", DEFAULT_HIGHLIGHT_COLOR);
	}
	
	private String getAttributeStringValue(Context context, AttributeSet attrs, String namespace, String name, String defaultValue) {
		// A resource reference wins over the raw text; otherwise a literal such as "@string/label"
		// is resolved by name as "<package>:string/label". If neither yields a value, the given
		// default comes back unchanged.
		String stringValue = attrs.getAttributeValue(namespace, name);
		int resId = attrs.getAttributeResourceValue(namespace, name, 0);
		if (resId != 0) {
			stringValue = context.getString(resId);
		}
		if (stringValue != null) {
			if (stringValue.startsWith("@string/")) {
				Resources res = context.getResources();
				int id = res.getIdentifier(context.getPackageName() + ":" + stringValue.substring(1), null, null);
				stringValue = res.getString(id);
			}
			defaultValue = stringValue;
		}
		return defaultValue;
	}
	
	private int getAttributeIntValue(Context context, AttributeSet attrs, String namespace, String name, int defaultValue) {
		String stringValue = attrs.getAttributeValue(namespace, name);
		if (stringValue != null) {
			if (stringValue.startsWith("@color/")) {
				Resources res = context.getResources();
				int id = res.getIdentifier(context.getPackageName() + ":" + stringValue.substring(1), null, null);
				// "@color/name" is looked up by name in the app's own package, like the string
				// case; any other text goes to the attribute parser with the same default.
				defaultValue = res.getInteger(id);
			} else {
				defaultValue = attrs.getAttributeIntValue(namespace, name, defaultValue);
			}
		}
		return defaultValue;
	}
	
	private void prepare() {
		// Starts hidden.
		setVisibility(GONE);
		// An empty or blank id, like a null one, is replaced by the empty string.
		if (partnerId == null || partnerId.trim().equals("")) {
			Log.e("Appvertising", "appvertising:partnerId missing; using default");
			partnerId = "";
		}
		if (slotId < 0) {
			Log.e("Appvertising", "appvertising:slotId missing or invalid; using default");
			slotId = 0;
		}
		setOnClickListener(this);
		appvertising = Appvertising.getInstance(getContext());
		if (loadOnCreate) {
			loadApp();
		}
	}
	
	protected void invalidateInUIThread() {
		handler.post(new TaskRunner(this, 1));
	}
	
	public void setAppNameColor(int appNameColor) {
		this.appNameColor = appNameColor;
	}
	
	public void setAppDescriptionColor(int appDescriptionColor) {
		this.appDescriptionColor = appDescriptionColor;
	}
	
	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
	}
	
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}
	
	public void setButtonTextColor(int buttonTextColor) {
		this.buttonTextColor = buttonTextColor;
	}
	
	public void setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
	}
	
	public void setStarsColor(int starsColor) {
		this.starsColor = starsColor;
	}
	
	public void loadApp() {
		if (!appvertising.googlePlayInstalled) {
			Log.e("Appvertising", "Google Play not installed.");
		} else {
			// Only the caller that flips the flag from false to true starts a thread; calls made
			// while a load is still running do nothing.
			if (loading.compareAndSet(false, true)) {
				new Thread(this).start();
			}
		}
	}

	@Override
	public void run() {
		try {
			loadAppData();
		} catch (Exception ex) {
			Log.e("Appvertising", "Error retrieving app", ex);
			loading.set(false);
			return;
		}
		// Null here means no attempt returned an app that is not already installed.
		if (appId == null) {
			loading.set(false);
			return;
		}
		if (trackView) {
			boolean appUpdate = isInstalled(appId);
			// Checked again here because the package could have been installed between the request
			// and this call.
			EventTracker.trackEvent("VIEWED", appId, appUpdate, partnerId, slotId, appvertising);
		}
		// Locked so that no other view's load or draw sees the cache between the lookup and the
		// start of a load. A cache hit only needs a redraw; a miss passes this view to the cache.
		synchronized(imageCache) {
			Bitmap bitmap = imageCache.getImageForApp(appId);
			if (bitmap != null) {
				invalidateInUIThread();
			} else {
				imageCache.load(appId, iconUrl, this);
			}				
		}
		loading.set(false);
	}
	
	private void loadAppData() throws JSONException, IOException {
		Log.d("Appvertising", "Loading app for partner \"" + partnerId + "\" and slot \"" + slotId + "\"...");
		// Each attempt asks for more results (3, then 6, then the server's value for -1), so a
		// later attempt can find an app when every app in an earlier answer is already installed.
		// An empty answer stops all attempts at once.
		for (int attemptNo = 0; attemptNo < MAX_RESULTS_PER_ATTEMPT.length; attemptNo++) {
			// load apps
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("partnerId", partnerId));
			params.add(new BasicNameValuePair("slotId", String.valueOf(slotId)));
			params.add(new BasicNameValuePair("maxResults", String.valueOf(MAX_RESULTS_PER_ATTEMPT[attemptNo])));
		 	JSONObject json = appvertising.communicator.executeQuery("appvertising/get-app", params);
		 	
		 	JSONArray jsonApps = json.getJSONArray("apps");
		 	int numApps = jsonApps.length();
		 	if (numApps == 0) {	// no apps found
		 		break;
		 	}
		 	
			// filter apps
			for (int i = 0; i < numApps; i++) {
				JSONObject jsonApp = jsonApps.getJSONObject(i);
				String jsonAppId = jsonApp.getString("aid");
				boolean installed = isInstalled(jsonAppId);
				if (!installed) {
					//  app not installed yet
					Log.d("Appvertising", "Received app " + jsonAppId);
					// found displayable app
					synchronized (this) {
					appId = jsonAppId;
					iconUrl = jsonApp.getString("aiu");
					appName = jsonApp.getString("at");
					appDescription = jsonApp.getString("ad");
					rating = (float)jsonApp.getDouble("ar");
					referrer = jsonApp.getString("ref");
					// Optional keys fall back to null and false; `tv` is read from the top-level
					// response, not from the app entry, and only the value 1 turns view tracking
					// on.
					trackingURL = jsonApp.has("itu") ? jsonApp.getString("itu") : null;
					trackingExternal = jsonApp.has("itx") ? jsonApp.getBoolean("itx") : false;
					trackView = json.has("tv") && json.getInt("tv") == 1 ? true : false;
					}
					// The first app not yet installed wins; any later entries are ignored.
					return;
				}
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wFixed = 0;
		// The spec's size is taken from its low bits once the mode bits are masked off; with no
		// mode bit matched the width stays 0.
		if ((widthMeasureSpec & MeasureSpec.EXACTLY) == MeasureSpec.EXACTLY) {
			wFixed = widthMeasureSpec & ~MeasureSpec.EXACTLY;
		} else if ((widthMeasureSpec & MeasureSpec.AT_MOST) == MeasureSpec.AT_MOST) {
			wFixed = widthMeasureSpec & ~MeasureSpec.AT_MOST;
		}
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		
		int pt = getPaddingTop();
		int pb = getPaddingBottom();
		// Height is the icon plus vertical padding, e.g. density 2 with 8 px top and bottom gives
		// 56*2 + 16 = 128 px.
		int i = (int)(ICON_SIZE * density) + pt + pb;
		setMeasuredDimension(wFixed, i);
	}
	
	@Override
	public synchronized void draw(Canvas canvas) {
		super.draw(canvas);
		// Until both the data and the cached icon are present, only the normal `ImageView` drawing
		// happens.
		if (appId == null || appName == null || appDescription == null) {
			return;
		}
		Bitmap img;
		synchronized(imageCache) {
			img = imageCache.getImageForApp(appId);
			if (img == null) {
				return;
			}
		}
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		Paint p = new Paint();
		p.setAntiAlias(true);
		
		// Set by `onClick` and cleared by `openApp`, so the whole row is tinted while the store is
		// being opened.
		if (openingApp) {
			p.setColor(highlightColor);
			Rect r = new Rect(0, 0, getWidth(), getHeight());
			canvas.drawRect(r, p);
		}
		
		int pl = getPaddingLeft();
		int pt = getPaddingTop();
		float iconSizeAdapted = ICON_SIZE * density;
		Rect dst = new Rect(pl, pt, (int)iconSizeAdapted + pl, (int)iconSizeAdapted + pt);
		canvas.drawBitmap(img, null, dst, p);
		
		// -------------------------- draw button -----------------------------
		p.setTextSize(BUTTON_TEXT_SIZE * density);
		p.setFakeBoldText(BUTTON_TEXT_BOLD);
		
		Rect rc = new Rect();
		p.getTextBounds(buttonText, 0, buttonText.length(), rc);
		int buttonTextWidth = rc.width();
		int buttonTextHeight = rc.height() - 1;
		int buttonTextPaddingH = (int)(6 * density);
		int buttonTextPaddingV = (int)(4 * density);
		int buttonRight = getWidth() - getPaddingRight();
		// The button is laid out right-aligned before the name because its left edge limits how
		// wide the description lines may be. The extra 2 px leave room for the 1 px border on each
		// side.
		int buttonLeft = buttonRight - buttonTextWidth - buttonTextPaddingH * 2 - 2;
		int buttonHeight = buttonTextHeight + buttonTextPaddingV * 2 + 2;
		int buttonTop = (int)(pt + (iconSizeAdapted - buttonHeight) / 2f);
		
		// ------------------------- draw app name ----------------------------
		int marginIconToText = (int)(MARGIN_ICON_TO_TEXT * density);
		float appNameTextSize = APP_NAME_TEXT_SIZE * density;
		float appDescriptionTextSize = DESCRIPTION_TEXT_SIZE * density;
		int textLeft = (int)(pl + iconSizeAdapted + marginIconToText);
		int maxTextWidthRightLeft = buttonLeft - marginIconToText - textLeft;
		int starsWidth = (int)(5 * STAR_SIZE * density) + 4;
		int maxTextWidthStarsLeft = maxTextWidthRightLeft - marginIconToText - starsWidth;
		// The name's limit ignores the button and only reserves room for the stars to its right.
		// When the name runs into the button area, the button is moved down further below.
		int maxTextWidth = getWidth() - marginIconToText * 2 - starsWidth - textLeft;
		int textWidth = 0;
		if (maxTextWidth > 0) {
			p.setColor(appNameColor);
			p.setTextSize(appNameTextSize);
			p.setFakeBoldText(APP_NAME_TEXT_BOLD);
			p.getTextBounds(appName, 0, appName.length(), rc);
			textWidth = rc.width();
			
			String shownAppName = appName;
			// Steps the font down from 16 to 12 units (the first pass just repeats 16) and stops
			// as soon as the name fits.
			for (int i = 0; textWidth > maxTextWidth && i < 5; i++) {
				appNameTextSize = (APP_NAME_TEXT_SIZE - i) * density;
				p.setTextSize(appNameTextSize);
				p.getTextBounds(shownAppName, 0, shownAppName.length(), rc);
				textWidth = rc.width();
			}
			
			int len = appName.length() - 1;
			// If the smallest size still overflows, characters are dropped from the end with "..."
			// added, e.g. "Weather Pro" becomes "Weather P...", "Weather ...", and so on until it
			// fits or one character remains.
			while (textWidth > maxTextWidth && len > 0) {
				shownAppName = appName.substring(0, len) + "...";
				p.getTextBounds(shownAppName, 0, shownAppName.length(), rc);
				textWidth = rc.width();
				len--;
			}
			
			canvas.drawText(shownAppName, textLeft, pt + appNameTextSize * 0.9f, p);
		}
		
		// -------------------- finish drawing button -------------------------
		if (textWidth > maxTextWidthStarsLeft) {
			buttonTop += (int)(8 * density);
		}
		p.setTextSize(BUTTON_TEXT_SIZE * density);
		p.setFakeBoldText(BUTTON_TEXT_BOLD);
		p.setColor(Color.BLACK);
		Rect border = new Rect(buttonLeft, buttonTop, buttonRight, buttonTop + buttonHeight);
		// The black rectangle is filled first and then covered by the button color inset by 1 px,
		// which leaves a 1 px black border.
		canvas.drawRect(border, p);
		p.setColor(buttonColor);
		RectF rcF = new RectF(buttonLeft + 1, buttonTop + 1, buttonRight - 1, buttonTop + buttonHeight - 1);
		canvas.drawRect(rcF, p);
		p.setColor(buttonTextColor);
		canvas.drawText(buttonText, buttonLeft + 1 + buttonTextPaddingH, buttonTop + 1 + buttonTextPaddingV + buttonTextHeight, p);
		
		// --------------------------- draw stars -----------------------------
		int starsLeft = textLeft +  16 + textWidth;
		int starsTop = (int)(pt + appNameTextSize  - STAR_SIZE * density - density);
		for (int star = 0; star < 5; star++, starsLeft += (int)(STAR_SIZE * density) + 1) {
			// Each star covers one rating unit: below a quarter it is empty, above three quarters
			// full, otherwise half. With rating 3.6, stars 0 to 2 are full, star 3 is half (3.25 <
			// 3.6 < 3.75) and star 4 is empty.
			boolean empty = rating < star + 0.25;
			boolean full = rating > star + 0.75;
			if (empty || full) {
				p.setColor(full ? starsColor : STARS_COLOR_INACTIVE);
				Path path = new Path();
				for (int i = 0; i < STAR_X.length; i++) {
					if (i == 0) {
						path.moveTo(starsLeft + STAR_X[i] * density, starsTop + STAR_Y[i] * density);
					} else {
						path.lineTo(starsLeft + STAR_X[i] * density, starsTop + STAR_Y[i] * density);
					}
				}
				canvas.drawPath(path, p);
			} else {
				p.setColor(starsColor);
				Path path = new Path();
				// Half star: points 0 to 5 give the left half in the active color, then points 5
				// to 10 give the right half in the inactive color.
				for (int i = 0; i < 6; i++) {
					if (i == 0) {
						path.moveTo(starsLeft + STAR_X[i] * density, starsTop + STAR_Y[i] * density);
					} else {
						path.lineTo(starsLeft + STAR_X[i] * density, starsTop + STAR_Y[i] * density);
					}
				}
				canvas.drawPath(path, p);
				p.setColor(STARS_COLOR_INACTIVE);
				path = new Path();
				for (int i = 5; i < 11; i++) {
					if (i == 5) {
						path.moveTo(starsLeft + STAR_X[i] * density, starsTop + STAR_Y[i] * density);
					} else {
						path.lineTo(starsLeft + STAR_X[i] * density, starsTop + STAR_Y[i] * density);
					}
				}
				canvas.drawPath(path, p);
			}
		}
		
		// --------------------------- draw text ------------------------------
		p.setColor(appDescriptionColor);
		p.setTextSize(appDescriptionTextSize);
		p.setFakeBoldText(DESCRIPTION_TEXT_BOLD);
		// Greedy word wrap to the width left of the button, with at most three lines.
		String[] words = appDescription.split("\\s");
		ArrayList<String> lines = new ArrayList<String>();
		String line = "";
		int lineNo = 0;
		for (String word : words) {
			boolean newLine = line.length() == 0;
			String oldLine = line.toString();
			if (!newLine) {
				line += ' ';
			}
			line += word;
			p.getTextBounds(line, 0, line.length(), rc);
			textWidth = rc.width();
			// A single word too wide for an empty line becomes a line of its own; otherwise the
			// line so far is emitted and the word starts the next one. A third line cut off this
			// way gets "..." appended.
			if (textWidth > maxTextWidthRightLeft) {
				if (newLine) {
					lines.add(line);
					lineNo++;
					line = "";
					if (lineNo == 3) {
						break;
					}
				} else {
					if (lineNo == 2) {
						oldLine += "...";
					}
					lines.add(oldLine);
					lineNo++;
					line = word;
					if (lineNo == 3) {
						break;
					}
				}
			}
		}
		// Remaining words are drawn only when fewer than three lines were emitted.
		if (lineNo < 3 && line.length() > 0) {
			lines.add(line);
		}
		// Description lines are spaced by their text size, starting just below the name's
		// baseline.
		float y = pt + appNameTextSize + appDescriptionTextSize * 1.3f;
		for (String l : lines) {
			canvas.drawText(l, textLeft, y, p);
			y += appDescriptionTextSize;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Ignores taps while a previous open is still in progress; the flag is set before the
		// thread starts, so a second quick tap is dropped.
		if (!openingApp) {
			openingApp = true;
			invalidate();
			// The open work runs on its own thread, because `openApp` can make a network call and
			// sleeps for a second.
			new Thread(new TaskRunner(this, 2)).start();
		}
	}
	
	public void openApp() {
		boolean appUpdate = isInstalled(appId);
		// The tracked state is stored locally before any event is sent or URL opened.
		appvertising.dbAdapter.setAppTracked(appId, appUpdate, partnerId, slotId);
		// With external tracking, the tracking URL itself is opened and the referrer is not used;
		// otherwise a tracking URL is only called to possibly swap in a new referrer.
		if (trackingExternal && trackingURL != null) {
			EventTracker.trackEvent("SENT_TO_GOOGLE_PLAY", appId, appUpdate, partnerId, slotId, appvertising);
			openUrl(trackingURL);
		} else {
			String actualReferrer = referrer;
			if (trackingURL != null) {
				String newReferrer = appvertising.communicator.callTrackingUrlAndExtractReferrer(trackingURL);
				if (newReferrer != null) {
					actualReferrer = newReferrer;
				}
			}
			EventTracker.trackEvent("SENT_TO_GOOGLE_PLAY", appId, appUpdate, partnerId, slotId, appvertising);
			try {
				// Encoded so the referrer stays one query value, e.g. "a=1&b=2" becomes
				// "a%3D1%26b%3D2". If encoding fails, the raw referrer is used.
				actualReferrer = URLEncoder.encode(actualReferrer, "utf-8");
			} catch (Exception e) {
			}
			String url = "market://details?id=" + appId + "&referrer=" + actualReferrer;
			openUrl(url);
		}
		// Keeps the highlight visible for about a second; `openApp` runs off the UI thread, so the
		// redraw is posted through the handler.
		try { Thread.sleep(1000); } catch (InterruptedException e) { }
		openingApp = false;
		invalidateInUIThread();
	}
	
	private void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		Context context = getContext();
		// Starting an activity from a context that is not an Activity needs
		// `FLAG_ACTIVITY_NEW_TASK`.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (Exception ex) {
			Log.e("Appvertising", "Error starting activity", ex);
		}
	}
	
	private boolean isInstalled(String aid) {
		PackageManager pm = getContext().getPackageManager();
        try {
            // An unknown package makes `getPackageInfo` throw `NameNotFoundException`, which is
            // read as "not installed".
            PackageInfo info = pm.getPackageInfo(aid, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
	}
		
}
