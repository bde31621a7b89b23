/*
 * Shows one stored resource as a zoomable image in a PhotoView and keeps the host activity's view
 * pager and immersive mode in step with it. When the view is created it loads either a local file
 * through Glide or a network thumbnail, then fills in the description text. It also wires two
 * callbacks: a confirmed single tap on the image toggles immersive mode and the description, and
 * every zoom change decides again whether the pager may swipe. The host activity is cast to
 * ToolboxActions and ViewPagerSwipeEnabler, so it must implement both.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.image;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaPreviewBaseFragment;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.io.File;

public class ImagePreviewFragment extends MediaPreviewBaseFragment {

    // Zoom level from which swiping the view pager is disabled
    private static final double PHOTO_ZOOM_LEVEL_DISABLE_VIEWPAGER = 1.1;

    /**
     * Taken from the host activity on first use and then reused.
     */
    private ViewPagerSwipeEnabler viewPagerSwipeEnabler;
    private PhotoView photoView;

    /**
     * The item, preview size and account go into the fragment's argument bundle, which the
     * framework restores when it recreates the fragment.
     */
    public static ImagePreviewFragment newInstance(Resource item,
                                                   int cachedPreviewSize, AccountId accountId) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("KEY_ITEM", item);
        arguments.putInt("KEY_CACHED_PREVIEW_SIZE", cachedPreviewSize);
        arguments.putParcelable("KEY_USER_ID", accountId);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cloud_image_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photoView = view.findViewById(R.id.image_preview);
        File fileForUri = FileUtils.getFileForUri(getAccountId(), getItem());
        // The local file is used only for a non-temporary resource that has a local file and an
        // image MIME type. Every other case, including a null file, falls back to the network
        // thumbnail with a placeholder drawable.
        if (!ResourceHelper.isTempResource(getItem().getResourceId()) && fileForUri != null && isImage()) {
            loadLocalThumbnail(fileForUri);
        } else {
            loadNetworkThumbnail(photoView, R.drawable.cloud_ic_thumb_image);
        }

        photoView.setContentDescription(getItem().getName());
        photoView.setOnDoubleTapListener(
                new ImageDoubleTapListener(photoView.getAttacher(), () -> {
                    ToolboxActions activity = (ToolboxActions) getActivity();
                    if (activity != null) {
                        activity.toggleImmersiveMode();

                        // The description is toggled only when it has text, which matches the
                        // visibility set below.
                        if (!StringUtils.isEmpty(getItem().getDescription())) {
                            toggleView(getMediaDescription());
                        }
                    }
                }));

        photoView.setOnScaleChangeListener((scaleFactor, focusX, focusY) ->
                decideViewPagerSwipeEnabled()
        );

        getMediaDescription().setText(getItem().getDescription());
        if (!StringUtils.isEmpty(getItem().getDescription())) {
            getMediaDescription().setVisibility(View.VISIBLE);
        } else {
            getMediaDescription().setVisibility(View.GONE);
        }

        // Runs once here so the swipe state matches the starting scale before any zoom happens.
        decideViewPagerSwipeEnabled();
    }

    /**
     * Swiping is disabled at a scale of 1.1 or more and enabled below that. A scale of 1.05 keeps
     * swiping, while 1.1 blocks it, so panning a zoomed image does not change the page. Nothing
     * happens if the activity is null.
     */
    private void decideViewPagerSwipeEnabled() {
        if (viewPagerSwipeEnabler == null) {
            viewPagerSwipeEnabler = (ViewPagerSwipeEnabler) getActivity();
        }
        if (viewPagerSwipeEnabler != null) {
            if (photoView.getScale() >= PHOTO_ZOOM_LEVEL_DISABLE_VIEWPAGER) {
                viewPagerSwipeEnabler.disableSwipe();
            } else {
                viewPagerSwipeEnabler.enableSwipe();
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // After a configuration change, swiping is enabled again whatever the current zoom.
        super.onConfigurationChanged(newConfig);

        if (viewPagerSwipeEnabler == null) {
            viewPagerSwipeEnabler = (ViewPagerSwipeEnabler) getActivity();
        }
        if (viewPagerSwipeEnabler != null) {
            viewPagerSwipeEnabler.enableSwipe();
        }
    }

    private boolean isImage() {
        return MimeUtils.isImage(getItem().getMimeType());
    }

    /**
     * DiskCacheStrategy.NONE stops Glide from writing its own cached copy of the file, and
     * centerInside fits the whole image inside the view.
     */
    private void loadLocalThumbnail(File file) {
        getGlideRequestManager()
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerInside()
                .into(photoView);
    }

    /**
     * Lets the fragment enable or disable swiping of the hosting view pager.
     */
    public interface ViewPagerSwipeEnabler {
        void disableSwipe();

        void enableSwipe();
    }
}
