/*
 * Binds one download queue row to a list item. It picks the icon from the row's status and
 * directory flag and resolves the row's account id to a login name. It then passes the name, size,
 * status, login name, error type and id to the shared TransferViewHolder.update, which fills the
 * text, progress, paused and error views. The account manager comes from the application
 * component, and each holder loads its own three drawables when it is built.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.transfer.model.DownloadQueueRow;

class DownloadQueueViewHolder extends TransferViewHolder<DownloadQueueRow> {

    private final OnlineStorageAccountManager accountManager;
    private final Drawable fileDrawable;
    private final Drawable directoryDrawable;
    private final AnimatedVectorDrawableCompat progressDrawable;

    public DownloadQueueViewHolder(View view, View.OnClickListener listener) {
        super(view, listener);
        // Looked up once per holder, so the application component must be available before any
        // holder is created.
        accountManager = ComponentProvider.getApplicationComponent()
                .getOnlineStorageAccountManager();
        fileDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.cloud_ic_thumb_file);
        directoryDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.cloud_ic_thumb_folder_selectable);
        // Used only while the row is PROCESSING, when it replaces the static icon and is started.
        progressDrawable = AnimatedVectorDrawableCompat.create(icon.getContext(), R.drawable.cloud_avd_download_arrow);
    }

    @Override
    public void update(DownloadQueueRow row, LruCache<String, Integer> progressCache) {
        // The raw integer status and failure string become enums here; for a failed row, the base
        // class treats a null ErrorType as UNKNOWN.
        Status status = Status.fromInteger(row.getStatus());
        ErrorType errorType = ErrorType.fromString(row.getFailureType());
        if (status == Status.PROCESSING) {
            icon.setImageDrawable(progressDrawable);
            progressDrawable.start();
        } else {
            if (row.isDirectory()) {
                icon.setImageDrawable(directoryDrawable);
            } else {
                icon.setImageDrawable(fileDrawable);
            }
        }

        OnlineStorageAccount account = accountManager.getAccount(row.getAccount());
        // An unknown account gives a null login name, which makes the base update hide the
        // username line.
        String accountLoginName = (account != null) ? account.getLoginName() : null;

        super.update(row.getName(), row.getSize(), status, accountLoginName, errorType, row.getId(), progressCache);

    }
}
