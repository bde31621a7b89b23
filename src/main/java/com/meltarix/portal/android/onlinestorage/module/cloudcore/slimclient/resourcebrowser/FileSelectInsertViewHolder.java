/*
 * Binds one cursor row of a resource picker to a name, an info line and an icon. update maps the
 * row to a ResponseResourceInfo, decides whether the row is enabled, and then shows either a
 * folder icon with the creation date, or, for files, a Glide thumbnail or a generic icon with the
 * size and the date. Thumbnails are loaded through a CachingGlideUrl built with the holder's
 * HeaderProvider and a shared options object sized to the thumbnail dimension. recycle cancels the
 * image request for the icon, and clicks report the adapter position to the listener.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter;
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.glide.CachingGlideUrl;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseResourceInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.DateFormatUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils;

public class FileSelectInsertViewHolder extends RecyclerView.ViewHolder {

    /**
     * When true, files can be chosen as well; when false, only browsable entries that are not
     * files are enabled.
     */
    private final boolean allowSelectFiles;
    @NonNull
    private final MicroOrm microOrm = new MicroOrm();
    @NonNull
    private final RequestManager glideRequestManager;
    @NonNull
    private final RequestOptions requestOptions;
    /**
     * Pixel size used both in the thumbnail URL and as the Glide override size.
     */
    private final int thumbnailSize;
    private @NonNull
    final HeaderProvider headerProvider;

    protected final TextView name;
    protected final TextView info;
    protected final ImageView icon;


    public FileSelectInsertViewHolder(Fragment fragment, View itemView,
                                      final OnItemClickListener onClickListener,
                                      boolean allowSelectFiles) {
        super(itemView);

        this.allowSelectFiles = allowSelectFiles;
        glideRequestManager = Glide.with(fragment);

        // The position is read at click time, so it follows the holder when it is rebound to
        // another row.
        itemView.setOnClickListener(v -> onClickListener.onItemClicked(getAdapterPosition()));

        name = itemView.findViewById(R.id.file_entry_name);
        info = itemView.findViewById(R.id.file_size);
        icon = itemView.findViewById(R.id.file_entry_icon);
        thumbnailSize = itemView.getResources().getDimensionPixelSize(R.dimen.cloud_file_thumb_size);
        final Context context = fragment.requireContext();
        // Passed to each CachingGlideUrl together with the thumbnail URL and size.
        headerProvider = new HeaderProvider(context);

        // Built once per holder: a square override of thumbnailSize, center crop and then 4 dp
        // rounded corners, with the generic file icon as both placeholder and error image.
        BaseRequestOptions<RequestOptions> baseRequestOptions = new RequestOptions().override(thumbnailSize);
        this.requestOptions = baseRequestOptions.transform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(DeviceUtils.dpToPx(itemView.getContext(), 4))))
                .error(R.drawable.cloud_ic_file_dialog)
                .placeholder(R.drawable.cloud_ic_file_dialog);
    }

    public void update(Cursor cursor) {
        ResponseResourceInfo resource = microOrm.fromCursor(cursor, ResponseResourceInfo.class);
        // Builds the thumbnail URL from a second mapping of the same row, a Resource built
        // directly from the cursor.
        final String thumbUri = ThumbnailUtils.buildThumbnailUrl(new Resource(cursor), thumbnailSize);

        // The info line is made visible on every bind because holders are reused.
        info.setVisibility(View.VISIBLE);
        name.setText(resource.getName());
        // Disabled rows are drawn at half opacity, and the item view is disabled so touches on it
        // do not fire the click listener.
        name.setAlpha(isEnabled(resource) ? 1f : 0.5f);
        info.setAlpha(isEnabled(resource) ? 1f : 0.5f);
        itemView.setEnabled(isEnabled(resource));

        // Folders always get the static icon; no Glide request is started for them.
        if (resource.isContainer()) {
            icon.setImageResource(R.drawable.cloud_ic_folder_icon);
            info.setText(getFolderInfo(resource.getCreationMillis()));
        } else {
            // An empty or null thumbnail URL shows the static file icon instead of starting a
            // load.
            if (!TextUtils.isEmpty(thumbUri)) {
                glideRequestManager
                        .load(new CachingGlideUrl(headerProvider, thumbUri, thumbnailSize))
                        .apply(requestOptions)
                        .into(icon);
            } else {
                icon.setImageResource(R.drawable.cloud_ic_file_dialog);
            }
            info.setText(getFileInfo(resource.getCreationMillis(), resource.getSize()));
        }
    }

    public void recycle() {
        glideRequestManager.clear(icon);
    }

    private String getFileInfo(long creationMillis, long size) {
        CharSequence date = DateFormatUtils.formatDate(creationMillis);
        // A size of -1 leaves only the date; any other size becomes the formatted size, an en dash
        // and the date.
        if (size == -1) {
            return date.toString();
        }
        // The unit is chosen from the size itself, and the value is formatted with one decimal
        // place.
        final DigitalStorageUnit unit = DigitalStorageFormatter.unitFrom(size);
        return String.format("%s \u2013 %s", DigitalStorageFormatter.format(size, unit, 1), date);
    }

    private String getFolderInfo(long creationMillis) {
        CharSequence date = DateFormatUtils.formatDate(creationMillis);
        return String.format("%s", date);
    }

    /**
     * A row must be writable. It is then enabled when files are allowed, or when it is browsable
     * and not a file: in folder-only mode a writable browsable folder is enabled, while a writable
     * file is not.
     */
    private boolean isEnabled(ResponseResourceInfo resource) {
        boolean isFile = ResourceType.FILE.getValue().equals(resource.getResourceType());

        boolean isResourceWritable = Contract.SystemFolder.isResourceWritable(resource.getResourceUri());
        boolean isBrowsable = ContainerHelper.isBrowsable(ResourceType.getEnum(resource.getResourceType()), resource.getResourceUri());

        return isResourceWritable && (allowSelectFiles || (isBrowsable && !isFile));
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
