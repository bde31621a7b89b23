/*
 * Shows the media items of one folder, or of the offline-available set, in a full-screen pager.
 * showBrowserActivity starts it with the folder key, thumbnail size and tapped item's key in the
 * intent. onCreate restores the last page index and starts a background task that queries the
 * content resolver in the folder's stored sort order. On the main thread the task installs the
 * adapter, picks the starting page and adds a page listener. The item on screen is kept in
 * currentItem and sent to the cast sender on each page change and whenever a cast session
 * connects.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.meltarix.portal.android.lib.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.activity.BaseActivity;
import com.meltarix.portal.android.onlinestorage.adapter.SelectableItem;
import com.meltarix.portal.android.onlinestorage.cast.GoogleCastSender;
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ImageBrowserActivity extends BaseActivity implements GoogleCastSender.GoogleCastSenderListener,
        ItemDetailViewBaseFragment.ToolbarToggle {

    /**
     * These three keys name the launch extras written by showBrowserActivity and read back in
     * InitializingAsyncTask.
     */
    private static final String KEY_PARENT_RESOURCE_KEY = "KEY_PARENT_RESOURCE_KEY";

    private static final String KEY_MINIATURE_SIZE = "KEY_MINIATURE_SIZE";

    private static final String KEY_SELECTED_RESOURCE_KEY = "KEY_SELECTED_RESOURCE_KEY";

    /**
     * Saved-state keys for whether the toolbar is showing and which pager index is selected.
     */
    private static final String KEY_TOOLBAR_VISIBLE = "KEY_TOOLBAR_VISIBLE";

    private static final String KEY_CURRENTLY_SELECTED_ITEM_INDEX = "KEY_CURRENTLY_SELECTED_ITEM_INDEX";

    /**
     * -1 means no page has been chosen yet, and onPostExecute then falls back to the tapped item's
     * index. It is restored from saved state and updated by onPageSelected.
     */
    private int currentlySelectedItemIndex = -1;

    @BindView(R.id.image_pager)
    protected ImageViewPager viewPager;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Nulled when setup fails. Every use checks for null, so in that case casting is simply turned
     * off.
     */
    private GoogleCastSender castSender = new GoogleCastSender();

    /**
     * The item on the visible page, kept so connected() can cast it once a session comes up. It
     * stays null until the loading task finishes.
     */
    private SelectableItem currentItem;

    /**
     * Must be called from an activity. It will load the images of the given folder and display them.
     *
     * @param activity       from which the display is triggered
     * @param parentKey      key of the folder containing the images
     * @param miniatureSize  size of the images which are loaded
     * @param resourceKey of the first image which was clicked
     */
    public static void showBrowserActivity(Activity activity, String parentKey, int miniatureSize,
            String resourceKey) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra(KEY_PARENT_RESOURCE_KEY, parentKey);
        intent.putExtra(KEY_MINIATURE_SIZE, miniatureSize);
        intent.putExtra(KEY_SELECTED_RESOURCE_KEY, resourceKey);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_browser);
        ButterKnife.bind(this);

        // Read before the task starts, so onPostExecute can prefer the restored page over the one
        // from the intent.
        if (savedInstanceState != null) {
            currentlySelectedItemIndex = savedInstanceState.getInt(KEY_CURRENTLY_SELECTED_ITEM_INDEX);
        }

        // The query runs off the main thread. The bound views are only touched later, in
        // onPostExecute.
        new InitializingAsyncTask(getIntent()).execute();

        initializeCastSender();
    }

    private void initializeCastSender() {
        try {
            // Any exception from setup or listener registration disables casting for the
            // activity's lifetime, because castSender becomes null.
            castSender.create(this);
            castSender.setListener(this);
        } catch (Exception e) {
            Timber.w(e, "Failed to initialize GoogleCastSender");
            castSender = null;
        }
    }

    @Override
    public void invalidateMenu() {
        // Cast sender callback. It rebuilds the options menu so the route button reflects the
        // current cast state.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void connected() {
        // A newly connected session starts with whatever item is on screen.
        castItem(currentItem);
    }

    private void castItem(SelectableItem currentItem) {
        if (castSender != null) {
            castSender.castItem(currentItem);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // check if toolbar state should be restored from previous state
        if (savedInstanceState != null && !savedInstanceState.getBoolean(KEY_TOOLBAR_VISIBLE, true)) {
            // After recreation the bar starts out shown, so one toggle restores the hidden state.
            // A missing key defaults to true and leaves the bar shown.
            toggleToolbar();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the toolbar state and the page index are saved only when an action bar exists.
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
        // While accessibility is enabled, neither hiding nor showing is applied, so the bars stay
        // as they are.
        if (!isAccessibilityEnabled()) {
            Window window = getWindow();
            if (visibility == View.VISIBLE) {
                showToolbar(actionBar, window);
            } else {
                hideToolbar(actionBar, window);
            }
        } else {
            Timber.w("because accessibility mode is active we disabled hiding the toolbar");
        }
    }

    private boolean isAccessibilityEnabled() {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // A null service counts as accessibility being disabled.
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }

    private void hideToolbar(ActionBar actionBar, Window window) {
        actionBar.hide();
        // Status bar colouring and the system UI flags are applied only on API 21 and above. On
        // older devices only the action bar hides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
            hideSystemUI();
        }
    }

    private void showToolbar(ActionBar actionBar, Window window) {
        actionBar.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.statusBarColor));
            showSystemUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (castSender != null) {
            castSender.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so download events are handled only while the activity is in the
        // foreground.
        EventBus.getDefault().unregister(this);

        if (castSender != null) {
            castSender.pause();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressDialogFragment.DownloadFinishedEvent event) {
        // When a download started from the dialog finishes, the item's resource key is handed to
        // FileUtils.exportFile for the current account.
        FileUtils.exportFile(this, getAccountId(), event.getSelectableItem().getResourceKey());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_browser_menu, menu);
        if (castSender != null) {
            // The route button is set up only when casting initialized. The menu item itself is
            // inflated either way.
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
                    R.id.media_route_menu_item);
        }
        return true;
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUI() {
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The LAYOUT flags let
        // content draw behind the bars, so the image keeps its size when they toggle.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @SuppressLint("InlinedApi")
    private void showSystemUI() {
        // Keeps the same LAYOUT flags so the content does not shift, and drops the hide flags to
        // bring the status and navigation bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private Pair<List<SelectableItem>, Integer> getItemsFromDirectory(String parentResourceKey,
            String defaultResourceKey) {
        List<SelectableItem> resources = new ArrayList<>();
        int currentItem = 0;
        Cursor resourceCursor = null;
        ContentResolver cr = getContentResolver();
        try {
            RestFSClient client = getClient();
            // Uses the sort order stored for this parent key, so the pager order follows that
            // folder's chosen sorting.
            String sortquery = client.generateOrderBy(client.getCurrentSortOrder(parentResourceKey));
            // This literal key selects the offline-available set instead of a real folder. That
            // query also takes the trash alias.
            if ("offline_available".equals(parentResourceKey)) {
                String trash = client.getAliases().getTrash();
                resourceCursor = ResourceHelper.queryOfflineResourcesWithMetadata(cr, sortquery, getAccountId(),
                        trash);
            } else {
                resourceCursor = ResourceHelper.queryContainerResourcesWithMetadata(cr, parentResourceKey, sortquery,
                        getAccountId());
            }
            // The null, count and moveToFirst checks leave an empty list for a missing or empty
            // cursor.
            if (resourceCursor != null && resourceCursor.getCount() > 0 && resourceCursor.moveToFirst()) {
                do {
                    SelectableItem item = new SelectableItem(resourceCursor);
                    resources.add(item);
                    // Because every row is added, the cursor position equals the list index: if
                    // the tapped item is the fourth row, the index is 3. With no match, 0 is kept,
                    // and with several matches the last one wins. A null defaultResourceKey throws
                    // here.
                    if (defaultResourceKey.equals(item.getResourceKey())) {
                        currentItem = resourceCursor.getPosition();
                    }
                } while (resourceCursor.moveToNext());
            }
        } finally {
            // Closes the cursor even when a query throws.
            Io.closeQuietly(resourceCursor);
        }

        return Pair.create(resources, currentItem);
    }

    /**
     * Copies the launch extras in its constructor, loads the items on a worker thread, then sets
     * up the pager and title on the main thread.
     */
    private class InitializingAsyncTask extends AsyncTask<Void, Void, Pair<List<SelectableItem>, Integer>> {

        private final String parentResourceKey;

        private final int miniatureSize;

        private final String resourceKey;

        /**
         * The tracker is fetched once, when the task is created.
         */
        private Tracker tracker = ComponentProvider.getApplicationComponent().getTracker();

        public InitializingAsyncTask(Intent intent) {
            parentResourceKey = intent.getStringExtra(KEY_PARENT_RESOURCE_KEY);
            // Defaults to 0 when the extra is missing.
            miniatureSize = intent.getIntExtra(KEY_MINIATURE_SIZE, 0);
            resourceKey = intent.getStringExtra(KEY_SELECTED_RESOURCE_KEY);
        }

        @Override
        protected Pair<List<SelectableItem>, Integer> doInBackground(Void... params) {
            // Runs on a worker thread but calls the activity's query method, which uses the
            // activity's content resolver and client.
            return getItemsFromDirectory(parentResourceKey, resourceKey);
        }

        @Override
        protected void onPostExecute(Pair<List<SelectableItem>, Integer> pair) {
            final List<SelectableItem> selectableItems = pair.first;
            int itemToDisplay = pair.second;
            // An empty result, whether from an empty folder or a null cursor, shows an error toast
            // and closes the activity.
            if (selectableItems.isEmpty()) {
                Toast.makeText(ImageBrowserActivity.this, R.string.taost_error_showing_image, Toast.LENGTH_SHORT)
                        .show();
                ImageBrowserActivity.this.finish();

            } else {
                ImageBrowserAdapter imageAdapter =
                        new ImageBrowserAdapter(getSupportFragmentManager(), selectableItems, parentResourceKey,
                        miniatureSize, getAccountId());

                viewPager.setAdapter(imageAdapter);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only a change of page is tracked. For example, with a restored index of
                        // 3, a callback for position 3 fired by setCurrentItem(3) does not count a
                        // second view.
                        if (position != currentlySelectedItemIndex) {
                            tracker.callTracker(TrackerSection.ACTION_GALLERY_VIEW_OPEN);
                        }
                        currentlySelectedItemIndex = position;
                        // This is the same list that backs the adapter, so position is within
                        // range.
                        SelectableItem item = selectableItems.get(position);
                        currentItem = item;
                        toolbar.setTitle(item.getName());
                        castItem(item);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Broadcasts each scroll state change of the pager to EventBus
                        // subscribers.
                        EventBus.getDefault().post(new ViewPagerSwipeEvent(state));
                    }
                });

                // The restored index is used unless it lies past the end of the list, which
                // happens if the folder shrank since it was saved.
                if (currentlySelectedItemIndex == -1 || currentlySelectedItemIndex >= selectableItems.size()) {
                    // For example, a saved index of 7 with only 5 items left falls back to the
                    // tapped item's index.
                    currentlySelectedItemIndex = itemToDisplay;
                }
                // The item, cast and title are set here directly rather than relying on
                // onPageSelected firing for the starting page.
                currentItem = selectableItems.get(currentlySelectedItemIndex);
                castItem(currentItem);
                viewPager.setCurrentItem(currentlySelectedItemIndex);
                toolbar.setTitle(selectableItems.get(currentlySelectedItemIndex).getName());
            }
        }
    }
}
