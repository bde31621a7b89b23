/*
 * Shows a brochure page by page in a zoomable tile view, with store details in a bottom sheet, and
 * reports viewing events to a tracker. onCreate reads the account id, the message id and a content
 * URI from the intent extras; the URI's authority is the brochure id, and its PP, CC and HID query
 * parameters give the zip code, country code and user id. A background thread builds the client
 * and tracker, fetches the brochure and optional logo, posts the store details to the UI thread
 * and asks for page 0. Fling gestures from the inner gesture detector change pages, and each
 * loaded page ends in onSuccess, which stamps the time used for duration tracking. The fields
 * currentPage, currentlyLoading and brochure are written from worker threads and read on the UI
 * thread.
 */
package com.meltarix.portal.ui.marktjagd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.qozix.tileview.hotspots.HotSpot;
import com.squareup.picasso.Callback;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.ui.ColoredSnackbar;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.helper.IntentHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.marktjagd.BrochureResult;
import com.meltarix.portal.marktjagd.MarktJagdClient;
import com.meltarix.portal.marktjagd.MarktJagdTracker;
import com.meltarix.portal.marktjagd.exception.BrochureNotFoundException;
import com.meltarix.portal.marktjagd.exception.ImageNotFoundException;
import com.meltarix.portal.marktjagd.exception.MarktJagdInitFailedException;
import com.meltarix.portal.marktjagd.helper.BitmapProviderPicasso;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.AnalyticsTracker;
import com.meltarix.portal.ui.BaseActivity;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

/**
 * Implements Picasso's Callback, so page image loads can report back through onSuccess and
 * onError; the activity is also handed to BitmapProviderPicasso in initTileView.
 */
public class MarktJagdActivity extends BaseActivity implements Callback {
    /**
     * Intent extra keys. onCreate reads the same keys as string literals, so a change here must be
     * made there too.
     */
    public static final String ACCOUNT_ID = "MarktJagd.ACCOUNT_ID";
    public static final String CONTENT_URL = "MarktJagd.Content_URL";
    public static final String INBOXAD_MAIL_ID = "MarktJagd.INBOXAD_MAIL_ID";
    /**
     * Edge length of the store logo in dp; loadImage converts it to pixels and asks for a square
     * image of that size.
     */
    public static final float LOGO_SIZE_DP = 60f;

    private static final String SCREEN_NAME = "marktjagd_activity";
    /**
     * Placeholder in tracking bug URLs; trackOpenImpression replaces each occurrence with the
     * current time in milliseconds.
     */
    private static final String TRACKING_BUG_CACHEBUSTER = "%%CACHEBUSTER%%";

    @BindView(R.id.store_logo)
    protected ImageView storeLogo;

    @BindView(R.id.company_name)
    protected TextView companyName;

    @BindView(R.id.street)
    protected TextView street;

    @BindView(R.id.city)
    protected TextView city;

    @BindView(R.id.navigate)
    protected ImageButton navigate;

    @BindView(R.id.brochure_name)
    protected TextView brochureTitle;

    @BindView(R.id.marktjagdImage)
    protected MarktJagdTileView tileView;

    @BindView(R.id.loading_progress_marktjagd)
    protected ProgressBar progressBar;

    /**
     * Used only as the anchor view for the page error snackbar.
     */
    @BindView(R.id.contend_marktjagd)
    protected View slider;

    @BindView(R.id.monday)
    protected TextView monday;
    @BindView(R.id.tuesday)
    protected TextView tuesday;
    @BindView(R.id.wednesday)
    protected TextView wednesday;
    @BindView(R.id.thursday)
    protected TextView thursday;
    @BindView(R.id.friday)
    protected TextView friday;
    @BindView(R.id.saturday)
    protected TextView saturday;
    @BindView(R.id.sunday)
    protected TextView sunday;
    @BindView(R.id.brochure_error)
    protected TextView errorText;
    @BindView(R.id.open_hours)
    protected TextView openHours;
    @BindView(R.id.open_hours_container)
    protected LinearLayout openHoursContainer;

