/*
 * Builds the Retrofit endpoint and the request body for the lookup call used by the config items.
 * getBody assembles a CocosClient from three snapshots taken at call time: device facts from Build
 * and the secure settings, app facts from the package info, and one entry per stored account.
 * Nothing is cached, so each call re-reads the accounts and the auto-upload state.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.retrofit.RetrofitServiceBuilder;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.cocos.CocosRequestBody;
import com.meltarix.portal.android.onlinestorage.config.cocos.client.CocosAccount;
import com.meltarix.portal.android.onlinestorage.config.cocos.client.CocosAccountSettings;
import com.meltarix.portal.android.onlinestorage.config.cocos.client.CocosApplication;
import com.meltarix.portal.android.onlinestorage.config.cocos.client.CocosClient;
import com.meltarix.portal.android.onlinestorage.config.cocos.client.CocosDevice;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class CocosServerSettings {

    private static final String CONFIGURATION_TYPE = "APP_CONFIGURATION";

    private final Context context;
    private final OnlineStorageAccountManager accountManager;
    private final AutoUploadManager autoUploadManager;

    @Inject
    public CocosServerSettings(Context context, OnlineStorageAccountManager accountManager, AutoUploadManager autoUploadManager) {
        this.context = context;
        this.accountManager = accountManager;
        this.autoUploadManager = autoUploadManager;
    }

    CocosRest getEndPoint(Context context) {
        // The base URL is the resource value followed by /APP_CONFIGURATION/; the trailing slash
        // keeps that last segment when the relative path from CocosRest is resolved against it.
        String url = context.getResources().getString(R.string.onlinestorage_cocos_url) + "/" + CONFIGURATION_TYPE + "/";
        // Uses the context passed in, not the injected field, and builds a new service on every
        // call.
        return new RetrofitServiceBuilder(context, url).build(CocosRest.class);
    }

    CocosRequestBody getBody() {
        return new CocosRequestBody(getClient());
    }

    public CocosClient getClient() {
        return new CocosClient(getDevice(), getApp(), getAccounts());
    }

    @SuppressLint("HardwareIds")
    private CocosDevice getDevice() {
        // ANDROID_ID is read from secure settings; the lint suppression above covers this
        // hardware-id read.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new CocosDevice(
                androidId,
                context.getResources().getString(R.string.device_class),
                "android",
                Build.VERSION.SDK_INT,
                Build.MANUFACTURER,
                Build.MODEL);
    }

    private CocosApplication getApp() {
        PackageInfo info;
        try {
            // If the package lookup fails, info stays null and both age values below are sent as
            // null rather than aborting the request.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Package Name couldn't find");
            info = null;
        }
        
        // Brand, version, version code, provider and lite are fixed literals; only the language
        // comes from the runtime default locale.
        String brand = "cloud";
        String version = "3.26.3";
        int versionCode = 38015;
        String language = Locale.getDefault().getLanguage();
        String provider = "gmx";
        boolean lite = false;
        // Both ages are raw milliseconds elapsed since install and last update, not converted; an
        // install two days ago gives 172800000.
        Long days = info == null ? null : (System.currentTimeMillis() - info.firstInstallTime);
        Long updateAge = info == null ? null : (System.currentTimeMillis() - info.lastUpdateTime);

        return new CocosApplication(brand, version, versionCode, language, provider, lite, days, updateAge);

    }

    private CocosAccount[] getAccounts() {
        // The account list is copied into an ArrayList for indexed access; the array keeps its
        // order, and no accounts yields an empty array.
        ArrayList<OnlineStorageAccount> listOfAccounts = new ArrayList<>(accountManager.getListOfAccounts());
        CocosAccount[] accounts = new CocosAccount[listOfAccounts.size()];

        for(int i = 0; i < listOfAccounts.size(); i++) {
            OnlineStorageAccount account = listOfAccounts.get(i);
            accounts[i] = getCocosAccount(account);
        }
        return accounts;
    }

    private CocosAccount getCocosAccount(OnlineStorageAccount account) {
        String segment = account.getHashedAccountId();
        String remote = Brand.getBrandName(account.getBrand());
        // The account's brand name and primary flag come from the account and its user-info
        // manager, and the hashed id is sent as the segment.
        boolean primary = account.getUserAccountInfoManager().isLuca();
        CocosAccountSettings settings = getCocosAccountSettings(account);
        return new CocosAccount(segment, remote, primary, settings);
    }

    private CocosAccountSettings getCocosAccountSettings(OnlineStorageAccount account) {
        // True only when auto-upload is enabled globally and this account's id equals the account
        // chosen for auto-backup.
        boolean value = autoUploadManager.isAutoUploadEnabled() && account.getAccountId().equals(accountManager.getAutobackupAccountId());
        return new CocosAccountSettings(value);
    }
}
