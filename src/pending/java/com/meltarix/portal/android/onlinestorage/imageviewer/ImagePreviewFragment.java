/*
 * Shows one pager item in a zoomable PhotoView. newInstance packs the arguments, and onCreate
 * reads them back after dependency injection. onCreateView loads a thumbnail from a local file for
 * a non-temporary image when FileUtils returns a file, and otherwise calls loadNetworkThumbnail. A
 * double-tap handler asks the hosting activity to toggle its toolbar. The bindings are released in
 * onDestroyView.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.adapter.MimeUtils;
import com.meltarix.portal.android.onlinestorage.adapter.SelectableItem;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.io.File;

public class ImagePreviewFragment extends ItemDetailViewBaseFragment {

    @BindView(R.id.image_preview)
    protected PhotoView photoView;

    private Unbinder unbinder;

    private AccountId accountId;

    private SelectableItem imageItem;

    /**
     * Creates a new instance.
     *
     * @param mediaItem SelectableItem to show.
     * @param parentResourceKey parent
     * @param miniatureSize Miniature size.
     * @param accountId AccountId.
     * @return ImagePreviewFragment
     */
    public static ImagePreviewFragment newInstance(
        SelectableItem mediaItem, String parentResourceKey, int miniatureSize, AccountId accountId) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle extras = new Bundle();
        // These key strings must match the ones read in onCreate. Note that the account is stored
        // under KEY_USER_ID.
        extras.putParcelable("KEY_ITEM", mediaItem);
        extras.putString("KEY_PARENT_RESOURCE_KEY", parentResourceKey);
        extras.putInt("KEY_MINIATURE_SIZE", miniatureSize);
        extras.putParcelable("KEY_USER_ID", accountId);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection sets cachedPicasso, which onCreateView needs, so it must run first.
        ComponentProvider.getApplicationComponent().inject(this);

        imageItem = getArguments().getParcelable("KEY_ITEM");
        parentResourceKey = getArguments().getString("KEY_PARENT_RESOURCE_KEY");
        miniatureSize = getArguments().getInt("KEY_MINIATURE_SIZE");
        accountId = getArguments().getParcelable("KEY_USER_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.image_preview_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A null result here routes loading to the network path.
        final File fileForUri = FileUtils.getFileForUri(accountId, imageItem.getResourceKey(), imageItem.getName());
        // A local load needs all three: a non-temporary key, a non-null File and an image MIME
        // type. Temporary items and non-images always go through loadNetworkThumbnail.
        if (!ResourceHelper.isTempResource(imageItem.getResourceKey()) && fileForUri != null && isImage()) {
            loadLocalThumbnail(fileForUri);
        } else {
            loadNetworkThumbnail(photoView);
        }
        photoView.setContentDescription(imageItem.getName());
        // The hosting activity must implement ToolbarToggle, or this cast throws. The null check
        // covers a fragment that is no longer attached.
        photoView.setOnDoubleTapListener(new ImageDoubleTapListener(photoView.getAttacher(), () -> {
            ToolbarToggle activity = (ToolbarToggle) getActivity();
            if (activity != null) {
                activity.toggleToolbar();
            }
        }));
        return view;
    }

    private boolean isImage() {
        return MimeUtils.isImage(imageItem.getMimeType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound photoView. Calling unbind a second time without a new onCreateView
        // throws.
        unbinder.unbind();
    }

    private void loadLocalThumbnail(File fileForUri) {
        // Picasso's fit() waits until photoView is measured and scales the image to its bounds.
        // centerInside keeps the whole image visible without cropping, and photoViewCallback
        // receives success or error.
        cachedPicasso
                .load(fileForUri)
                .fit()
                .centerInside()
                .into(photoView, photoViewCallback);
    }
}
