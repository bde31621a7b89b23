/*
 * Base fragment for a single item's detail page, whose subclass factories must put the item,
 * parent key, thumbnail size and account into the argument bundle that onCreate reads back. Image
 * loading runs as a fallback chain: the 1920-pixel thumbnail from Picasso's cache only, then the
 * miniature thumbnail, then the large image from the network, and finally a generic file drawable.
 * Each successful load in the chain calls onPicassoSuccess, which does nothing here. The options
 * menu shares the item, either by exporting a local copy or by starting a download with a progress
 * dialog, or opens the metadata screen. Toolbar requests go to the host activity, which must
 * implement ToolbarToggle.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.utils.ThumbnailUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.adapter.SelectableItem;
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.imageviewer.exif.ImageDetailActivity;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.service.DownloadService;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import java.io.File;

import javax.inject.Inject;

public abstract class ItemDetailViewBaseFragment extends Fragment {

    /**
     * Argument bundle keys written by subclass factories such as VideoPreviewFragment.newInstance
     * and read in onCreate; KEY_USER_ID holds an AccountId parcelable, not a string.
     */
    protected static final String KEY_ITEM = "KEY_ITEM";
    protected static final String KEY_PARENT_RESOURCE_KEY = "KEY_PARENT_RESOURCE_KEY";
    protected static final String KEY_MINIATURE_SIZE = "KEY_MINIATURE_SIZE";
    protected static final String KEY_USER_ID = "KEY_USER_ID";

    /**
     * Package-private so the generated injector in this package can assign it; the base class
     * never requests injection itself, so subclasses must (VideoPreviewFragment does in onCreate)
     * before any method uses these fields.
     */
    @Inject
    Tracker tracker;

    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    @Inject
    Picasso cachedPicasso;

    protected String parentResourceKey;

    /**
     * Used as both width and height of the small thumbnail; getInt yields 0 when the argument is
     * absent.
     */
    protected int miniatureSize;

    protected AccountId accountId;

    protected SelectableItem item;

    /**
     * Callback that reports successful loads via {@link #onPicassoSuccess()}.
     */
    protected Callback photoViewCallback = new Callback() {
        // Used for the error placeholder load, so a placeholder that shows still counts as a
        // success.
        @Override
        public void onSuccess() {
            onPicassoSuccess();
        }

        // A failed placeholder load ends the chain; the view keeps whatever it already shows.
        @Override
        public void onError() {
            // nothing to do here
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected to receive the share and info menu actions.
        setHasOptionsMenu(true);
        // getArguments() must be non-null, so the fragment has to be created with a bundle; these
        // fields stay null until this runs.
        item = getArguments().getParcelable(KEY_ITEM);
        parentResourceKey = getArguments().getString(KEY_PARENT_RESOURCE_KEY);
        miniatureSize = getArguments().getInt(KEY_MINIATURE_SIZE);
        accountId = getArguments().getParcelable(KEY_USER_ID);
    }

    /**
     * Loads the thumbnail image for the specified item within the given {@link ImageView}.
     * @param photoView to display the images
     */
    void loadNetworkThumbnail(final ImageView photoView) {

        // Same thumbnail URI and ETag as the large variant below, differing only in the requested
        // square size.
        final String uri = ThumbnailUtils.buildThumbnailUrl(item.getThumbnailUri(),
                miniatureSize,
                miniatureSize,
                item.getThumbnailETag());

        final String bigImageUri = ThumbnailUtils.buildThumbnailUrl(item.getThumbnailUri(),
                1920,
                1920,
                item.getThumbnailETag());


        // NetworkPolicy.OFFLINE lets Picasso serve this only from its caches, so this first
        // attempt never downloads; a cache miss lands in PicassoCallback.onError, which starts the
        // network fallbacks.
        cachedPicasso.load(bigImageUri)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .fit() // Fit ImageView.
                .centerInside()
                .into(photoView, new PicassoCallback(photoView, uri, bigImageUri));
    }

    /**
     * Loads a fallback placeholder in case an image was not able to load.
     * @param photoView view to display the placeholder
     */
    private void loadErrorPlaceholder(final ImageView photoView) {
        // Callbacks can arrive after the fragment is detached, and getResources() throws when it
        // is not added, so the load is dropped instead.
        if (photoView == null || !isAdded()) {
            return;
        }
        final int size = getResources().getDimensionPixelSize(R.dimen.image_preview_failed_size);

        // The placeholder is the file drawable scaled into a square of the dimension resource's
        // pixel size.
        cachedPicasso.load(R.drawable.file)
                .resize(size, size)
                .centerInside()
                .into(photoView, photoViewCallback);
    }

    /**
     * Loads an image from the network.
     * @param bigImageUri the url of the image
     * @param photoView the view holder
     */
    private void loadImageFromNetwork(final String bigImageUri, final ImageView photoView) {
        // Same detach guard as the placeholder load, since this runs from asynchronous Picasso
        // callbacks.
        if (photoView == null || !isAdded()) {
            return;
        }
        // The view's current drawable, typically the miniature, stays visible as the placeholder
        // until the large image replaces it.
        cachedPicasso.load(bigImageUri)
                .placeholder(photoView.getDrawable())
                .fit() // Fit ImageView.
                .centerInside()
                .into(photoView, new Callback() {
                    @Override
                    public void onSuccess() {
                        onPicassoSuccess();
                    }

                    @Override
                    public void onError() {
                        // A failed network load is the last step before the placeholder.
                        loadErrorPlaceholder(photoView);
                    }
                });
    }

    /**
     * Exports the local copy when one exists; otherwise starts a download and shows a progress
     * dialog, but only when online, so offline with no local file the tap only records the
     * tracking event.
     */
    private void exportItem() {
        tracker.callTracker(TrackerSection.ITEM_SHARE_PREVIEW);

        final String name = item.getName();
        final String resourceKey = item.getResourceKey();
        final File file = FileUtils.getFileForUri(accountId, resourceKey, name);

        if (file != null) {
            FileUtils.exportFile(getActivity(), accountId, resourceKey);
        } else if (hasActiveNetworkConnection()){
            final long downloadId = DownloadService.startAsyncDownload(getActivity(),
                    onlineStorageAccountManager.getSelectedAccount(),
                    item,
                    parentResourceKey);

            final DownloadProgressDialogFragment dialog =
                    DownloadProgressDialogFragment.newInstance(name, downloadId, resourceKey, -1, item);
            dialog.show(getFragmentManager(), "DownloadProgressDialogFragment");
        }
    }

    /**
     * Returns false when the fragment is not attached, so network-dependent steps are skipped
     * after detach instead of touching a null activity.
     */
    private boolean hasActiveNetworkConnection() {
        if (isAdded()) {
            final FragmentActivity activity = getActivity();
            final NetworkUtils networkUtils = new NetworkUtils(activity);
            return networkUtils.hasActiveNetworkConnection();
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parameter named item shadows the field, so the branches below reach the displayed
        // item through this.item.
        if (item.getItemId() == R.id.menu_share) {
            exportItem();
        } else if (item.getItemId() == R.id.menu_info) {
            final Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
            // ImageDetailActivity receives the resource key, parent resource key and name under
            // these exact extra names.
            intent.putExtra("resourceId", this.item.getResourceKey());
            intent.putExtra("parentResourceId", this.item.getParentResourceKey());
            intent.putExtra("resourceName", this.item.getName());
            getActivity().startActivity(intent);
            tracker.callTracker(TrackerSection.ACTION_META_DATA_OPEN);
        }

        // Both actions fall through to the superclass result rather than reporting the event as
        // consumed.
        return super.onOptionsItemSelected(item);
    }

    void toggleToolbar() {
        // The host activity must implement ToolbarToggle or this cast throws ClassCastException; a
        // null activity after detach makes the call a no-op.
        final ToolbarToggle toolbarToggle = (ToolbarToggle) getActivity();
        if (toolbarToggle != null) {
            toolbarToggle.toggleToolbar();
        }
    }

    void setToolbarVisibility(final int visibility) {
        // Same cast precondition and null handling as toggleToolbar.
        final ToolbarToggle toolbarToggle = (ToolbarToggle) getActivity();
        if (toolbarToggle != null) {
            toolbarToggle.setToolbarVisibility(visibility);
        }
    }

    /**
     * Fired when an picasso callback has successfully loaded an image.
     */
    void onPicassoSuccess() {

    }

    /**
     * Contract the host activity implements so detail pages can show, hide or set the visibility
     * of its toolbar.
     */
    interface ToolbarToggle {

        void toggleToolbar();

        void setToolbarVisibility(int visibility);
    }

    /**
     * Handles the result of the cache-only large-image attempt. On a miss it loads the miniature,
     * which may use the network; if that succeeds and the device is online, it upgrades to the
     * large image from the network. If the miniature fails, the large image is still requested,
     * and its failure ends in the placeholder.
     */
    protected class PicassoCallback implements Callback {
        private final ImageView imageView;
        private final String thumbnailUri;
        private final String bigImageUrl;

        public PicassoCallback(final ImageView imageView, final String thumbnailUri, final String bigImageUrl) {
            this.imageView = imageView;
            this.thumbnailUri = thumbnailUri;
            this.bigImageUrl = bigImageUrl;
        }

        @Override
        public void onSuccess() {
            onPicassoSuccess();
        }

        @Override
        public void onError() {
            // missing thumbnail in big size, fallback.
            if (imageView == null) {
                return;
            }
            cachedPicasso.load(thumbnailUri)
                    .fit() // Fit ImageView.
                    .centerInside()
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            onPicassoSuccess();
                            // Offline, the miniature stays as the final image instead of
                            // attempting a download that cannot succeed.
                            if (hasActiveNetworkConnection()) {
                                loadImageFromNetwork(bigImageUrl, imageView);
                            }
                        }

                        @Override
                        public void onError() {
                            // Tried without a connectivity check; if it fails,
                            // loadImageFromNetwork shows the placeholder.
                            loadImageFromNetwork(bigImageUrl, imageView);
                        }
                    });
        }
    }
}
