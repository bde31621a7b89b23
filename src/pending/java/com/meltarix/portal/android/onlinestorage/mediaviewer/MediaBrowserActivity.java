/*
 * Shows a swipeable full-screen viewer for a list of images and videos, and can cast the current
 * item to a Google Cast device. The resource list travels through DataHelper's in-process cache
 * instead of the Intent. An AsyncTask filters that list down to media items and finds the selected
 * one's position, then hands the result to a MediaBrowserAdapter on the ViewPager. Each page
 * change updates the toolbar title, casts the new item and posts a sticky
 * PreviewFragmentSelectedEvent. Tapping the content toggles the toolbar together with the system
 * bars, unless accessibility is on. The selected index and toolbar visibility are saved across
 * recreation.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.cast.GoogleCastSender;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediaviewer.video.ViewPagerSwipeEvent;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.DataHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MediaBrowserActivity extends BaseActivity implements GoogleCastSender.GoogleCastSenderListener,
        MediaPreviewBaseFragment.ToolbarToggle {

    /**
     * Assigned by the application component in onCreate, so it is null before inject() runs; the
     * page listener, connected() and onResume all use it.
     */
    @Inject
    Tracker tracker;

    private static final String KEY_MINIATURE_SIZE = "KEY_MINIATURE_SIZE";
    private static final String KEY_SELECTED_RESOURCE = "KEY_SELECTED_RESOURCE";
    private static final String KEY_TOOLBAR_VISIBLE = "KEY_TOOLBAR_VISIBLE";
    private static final String KEY_CURRENTLY_SELECTED_ITEM_INDEX = "KEY_CURRENTLY_SELECTED_ITEM_INDEX";
    /**
     * Lays content out under the status and navigation bars while keeping them visible.
     * showSystemUI restores this state after hideSystemUI.
     */
    private static final int FULLSCREEN_LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    private MediaViewPager viewPager;
    private Toolbar toolbar;
    private View root;
    /**
     * Stays -1 until the list loads, unless restored from saved state; onPostExecute then replaces
     * -1 with the selected resource's position.
     */
    private int currentlySelectedItemIndex = -1;
    /**
     * Set to null when initialization throws, and every later use checks for null first.
     */
    private GoogleCastSender castSender = new GoogleCastSender();

    /**
     * The resource on the visible page, which connected() casts when a Cast session starts.
     */
    private Resource currentItem;

    /**
     * Only the miniature size and the selected resource go into the Intent. The list itself is
     * stored in DataHelper under IMAGE_BROWSER, which keeps it out of the Intent extras but ties
     * it to the current process.
     */
    public static void showBrowserActivity(final Activity context,
                                           final int miniatureSize,
                                           final List<Resource> resources,
                                           final Resource selectedResource) {
        Intent intent = new Intent(context, MediaBrowserActivity.class);
        intent.putExtra(MediaBrowserActivity.KEY_MINIATURE_SIZE, miniatureSize);

        DataHelper.putResources(DataHelper.DataType.IMAGE_BROWSER, resources);
        intent.putExtra(MediaBrowserActivity.KEY_SELECTED_RESOURCE, selectedResource);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cloud_activity_imagebrowser);

        bindView();

        ComponentProvider.getApplicationComponent()
             .inject(this);

        // Without saved state the index stays -1, which later tells onPostExecute to use the
        // selected resource's position instead.
        if (savedInstanceState != null) {
            currentlySelectedItemIndex = savedInstanceState.getInt(KEY_CURRENTLY_SELECTED_ITEM_INDEX);
        }

        Intent intent = getIntent();
        List<Resource> resources = getResourcesFromProcessCache(intent);

        // A restored index that no longer fits the list, for example 5 when only the single-item
        // fallback list exists, falls back to the first page.
        if (resources == null || currentlySelectedItemIndex >= resources.size()) {
            currentlySelectedItemIndex = 0;
        }
        new InitializingAsyncTask(intent, resources).execute();

        initializeCastSender();

        workaroundForAndroidThemeBug();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        if (getSupportActionBar() != null) {
            showToolbar(getSupportActionBar());
        }

        final MediaBrowserActivity activity = this;
        // The layout is drawn under the status bar, so the toolbar gets top padding equal to the
        // status bar inset to stay readable. The insets are consumed so that child views do not
        // apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, windowInsets) -> {
            activity.toolbar.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
            return windowInsets.consumeSystemWindowInsets();
        });
    }

    /**
     * Each flag is applied only above the stated API level, because the comparisons are strict.
     */
    private void workaroundForAndroidThemeBug() {
        // Apply the theme's light status bar / navigation bar attributes through SystemUiVisibility
        if (Build.VERSION_CODES.M < Build.VERSION.SDK_INT) {
            setThemeAttribute(android.R.attr.windowLightStatusBar, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            setThemeAttribute(android.R.attr.windowLightNavigationBar, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Method to set a theme attribute with SystemUiVisibility programmatically.
     *
     * @param theme to get boolean which decides if the flat attribute should be set.
     * @param flag The flag to be set for the UI visibility
     */
    private void setThemeAttribute(int theme, int flag) {
        // use theme value to create a flag
        TypedArray typedArray = obtainStyledAttributes(new int[] { theme });
        // Defaults to false when the theme does not define the attribute, which clears the flag.
        boolean shouldBlackText = typedArray.getBoolean(0, false);
        typedArray.recycle();
        // set flag to systemUIVisibility
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (shouldBlackText) {
            flags |= flag;
        } else {
            flags &= ~flag;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Must run before setupToolbar's insets listener and the async task use root, toolbar and
     * viewPager.
     */
    private void bindView() {
        viewPager = (MediaViewPager) findViewById(R.id.image_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = findViewById(R.id.image_browser_root);
    }

    private void initializeCastSender() {
        try {
            castSender.create(this);
            castSender.setListener(this);
        } catch (Exception exception) {
            Timber.w(exception, "Failed to initialize GoogleCastSender");
            castSender = null;
        }
    }

    @Override
    public void invalidateMenu() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public void connected() {
        castItem(currentItem);
        tracker.callTracker(TrackerSection.CHROMECAST_ENABLED);
    }

    private void castItem(Resource item) {
        if (castSender != null) {
            castSender.castItem(item);
        }
    }

    /**
     * A null cache entry means the process was restarted after the list was stored, because the
     * cache lives only in memory. A handled crash is then reported, and the viewer falls back to a
     * one-item list holding just the resource from the Intent.
     */
    private List<Resource> getResourcesFromProcessCache(Intent intent) {
        List<Resource> resources;
        boolean processWasKilled = DataHelper.getResources(DataHelper.DataType.IMAGE_BROWSER) == null;
        if (processWasKilled) {
            CrashInfo.submitHandledCrash(
                    new RuntimeException("MediaBrowserActivity restored"),
                    "We restored MediaBrowserActivity after process was killed!");

            Resource selectedResource = intent.getParcelableExtra(KEY_SELECTED_RESOURCE);
            resources = Collections.singletonList(selectedResource);
        } else {
            resources = DataHelper.getResources(DataHelper.DataType.IMAGE_BROWSER);
        }
        return resources;
    }

    /**
     * Builds the page list off the main thread and then sets up the pager on the main thread. It
     * reads and writes the activity's currentlySelectedItemIndex and currentItem fields.
     */
    private class InitializingAsyncTask extends AsyncTask<Void, Void, Pair<List<Resource>, Integer>> {

        private final List<Resource> resources;
        private final int miniatureSize;
        private final Resource selectedResource;

        InitializingAsyncTask(final Intent intent, final List<Resource> resources) {
            this.miniatureSize = intent.getIntExtra(KEY_MINIATURE_SIZE, 0);
            this.selectedResource = intent.getParcelableExtra(KEY_SELECTED_RESOURCE);
            this.resources = resources;
        }

        @Override
        protected Pair<List<Resource>, Integer> doInBackground(final Void... params) {
            return getListOfMediaResourcesWithPositionOfSelectedResource();
        }

        /**
         * Keeps every image or video, plus the selected resource even if it is neither, and
         * returns that resource's position in the filtered list. For example, [doc, img1,
         * selectedPdf, img2] becomes [img1, selectedPdf, img2] with index 1. If nothing equals the
         * selected resource, the index stays 0.
         */
        private Pair<List<Resource>, Integer> getListOfMediaResourcesWithPositionOfSelectedResource() {
            List<Resource> resourceList = new ArrayList<>();
            int selectedResourceIndex = 0;
            for (Resource current : this.resources) {
                if (current.equals(selectedResource)) {
                    selectedResourceIndex = resourceList.size();
                    resourceList.add(current);
                } else if (isMediaResource(current)) {
                    resourceList.add(current);
                }
            }
            return Pair.create(resourceList, selectedResourceIndex);
        }

        @Override
        protected void onPostExecute(final Pair<List<Resource>, Integer> result) {
            final List<Resource> items = result.first;
            int selected = result.second;

            // An empty result, for example when no resource is media and none matches the
            // selection, shows an error toast and closes the viewer.
            if (items.isEmpty()) {
                Toast.makeText(MediaBrowserActivity.this, R.string.taost_error_showing_image, Toast.LENGTH_SHORT)
                     .show();
                finish();
            } else {
                MediaBrowserAdapter mediaBrowserAdapter = new MediaBrowserAdapter(getSupportFragmentManager(),
                        getAccountId(), miniatureSize, items);

                viewPager.setAdapter(mediaBrowserAdapter);
                final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // The gallery-view event is tracked only when the page actually changes,
                        // not when the current position is dispatched again.
                        if (position != currentlySelectedItemIndex) {
                            tracker.callTracker(TrackerSection.ACTION_GALLERY_VIEW_OPEN);
                        }

                        currentlySelectedItemIndex = position;
                        final Resource selectedResource = items.get(position);
                        currentItem = selectedResource;
                        toolbar.setTitle(selectedResource.getName());
                        castItem(selectedResource);
                        // Posted sticky so that preview fragments registering after this point
                        // still receive the latest selection.
                        EventBus.getDefault()
                                .postSticky(new PreviewFragmentSelectedEvent(currentItem));
                    }

                    @Override
                    public void onPageScrollStateChanged(final int state) {
                        // Forwards each scroll state to EventBus subscribers such as the preview
                        // fragments.
                        EventBus.getDefault()
                                .post(new ViewPagerSwipeEvent(state));
                    }
                };
                viewPager.addOnPageChangeListener(onPageChangeListener);

                if (currentlySelectedItemIndex == -1) {
                    currentlySelectedItemIndex = selected;
                }

                // Guards the restored index once more, now against the filtered list, which can be
                // shorter than the list checked in onCreate.
                if (currentlySelectedItemIndex >= items.size()) {
                    currentlySelectedItemIndex = 0;
                }

                currentItem = items.get(currentlySelectedItemIndex);

                castItem(currentItem);

                viewPager.setCurrentItem(currentlySelectedItemIndex);
                toolbar.setTitle(currentItem.getName());

                // For index 0, the listener is called directly so the title, cast and sticky event
                // still happen. setCurrentItem is relied on to trigger the listener for other
                // positions. Because position equals currentlySelectedItemIndex here, this direct
                // call does not track a gallery view.
                if (currentlySelectedItemIndex == 0) {
                    onPageChangeListener.onPageSelected(currentlySelectedItemIndex);
                }
            }
        }
    }

    /**
     * Checks the MIME type only, so a resource whose type is neither image nor video returns
     * false.
     */
    public static boolean isMediaResource(Resource resource) {
        final String mimeType = resource.getMimeType();
        return MimeUtils.isImage(mimeType) || MimeUtils.isVideo(mimeType);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Handle toolbar state on (notably) orientation change
        if (savedInstanceState != null) {
            // A missing key counts as visible, so the toolbar is hidden again only when it was
            // explicitly saved as hidden.
            if (savedInstanceState.getBoolean(KEY_TOOLBAR_VISIBLE, true) == false) {
                toggleToolbar();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written only when an action bar exists, so the restored index stays at
        // the default 0 otherwise.
        if (getSupportActionBar() != null) {
            outState.putBoolean(KEY_TOOLBAR_VISIBLE, getSupportActionBar().isShowing());
            outState.putInt(KEY_CURRENTLY_SELECTED_ITEM_INDEX, currentlySelectedItemIndex);
        }
    }

    @Override
    public void toggleToolbar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            if (actionBar.isShowing()) {
                setToolbarVisibility(View.GONE, actionBar);
            } else {
                setToolbarVisibility(View.VISIBLE, actionBar);
            }
        }
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            setToolbarVisibility(visibility, actionBar);
        }
    }

    private void setToolbarVisibility(int visibility, ActionBar actionBar) {
        // When accessibility is enabled, showing and hiding are both skipped, so the toolbar stays
        // as it is and toggling has no effect.
        if (!isAccessibilityEnabled()) {
            if (visibility == View.VISIBLE) {
                showToolbar(actionBar);
            } else {
                hideToolbar(actionBar);
            }
        } else {
            Timber.w("because accessibility mode is active we disabled hiding the toolbar");
        }
    }

    private boolean isAccessibilityEnabled() {

        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // if accessibilityManager is not enables return false and hiding of toolbar is done
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }

    /**
     * Hiding the toolbar also enters immersive mode on API 21 and above, so the content fills the
     * screen.
     */
    private void hideToolbar(ActionBar actionBar) {

        actionBar.hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideSystemUI();
        }
    }

    private void showToolbar(ActionBar actionBar) {

        actionBar.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showSystemUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault()
                     .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }

        if (castSender != null) {
            castSender.resume();
        }

        tracker.callTracker(TrackerSection.PI_MEDIA_PREVIEW);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.getDefault()
                .unregister(this);

        if (castSender != null) {
            castSender.pause();
        }

        // The cached list is removed only when leaving for good. A configuration change keeps it,
        // so onCreate can find it again.
        if (isFinishing()) {
            DataHelper.removeResources(DataHelper.DataType.IMAGE_BROWSER);
        }
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause while registered. It
     * exports the finished download using its resource id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressDialogFragment.DownloadFinishedEvent event) {
        FileUtils.exportFile(this, getAccountId(), event.getResource().getResourceId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_browser_menu, menu);
        // Places the Cast route button into the menu item declared in the inflated menu.
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_router_menu_item);
        return true;
    }

    /**
     * Hides the status and navigation bars in immersive mode.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUI() {

        View decorView = getWindow().getDecorView();
        // Replaces every visibility flag, including any light bar flags set by setThemeAttribute.
        // The bars reappear on a system swipe because IMMERSIVE is set.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Shows the system bars while keeping the fullscreen layout.
     */
    @SuppressLint("InlinedApi")
    private void showSystemUI() {

        View decorView = getWindow().getDecorView();
        // Like hideSystemUI, this overwrites the whole flag set rather than merging with the
        // current flags.
        decorView.setSystemUiVisibility(FULLSCREEN_LAYOUT_FLAGS);
    }
}
