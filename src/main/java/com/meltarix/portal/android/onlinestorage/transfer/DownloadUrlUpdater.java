/*
 * Asks the storage server for a fresh download address of one resource and returns it as a Single.
 * When the server reports no change, it falls back to the address already cached on the resource.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;

import io.reactivex.Single;

import javax.inject.Inject;

import timber.log.Timber;

public class DownloadUrlUpdater {

    @Inject
    public DownloadUrlUpdater() {
    }

    /**
     * The work runs inside fromCallable, so the server is only contacted once the Single is
     * subscribed. The server's address wins if present. A null reply counts as "unchanged" and
     * returns the cached address if one is set. Anything else gives the empty string, including a
     * SmartDriveException and a non-null reply without an address even when a cached one exists.
     */
    public Single<String> updateDownloadUrl(final RestFSClient restFsCloudClient, final Resource resource) {
        return Single.fromCallable(() -> {
            try {
                final ResponseInfo info = restFsCloudClient.performResourceSync(resource.getParentResourceId(),
                        resource.getResourceId(), resource.getETag());
                if (info != null && info.getMeta() != null && !StringUtils.isEmpty(info.getMeta().downloadURI)) {
                    return info.getMeta().downloadURI;
                } else if (info == null && !StringUtils.isEmpty(resource.getDownloadUri())) {
                    // 304 reply - no updated resource - current downloadURI is valid
                    return resource.getDownloadUri();
                }
            } catch (SmartDriveException e) {
                Timber.w(e, "Failure during requesting download urls");
            }

            return "";
        });
    }
}
