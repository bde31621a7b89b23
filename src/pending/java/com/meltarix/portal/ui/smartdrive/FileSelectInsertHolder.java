/*
 * Shows one row of a drive file picker from a cursor row. The constructor binds the name and icon
 * views and sends row clicks to the listener with the adapter position. update maps the cursor row
 * into ResponseResourceInfo and sets the name. It greys out and disables rows that isEnabled
 * rejects. It then picks the icon: a folder icon, a Picasso thumbnail, or a placeholder.
 */
package com.meltarix.portal.ui.smartdrive;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseResourceInfo;
import com.meltarix.portal.android.lib.smartdrive.utils.ContainerHelper;
import com.meltarix.portal.android.lib.smartdrive.utils.ThumbnailUtils;
import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

import org.chalup.microorm.MicroOrm;

/**
 * View holder for file dialogs.
 */
public class FileSelectInsertHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.file_entry_name)
    protected TextView name;

    @BindView(R.id.file_entry_icon)
    protected ImageView icon;

    /**
     * Maps each cursor row onto a ResponseResourceInfo in update.
     */
    private final MicroOrm microOrm = new MicroOrm();
    /**
     * When true, any writable resource can be picked; when false, only writable browsable
     * containers can.
     */
    private final boolean allowSelectFiles;

    public FileSelectInsertHolder(View itemView, final OnItemClickListener listener, boolean allowSelectFiles) {
        super(itemView);
        this.allowSelectFiles = allowSelectFiles;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it is the row's current place in the
                // adapter, not its place when the holder was made.
                listener.onItemClicked(getAdapterPosition());
            }
        });
        // Fills name and icon through the generated binding; update relies on them being set.
        ButterKnife.bind(this, itemView);
    }

    public void update(Cursor cursor) {
        ResponseResourceInfo resource = microOrm.fromCursor(cursor, ResponseResourceInfo.class);

        // Reads the thumbnailURI column straight from the cursor, not from the mapped object, and
        // passes 100 by 100 plus the content ETag to the URL builder.
        String thumbnailUri = ThumbnailUtils.buildThumbnailUrl(cursor.getString(cursor.getColumnIndex("thumbnailURI")), 100, 100, resource.contentETag);
        name.setText(resource.name);

        // A disabled itemView does not deliver onClick, so rejected rows cannot reach the
        // listener.
        if (isEnabled(resource)) {
            name.setTextColor(Color.BLACK);
            itemView.setEnabled(true);
        } else {
            name.setTextColor(Color.LTGRAY);
            itemView.setEnabled(false);
        }

        Picasso picasso = Picasso.with(ComponentProvider.getApplicationComponent().getApplicationContext());
        Drawable placeholder = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_file_dialog);
        // A container always gets the folder icon. A file without a thumbnail URL gets the
        // placeholder. Otherwise Picasso loads the thumbnail, shows the placeholder while loading
        // and on error, and center-crops it to file_thumb_size.
        if (!resource.isContainer()) {
            if (!TextUtils.isEmpty(thumbnailUri)) {
                picasso
                        .load(thumbnailUri)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .resizeDimen(R.dimen.file_thumb_size, R.dimen.file_thumb_size)
                        .centerCrop()
                        .into(icon);
            } else {
                icon.setImageDrawable(placeholder);
            }
        } else {
            icon.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_folder_dialog));
        }
    }

    private boolean isEnabled(ResponseResourceInfo resource) {
        boolean isFile = ResourceType.FILE.getValue().equals(resource.resourceType);
        boolean resourceWritable = Contract.SystemFolder.isResourceWritable(resource.resourceKey);
        boolean isBrowsable = ContainerHelper.isBrowsable(ResourceType.getEnum(resource.resourceType), resource.resourceKey);
        // && binds tighter than ||. A resource that is not writable is always rejected. A writable
        // file passes only if allowSelectFiles is true. A writable browsable folder passes either
        // way.
        return resourceWritable && (allowSelectFiles || isBrowsable && !isFile);
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
