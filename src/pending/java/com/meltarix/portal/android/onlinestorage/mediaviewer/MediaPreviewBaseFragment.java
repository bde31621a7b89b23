/*
 * Shows a previewed media item and handles its share and info menu actions, as a base for concrete
 * preview fragments. onCreate must run first: it reads the item, the account id and the thumbnail
 * edge length from the fragment arguments, and every later method relies on them. Images load in
 * two stages: loadNetworkThumbnail requests a small square thumbnail, then its ThumbnailCallback
 * requests a 1920-pixel version and falls back to a generic file drawable when no image can be
 * shown. Sharing either exports a local copy that is already downloaded or, when online, starts a
 * background download and shows a progress dialog for it. The host activity is expected to
 * implement ToolbarToggle so subclasses can show or hide its toolbar.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment;
import com.meltarix.portal.android.onlinestorage.mediaviewer.exif.ImageDetailActivity;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils;
import com.meltarix.portal.android.onlinestorage.service.DownloadService;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.utils.FileMode;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base class for media file preview.
 */
public abstract class MediaPreviewBaseFragment extends Fragment {

    /**
     * Argument keys: the caller puts the account id under KEY_USER_ID, the Resource under KEY_ITEM
     * and the thumbnail edge length in pixels under KEY_MINIATURE_SIZE before the fragment is
     * created.
     */
    protected static final String KEY_USER_ID = "KEY_USER_ID";
    protected static final String KEY_ITEM = "KEY_ITEM";

    protected static final String KEY_MINIATURE_SIZE = "KEY_MINIATURE_SIZE";

    /**
     * These three fields are assigned from outside, as the members injector below does; this class
     * never sets them itself.
     */
    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;
    @Inject
    protected Picasso cachedPicasso;
    @Inject
    protected Tracker tracker;

    /**
     * Used for the last load in a chain: success goes to the overridable onPicassoSuccess hook,
     * and failure is only logged, so a failed placeholder load does not start another fallback.
     */
    protected final Callback photoViewCallback = new Callback() {
        @Override
        public void onSuccess() {
            onPicassoSuccess();
        }

        @Override
        public void onError(final Exception e) {
            Timber.w(e, "Picasso was not able to load the image");
        }
    };

    private Resource item;
    private AccountId accountId;
    private int miniatureSize;

    public Resource getItem() {
        return item;
    }

    public AccountId getAccountId() {
        return accountId;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null here or this throws a NullPointerException; if
        // KEY_MINIATURE_SIZE is missing, getInt returns 0.
        item = getArguments().getParcelable(KEY_ITEM);
        accountId = getArguments().getParcelable(KEY_USER_ID);
        miniatureSize = getArguments().getInt(KEY_MINIATURE_SIZE);
    }

    /**
     * Asks for a miniatureSize-square thumbnail first so something appears quickly, and the
     * ThumbnailCallback then swaps in a 1920x1920 rendering. Both loads use fit and centerInside,
     * so the aspect ratio is kept inside the view bounds.
     */
    protected void loadNetworkThumbnail(final ImageView imageView) {
        String thumbnailUrl = ThumbnailUtils.buildThumbnailUrl(item, miniatureSize, miniatureSize);
        String bigImageUrl = ThumbnailUtils.buildThumbnailUrl(item, 1920, 1920);

        cachedPicasso.load(thumbnailUrl)
            .fit()
            .centerInside()
            .into(imageView, new ThumbnailCallback(imageView, bigImageUrl));
    }

    /**
     * Picasso callbacks can arrive after the fragment is detached. The isAdded check stops
     * getResources from being called on a fragment with no host, which would throw.
     */
    private void loadErrorPlaceholder(final ImageView imageView) {
        if (imageView == null || !isAdded()) {
            return;
        }

        int errorImageSize = getResources().getDimensionPixelSize(R.dimen.image_preview_failed_size);

        // Loads the generic file drawable at a fixed dimension, so a failed preview shows an icon
        // instead of an empty view.
        cachedPicasso.load(R.drawable.file)
            .resize(errorImageSize, errorImageSize)
            .centerInside()
            .into(imageView, photoViewCallback);
    }

    /**
     * The share action is tracked first, so it is counted even when nothing else happens. With no
     * local copy and no network, the method ends without any feedback.
     */
    private void exportItem() {
        tracker.callTracker(TrackerSection.ITEM_SHARE_PREVIEW);

        String resourceName = item.getName();
        String smartDriveId = item.getResourceId();

        // A non-null local file means the item is already fully downloaded, so it can be exported
        // right away without using the network.
        if (FileUtils.getFileForUri(accountId, item) != null) {
            FileUtils.exportFile(getActivity(), accountId, smartDriveId);
        } else if (hasActiveNetworkConnection()) {
            // where a file has not already been completely downloaded before
            FragmentActivity activity = getActivity();
            OnlineStorageAccount selectedAccount = onlineStorageAccountManager.getSelectedAccount();
            Resource item = getItem();
            // Downloads into the item's parent folder for the selected account; the returned id
            // lets the progress dialog follow this particular download.
            UUID downloadId = DownloadService
                .startAsyncDownload(activity, selectedAccount, item, item.getParentResourceId());
            showDownloadDialogFragment(resourceName, downloadId, smartDriveId);
        }
    }

