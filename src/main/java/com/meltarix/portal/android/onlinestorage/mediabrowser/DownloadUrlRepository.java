/*
 * Resolves a Uri from which a cloud Resource's content can be read, trying three sources in turn:
 * an in-memory timed cache keyed by resource ID, a local file for the selected account, then a
 * network request. For resources in an external share, the network path asks the share-details
 * endpoint; for all others it uses the selected account's REST file-system client. Only a
 * non-empty download URI from that response is cached.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser;

import android.net.Uri;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContext;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextLookup;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;

import java.io.File;

public class DownloadUrlRepository {

    private static final int CACHE_MAX_SIZE = 50;
    /**
     * 23 hours: 23 × 60 × 60 × 1000 = 82,800,000 ms, which fits in int before widening to long.
     */
    private static final long DOWNLOAD_URI_EXPIRY_TIME_IN_MILLIS = 23 * 60 * 60 * 1000;

    private final OnlineStorageAccountManager onlineStorageAccountManager;
    private final ExternalShareNetworkRequest externalShareNetworkRequest;
    private final ExternalShareContextLookup externalShareContextLookup;
    private final TimedCache<String, Uri> timedCache;

    public DownloadUrlRepository(OnlineStorageAccountManager onlineStorageAccountManager,
            ExternalShareNetworkRequest externalShareNetworkRequest,
            ExternalShareContextProvider externalShareContextLookup) {

        this.onlineStorageAccountManager = onlineStorageAccountManager;
        this.externalShareNetworkRequest = externalShareNetworkRequest;
        // The parameter type ExternalShareContextProvider must be assignable to this
        // ExternalShareContextLookup field, so only the lookup methods are used afterwards.
        this.externalShareContextLookup = externalShareContextLookup;
        this.timedCache = new TimedCache<>(CACHE_MAX_SIZE, DOWNLOAD_URI_EXPIRY_TIME_IN_MILLIS);
    }

    /**
     * Ends in one of four cases: a non-empty download URI from the response is parsed, cached and
     * returned; with no response, the resource's own non-empty download URI is returned uncached;
     * with no response and no stored URI, NETWORK_RESPONSE_NOT_FOUND is thrown; a response lacking
     * a download URI gives Uri.parse of the empty string.
     */
    private Uri requestAndUpdatedInDbDownloadUri(Resource item) throws SmartDriveException {
        ResponseInfo responseInfo;
        String downloadURI = "";

        if (externalShareContextLookup.isResourceExternal(item)) {
            ExternalShareContextWithPin externalResourceShareContextAndPin = externalShareContextLookup
                    .getExternalResourceShareContextAndPin(item);
            ExternalShareContext externalShareContext = externalResourceShareContextAndPin.getExternalShareContext();
            String pin = externalResourceShareContextAndPin.getPin();

            // The share's owner ID and hash and the PIN kept with the share context are sent along
            // with the resource ID.
            responseInfo = externalShareNetworkRequest.getShareDetails(externalShareContext.getOwnerId(),
                    externalShareContext.getShareHash(), item.getResourceId(), pin);

        } else {
            // Uses the currently selected account's client, sending the parent ID and ETag
            // together with the resource ID.
            responseInfo = onlineStorageAccountManager.getAccount(
                    onlineStorageAccountManager.getSelectedAccountId()).getRestFsClient()
                    .performResourceSync(item.getParentResourceId(), item.getResourceId(), item.getETag());
        }

        if (responseInfo != null && responseInfo.getMeta() != null && !StringUtils
                .isEmpty(responseInfo.getMeta().downloadURI)) {
            downloadURI = responseInfo.getMeta().downloadURI;
            Uri uri = Uri.parse(downloadURI);
            timedCache.put(item.getResourceId(), uri);
            return uri;
        } else if (responseInfo == null && !StringUtils.isEmpty(item.getDownloadUri())) {
            return Uri.parse(item.getDownloadUri());
        } else if (responseInfo == null) {
            throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND);
        } else {
            // Response without a download URI yields an empty Uri
            return Uri.parse(downloadURI);
        }
    }

    /**
     * Only a SmartDriveException becomes Result.Error; any other exception thrown inside escapes
     * to the caller.
     */
    public Result<Uri, Exception> getDownloadUriForResource(Resource resource) {
        try {
            Uri downloadUri = timedCache.get(resource.getResourceId());
            if (downloadUri == null) {
                // A local copy is preferred over the network, and its file Uri is not put in the
                // cache, so every cache miss checks for the file again.
                File afile = FileUtils.getFileForUri(onlineStorageAccountManager.getSelectedAccountId(), resource);
                if (afile != null) {
                    downloadUri = Uri.fromFile(afile);
                } else {
                    downloadUri = requestAndUpdatedInDbDownloadUri(resource);
                }
            }
            return new Result.Success<>(downloadUri);

        } catch (SmartDriveException e) {
            return new Result.Error<>(e);
        }
    }
}
