/*
 * Shows one file or folder as a rounded grid tile: its name, a Glide-loaded thumbnail or a type
 * icon, a video badge, a malware marker, a share-status badge and a multi-selection overlay. The
 * constructors look up the child views once and build a ShareStatusIcon over the share-status
 * view. When an actions listener is given, they also wire the more button to build a themed
 * PopupMenu for that listener. Each bind call resets the per-item view state, because a recycled
 * holder still shows the previous item. onRecycle cancels the pending thumbnail load on the
 * preview view.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen;

import javax.inject.Inject;

import timber.log.Timber;

public class ResourceGridViewHolder extends AbstractResourceViewHolder {

    /**
     * Filled by the injection call in the constructor. It is handed to ShareStatusIcon, so it must
     * be set before that object is built.
     */
    @Inject
    ShareExpirityDecider shareExpirityDecider;

    private final ShareStatusIcon shareStatusIcon;

    private ImageView preview;
    private ImageView moreVert;
    private ImageView icon;
    private View iconLayout;
    private TextView name;
    private View selectionOverlay;
    private ImageView selectionIcon;
    private ImageView shareStatus;
    private ImageView videoIndicatorIcon;
    /**
     * Stays null unless the actions-listener constructor runs; in that case bind attaches no
     * handler to the more button.
     */
    private View.OnClickListener onMoreClickListener;
    private View infectedStatus;

    /**
     * @param glideRequestBuilderProvider glide request provider
     * @param onItemClickListener         how to handle a click, listens for a click events at the
     *                                    item-level
     */
    public ResourceGridViewHolder(View itemView,
                                  ListGlideRequestBuilderProvider glideRequestBuilderProvider,
                                  OnItemClickListener onItemClickListener,
                                  FileOpenScreen fileOpenScreen) {
        super(itemView, glideRequestBuilderProvider, onItemClickListener, fileOpenScreen);
        // Runs before shareStatusIcon is built, since the injected decider is passed to it.
        ComponentProvider.getApplicationComponent().inject(this);
        clipCorners(itemView);
        // bindView must finish before ShareStatusIcon is created, because that object needs the
        // shareStatus view found here.
        bindView(itemView);
        shareStatusIcon = new ShareStatusIcon(shareExpirityDecider, shareStatus);
    }

    /**
     * @param glideRequestBuilderProvider glide request provider
     * @param onItemClickActionsListener  how to handle a click, listens for a click events at the
     *                                    option item-level
     */
    public ResourceGridViewHolder(View itemView,
                                  ListGlideRequestBuilderProvider glideRequestBuilderProvider,
                                  OnItemClickActionsListener onItemClickActionsListener,
                                  FileOpenScreen fileOpenScreen) {
        // The cast picks the OnItemClickListener overload, so the shared setup runs once instead
        // of this constructor calling itself.
        this(itemView,
                glideRequestBuilderProvider,
                (OnItemClickListener) onItemClickActionsListener,
                fileOpenScreen);
        // The more button is made visible only in this constructor.
        moreVert.setVisibility(View.VISIBLE);
        onMoreClickListener = v -> {
            // getBindingAdapterPosition returns NO_POSITION while the item is being removed or its
            // position waits for a layout pass, and the bound item can be null. In either case the
            // tap is ignored, so no stale position or item is reported.
            int bindingAdapterPosition = getBindingAdapterPosition();
            Resource explorerItem = getExplorerItem();
            if (bindingAdapterPosition != RecyclerView.NO_POSITION && explorerItem != null) {
                // The menu is themed with the file popup style and anchored on the more button
                // itself. It is then passed to onMoreClicked along with the position and the item;
                // this class neither fills nor shows it.
                PopupMenu popup = new PopupMenu(new ContextThemeWrapper(itemView.getContext(),
                        R.style.Cloud_Style_File_PopupMenu),
                        itemView.findViewById(R.id.more_vert));
                onItemClickActionsListener.onMoreClicked(bindingAdapterPosition, explorerItem, popup);
            }
        };
    }

    //clip the rounded-corner-rectangle image
    private void clipCorners(View itemView) {
        // setClipToOutline clips to the outline of the view's background, so the rounded
        // background set here is what gives the whole tile, including its preview image, rounded
        // corners.
        itemView.setBackgroundResource(R.drawable.cloud_outline_rectangle_grid_round_corners);
        itemView.setClipToOutline(true);
    }

    /**
     * Looks up the child views once per holder, so bind does not search the view hierarchy on
     * every rebind.
     */
    private void bindView(View itemView) {
        preview = itemView.findViewById(R.id.file_entry_preview);
        moreVert = itemView.findViewById(R.id.more_vert);
        icon = itemView.findViewById(R.id.file_entry_icon);
        videoIndicatorIcon = itemView.findViewById(R.id.file_video_indicator_icon);
        iconLayout = itemView.findViewById(R.id.file_entry_icon_layout);
        name = itemView.findViewById(R.id.file_entry_name);
        selectionOverlay = itemView.findViewById(R.id.selection_overlay);
        selectionIcon = itemView.findViewById(R.id.selection_overlay_icon);
        shareStatus = itemView.findViewById(R.id.file_share_status);
        infectedStatus = itemView.findViewById(R.id.file_infected_status);
    }

    @Override
    public void bind(Resource resource,
                     boolean isSelected,
                     boolean isInMultiSelectionMode,
                     boolean isSharingExperience2026Enabled) {
        super.bind(resource, isSelected, isInMultiSelectionMode, isSharingExperience2026Enabled);

        name.setText(resource.getName());

        // Hidden on every bind because only a successful video thumbnail load turns it back on.
        // Without this, a recycled tile could keep the badge of an earlier video.
        videoIndicatorIcon.setVisibility(View.GONE);

        setContentDescription(resource);
        // Chooses between the loaded thumbnail and the type icon, and also decides whether the
        // name is visible.
        setupThumbnail(resource, isSelected, isSharingExperience2026Enabled);
        setupMalwareStatus(resource);

        shareStatusIcon.update(resource);

        icon.setSelected(isSelected);
        moreVert.setOnClickListener(onMoreClickListener);
        setSelection(isSelected, isInMultiSelectionMode);
    }

    /**
     * In multi-selection mode a selected tile shows the checked icon plus the overlay, and an
     * unselected tile shows only the unchecked icon. Outside that mode, both the icon and the
     * overlay are gone.
     */
    private void setSelection(boolean isSelected, boolean isInMultiSelectionMode) {
        if (isInMultiSelectionMode) {
            selectionIcon.setVisibility(View.VISIBLE);
            selectionIcon.setImageResource(isSelected ?
                    R.drawable.cloud_ic_grid_selection_checked :
                    R.drawable.cloud_ic_grid_selection_not_checked);
            selectionOverlay.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        } else {
            selectionIcon.setVisibility(View.GONE);
            selectionOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Folders carry their description on the name and none on the preview. Files do the opposite
     * and describe the preview with the file name.
     */
    private void setContentDescription(Resource resource) {
        if (resource.isContainer()) {
            name.setContentDescription(getContentDescriptionForFolder(resource));
            preview.setContentDescription("");
        } else {
            name.setContentDescription("");
            preview.setContentDescription(resource.getName());
        }
    }

    private void setupThumbnail(Resource resource,
                                boolean isSelected,
                                boolean isSharingExperience2026Enabled) {
        // TextUtils.isEmpty is true for null as well. An item without a thumbnail uri therefore
        // never starts a Glide load and always shows its name together with the type icon.
        if (!TextUtils.isEmpty(resource.getThumbnailUri())) {
            loadThumbnail(resource, isSelected, isSharingExperience2026Enabled);
        } else {
            name.setVisibility(View.VISIBLE);
            setupIcon(resource, isSharingExperience2026Enabled);
        }
    }

    /**
     * Any non-null malware value shows the marker; only null hides it.
     */
    private void setupMalwareStatus(Resource resource) {
        String malware = resource.getMalware();
        if (malware != null) {
            infectedStatus.setVisibility(View.VISIBLE);
        } else {
            infectedStatus.setVisibility(View.GONE);
        }
    }

    private void loadThumbnail(Resource resource,
                               boolean isSelected,
                               boolean isSharingExperience2026Enabled) {
        if (!TextUtils.isEmpty(resource.getThumbnailUri())) {
            String mimeType = resource.getMimeType();
            // getMimeType must not be null here, since contains is called on it directly. For
            // example, "video/mp4" sets isVideo. "image/png" or a video hides the name unless the
            // tile is selected, while "application/pdf" keeps the name visible.
            boolean isVideo = mimeType.contains("video");
            if ((mimeType.contains("image") || isVideo) && !isSelected) {
                name.setVisibility(View.GONE);
            } else {
                name.setVisibility(View.VISIBLE);
            }

            // The type icon is shown first and the preview hidden, so the tile shows something
            // while the thumbnail loads or if the load fails.
            setupIcon(resource, isSharingExperience2026Enabled);

            // into(preview) also drops any earlier Glide request on the same view. As a result,
            // callbacks for an item previously bound to this holder stop firing.
            getGlideRequestBuilderProvider()
                    .provideGlideRequestBuilder(resource)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Logs the failure and shows the type icon again. Returning false lets
                            // Glide go on to notify the target of the failure as usual.
                            Timber.w(e, "Glide was not able to load the image");
                            setupIcon(resource, isSharingExperience2026Enabled);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Inside this callback, resource is the loaded Drawable, not the
                            // Resource item. The video badge appears only once a video thumbnail
                            // has actually loaded.
                            if (isVideo) {
                                videoIndicatorIcon.setVisibility(View.VISIBLE);
                            }
                            preview.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the icon layout's space in the
                            // layout. Returning false lets Glide put the drawable into preview
                            // itself.
                            iconLayout.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(preview);
        } else {
            name.setVisibility(View.VISIBLE);
            setupIcon(resource, isSharingExperience2026Enabled);
        }
    }

    /**
     * Hides the preview and shows the icon layout. Folders take their icon from the folder rule,
     * which depends on the sharing flag, while files are matched by name and mime type.
     */
    private void setupIcon(Resource resource, boolean isSharingExperience2026Enabled) {
        preview.setVisibility(View.INVISIBLE);
        iconLayout.setVisibility(View.VISIBLE);
        if (resource.isContainer()) {
            int folderIconRes = iconHelper.getFolderIconRes(resource, isSharingExperience2026Enabled);
            icon.setImageResource(folderIconRes);
        } else {
            icon.setImageResource(iconHelper.getFileIconRes(resource.getName(), resource.getMimeType()));
        }
    }

    @Override
    public void onRecycle(ListGlideRequestBuilderProvider listGlideRequestBuilder) {
        // Clearing the preview target cancels any in-flight load for this view and releases the
        // image it holds, so a reused holder does not receive the old item's thumbnail.
        listGlideRequestBuilder.getRequestManager().clear(preview);
    }
}
