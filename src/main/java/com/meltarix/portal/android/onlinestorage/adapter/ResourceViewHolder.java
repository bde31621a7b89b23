/*
 * Shows one file or folder as a list row: its name, an info line with the creation date (and, for
 * files, the size), an icon or Glide thumbnail, a share-status badge, a malware marker and
 * selection styling. The constructors look up the child views once, build a ShareStatusIcon over
 * the share-status view, and route taps on the icon to onItemClicked. The actions-listener
 * constructor also shows the more button and builds a PopupMenu anchored on the whole row. Each
 * bind moves a start guideline by 72 dp in multi-selection mode and rewrites the row's per-item
 * state. onRecycle cancels the Glide load on the icon.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DateFormatUtils;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen;

import javax.inject.Inject;

public class ResourceViewHolder extends AbstractResourceViewHolder {

    /**
     * Start offset of the content guideline outside multi-selection mode.
     */
    static Integer GUIDELINE_MARGIN_IN_NORMAL_MODE = 0;

    /**
     * Computed once, when the class is first initialized, from the application component's
     * context. That component must therefore exist before this class is first used. The value is
     * read on every bind.
     */
    static Integer GUIDELINE_MARGIN_IN_SELECTION_MODE =
            DeviceUtils.dpToPx(ComponentProvider.getApplicationComponent().getContext(), 72);

    @Inject
    public ShareExpirityDecider shareExpirityDecider;

    private final ShareStatusIcon shareStatusIcon;

    private ImageView moreVert;
    private ImageView icon;
    private TextView name;
    private TextView info;
    private ImageView shareStatus;
    private ImageView selectionCheckbox;
    private View selectedStateBackground;
    private View divider;
    private Guideline guidelineStart;
    private ConstraintLayout contentContainer;
    /**
     * Built in the base constructor and attached on each bind to the icon, not to the whole row.
     */
    private final View.OnClickListener onClickListener;
    private View.OnClickListener onMoreClickListener;
    private View infectedStatus;

    /**
     * @param glideRequestBuilderProvider glide request provider
     * @param onItemClickListener         how to handle a click, listens for a click events at the
     *                                    item-level
     */
    public ResourceViewHolder(View itemView,
                              ListGlideRequestBuilderProvider glideRequestBuilderProvider,
                              OnItemClickListener onItemClickListener,
                              FileOpenScreen fileOpenScreen) {
        super(itemView, glideRequestBuilderProvider, onItemClickListener, fileOpenScreen);
        // Injects shareExpirityDecider before the ShareStatusIcon below receives it.
        ComponentProvider.getApplicationComponent().inject(this);

        bindView(itemView);

        // Ignores taps while the position is NO_POSITION (for example during removal or a pending
        // layout) or while no item is bound. Otherwise it reports the current position, the item
        // and true.
        onClickListener = v -> {
            int bindingAdapterPosition = getBindingAdapterPosition();
            Resource explorerItem = getExplorerItem();
            if (bindingAdapterPosition != RecyclerView.NO_POSITION && explorerItem != null) {
                onItemClickListener.onItemClicked(bindingAdapterPosition, explorerItem, true);
            }
        };
        // Created after bindView so the shareStatus view already exists.
        shareStatusIcon = new ShareStatusIcon(shareExpirityDecider, shareStatus);
    }

    /**
     * @param glideRequestBuilderProvider glide request provider.
     * @param onItemClickActionsListener  how to handle a click, listens for a click events at the
     *                                    option item-level.
     */
    public ResourceViewHolder(View itemView,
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
            int bindingAdapterPosition = getBindingAdapterPosition();
            Resource explorerItem = getExplorerItem();
            if (bindingAdapterPosition != RecyclerView.NO_POSITION && explorerItem != null) {
                Context contextThemeWrapper = new ContextThemeWrapper(itemView.getContext(),
                        R.style.Cloud_Style_File_PopupMenu);
                // Unlike the grid tile, the menu anchors on the whole row and is aligned to its
                // end edge by Gravity.END. It is then passed to onMoreClicked; this class neither
                // fills nor shows it.
                PopupMenu popup = new PopupMenu(contextThemeWrapper, itemView);
                popup.setGravity(Gravity.END);
                onItemClickActionsListener.onMoreClicked(bindingAdapterPosition, explorerItem, popup);
            }
        };
    }

    private void bindView(View itemView) {
        contentContainer = itemView.findViewById(R.id.content_container);
        moreVert = itemView.findViewById(R.id.more_vert);
        icon = itemView.findViewById(R.id.file_entry_icon);
        selectedStateBackground = itemView.findViewById(R.id.selected_cell_background);
        name = itemView.findViewById(R.id.file_entry_name);
        info = itemView.findViewById(R.id.file_entry_info);
        shareStatus = itemView.findViewById(R.id.file_share_status);
        selectionCheckbox = itemView.findViewById(R.id.selection_checkbox);
        divider = itemView.findViewById(R.id.divider);
        guidelineStart = itemView.findViewById(R.id.guide_normal_content_start);
        infectedStatus = itemView.findViewById(R.id.file_infected_status);
    }

    @Override
    public void bind(Resource resource,
                     boolean isSelected,
                     boolean isInMultiSelectionMode,
                     boolean isSharingExperience2026Enabled) {
        super.bind(resource, isSelected, isInMultiSelectionMode, isSharingExperience2026Enabled);

        // Recomputed on each bind because a recycled row may come from the other mode.
        // setLayoutParams is called again so that the changed guideBegin is applied in a new
        // layout pass.
        int guidelineMargin =
                isInMultiSelectionMode ? GUIDELINE_MARGIN_IN_SELECTION_MODE : GUIDELINE_MARGIN_IN_NORMAL_MODE;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.guidelineStart.getLayoutParams();
        layoutParams.guideBegin = guidelineMargin;
        this.guidelineStart.setLayoutParams(layoutParams);

        name.setText(resource.getName());
        shareStatusIcon.update(resource);
        info.setVisibility(View.VISIBLE);

        // Folders get their icon from the folder rule with the sharing flag, a date-only info line
        // and no icon background. Files get a thumbnail or type icon, date plus size, the
        // background shape and a malware check.
        if (resource.isContainer()) {
            icon.setImageResource(iconHelper.getFolderIconRes(resource, isSharingExperience2026Enabled));
            info.setText(getFolderInfo(resource.getCreationMillis()));
            // no icon background for folders
            icon.setBackgroundResource(0);
            // Folders never show the malware marker, whatever their malware value.
            infectedStatus.setVisibility(View.GONE);
        } else {
            setupThumbnail(resource);
            info.setText(getFileInfo(resource.getCreationMillis(), resource.getSize()));
            // icon background for files
            icon.setBackgroundResource(R.drawable.cloud_shape_icon_background);
            setupMalwareStatus(resource);
        }

        setContentDescription(resource);

        // Only the icon reports item taps through this listener.
        icon.setOnClickListener(onClickListener);
        moreVert.setOnClickListener(onMoreClickListener);

        // Selected rows show the highlight and hide the divider. The checkbox image follows
        // selection in every mode, while its visibility is not changed here.
        selectedStateBackground.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        divider.setVisibility(isSelected ? View.GONE : View.VISIBLE);

        selectionCheckbox.setImageResource(isSelected ?
                R.drawable.cloud_ic_check_formular : R.drawable.cloud_ic_radio_button_unchecked);
    }

    /**
     * A size of -1 yields only the date. Any other size gives the formatted size, an en dash and
     * the date, as "<size> – <date>", with the unit chosen from the size itself. String.format
     * here uses the default locale.
     */
    private String getFileInfo(long creationTimeMillis, long fileSize) {
        CharSequence fileDate = DateFormatUtils.formatDate(creationTimeMillis);
        if (fileSize == -1) {
            return fileDate.toString();
        }

        return String.format("%s \u2013 %s",
                DigitalStorageFormatter.format(fileSize,
                        DigitalStorageFormatter.unitFrom(fileSize),
                        1),
                fileDate);
    }

    /**
     * Returns the formatted creation date as a plain String.
     */
    private String getFolderInfo(long creationTimeMillis) {
        return String.format("%s", DateFormatUtils.formatDate(creationTimeMillis));
    }

    /**
     * The file-type icon is resolved first so it can serve as both the placeholder while loading
     * and the error image. It sits in the same ImageView the thumbnail loads into.
     */
    private void setupThumbnail(Resource resource) {
        int fileIconRes = iconHelper.getFileIconRes(
                resource.getName(),
                resource.getMimeType()
        );

        if (!StringUtils.isEmpty(resource.getThumbnailUri())) {
            getGlideRequestBuilderProvider()
                    .provideGlideRequestBuilder(resource)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(fileIconRes)
                    .error(fileIconRes)
                    .into(icon);
        } else {
            // Items without a thumbnail uri show the type icon directly and start no Glide
            // request.
            icon.setImageResource(fileIconRes);
        }
    }

    /**
     * Folders get a dedicated description; files are described by their name.
     */
    private void setContentDescription(Resource resource) {
        if (resource.isContainer()) {
            name.setContentDescription(getContentDescriptionForFolder(resource));
        } else {
            name.setContentDescription(resource.getName());
        }
    }

    private void setupMalwareStatus(Resource resource) {
        String malware = resource.getMalware();
        // Any non-null malware value shows the marker; only null hides it.
        if (malware != null) {
            infectedStatus.setVisibility(View.VISIBLE);
        } else {
            infectedStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecycle(ListGlideRequestBuilderProvider listGlideRequestBuilderProvider) {
        // Clears the icon target, which cancels any in-flight thumbnail load and releases its
        // image so the reused row starts without it.
        listGlideRequestBuilderProvider.getRequestManager().clear(icon);
    }

    /**
     * Exposed so tests can inspect the bound views.
     */
    @VisibleForTesting
    public ConstraintLayout getContentContainer() {
        return contentContainer;
    }

    @VisibleForTesting
    public ImageView getIcon() {
        return icon;
    }

    @VisibleForTesting
    public TextView getName() {
        return name;
    }

    @VisibleForTesting
    public TextView getInfo() {
        return info;
    }
}
