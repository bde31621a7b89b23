/*
 * Queues downloads of cloud storage resources with the system DownloadManager. enqueueDownloads
 * checks connectivity, then whether the download provider app is enabled, then refreshes every
 * resource's download address through the selected account's RestFSClient. Only if all refreshes
 * succeed does it hand each resource to the DownloadManager, saving it in a folder inside the
 * public Downloads directory. Resources are changed in place: updateDownloadUrls stores fresh
 * addresses that downloadToDownloadDirectory reads afterwards. A nested receiver opens the system
 * downloads screen when a download notification is clicked.
 */
package com.meltarix.portal.android.onlinestorage.transfer.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import io.reactivex.Single;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class DownloadManagerDelegate {

    /**
     * Package that isEnabled queries to decide whether the system download provider can be used.
     */
    public static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";

    private final Context context;
    private final NetworkUtils networkUtils;
    private final OnlineStorageAccountManager onlineStorageAccountManager;

    /**
     * Failure reasons carried by the Result of enqueueDownloads; an empty selection is not among
     * them and is raised as an exception instead.
     */
    public enum ErrorType { NO_INTERNET, NO_DOWNLOADMANAGER, CANT_SYNC_URLS }

    @Inject
    public DownloadManagerDelegate(final Context context, final NetworkUtils networkUtils,
                                   final OnlineStorageAccountManager onlineStorageAccountManager) {
        this.context = context;
        this.networkUtils = networkUtils;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    /**
     * The checks run inside map, so they happen on subscription rather than on this call. Order
     * matters: network first, then the download provider, then emptiness, so an offline call with
     * an empty set yields NO_INTERNET instead of an exception.
     */
    public Single<Result<Void, ErrorType>> enqueueDownloads(final Set<Resource> resources) {
        return Single.just(resources).map(currentResources -> {
            Result<Void, ErrorType> result;
            if (!networkUtils.hasActiveNetworkConnection()) {
                result = new Result.Error<>(ErrorType.NO_INTERNET);
            } else if (!isEnabled(context)) {
                result = new Result.Error<>(ErrorType.NO_DOWNLOADMANAGER);
            } else if (currentResources.isEmpty()) {
                // Throwing inside map makes the Single end with this error instead of emitting a
                // Result.
                throw new IllegalArgumentException("List of files selected for download is empty");
            } else {
                // The refresh must complete before enqueuing, because the requests are built from
                // the addresses that updateDownloadUrls stores on each resource.
                if (!updateDownloadUrls(onlineStorageAccountManager.getSelectedAccount().getRestFsClient(),
                        currentResources)) {
                    result = new Result.Error<>(ErrorType.CANT_SYNC_URLS);
                } else {
                    downloadToDownloadDirectory(context.getString(R.string.snyc_folder_name), currentResources);
                    result = new Result.Success<>(null);
                }
            }

            return result;
        });
    }

    /**
     * Refreshes addresses one resource at a time and returns false at the first failure. Resources
     * handled before it keep their new addresses, and later ones are left untouched. A null reply
     * is accepted only when the resource already has a cached address.
     */
    boolean updateDownloadUrls(RestFSClient restFsCloudClient, Collection<Resource> resources) {
        for (Resource resource : resources) {
            try {
                final ResponseInfo info = restFsCloudClient.performResourceSync(resource.getParentResourceId(),
                        resource.getResourceId(), resource.getETag());
                // A reply whose meta is missing or has an empty downloadURI lands here with info
                // non-null, so it fails even if the resource has a cached address.
                if (info == null || info.getMeta() == null || StringUtils.isEmpty(info.getMeta().downloadURI)) {
                    // Keep the cached download uri if it is present and the server answered 304
                    if (info == null && !StringUtils.isEmpty(resource.getDownloadUri())) {
                        Timber.i("updateDownloadUrls() 304 response. Current downloadURI is valid");
                    } else {
                        return false;
                    }
                } else {
                    // Overwrites the address on the caller's Resource object, which
                    // downloadToDownloadDirectory reads later.
                    resource.setDownloadUri(info.getMeta().downloadURI);
                }
            } catch (SmartDriveException e) {
                Timber.w(e, "Failure during requesting download urls");
                // A failure on any single resource aborts the whole batch, which enqueueDownloads
                // reports as CANT_SYNC_URLS.
                return false;
            }
        }
        return true;
    }

    /**
     * The default and enabled states count as usable; the three disabled states do not. If the
     * package is not installed, the platform throws IllegalArgumentException, which would end the
     * Single with an error.
     */
    private boolean isEnabled(Context context) {
        int applicationEnabledSetting =
                context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
        return applicationEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && applicationEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                && applicationEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
    }

    /**
     * Creates the target folder first, then enqueues one request per resource with a non-empty
     * address. Resources with an empty address are logged and skipped without failing the call.
     */
    private void downloadToDownloadDirectory(String folderName, Set<Resource> checkedItems) {
        createDirectoryIfNecessary(folderName);

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        for (Resource checkedItem : checkedItems) {
            String downloadUri = checkedItem.getDownloadUri();
            if (!TextUtils.isEmpty(downloadUri)) {
                Uri uri = Uri.parse(downloadUri);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Lets the download run on both Wi-Fi and mobile data rather than on one network
                // type only.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setTitle(checkedItem.getName());
                request.setMimeType(checkedItem.getMimeType());
                request.addRequestHeader("Accept", "application/octet-stream");
                // The destination is Downloads/<folderName>/<resource name>; for example, folder
                // "Docs" and file "a.pdf" give Downloads/Docs/a.pdf.
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, folderName + "/" + checkedItem.getName());
                // Keeps the notification visible while downloading and after completion, so the
                // user can tap it.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                dm.enqueue(request);
            } else {
                Timber.w("Can't download item " + checkedItem.getName() + " since download uri is empty.");
            }
        }
    }

    /**
     * Builds the same Downloads/<folderName> path that the requests target, so the folder exists
     * before the DownloadManager writes into it.
     */
    private void createDirectoryIfNecessary(String folderName) {
        String downloadDirectoryPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + folderName;

        SmartDriveFileUtils.createDirectoryIfNeeded(new File(downloadDirectoryPath));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the activity is started from a receiver's context, not
     * from an activity.
     */
    public static class OnNotificationClickedBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent downloadManagerIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            downloadManagerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Checking for a handler first avoids an ActivityNotFoundException on devices where
            // nothing handles the downloads view.
            if (downloadManagerIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(downloadManagerIntent);
            } else {
                Timber.w("No activity found to handle DownloadManager.ACTION_VIEW_DOWNLOADS");
            }
        }
    }
}
