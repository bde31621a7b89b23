/*
 * Drives one transfer list item. The constructor looks up the child views, sets the progress bar
 * to a 0–100 range, attaches the shared click listener to the cancel button and the error area,
 * and widens the cancel button's touch area. Subclasses turn their row type into plain values and
 * call the concrete update. That update tags the clickable views with the database id, then sets
 * the name, size, username, progress, paused and error states from the status. Progress can also
 * be pushed between binds through onTransferProgress.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.utils.ErrorMessageHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.util.Locale;

public abstract class TransferViewHolder<K> extends RecyclerView.ViewHolder {

    /**
     * Left package-visible so subclasses here can set the status icon.
     */
    ImageView icon;

    private TextView name;

    private TextView target;

    private TextView txtUsername;

    private ProgressBar progressBar;

    private TextView txtProgress;

    private View cancelButton;

    private View errorContainer;

    private TextView errorMessage;

    private View pausedContainer;

    public TransferViewHolder(View view, View.OnClickListener listener) {
        super(view);
        bindView(view);
        // Must run after bindView, since it uses the views found there.
        initializeViews(listener);
    }

    private void bindView(View view) {
        icon = view.findViewById(R.id.file_entry_icon);
        name = view.findViewById(R.id.file_entry_name);
        target = view.findViewById(R.id.target);
        txtUsername = view.findViewById(R.id.username);
        progressBar = view.findViewById(R.id.progress);
        txtProgress = view.findViewById(R.id.progressText);
        cancelButton = view.findViewById(R.id.button_cancel);
        errorContainer = view.findViewById(R.id.ctr_error);
        errorMessage = view.findViewById(R.id.error);
        pausedContainer = view.findViewById(R.id.ctr_paused);
    }

    private void initializeViews(View.OnClickListener clickListener) {
        increaseButtonClickArea();
        progressBar.setMax(100);
        cancelButton.setOnClickListener(clickListener);
        errorContainer.setOnClickListener(clickListener);
    }

    private void increaseButtonClickArea() {
        //This makes it easier to hit the cancel button.
        final View parent = (View) cancelButton.getParent();
        // Posted to the parent so the hit rect is read after layout has given the button its
        // bounds.
        parent.post(() -> {
            Rect rect = new Rect();
            cancelButton.getHitRect(rect);
            int xMargin = DeviceUtils.dpToPx(cancelButton.getContext(), 20);
            // Example with xMargin 40: a hit rect of left 100, top 10, right 140, bottom 50
            // becomes left 60, top 0, right 180, bottom 90. The touch area then reaches the
            // parent's top edge and grows sideways and downward.
            rect.top = 0;
            rect.right += xMargin;
            rect.left -= xMargin;
            rect.bottom += xMargin;
            parent.setTouchDelegate(new TouchDelegate(rect, cancelButton));
        });
    }

    public abstract void update(K row, LruCache<String, Integer> progressCache);

    public void update(String fileName, Long fileSize, Status status, @Nullable String loginName,
                       @Nullable ErrorType errorType, String databaseId, LruCache<String, Integer> progressCache) {
        // The id tag lets the one shared click listener tell which transfer's cancel button or
        // error area was tapped.
        cancelButton.setTag(databaseId);
        errorContainer.setTag(databaseId);

        name.setText(fileName);

        // A size of 0 or less hides the size line instead of showing an empty size.
        if (fileSize > 0) {
            target.setVisibility(View.VISIBLE);
            target.setText(FileUtils.getDisplaySize(fileSize));
        } else {
            target.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(loginName)) {
            txtUsername.setVisibility(View.VISIBLE);
            txtUsername.setText(loginName);
        } else {
            txtUsername.setVisibility(View.GONE);
        }

        // All three run on every bind, so a recycled view drops any progress, paused or error
        // state left by its previous row.
        showProgressStatusIfNeeded(status, databaseId, progressCache);
        showPausedStatusIfNeeded(status);
        showFailedStatusIfNeeded(status, errorType);
    }

    private void showProgressStatusIfNeeded(Status status, String databaseId, LruCache<String, Integer> progressCache) {
        if (status == Status.PROCESSING) {
            // A cache miss gives null, which resets the bar to 0%.
            updateProgressbar(progressCache.get(databaseId));
        } else {
            updateProgressbar(null);
        }
    }

    private void showPausedStatusIfNeeded(Status status) {
        if (status == Status.PAUSED) {
            pausedContainer.setVisibility(View.VISIBLE);
        } else {
            pausedContainer.setVisibility(View.GONE);
        }
    }

    private void showFailedStatusIfNeeded(Status status, ErrorType errorType) {
        if (status == Status.FAILED) {
            // A failed row with no known error type still shows a message, the one for UNKNOWN.
            if (errorType == null) {
                errorType = ErrorType.UNKNOWN;
            }
            String message = ErrorMessageHelper.getErrorMessage(errorMessage.getContext(), errorType);
            errorMessage.setText(message);
            errorContainer.setVisibility(View.VISIBLE);
        } else {
            errorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Updates a visible holder without a rebind; the value is not written to the progress cache
     * here.
     */
    public void onTransferProgress(int progress) {
        updateProgressbar(progress);
    }

    private void updateProgressbar(Integer progress) {
        if (progress == null) {
            //no known progress: reset the bar
            progressBar.setIndeterminate(false);
            progressBar.setProgress(0);
            txtProgress.setText("0%");
        } else if (TransferAdapter.TRANSFER_STARTED == progress) {
            progressBar.setIndeterminate(true);
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
            // Example: 42 fills the bar to 42 of 100 and shows "42%", formatted with the default
            // locale.
            txtProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
        }
    }
}
