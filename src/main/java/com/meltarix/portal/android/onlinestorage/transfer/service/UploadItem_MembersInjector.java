/*
 * Static helpers that each write one dependency into a field of an UploadItem and return nothing.
 * Each field must be visible from this package, since it is assigned directly. The helpers neither
 * depend on each other nor check for null, so their order does not matter and a second call to the
 * same helper overwrites the earlier value. Only the single field named in each helper is changed.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import android.content.Context;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;

/**
 * Writes the injected fields of UploadItem; the application component calls these setters.
 */
public final class UploadItem_MembersInjector {
    /**
     * The private constructor stops anyone creating an instance, because every member is static.
     */
    private UploadItem_MembersInjector() {
    }

    public static void injectEventBusNotifications(UploadItem instance, EventBusNotifications eventBusNotifications) {
        instance.eventBusNotifications = eventBusNotifications;
    }

    public static void injectUploadRepository(UploadItem instance, UploadRepository uploadRepository) {
        instance.uploadRepository = uploadRepository;
    }

    public static void injectAccountManager(UploadItem instance, OnlineStorageAccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectAutoUploadManager(UploadItem instance, AutoUploadManager autoUploadManager) {
        instance.autoUploadManager = autoUploadManager;
    }

    public static void injectResourceHelper(UploadItem instance, ResourceHelper resourceHelper) {
        instance.resourceHelper = resourceHelper;
    }

    public static void injectQuotaHelper(UploadItem instance, QuotaHelper quotaHelper) {
        instance.quotaHelper = quotaHelper;
    }

    public static void injectTransferQueueHelper(UploadItem instance, TransferQueueHelper transferQueueHelper) {
        instance.transferQueueHelper = transferQueueHelper;
    }

    public static void injectFileImportHelper(UploadItem instance, FileImportHelper fileImportHelper) {
        instance.fileImportHelper = fileImportHelper;
    }

    /**
     * The Context is stored as passed, with no conversion to the application context.
     */
    public static void injectContext(UploadItem instance, Context context) {
        instance.context = context;
    }
}
