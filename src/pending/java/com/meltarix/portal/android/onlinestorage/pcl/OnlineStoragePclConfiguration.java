/*
 * Gives the PCL library what this app supplies: the device description used for validation, the
 * endpoint URL, the custom validator and the local database name. The context and the account
 * manager are fixed at construction and used by every call. The validator uses the injected
 * account manager.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

import android.content.Context;
import android.os.Build;

import com.meltarix.android.pcl.controller.PCLConfiguration;
import com.meltarix.android.pcl.validation.CustomValidator;
import com.meltarix.android.pcl.validation.PCLValidationTarget;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnlineStoragePclConfiguration implements PCLConfiguration {

    public static final String PCL_DB_NAME = "OnlineStoragePcl.db";
    private final Context context;
    private final OnlineStorageAccountManager accountManager;

    public OnlineStoragePclConfiguration(Context context, OnlineStorageAccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public PCLValidationTarget getPCLValidationTarget() {
        String deviceClass = context.getString(R.string.device_class);
        int deviceVersion = Build.VERSION.SDK_INT;
        String deviceLanguage = Locale.getDefault().getLanguage();
        // The timestamp is in whole seconds because integer division drops the milliseconds; for
        // example, 12345678 ms becomes 12345 s.
        long currentTimeInUTC = System.currentTimeMillis() / 1000;
        List<String> featureIds = new ArrayList<>();
        String freeString = "";
        return new PCLValidationTarget(freeString, deviceClass, deviceVersion, deviceLanguage, currentTimeInUTC, false, featureIds);
    }

    @Override
    public String getPCLEndpointUrl() {
        String url;
        // The debug flag is read from the application component on each call, so the URL follows
        // the current flag and is not fixed at construction.
        if (ComponentProvider.getApplicationComponent().getFileModule().isDebug()) {
            url = context.getString(R.string.onlinestorage_pcl_debug_url);
        } else {
            url = context.getString(R.string.onlinestorage_pcl_url);
        }
        return url;
    }

    @Override
    public CustomValidator getCustomValidator() {
        // Each call builds a new AutoUploadManager and a new validator, so no validator state
        // carries over from one call to the next.
        AutoUploadManager autoUploadManager = new AutoUploadManager();
        return new OnlineStorageCustomValidator(accountManager, autoUploadManager);
    }

    @Override
    public String getPclDatabaseName() {
        return PCL_DB_NAME;
    }
}