    /**
     * Zero-based page index; every tracking call and the subtitle add one, so page 0 is reported
     * as page 1.
     */
    protected int currentPage = 0;
    /**
     * Last page that loaded successfully. It stays -1 until the first onSuccess, so onError can
     * only fall back once a page has been shown.
     */
    protected int oldPage = -1;
    /**
     * Toggled by a single tap that hits no marker or hotspot; true while the action bar and bottom
     * sheet are hidden.
     */
    protected boolean fullscreen = false;
    /**
     * Filled on the worker thread by loadImage before displayBrochure is posted. It stays null
     * when the brochure has no logo or the fetch fails.
     */
    protected Bitmap logoImage;
    protected MarktJagdClient client;
    protected BrochureResult brochure;
    /**
     * -1 means no id was parsed; brochureDataInvalid relies on this value.
     */
    protected int brochureId = -1;
    protected String userID;
    protected String userCountryCode;
    protected String zipCode;
    /**
     * Set at once on the calling thread by setLoading, before the view change is posted. The swipe
     * handlers ignore gestures while it is true.
     */
    protected boolean currentlyLoading = false;
    protected BottomSheetBehavior<View> bottomSheetBehavior;
    @BindView(R.id.bottom_sheet)
    protected View bottomSheetView;
    protected MarktJagdGestureDetector marktJagdGestureDetector;
    protected MarktJagdTracker marktJagdTracker;
    /**
     * Set when a page finishes loading. It stays 0 until the first onSuccess, so a duration
     * computed before that is reported as 0.
     */
    private long pageShownTimeStamp = 0;
    /**
     * Together with inboxAdId, names the message that the delete menu item removes.
     */
    private long inboxAdAccountId = AccountTypes.ACCOUNT_ID_INVALID;
    private long inboxAdId;
    private AnalyticsTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Missing extras throw instead of finishing, while the bad data cases below only finish.
        if (bundle == null) {
            Timber.d("No extras closing activity");
            throw new IllegalStateException("Activity was started without Extras");
        }

        // Bundle.getLong returns 0 when the key is absent.
        inboxAdAccountId = bundle.getLong("MarktJagd.ACCOUNT_ID");
        String urlStringWithParams = bundle.getString("MarktJagd.Content_URL");
        Uri contentUri = Uri.parse(urlStringWithParams);
        inboxAdId = bundle.getLong("MarktJagd.INBOXAD_MAIL_ID");

