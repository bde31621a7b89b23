/*
 * Holds the shared behaviour of fragments that preview one storage item. The item, account id and
 * preview size come from the argument bundle in onAttach, and the Glide request manager and header
 * provider are built in onCreate, so loadNetworkThumbnail and the getters work only after both
 * steps have run. Images load in two stages: a thumbnail at the cached preview size is shown while
 * a 1920 version loads into the same ImageView. Toolbox and immersive-mode calls go to the host
 * activity, which must implement ToolboxActions.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.lib.view.AmxRect;
import com.meltarix.portal.android.lib.view.ViewExtension;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.glide.CachingGlideUrl;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils;

/**
 * Base fragment that shows a media preview.
 */
public abstract class MediaPreviewBaseFragment extends Fragment {

    /**
     * Argument bundle keys read in onAttach: KEY_ITEM and KEY_USER_ID hold Parcelables, and
     * KEY_CACHED_PREVIEW_SIZE holds an int.
     */
    protected static final String KEY_ITEM = "KEY_ITEM";
    protected static final String KEY_USER_ID = "KEY_USER_ID";
    protected static final String KEY_CACHED_PREVIEW_SIZE = "KEY_CACHED_PREVIEW_SIZE";

    /**
     * Extra top margin, in dp, kept above the media description; insetMediaDescription converts it
     * to pixels.
     */
    public static final int DESCRIPTION_MARGIN_FROM_TOP = 70;
    private Resource item;
    private RequestManager glideRequestManager;
    private HeaderProvider headerProvider;
    private AccountId accountId;
    /**
     * Size passed to ThumbnailUtils for the first-stage thumbnail; it is 0 when the argument is
     * absent, because Bundle.getInt defaults to 0.
     */
    private int cachedPreviewSize;
    private TextView mediaDescription;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // each instance must be given its bundle before it is attached.
        Bundle args = requireArguments();
        item = args.getParcelable(KEY_ITEM);
        accountId = args.getParcelable(KEY_USER_ID);
        cachedPreviewSize = args.getInt(KEY_CACHED_PREVIEW_SIZE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onOptionsItemSelected does not receive menu_info taps.
        setHasOptionsMenu(true);
        // Glide.with on the activity ties these requests to the host activity's lifecycle rather
        // than to the fragment's.
        glideRequestManager = Glide.with(requireActivity());
        headerProvider = new HeaderProvider(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is null when the layout has no view with this id, and insetMediaDescription then
        // does nothing.
        mediaDescription = view.findViewById(R.id.media_description);
        insetMediaDescription();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs again so the inset listener is registered anew and the dp offset is recomputed for
        // the new configuration.
        insetMediaDescription();
    }

    @Nullable
    public TextView getMediaDescription() {
        return mediaDescription;
    }

    private void insetMediaDescription() {
        if (mediaDescription != null) {
            // Combining both inset types keeps the description clear of the system bars and of any
            // display cutout.
            int oneProtectiveMode = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
            int topOffset = DeviceUtils.dpToPx(requireContext(), DESCRIPTION_MARGIN_FROM_TOP);
            // Only the top side takes the inset, and topOffset is passed as the rect's top value;
            // the left, right and bottom extras are 0.
            ViewExtension.setMarginInsetUpdateListener(
                    mediaDescription,
                    oneProtectiveMode,
                    ViewExtension.insetsSidesTop(),
                    AmxRect.create(0, topOffset, 0, 0)
            );
        }
    }

    public RequestManager getGlideRequestManager() {
        return glideRequestManager;
    }

    public void loadNetworkThumbnail(@NonNull ImageView imageView, @DrawableRes int errorDrawable) {
        // buildThumbnailUrl can return null, and cachedUrl then stays null; Glide treats a null
        // model as a failed load and shows errorDrawable.
        String cachedThumbUrl = ThumbnailUtils.buildThumbnailUrl(item, cachedPreviewSize);
        CachingGlideUrl cachedUrl = null;
        if (cachedThumbUrl != null) {
            cachedUrl = new CachingGlideUrl(headerProvider, cachedThumbUrl, cachedPreviewSize);
        }

        // This builder is not started on its own but is handed to thumbnail() below, so its image
        // shows only until the full-size one arrives.
        RequestBuilder<Drawable> thumbnailBuilder = getGlideRequestManager()
                .load(cachedUrl)
                .error(errorDrawable)
                .centerInside();

        String fullSizeThumbUrl = ThumbnailUtils.buildThumbnailUrl(item, 1920);
        CachingGlideUrl fullSizeUrl = null;
        if (fullSizeThumbUrl != null) {
            fullSizeUrl = new CachingGlideUrl(headerProvider, fullSizeThumbUrl, 1920);
        }
        // The 1920 image skips the disk cache but may still use the memory cache; SIZE_ORIGINAL
        // and dontTransform keep it at its decoded size with no Glide transformation.
        getGlideRequestManager()
                .load(fullSizeUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .thumbnail(thumbnailBuilder)
                .error(errorDrawable)
                .override(SIZE_ORIGINAL)
                .dontTransform()
                .into(imageView);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // this.item is the previewed Resource, which the MenuItem parameter shadows here;
        // RESOURCE_CHANGED_CODE is passed to showWithResult.
        if (item.getItemId() == R.id.menu_info) {
            MediaDetailActivity.showWithResult(getActivity(), this.item, MediaBrowserActivity.RESOURCE_CHANGED_CODE);
        }

        // The result of super is returned for every item, menu_info included.
        return super.onOptionsItemSelected(item);
    }

    public boolean isToolboxVisible() {
        // The cast throws ClassCastException if the host does not implement ToolboxActions; while
        // no activity is attached this returns false.
        ToolboxActions toolboxActions = (ToolboxActions) getActivity();
        return toolboxActions != null && toolboxActions.isToolboxVisible();
    }

    public void toggleImmersiveMode() {
        // This and onRequestImmersiveMode do nothing while no activity is attached.
        ToolboxActions toolboxActions = (ToolboxActions) getActivity();
        if (toolboxActions != null) {
            toolboxActions.toggleImmersiveMode();
        }
    }

    public void onRequestImmersiveMode(boolean requestImmersiveMode) {
        ToolboxActions toolboxActions = (ToolboxActions) getActivity();
        if (toolboxActions != null) {
            toolboxActions.onRequestImmersiveMode(requestImmersiveMode);
        }
    }

    /**
     * Only GONE and VISIBLE swap; an INVISIBLE view is left as it is.
     */
    public void toggleView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Contract that the host activity must fulfil, since the forwarding methods above cast
     * getActivity() to it.
     */
    public interface ToolboxActions {

        boolean isToolboxVisible();

        void toggleImmersiveMode();

        void onRequestImmersiveMode(boolean requestImmersiveMode);
    }

    public Resource getItem() {
        return item;
    }

    public AccountId getAccountId() {
        return accountId;
    }
}
