package com.meltarix.portal.android.onlinestorage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment;
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManagerFactory;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension.AmxEdgeToEdge;


/**
 * Activity that hosts a {@link BrowserFragment} as its root fragment.
 */
public class ResourceBrowserActivity extends AppCompatActivity {

    public static final String PARENT_RESOURCE_ID = "parentResId";
    public static final String PARENT_RESOURCE_NAME = "parentResName";
    public static final String SCROLL_TO_RESOURCE_ID = "targetResourceId";

    /**
     * Starts the {@link ResourceBrowserActivity}.
     *
     * @param activity           The context where the activity shall be launched
     * @param rootId             The id of the resource the root of this browser activity shows
     * @param rootName           The name of the resource the root of this browser activity shows
     * @param targetResourceId   The id of the resource to which the browser will scroll
     *                           after starting the activity.
     *                           If no scrolling is wanted submit null.
     */
    public static void startActivity(final Activity activity, final String rootId,
            final String rootName, final String targetResourceId) {
        // The three extras use the keys that onCreate reads back.
        final Intent intent = new Intent(activity, ResourceBrowserActivity.class);
        intent.putExtra(PARENT_RESOURCE_ID, rootId);
        intent.putExtra(PARENT_RESOURCE_NAME, rootName);
        // A null targetResourceId is stored as is; onCreate then reads scrollTo as null, meaning
        // no scrolling.
        intent.putExtra(SCROLL_TO_RESOURCE_ID, targetResourceId);
        activity.startActivity(intent);
    }

    public static void startActivity(final Activity activity, final String rootId,
            final String rootName) {
        // Same as the four-argument form with no scroll target.
        startActivity(activity, rootId, rootName, null);
    }

    /**
     * Starts the {@link ResourceBrowserActivity}.
     *
     * @param fragment The fragment where the ResourceBrowserActivity shall be started
     * @param rootId   The id of the resource the root of this browser activity shows
     * @param rootName The name of the resource the root of this browser activity shows
     */
    public static void startActivityForResult(final Fragment fragment, final String rootId, final String rootName) {
        final Intent selectResourceActivityIntent = new Intent(fragment.getContext(), ResourceBrowserActivity.class);
        selectResourceActivityIntent.putExtra(PARENT_RESOURCE_ID, rootId);
        selectResourceActivityIntent.putExtra(PARENT_RESOURCE_NAME, rootName);
        // Request code 0; no scroll target is passed.
        fragment.startActivityForResult(selectResourceActivityIntent, 0);
    }

    /**
     * Returns the intent to start the {@link ResourceBrowserActivity}.
     *
     * @param context    The context used to create the intent
     * @param resourceId The id of the resource the root of this browser activity shows
     * @param title      The name of the resource the root of this browser activity shows
     */
    public static Intent getActivityIntent(final Context context, final String resourceId, final String title) {
        // Returns the intent without starting it. No scroll target is set.
        final Intent intent = new Intent(context, ResourceBrowserActivity.class);
        intent.putExtra(PARENT_RESOURCE_ID, resourceId);
        intent.putExtra(PARENT_RESOURCE_NAME, title);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);

        // Edge-to-edge is enabled before setContentView so the layout is inflated with the window
        // already drawing behind the system bars.
        EdgeToEdge.enable(this, AmxEdgeToEdge.brandedStatusBar(this));
        AmxEdgeToEdge.enableCompat(getWindow());

        setContentView(R.layout.cloud_activity_resourcebrowser);
        // Needs the layout in place, because it looks up R.id.root.
        AmxEdgeToEdge.installCompatInsetsDispatch(this, R.id.root);

        final Bundle intentExtras = this.getIntent().getExtras();

        // Both parent id and name are required. If either is missing, the method returns before
        // the toolbar, back handling or fragment are set up.
        if (intentExtras == null || intentExtras.getString(PARENT_RESOURCE_ID) == null
                || intentExtras.getString(PARENT_RESOURCE_NAME) == null) {
            String message = "Activity needs a resource breadcrumb";
            throw new IllegalStateException(message);
        }

        final String parentId = intentExtras.getString(PARENT_RESOURCE_ID);
        final String parentName = intentExtras.getString(PARENT_RESOURCE_NAME);
        final String scrollTo = intentExtras.getString(SCROLL_TO_RESOURCE_ID);
        setupToolbar(parentName);

        // This callback is enabled from the start, so system back always goes to
        // goUpInFragmentOrFinish instead of the default finish.
        handleBackPress();

        // Only add the fragment on first creation. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, BrowserFragment.newInstance(NavigationManagerFactory.createSegment(parentId, parentName, false, null), scrollTo), "BrowserFragment")
                    .commit();
        }
    }

    /**
     * Routes system back through the browser fragment first, so it can move up a level before the
     * activity closes.
     */
    private void handleBackPress() {
        getOnBackPressedDispatcher().addCallback(
                this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        goUpInFragmentOrFinish();
                    }
                }
        );
    }


    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Pads the toolbar on the top and horizontal sides by the system bar and cutout
            // insets, so its content stays clear of them when drawn edge-to-edge.
            ViewExtension.setPaddingInsetUpdateListener(
                    toolbar,
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout(),
                    ViewExtension.insetsSidesHorizontal() | ViewExtension.insetsSidesTop(),
                    new Rect(),
                    true
            );
            // When the layout has no toolbar, the action bar from the theme, if there is one, is
            // used instead.
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
            // The up button shows a close icon and a "close" description, because it closes the
            // browser once the fragment cannot go further up.
            actionBar.setHomeAsUpIndicator(R.drawable.cloud_ic_action_close);
            actionBar.setHomeActionContentDescription(R.string.close);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled = false;
        // A null item or any id other than home returns false; super is never called.
        if (menuItem != null) {
            final int id = menuItem.getItemId();

            if (id == android.R.id.home) {
                handled = goUpInFragmentOrFinish();
            }
        }
        return handled;
    }

    /**
     * Asks the fragment to go up one level and finishes only if it could not. Always reports the
     * event as handled.
     */
    private boolean goUpInFragmentOrFinish() {
        // Looked up by the tag used when the fragment was added in onCreate.
        final ExplorerFragment anchorFragment = (BrowserFragment) getSupportFragmentManager().findFragmentByTag("BrowserFragment");
        // A missing fragment, for example when onCreate returned early for lack of extras, also
        // finishes.
        if (anchorFragment == null || !anchorFragment.backPressed()) {
            finish();
        }

        return true;
    }
}
