/*
 * Picks which share-status badge an item's ImageView shows, and hides the badge for unshared
 * items. The constructor clears and hides the view, so a new holder starts without a badge. For
 * shared items the checks run in a fixed order: an expired share wins over a PIN-protected one,
 * which in turn wins over a plain active share. For example, an expired share with a PIN shows the
 * expired badge.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.view.View;
import android.widget.ImageView;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;

public final class ShareStatusIcon {

    private final ShareExpirityDecider expirityDecider;

    private final ImageView imageView;

    public ShareStatusIcon(ShareExpirityDecider shareExpirityDecider, ImageView shareStatusImageView) {
        this.expirityDecider = shareExpirityDecider;
        this.imageView = shareStatusImageView;
        hideIcon();
    }

    private void hideIcon() {
        // Clears the image as well as hiding the view, so no stale badge remains in it.
        imageView.setImageBitmap(null);
        imageView.setVisibility(View.GONE);
    }

    public void update(Resource resource) {
        if (resource.isShared()) {
            update(resource.getShareExpirationDateMillis(), resource.hasSharePin());
        } else {
            hideIcon();
        }
    }

    /**
     * The expiration may be null; whether null counts as expired is left to the decider.
     */
    public void update(Long shareExpirationDateMillis, boolean isShareProtectedWithPin) {
        if (isExpiredShare(shareExpirationDateMillis)) {
            showShareIcon(R.drawable.cloud_ic_resource_share_expired);
        } else if (isPinProtectedShare(isShareProtectedWithPin)) {
            showShareIcon(R.drawable.cloud_ic_resource_share_pin);
        } else if (isActiveShare(shareExpirationDateMillis)) {
            showShareIcon(R.drawable.cloud_ic_resource_share);
        } else {
            hideIcon();
        }
    }

    private void showShareIcon(int drawableResId) {
        imageView.setImageResource(drawableResId);
        imageView.setVisibility(View.VISIBLE);
    }

    private boolean isExpiredShare(Long shareExpirationDateMillis) {
        return expirityDecider.isExpired(shareExpirationDateMillis);
    }

    private boolean isActiveShare(Long shareExpirationDateMillis) {
        return !expirityDecider.isExpired(shareExpirationDateMillis);
    }

    private boolean isPinProtectedShare(boolean isShareProtectedWithPin) {
        return isShareProtectedWithPin;
    }
}
