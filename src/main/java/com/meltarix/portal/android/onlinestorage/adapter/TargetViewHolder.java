/*
 * Binds one cloud Resource to a list row used when choosing a target, shown under
 * FileOpenScreen.TARGET_OPERATION. The row gets the resource's name, a folder or file icon, and an
 * enabled or greyed-out state. The constructor looks up the child views once and stores the
 * file-selection flag and the exclusion list that every later bind reads. bind lets the base
 * holder bind first, then sets text and icon, decides selectability through isEnabled, and sets
 * the accessibility description. onRecycle cancels any thumbnail load into the icon.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen;

import java.util.List;

public class TargetViewHolder extends AbstractResourceViewHolder {
    /**
     * When false, rows for files are disabled, so only non-file resources can be picked.
     */
    private final boolean allowSelectingFiles;
    /**
     * Resources whose rows are disabled; they are matched by resource id, not by object identity.
     */
    private final List<Resource> excludeList;

    private TextView name;
    private ImageView icon;
    private View contentContainer;
    private TextView info;

    public TargetViewHolder(final View itemView,
                            final boolean allowSelectFiled,
                            final List<Resource> excludeList,
                            final ListGlideRequestBuilderProvider listGlideRequestBuilderProvider,
                            final OnItemClickListener itemClickListener) {
        super(
              itemView,
              listGlideRequestBuilderProvider,
              itemClickListener,
              FileOpenScreen.TARGET_OPERATION
        );

        // Child views are resolved once here so each bind reuses them instead of searching the
        // layout again.
        bindView(itemView);

        ComponentProvider.getApplicationComponent().inject(this);

        allowSelectingFiles = allowSelectFiled;
        this.excludeList = excludeList;
    }

    private void bindView(final View itemView) {
        contentContainer = itemView.findViewById(R.id.content_container);
        name = itemView.findViewById(R.id.file_entry_name);
        icon = itemView.findViewById(R.id.file_entry_icon);
        info = itemView.findViewById(R.id.file_entry_info);
    }

    @Override
    public void bind(final Resource resourceItem,
                     final boolean isSelected,
                     final boolean isInSelectionMode,
                     final boolean isSharingExperience2026Enabled) {
        super.bind(resourceItem, isSelected, isInSelectionMode, isSharingExperience2026Enabled);

        final Contract.SystemFolder systemFolder = resourceItem.getSystemFolder();

        name.setText(resourceItem.getName());

        if (resourceItem.isContainer()) {
            final int folderIcon = iconHelper.getFolderIconRes(systemFolder);

            icon.setImageResource(folderIcon);
            // Removes the file icon background that a reused row may still carry from an earlier
            // file binding.
            icon.setBackgroundResource(0);
        } else {
            final int fileIcon = iconHelper.getFileIconRes(resourceItem.getName(), resourceItem.getMimeType());

            // With a thumbnail URI the image loads through Glide and cross-fades in, with the type
            // icon as placeholder and as error fallback; without one, the type icon is set at
            // once.
            if (!TextUtils.isEmpty(resourceItem.getThumbnailUri())) {
                getGlideRequestBuilderProvider().provideGlideRequestBuilder(resourceItem)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(fileIcon)
                        .error(fileIcon)
                        .into(icon);
            } else {
                icon.setImageResource(fileIcon);
            }
            icon.setBackgroundResource(R.drawable.cloud_shape_icon_background);
        }

        final boolean enabled = isEnabled(resourceItem);
        // Unselectable rows stay visible at half opacity, and the whole row is disabled so it
        // cannot be chosen.
        contentContainer.setAlpha(enabled ? 1 : 0.5f);
        itemView.setEnabled(enabled);

        setContentDescription(resourceItem);

        info.setVisibility(View.GONE);
    }

    private void setContentDescription(final Resource resourceItem) {
        if (resourceItem.isContainer()) {
            name.setContentDescription(getContentDescriptionForFolder(resourceItem));
        } else {
            name.setContentDescription(resourceItem.getName());
        }
    }

    /**
     * All three checks must pass. For example, a writable folder that is not excluded is enabled
     * even when allowSelectingFiles is false, because the file check only bites when isFile is
     * true.
     */
    private boolean isEnabled(final Resource item) {
        final boolean enabledFolder = Contract.SystemFolder.isResourceWritable(item.getResourceId());
        final boolean enabledFile = !item.isFile() || allowSelectingFiles;
        final boolean enabledFileNotInTheExcludeList = isItemNotInExcludeList(item);

        return enabledFolder && enabledFile && enabledFileNotInTheExcludeList;
    }

    /**
     * Linear scan over excludeList. TextUtils.equals also treats two null ids as equal, and an
     * empty list returns true.
     */
    private boolean isItemNotInExcludeList(final Resource item) {
        for (final Resource excludeItem : excludeList) {
            if (TextUtils.equals(excludeItem.getResourceId(), item.getResourceId())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRecycle(final ListGlideRequestBuilderProvider listGlideRequestBuilderProvider) {
        // Clears the pending or loaded Glide request on the icon so a thumbnail started for an
        // earlier item cannot land in this reused row.
        listGlideRequestBuilderProvider.getRequestManager().clear(icon);
    }
}
