/*
 * Base for uploads to an upload URL, split into a server root, a path and query parameters for the
 * REST calls its subclasses make. The constructor depends on member injection running first, since
 * it reads the API key through the injected context and builds the Retrofit interface with the
 * injected HTTP client. Subclasses implement upload and can use the shared helpers: one checks an
 * upload resource before sending, and the other turns a failed transfer into the matching
 * SmartDriveException depending on whether the canceller was cancelled or paused.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import android.content.Context;
import android.net.Uri;


import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.FileUploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public abstract class CGateUploadTransfer {

    /**
     * Fields from the parsed upload URL and the API key chosen for this upload; they are set once
     * in the constructor.
     */
    final String        path;
    final Map<String,String>    queryParameters;
    final String        restfsApiKey;

    final boolean isAutoBackup;

    @StandardHttpClient
    OkHttpClient okHttpClient;
    CGateRestInterface cGateRestInterface;
    Context  context;

    public CGateUploadTransfer(String uploadUrl,boolean isAutoBackup) throws SmartDriveException {
        // Must come first: context and okHttpClient are null until injection fills them, and the
        // next lines use both.
        ComponentProvider.getApplicationComponent().inject(this);
        this.isAutoBackup = isAutoBackup;
        if(isAutoBackup){
            restfsApiKey = context.getResources().getString(R.string.restfs_auto_backup_api_key);
        }else {
            restfsApiKey = context.getResources().getString(R.string.cloud_restfs_api_key);
        }

        String host;
        try {
            Uri url = Uri.parse(uploadUrl);
            host = url.getScheme() + "://" + url.getHost();
            queryParameters = new HashMap<>();
            Set<String> names = url.getQueryParameterNames();
            // Holds one value per name: getQueryParameter returns the first value, so later
            // duplicates of a name are dropped.
            for (String s : names) {
                queryParameters.put(s,url.getQueryParameter(s));
            }
            path = url.getPath();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            Timber.e(e, "Could not get host, url: %s", uploadUrl);
            throw new SmartDriveException(ErrorType.GENERAL_ILLEGAL_TRANSFER_URL, "Incorrect url. Cannot parse it");
        }
        cGateRestInterface = new RetrofitServiceBuilder(context, host).setOkHttpClient(okHttpClient).build(CGateRestInterface.class);
    }

    public abstract void upload(UploadResource uploadResource, UploadFile uploadFile, String dbTableId, TransferCanceller canceller, List<SmartDriveNotifications> smartDriveNotifications) throws SmartDriveException;

    /**
     * An empty upload URI raises an unchecked IllegalArgumentException, not a SmartDriveException,
     * so callers catching only the checked type will not catch it.
     */
    public void validateUploadResource(FileUploadResource uploadResource) throws SmartDriveException {
        if (StringUtils.isEmpty(uploadResource.getUploadUri())) {
            throw new IllegalArgumentException("Upload Uri is empty");
        }
        File file = uploadResource.getFile();
        if (file == null || !file.exists()) {
            throw new SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, "File not found");
        }
    }

    /**
     * Never returns normally; every path ends in a SmartDriveException that keeps the IOException
     * as its cause.
     */
    public void rethrowIoException(TransferCanceller canceller, FileUploadResource uploadResource,
            List<SmartDriveNotifications> smartDriveNotifications, IOException transferException)
            throws SmartDriveException {
        // A failure with no cancel request is treated as a connection error, and no listeners are
        // notified.
        if (!canceller.isCancelled()) {
            Timber.w(transferException, "Error: %s", transferException.getMessage());
            throw new SmartDriveException(ErrorType.GENERAL_NETWORK_CONNECTION_ERROR, transferException);
        }
        for (SmartDriveNotifications notifications : smartDriveNotifications) {
            notifications.notifyUploadCancelled(uploadResource.getFileName());
        }
        // pause sets both flags on TransferCanceller, so this check tells a pause apart from a
        // plain cancel; both report the file as cancelled to listeners first.
        if (canceller.isPaused()) {
            throw new SmartDriveException(ErrorType.TRANSFER_PAUSED_BY_USER, transferException);
        }
        throw new SmartDriveException(ErrorType.TRANSFER_CANCELED_BY_USER, transferException);
    }
    
}