        try {
            brochureId = Integer.parseInt(contentUri.getAuthority());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.freereader_brochure_error, Toast.LENGTH_LONG).show();
            Timber.e(e, "Invalid brochure id " + contentUri.getAuthority());
            finish();
            return;
        }
        String pp = contentUri.getQueryParameter("PP");
        // Splitting with limit -1 keeps empty trailing parts, and element 1 becomes the zip code:
        // "a_b_c" gives "b", and "a_" gives "", which userDataInvalid then rejects.
        if (pp != null && pp.contains("_")) {
            String[] parts = pp.split("_", -1);
            zipCode = parts[1];
        }
        userCountryCode = contentUri.getQueryParameter("CC");
        userID = contentUri.getQueryParameter("HID");

        // An empty zip code, user id or country code closes the activity before any layout is set,
        // so no view is bound in that case.
        if (brochureDataInvalid(urlStringWithParams) || userDataInvalid()) {
            Timber.d("No extras closing activity");
            finish();
            return;
        }

        setContentView(R.layout.marktjagdactivity_layout);
        ButterKnife.bind(this);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        navigate.setOnClickListener(new NavigateOnClickListener());

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // The sheet can only reach STATE_HIDDEN after a single tap makes it hideable on entering
        // fullscreen. Going GONE there is undone when fullscreen ends, because that path sets the
        // view back to VISIBLE before collapsing it.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetView.requestLayout();
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The tile view gets its gesture listeners and bitmap provider before initBrochure starts
        // the worker thread that asks for the first page.
        initTileView();
        initBrochure();
    }

    @Override
    public void setupToolbar() {
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        Toolbar toolbar = findViewById(R.id.marktjagd_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        // Each time the activity stops, the page currently shown is reported as SWIPE_NEXT with
        // its seconds on screen, but only once a valid brochure exists.
        super.onStop();
        if (brochure != null && brochure.isValid()) {
            trackUimEvent(MarktJagdTracker.UIMEvent.SWIPE_NEXT, brochure, currentPage + 1, calculateTimeDisplayed());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getTracker sets the screen name on each call, so it is in place before the screen event
        // is built.
        getTracker().send(getTracker().createScreenEvent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.marktjagd_menu, menu);
        return true;
    }

    private boolean userDataInvalid() {
        // True when any of the three values is null or empty.
        return TextUtils.isEmpty(zipCode) || TextUtils.isEmpty(userID) || TextUtils.isEmpty(userCountryCode);
    }

    private boolean brochureDataInvalid(String urlStringWithParams) {
        return TextUtils.isEmpty(urlStringWithParams) || brochureId == -1;
    }

    protected void initBrochure() {
        // Client creation and the brochure fetch block, so they run off the main thread. If the
        // client cannot be built, the error text shows and the opening hours are hidden
        // (showError(true)), and no brochure is requested.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    client = initMarktJagdClient();
                    marktJagdTracker = initTracker();
                    requestBrochure();
                } catch (MarktJagdInitFailedException e) {
                    Timber.e(e, "Failed to init MarktJagdClient");
                    showError(true);
                }
            }
        }).start();
    }

    protected MarktJagdTracker initTracker() {
        // Reads the zip code from client, so it must run after client is assigned; initBrochure
        // keeps that order.
        return new MarktJagdTracker(this, client, userID, userCountryCode, client.getZipCode());
    }

    protected void initTileView() {
        marktJagdGestureDetector = new MarktJagdGestureDetector(tileView);
        tileView.setOnFlingListener(marktJagdGestureDetector);
        tileView.setOnDoubleTapListener(marktJagdGestureDetector);
        tileView.setOnSingleTapConfirmedListener(marktJagdGestureDetector);
        tileView.setOnHotSpotTapListener(marktJagdGestureDetector);
        // The scale runs from 0 up to 2.5 and starts at 0. Bounds of 0 to 1 on both axes make tile
        // view coordinates fractions of the image size, and tiles are not drawn while the view is
        // panning.
        tileView.setSaveEnabled(true);
        tileView.setScaleLimits(0, 2.5f);
        tileView.setScale(0);
        tileView.defineBounds(0, 0, 1d, 1d);
        tileView.setBitmapProvider(new BitmapProviderPicasso(this));
        tileView.setShouldRenderWhilePanning(false);
    }

    protected MarktJagdClient initMarktJagdClient() throws MarktJagdInitFailedException {
        return new MarktJagdClient(this, zipCode);
    }

    /**
     * The flag changes at once on the calling thread, while the visibility change is posted to the
     * UI thread. INVISIBLE keeps the tile view's layout space while the spinner is shown.
     */
    protected void setLoading(final boolean loading) {
        currentlyLoading = loading;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tileView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
                progressBar.setVisibility(loading ? ProgressBar.VISIBLE : ProgressBar.GONE);
            }
        });
    }

    /**
     * Runs on the worker thread. For a valid brochure with a store and a logo, it tracks the open
     * impression, VIEWER_STARTED and FIND_STORE, then fetches the logo synchronously. logoImage is
     * therefore set before displayBrochure is posted, and showPage(0) is asked for last.
     */
    protected void requestBrochure() {
        setLoading(true);
        try {
            brochure = client.getBrochure(brochureId);
            // An invalid brochure clears the loading spinner and shows the error text.
            if (brochure.isValid()) {
                trackOpenImpression(brochure);
                trackUimEvent(MarktJagdTracker.UIMEvent.VIEWER_STARTED, brochure, 0, 0);
                if (brochure.isStoreAvailable()) {
                    trackUimEvent(MarktJagdTracker.UIMEvent.FIND_STORE, brochure, 0, 0);
                    if (brochure.isStoreLogoAvailable()) {
                        loadImage();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayBrochure();
                    }
                });
                showPage(0);
            } else {
                setLoading(false);
                showError(false);
            }
        } catch (BrochureNotFoundException e) {
            Timber.e(e, "Error while getting the brochure");
            setLoading(false);
            showError(false);
        }
    }

    private void loadImage() {
        // A missing logo is only logged. logoImage then stays null and displayBrochure leaves the
        // logo view as it is.
        int logoSizeInPx = DeviceUtils.dpToPx(this, LOGO_SIZE_DP);
        try {
            logoImage = client.getImage(brochure.getStoreLogoBaseUrl(), brochure.getStoreLogoId(), logoSizeInPx, logoSizeInPx, brochure.getStoreLogoType());
        } catch (ImageNotFoundException e) {
            Timber.e(e, "Store logo not found");
        }
    }

    /**
     * Touches views and the action bar, so it must run on the UI thread. Without a store, only the
     * company name is set, to the no-store text; the navigate button and opening hours keep their
     * layout visibility.
     */
    protected void displayBrochure() {
        brochureTitle.setText(brochure.getBrochureTitle());
        getSupportActionBar().setTitle(brochure.getBrochureTitle());
        if (brochure.isStoreAvailable()) {
            trackStoreImpression(brochure);
            trackUimEvent(MarktJagdTracker.UIMEvent.SHOW_STORE, brochure, 0, 0);
            companyName.setText(brochure.getStoreTitle());
            street.setText(brochure.getStoreStreet());
            city.setText(brochure.getStoreCity());
            fillOpenHours(brochure);
            navigate.setVisibility(View.VISIBLE);
            openHoursContainer.setVisibility(View.VISIBLE);
            openHours.setVisibility(View.VISIBLE);
        } else {
            companyName.setText(R.string.freereader_no_store);

        }
        if (logoImage != null) {
            storeLogo.setImageBitmap(logoImage);
            storeLogo.setVisibility(View.VISIBLE);
        }
    }

    protected void fillOpenHours(BrochureResult brochure) {
        // Each day's text comes from the brochure as it is given, one call per weekday.
        monday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.MONDAY));
        tuesday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.TUESDAY));
        wednesday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.WEDNESDAY));
        thursday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.THURSDAY));
        friday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.FRIDAY));
        saturday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.SATURDAY));
        sunday.setText(brochure.getStoreOpenHours(BrochureResult.WeekDay.SUNDAY));
    }

    protected void showPage(int pageNumber) {
        // Called from worker threads: the init thread for page 0 and a new thread per swipe.
        // currentPage is set before the load so that onSuccess and onError see the requested page.
        setLoading(true);
        final int width = getWindowManager().getDefaultDisplay().getWidth();
        currentPage = pageNumber;
        final int newPage = pageNumber;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Detail levels, markers and hotspots of the previous page are cleared before
                    // the new image loads; otherwise the old page's markers and hotspots would
                    // stay on screen and respond to taps.
                    tileView.getDetailLevelManager().resetDetailLevels();
                    tileView.getMarkerLayout().removeAllViews();
                    tileView.clearHotspots();
                    tileView.loadImageFromBrochure(width, newPage, brochure);
                } catch (ImageNotFoundException e) {
                    // Here the load failed before any callback, so the spinner is cleared and a
                    // snackbar is shown.
                    Timber.i(e, "Image was not found");
                    setLoading(false);
                    showSnackbarError();
                }
            }
        });
    }

    protected void showSnackbarError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ColoredSnackbar.make(slider, R.string.freereader_page_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * hideall is true only when the client cannot be created; brochure-level errors show the text
     * but leave the opening hours visible.
     */
    protected void showError(final boolean hideall) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.VISIBLE);
                if (hideall) {
                    openHoursContainer.setVisibility(View.INVISIBLE);
                    openHours.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through trackClose, which records the page duration and VIEWER_CLOSED
        // before finishing.
        if (item.getItemId() == android.R.id.home) {
            trackClose();
            return true;
        } else if (item.getItemId() == R.id.delete_marktjagd_nma) {
            // The inbox message is removed through the persistent command enqueuer, using the
            // account and message ids from the extras, before the viewer closes.
            PersistentCommandEnqueuer commandIntentService = ComponentProvider.getApplicationComponent().getPersistentCommandEnqueuer();
            commandIntentService.deleteMessageById(inboxAdAccountId, inboxAdId);
            trackClose();
        }
        return false;
    }

    private void trackClose() {
        // Tracking needs a valid brochure, but finish runs in every case.
        if (brochure != null && brochure.isValid()) {
            trackDurationOfPage();
            trackUimEvent(MarktJagdTracker.UIMEvent.VIEWER_CLOSED, brochure, 0, 0);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet. Only a back press with the sheet not expanded
        // closes the viewer, tracking it as trackClose does.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (brochure != null && brochure.isValid()) {
                trackDurationOfPage();
                trackUimEvent(MarktJagdTracker.UIMEvent.VIEWER_CLOSED, brochure, 0, 0);
            }
            super.onBackPressed();
        }
    }

    public void onSwipeLeft() {
        // A swipe is taken only when the brochure is loaded, a next page exists, the view is not
        // zoomed past 1 and no load is running. With 5 pages and currentPage 4, 4 < 4 is false and
        // the swipe is ignored.
        if (brochure != null && currentPage < brochure.getBrochurePageCount() - 1 && !isImageViewZoomed() && !currentlyLoading) {
            // The duration is reported for the page being left, before showPage changes
            // currentPage.
            trackShowDurationOfPage(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    showPage(currentPage + 1);
                }
            }).start();
        }
    }

    private boolean isImageViewZoomed() {
        // Scales above 1 count as zoomed here; onFling has its own test relative to the initial
        // scale.
        return tileView.getScale() > 1f;
    }

    public void onSwipeRight() {
        // Same checks as onSwipeLeft, except the first page (currentPage 0) cannot go back.
        if (brochure != null && currentPage > 0 && !isImageViewZoomed() && !currentlyLoading) {
            trackShowDurationOfPage(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    showPage(currentPage - 1);
                }
            }).start();
        }
    }

    protected void trackShowDurationOfPage(boolean swipedLeft) {
        // Reports the duration and then the SWIPE_NEXT or SWIPE_BACK event, both with the
        // one-based page being left.
        int displayedSeconds = trackDurationOfPage();
        trackUimEvent(swipedLeft ? MarktJagdTracker.UIMEvent.SWIPE_NEXT : MarktJagdTracker.UIMEvent.SWIPE_BACK, brochure, currentPage + 1, displayedSeconds);
    }

    private int trackDurationOfPage() {
        // Returns the seconds it reported, so the swipe event can carry the same value.
        int displayedSeconds = calculateTimeDisplayed();
        trackShowDuration(brochure, currentPage + 1, displayedSeconds);
        return displayedSeconds;
    }

    private int calculateTimeDisplayed() {
        if (pageShownTimeStamp == 0) {
            return 0;
        }
        // Integer division truncates: a page shown 12,500 ms ago gives 12 seconds.
        return (int) ((System.currentTimeMillis() - pageShownTimeStamp) / 1000);
    }

    @Override
    public void onSuccess() {
        // Order matters here: tracking first, then oldPage records this page as the fallback for
        // onError, and the current scale becomes the initial scale that onFling compares against.
        trackShowImpression(brochure, currentPage + 1);
        trackUimEvent(MarktJagdTracker.UIMEvent.BROCHURE_PAGE_SHOWN, brochure, currentPage + 1, 0);
        oldPage = currentPage;
        tileView.setInitialScale(tileView.getScale());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
                // With currentPage 2 of 10 pages, the subtitle gets the arguments 3 and 10.
                String subtitle = getString(R.string.freereader_subtitle, currentPage + 1, brochure.getBrochurePageCount());
                getSupportActionBar().setSubtitle(subtitle);
                tileView.drawBrochureMarkers(MarktJagdActivity.this, brochure, currentPage);
            }
        });
        // The timestamp is set after the UI work is posted, and the spinner clears last; the next
        // swipe measures its duration from this time.
        pageShownTimeStamp = System.currentTimeMillis();
        setLoading(false);
    }

    @Override
    public void onError(Exception e) {
        // With oldPage 2 and a failed load of page 3, page 2 is loaded again and currentPage goes
        // back to 2. If no page has loaded yet (oldPage -1), or the failed page is oldPage itself,
        // only the spinner is cleared. The snackbar is shown in both cases.
        if (oldPage >= 0 && oldPage != currentPage) {
            showPage(oldPage);
        } else {
            setLoading(false);
        }
        showSnackbarError();
    }

    public AnalyticsTracker getTracker() {
        // The application tracker is fetched once and cached. The screen name set on each call is
        // "marktjagd", not the SCREEN_NAME returned by getScreenName.
        if (tracker == null) {
            tracker = ((MailApplication) getApplication()).getAnalyticsTracker();
        }
        tracker.setScreenName("marktjagd");
        return tracker;
    }

    public void trackOpenImpression(BrochureResult brochure) {
        // marktJagdTracker stays null until the init thread assigns it, and this and the other
        // tracking wrappers do nothing until then.
        if (marktJagdTracker != null) {
            marktJagdTracker.trackOpenImpression(this, brochure, client.getBaseUrl());

            if (brochure.hasTrackingBugs()) {
                for (String url : brochure.getTrackingsBugs()) {
                    // String.replace swaps every occurrence, so "…?cb=%%CACHEBUSTER%%" becomes
                    // "…?cb=" followed by the current millis. Each bug URL is requested on its
                    // own.
                    url = url.replace(TRACKING_BUG_CACHEBUSTER, String.valueOf(System.currentTimeMillis()));
                    marktJagdTracker.trackSingleUrl(this, url);

                }
            }

        }
    }

    public void trackShowImpression(BrochureResult brochure, int page) {
        if (marktJagdTracker != null) {
            marktJagdTracker.trackShowImpression(this, brochure, client.getBaseUrl(), page);
        }
    }

    public void trackShowDuration(BrochureResult brochure, int page, int duration) {
        if (marktJagdTracker != null) {
            marktJagdTracker.trackShowDuration(this, brochure, page, duration);
        }
    }

    public void trackStoreImpression(BrochureResult brochure) {
        if (marktJagdTracker != null) {
            marktJagdTracker.trackStoreImpression(this, brochure, client.getBaseUrl());
        }
    }

    /**
     * eventid is one of the MarktJagdTracker.UIMEvent constants. embeddedLink carries the clickout
     * URL for hotspot taps, and the shorter overload passes an empty string.
     */
    public void trackUimEvent(int eventid, BrochureResult brochure, int page, int duration, String embeddedLink) {
        if (marktJagdTracker != null) {
            marktJagdTracker.trackUimEvent(this, eventid, brochure, page, duration, embeddedLink);
        }
    }

    public void trackUimEvent(int eventid, BrochureResult brochure, int page, int duration) {
        trackUimEvent(eventid, brochure, page, duration, "");
    }

    @Override
    public String getScreenName() {
        return SCREEN_NAME;
    }

    /**
     * Inner (non-static) class, so it can call the activity's swipe and tracking methods and read
     * brochure, currentPage, fullscreen and the bottom sheet.
     */
    class MarktJagdGestureDetector implements MarktJagdTileView.OnFlingListener, MarktJagdTileView.OnDoubleTapListener,
            MarktJagdTileView.OnSingleTapConfirmedListener,
            HotSpot.HotSpotTapListener {
        private MarktJagdTileView tileView;


        MarktJagdGestureDetector(MarktJagdTileView tileView) {
            super();
            this.tileView = tileView;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2) {
            // only enable swiping when the tileview is panning AND not zoomed
            if (tileView.isPanning() && tileView.getScale() <= (tileView.getInitialScale() + 0.1f)) {
                // check for swipe left
                if (e1.getX() - e2.getX() > 90) {
                    // A fling whose scale is at most 0.1 above the initial scale still counts. For
                    // example, starting at x 400 and ending at 250 gives 150 > 90, so it is taken
                    // as a left swipe toward the next page. It returns true even when onSwipeLeft
                    // then ignores the swipe.
                    onSwipeLeft();
                    return true;
                } else if (e2.getX() - e1.getX() > 90) {
                    onSwipeRight();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onDoubleTap(MotionEvent e) {
            // The scale is read after the tap has zoomed. Anything below the 2.5 maximum set in
            // initTileView counts as zoom in; reaching the limit counts as zoom out.
            float scaleAfterTap = tileView.getScale();
            trackUimEvent(scaleAfterTap < 2.5f ? MarktJagdTracker.UIMEvent.DOUBLE_TAB_IN : MarktJagdTracker.UIMEvent.DOUBLE_TAB_OUT, brochure, currentPage + 1, 0);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Converts the touch to tile view content coordinates: scroll + touch − offset. With
            // scrollX 100, touch x 50 and offsetX 20, x is 130.
            int x = tileView.getScrollX() + ((int) e.getX()) - tileView.getOffsetX();
            int y = tileView.getScrollY() + ((int) e.getY()) - tileView.getOffsetY();
            // Markers get the hit first, but their result does not stop the fullscreen toggle;
            // only a hotspot hit in the tile view does.
            tileView.getMarkerLayout().processHit(x, y);
            if(tileView.processHit(x, y)) {
                return true;
            }
            int eventId;
            if (fullscreen) {
                // Leaving fullscreen makes the sheet visible before collapsing it and then makes
                // it non-hideable again, so swiping cannot hide it outside fullscreen.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().show();
                bottomSheetView.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetBehavior.setHideable(false);
                fullscreen = false;
                eventId = MarktJagdTracker.UIMEvent.SINGLE_TAB_CLOSE_FULLSCREEN;
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getSupportActionBar().hide();
                // The sheet must be hideable before STATE_HIDDEN is set. The sheet callback then
                // makes the view GONE.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                fullscreen = true;
                eventId = MarktJagdTracker.UIMEvent.SINGLE_TAB_OPEN_FULLSCREEN;
            }
            trackUimEvent(eventId, brochure, currentPage + 1, 0);
            return true;
        }

        @Override
        public void onHotSpotTap(HotSpot hotSpot, int x, int y) {
            // Only String tags are treated as links. The URL is tracked as the clickout link
            // before it opens in a browser.
            if (hotSpot.getTag() != null && hotSpot.getTag() instanceof String) {
                String url = (String) hotSpot.getTag();
                trackUimEvent(MarktJagdTracker.UIMEvent.CLICKOUT_CLICKED, brochure, currentPage, 0, url);
                Uri linkUri = Uri.parse(url);
                IntentHelper.openInBrowser(MarktJagdActivity.this, linkUri);
            }
        }
    }

    private class NavigateOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Runs only when the brochure has a store, so the store title, street and city are
            // present.
            if (brochure != null && brochure.isStoreAvailable()) {
                // The store fields are URI encoded and joined with commas. The 0,0 coordinates
                // with q make the maps app search by this text.
                String requeststring = "geo:0,0?q=" + Uri.encode(brochure.getStoreTitle()) + "," + Uri.encode(brochure.getStoreStreet()) + "," + Uri.encode(brochure.getStoreCity());
                Intent navigateintent = new Intent(Intent.ACTION_VIEW, Uri.parse(requeststring));

                // Pins the intent to one activity in that maps package; startActivity throws
                // ActivityNotFoundException when no such activity is installed.
                navigateintent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(navigateintent);
            }
        }
    }
}
