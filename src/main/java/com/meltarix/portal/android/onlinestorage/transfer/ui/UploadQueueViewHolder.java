/*
 * Binds one queued upload row to the shared transfer row layout. The row's integer status and
 * failure string are converted to Status and ErrorType. The icon switches between an animated
 * upload arrow and a static file image, and the row's account value is resolved to a login name.
 * The superclass update then receives these together with the row's name, size and id and the
 * caller's progress cache.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.transfer.model.UploadQueueRow;

public class UploadQueueViewHolder extends TransferViewHolder<UploadQueueRow> {
    private final OnlineStorageAccountManager accountManager;
    private final Drawable fileDrawable;
    /**
     * Created once per holder and reused on every rebind; update points the icon at it and
     * restarts it each time the row is processing.
     */
    private final AnimatedVectorDrawableCompat progressDrawable;

    public UploadQueueViewHolder(View itemView, View.OnClickListener onCancelClicked) {
        super(itemView, onCancelClicked);

        accountManager = ComponentProvider.getApplicationComponent()
                .getOnlineStorageAccountManager();
        fileDrawable = AppCompatResources.getDrawable(icon.getContext(),
                R.drawable.cloud_ic_thumb_file);
        progressDrawable = AnimatedVectorDrawableCompat.create(
                icon.getContext(), R.drawable.cloud_avd_upload_arrow);
    }

    @Override
    public void update(UploadQueueRow item, LruCache<String, Integer> progressMap) {
        Status status = Status.fromInteger(item.getStatus());
        ErrorType error = ErrorType.fromString(item.getFailureType());
        ImageView icon = this.icon;
        // Only PROCESSING gets the animated arrow; any other status, failed rows included, shows
        // the static file drawable.
        if (status == Status.PROCESSING) {
            icon.setImageDrawable(progressDrawable);
            progressDrawable.start();
        } else {
            icon.setImageDrawable(fileDrawable);
        }

        OnlineStorageAccount account = accountManager.getAccount(item.getAccount());
        // A row whose account the manager cannot find passes a null name on to the superclass
        // update.
        String accountName = account != null ? account.getLoginName() : null;

        super.update(item.getName(), item.getSize(), status, accountName, error, item.getId(), progressMap);
    }
}
