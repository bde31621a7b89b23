/*
 * Shows one stored resource as a zoomable image. It reads a local file when one exists, the
 * resource is not temporary and its MIME type is an image; otherwise it uses the base fragment's
 * network loader. newInstance stores the resource, miniature size and account in the fragment
 * arguments. A double tap goes to a listener that can toggle the host activity's toolbar. The
 * pending image request is cancelled when the view is torn down.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediaviewer.MediaPreviewBaseFragment;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.io.File;

public class ImagePreviewFragment extends MediaPreviewBaseFragment {

    private PhotoView photoView;

    /**
     * Putting the values in the arguments Bundle rather than in fields keeps them when the system
     * recreates the fragment.
     */
    public static ImagePreviewFragment newInstance(final Resource resource, final int miniatureSize, final AccountId user) {
        final ImagePreviewFragment previewFragment = new ImagePreviewFragment();
        final Bundle args = new Bundle();
        args.putParcelable("KEY_ITEM", resource);
        args.putInt("KEY_MINIATURE_SIZE", miniatureSize);
        args.putParcelable("KEY_USER_ID", user);
        previewFragment.setArguments(args);
        return previewFragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView loads the image through cachedPicasso;
        // injecting any later would leave that field unset when the view is built.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    @NonNull
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.image_preview_fragment, container, false);
        photoView = rootView.findViewById(R.id.image_preview);

        // All three checks must pass for the local path to be used; a temporary resource, a
        // missing file or a non-image MIME type each fall back to the network thumbnail.
        final File imageFile = FileUtils.getFileForUri(getAccountId(), getItem());
        final boolean isTempImage = ResourceHelper.isTempResource(getItem().getResourceId());
        if (!isTempImage && imageFile != null && isImage()) {
            loadLocalThumbnail(imageFile);
        } else {
            loadNetworkThumbnail(photoView);
        }

        photoView.setContentDescription(getItem().getName());

        // The listener gets the photo view's zoom attacher. The lambda toggles the toolbar only
        // while a host activity is attached, and the cast assumes that activity implements
        // ToolbarToggle.
        photoView.setOnDoubleTapListener(new ImageDoubleTapListener(photoView.getAttacher(),
                () -> {
                    final ToolbarToggle toolbarToggle = (ToolbarToggle) getActivity();
                    if (toolbarToggle != null) {
                        toolbarToggle.toggleToolbar();
                    }
                }));
        return rootView;
    }

    private boolean isImage() {
        return MimeUtils.isImage(getItem().getMimeType());
    }

    /**
     * fit() scales the decoded image to the view's measured size, and centerInside keeps the whole
     * picture visible without cropping; photoViewCallback receives the success or error result.
     */
    private void loadLocalThumbnail(final File imageFile) {
        cachedPicasso.load(imageFile)
                .fit()
                .centerInside()
                .into(photoView, photoViewCallback);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super tears down the view stops Picasso from delivering a late result
        // into a view that is going away.
        cachedPicasso.cancelRequest(photoView);
        super.onDestroyView();
    }

}