    /**
     * A detached fragment is treated as offline, so callbacks that arrive after detach never start
     * network loads.
     */
    private boolean hasActiveNetworkConnection() {
        if (!isAdded()) {
            return false;
        }

        FragmentActivity activity = getActivity();
        NetworkUtils networkUtils = new NetworkUtils(activity);

        return networkUtils.hasActiveNetworkConnection();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The MenuItem parameter shadows the item field, which is why the previewed Resource is
        // read as this.item below.
        if (item.getItemId() == R.id.menu_share) {
            exportItem();
        } else if (item.getItemId() == R.id.menu_info) {
            Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
            intent.putExtra("resourceId", this.item.getResourceId());
            intent.putExtra("parentResourceId", this.item.getParentResourceId());
            intent.putExtra("resourceName", this.item.getName());
            getActivity().startActivity(intent);
            tracker.callTracker(TrackerSection.ACTION_META_DATA_OPEN);
        }
        // Both branches still return the super result, which is false for a plain Fragment, so the
        // selection can also be handled elsewhere.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Package-visible hook called after a successful final image load; subclasses in this package
     * can override it, and the base version only logs.
     */
    void onPicassoSuccess() {
        Timber.i("Picasso loaded an image successfully");
    }

    private void showDownloadDialogFragment(final String resourceName, final UUID downloadId,
                                            final String resourceId) {
        // getFragmentManager returns the manager this fragment belongs to, so the dialog is added
        // by the host and not as a child of this fragment.
        FragmentManager fragmentManager = getFragmentManager();

        DownloadProgressDialogFragment downloadProgressDialogFragment = DownloadProgressDialogFragment.newInstance(
            resourceName, downloadId, resourceId, FileMode.UNKNOWN, item);

        downloadProgressDialogFragment.show(fragmentManager, "DownloadProgressDialogFragment");

    }

    protected void toggleToolbar() {
        // The cast assumes the host activity implements ToolbarToggle, and any other host throws a
        // ClassCastException. A null activity, when the fragment is detached, is skipped.
        ToolbarToggle activity = (ToolbarToggle) getActivity();
        if (activity != null) {
            activity.toggleToolbar();
        }
    }

    protected void setToolbarVisibility(final int visibility) {
        ToolbarToggle activity = (ToolbarToggle) getActivity();
        if (activity != null) {
            activity.setToolbarVisibility(visibility);
        }
    }

    /**
     * Contract the host activity must meet so that preview fragments can control its toolbar.
     */
    public interface ToolbarToggle {
        void toggleToolbar();

        void setToolbarVisibility(int visibility);
    }

    /**
     * Second stage of loadNetworkThumbnail: it reacts to the thumbnail result by loading the big
     * image, and bigImageCallback shows the error placeholder if that load fails.
     */
    protected class ThumbnailCallback implements Callback {

        private final ImageView imageView;
        private final String bigImageUrl;

        Callback bigImageCallback = new Callback() {
            @Override
            public void onSuccess() {
                onPicassoSuccess();
            }

            @Override
            public void onError(final Exception e) {
                loadErrorPlaceholder(imageView);
            }
        };

        ThumbnailCallback(final ImageView imageView, final String bigImageUrl) {
            this.imageView = imageView;
            this.bigImageUrl = bigImageUrl;
        }

        @Override
        public void onSuccess() {
            loadBigImage(true);
        }

        @Override
        public void onError(final Exception e) {
            loadBigImage(false);
        }

        /**
         * Online with the thumbnail shown: the big image loads with the thumbnail as placeholder.
         * Online after the thumbnail failed: it loads with no placeholder. Offline with the
         * thumbnail shown: the thumbnail stays. Offline after it failed: the error placeholder is
         * shown.
         */
        private void loadBigImage(boolean thumbnailLoaded) {
            if (imageView == null || !isAdded()) {
                return;
            }

            if (hasActiveNetworkConnection()) {
                RequestCreator requestCreator = cachedPicasso.load(bigImageUrl)
                    .fit()
                    .centerInside();

                if (thumbnailLoaded) {
                    // Reusing the drawable Picasso just set keeps the thumbnail visible while the
                    // larger image loads, instead of clearing the view.
                    requestCreator.placeholder(imageView.getDrawable());
                }

                requestCreator.into(imageView, bigImageCallback);
            } else {
                if (!thumbnailLoaded) {
                    loadErrorPlaceholder(imageView);
                }
            }
        }
    }
}
